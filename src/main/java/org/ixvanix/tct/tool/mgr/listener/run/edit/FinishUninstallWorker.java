/*
 * Uninstalls the running plan's manual suites in the background, then marks the plan finished with
 * the callback's result folder. A message is published for each suite and progress advances by one
 * per suite. Published messages go to the dialog on the event thread, and done re-enables the
 * button and closes the dialog.
 */
package org.ixvanix.tct.tool.mgr.listener.run.edit;

import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingWorker;

import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.ProgressInformable;

public class FinishUninstallWorker extends SwingWorker<String, String> {
    private EditSuiteCallback callback;
    private ProgressInformable informable;
    private JButton button;

    public FinishUninstallWorker(EditSuiteCallback callback,
            ProgressInformable informable, JButton button) {
        this.callback = callback;
        this.informable = informable;
        this.button = button;
    }

    @Override
    protected String doInBackground() throws Exception {
        if (callback.needUninstall()) {
            // The counter starts at 1, so three suites report progress 1, 2 and then 3.
            int i = 1;
            publish(new String[] { "Uninstalling suites" });
            TctTestPlan plan = SingleRunningPlan.getInstance().getRunningPlan();
            // With no running plan, no suite is uninstalled, but the plan is still marked finished
            // below.
            if (null != plan) {
                for (String suite : plan.getManuSortedSuiteNames()) {
                    TctTestSuite testSuite = plan
                            .getSuiteForManualInstall(suite);
                    publish(new String[] { "Uninstalling the suite '" + suite
                            + "'" });
                    // A suite missing from the plan still advances the progress count.
                    if (null != testSuite) {
                        try {
                            if (testSuite.sdbCheckSuite()) {
                                testSuite.sdbUninstall();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    informable.setProgress(i++);
                }
            }
        }
        // This call runs on the worker thread and is reached whether or not an uninstall was
        // needed.
        SingleRunningPlan.getInstance().finishedPlan(callback.getResultFolder());
        return "Done";
    }

    @Override
    protected void done() {
        // The button and the dialog are updated on the event thread.
        button.setEnabled(true);
        // done runs even if doInBackground threw, so the button and dialog are never left stuck.
        informable.closeDialog();
    }

    @Override
    protected void process(List<String> chunks) {
        for (String s : chunks) {
            informable.messageChanged(s);
        }
    }
}
