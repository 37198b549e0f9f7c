/*
 * Checks how the manual suite worker behaves when installing a plan's manual suites fails partway
 * through. Setup builds a two-suite manual plan: every device call of the first suite does
 * nothing, and the second throws from its push. It then registers a plan executor, starts the
 * worker and polls until it is done. The tests read the process-wide ExecutorRegister, which
 * cleanUp resets after each test. After the error dialog is dismissed, the executor must be gone
 * while the result folder and the one installed suite stay recorded. Interrupting must also return
 * promptly.
 */
package org.ixvanix.tct.tool.mgr.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.GuiTestSupport;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.plan.DefaultTctTestPlan;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SuiteResultSummary;
import org.ixvanix.tct.tool.mgr.view.runpage.Informable;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The manual worker when a device command fails while the manual suites are installed: the first
 * suite installs, pushing the second one fails.
 */
public class ManualSuiteWorkerTest {
    private TctTestSuite installed;
    private ManualSuiteWorker worker;

    /** A run page that does nothing. */
    @SuppressWarnings("serial")
    static class QuietPage extends JPanel implements Informable {
        public void messageChanged(WorkerStatus status) { }
        public void progressChanged(Integer progress) { }
        public void updateAutoSuiteResult(SuiteResultSummary s) { }
        public void updateManualSuiteResult(SuiteResultSummary s) { }
        public void liteDone(String folder, List<String> tasks, boolean isSuspend) { }
        public void finishEdit() { }
        public void enableStop() { }
        public void disableStop() { }
        public void enableSave() { }
        public void disableSave() { }
        public void startRefresh() { }
        public void stopRefresh() { }
    }

    @Before
    public void failingInstall() throws Exception {
        Constants.setTctHomePath("tizen_native_6.0");
        DeviceList.loadDeviceList();
        // Each device call is overridden to do nothing (and the check returns false), so this
        // suite goes through installation without a device; the first test expects it alone in the
        // installed list.
        installed = new TctTestSuite("tct-a-manual-tests", 0, 1, "a.zip", null, "c") {
            public void sdbPush() { }
            public boolean sdbCheckSuite() { return false; }
            public void sdbInstall() { }
            public void sdbRemove() { }
        };
        // Only sdbPush is overridden, so its other device calls keep the TctTestSuite behaviour;
        // the exception message is the text the first test waits for in the error dialog.
        TctTestSuite broken = new TctTestSuite("tct-b-manual-tests", 0, 1, "b.zip", null, "c") {
            public void sdbPush() throws IOException {
                throw new IOException("push of b failed");
            }
        };
        TctTestPlan plan = new DefaultTctTestPlan("failplan", "mobile", ExecuteType.MANUAL,
                Arrays.asList(installed, broken));
        // Registered so the first test can prove the failure path unregisters it.
        ExecutorRegister.getInstance().registerExecutor(new PlanExecutor(plan, null, null, "/tmp/r"));
        worker = new ManualSuiteWorker(plan, new QuietPage(), "/tmp/r", 0);
        worker.execute();
        // Polls every 100 ms, at most 100 times (about ten seconds); the loop ends without failing
        // if the worker is still running.
        for (int i = 0; i < 100 && !worker.isDone(); i++) {
            Thread.sleep(100);
        }
    }

    @After
    public void cleanUp() {
        // The register is a singleton shared by the whole JVM, so executor, installed suites and
        // result folder are all cleared to keep one test's state out of the next.
        ExecutorRegister.getInstance().unregisterExecutor();
        ExecutorRegister.getInstance().registerInstalledSuites(null);
        ExecutorRegister.getInstance().registerResultFolder(null);
    }

    @Test
    public void failedInstallIsShownAndLeavesTheSuitesToQuit() throws Exception {
        JDialog error = GuiTestSupport.waitForDialog("push of b failed", 5000);
        GuiTestSupport.click(error, "OK");
        assertNull("executor unregistered", ExecutorRegister.getInstance().getExecutor());
        assertEquals("/tmp/r", ExecutorRegister.getInstance().getResultFolder());
        assertEquals(Arrays.asList(installed), ExecutorRegister.getInstance().getInstalledSuites());
    }

    @Test
    public void stopAfterAFailedInstallReturns() throws Exception {
        // interruptSuite runs on its own thread so a blocking call cannot hang the test; join
        // waits at most 8 seconds, and a thread still alive then fails the assertion.
        Thread stop = GuiTestSupport.inBackground(new Runnable() {
            public void run() {
                worker.interruptSuite();
            }
        });
        stop.join(8000);
        assertFalse("interruptSuite still waits for the installation", stop.isAlive());
    }
}
