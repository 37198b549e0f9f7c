/*
 * Runs a shutdown sequence on a background thread: it waits until the register holds no executor,
 * uninstalls each registered suite still found on the device, then finishes the running plan with
 * the result folder if one is set. Progress text is published and handed to the ProgressInformable
 * in process, and the dialog is closed at the end.
 */
package org.ixvanix.tct.tool.mgr.view.safequit;

import java.io.IOException;
import java.util.List;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.ProgressInformable;

public class SafeQuitWorker extends SwingWorker<Integer, String> {

    private static final Logger logger = Logger.getLogger(SafeQuitWorker.class);
    private ExecutorRegister register;
    private ProgressInformable informable;

    public SafeQuitWorker(ProgressInformable informable,
            ExecutorRegister register) {
        this.informable = informable;
        this.register = register;
    }

    @Override
    protected Integer doInBackground() throws Exception {
        // The buffer keeps growing, so each pass shows one more dot, such as "...." after four
        // checks.
        StringBuffer sb = new StringBuffer();
        sb.append("Waiting to quit the running package");

        // Polls every three seconds; an interrupt stops the wait early but cleanup still runs.
        while (register.getExecutor() != null) {
            sb.append(".");
            publish(sb.toString());
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // re-interrupt the thread
                Thread.currentThread().interrupt();
                break;
            }
            logger.info("Quiting executor.");
        }

        if (register.getInstalledSuites() != null) {
            for (TctTestSuite suite : register.getInstalledSuites()) {
                if (null != suite) {

                    publish("Uninstalling the suite '"
                            + suite.getName() + "'");
                    try {
                        // only uninstall suites still present on the device
                        if (suite.sdbCheckSuite()) {
                            suite.sdbUninstall();
                        }
                    } catch (IOException e) {
                        // A failure on one suite is only printed, and the loop goes on to the next
                        // suite.
                        e.printStackTrace();
                    }

                }
            }
        }

        if (register.getResultFolder() != null) {
            publish("Generating the summary report for executed suites.");
            SingleRunningPlan.getInstance().finishedPlan(
                    register.getResultFolder());
        }

        informable.closeDialog();
        return new Integer(0);
    }

    @Override
    protected void process(List<String> chunks) {
        // Swing may merge several published messages into one call, so each is passed on in order.
        for (String message : chunks) {
            informable.messageChanged(message);
        }
    }
}
