/*
 * Checks that a plan run whose result folder cannot be created shows the error and shuts down
 * fully. The test marks the plan as running and builds the run page on the event thread. It then
 * points the result folder constant at a path where no folder can exist and starts a registered
 * executor. Once the error dialog is dismissed, it expects the executor unregistered, no running
 * plan, and the content panel switched to the reports list within about five seconds.
 */
package org.ixvanix.tct.tool.mgr.lite;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.JDialog;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.GuiTestSupport;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.plan.DefaultTctTestPlan;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;
import org.ixvanix.tct.tool.mgr.view.navi.LogoPanel;
import org.ixvanix.tct.tool.mgr.view.reportpage.ReportListScrollPane;
import org.ixvanix.tct.tool.mgr.view.runpage.RunPanel;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;
import org.junit.After;
import org.junit.Test;

public class PlanExecutorTest {

    /**
     * Runs even when the test fails midway, so a leftover executor does not stay registered for
     * later tests.
     */
    @After
    public void restore() {
        Constants.setTctHomePath("tizen_native_6.0");
        ExecutorRegister.getInstance().unregisterExecutor();
    }

    @Test
    public void resultFolderThatCannotBeMadeIsShownAndEndsTheRun() throws Exception {
        Constants.setTctHomePath("tizen_native_6.0");
        DeviceList.loadDeviceList();
        final TctTestPlan plan = new DefaultTctTestPlan("nofolder", "mobile", ExecuteType.MANUAL,
                Arrays.asList(new TctTestSuite("tct-h6-manual-tests", 0, 1, "x.zip", null, "c")));
        SingleRunningPlan.getInstance().setRunningPlan(plan, false);
        // A one-element array lets the anonymous Callable hand out the panel, since a local it
        // captures must be effectively final.
        final ContentPanel[] content = new ContentPanel[1];
        RunPanel run = GuiTestSupport.onEdt(new Callable<RunPanel>() {
            public RunPanel call() {
                content[0] = new ContentPanel(new LogoPanel());
                return content[0].turnToRunPage(plan);
            }
        });
        // Results go under a plain file, so no folder can be made there.
        Field results = Constants.class.getDeclaredField("RESULT_FOLDER");
        // The field is private, so access is opened first; set is given a null receiver, which
        // works because the field is static.
        results.setAccessible(true);
        results.set(null, "/dev/null/result");
        PlanExecutor executor = new PlanExecutor(plan, run, null, null);
        ExecutorRegister.getInstance().registerExecutor(executor);
        executor.start();
        JDialog error = GuiTestSupport.waitForDialog("result folder", 5000);
        GuiTestSupport.click(error, "OK");
        // A bounded join keeps a stuck executor from hanging the build; the assertions below then
        // show what was left behind.
        executor.join(5000);
        assertNull("executor unregistered", ExecutorRegister.getInstance().getExecutor());
        assertNull("plan finished", SingleRunningPlan.getInstance().getRunningPlan());
        // The reports page appears after the run ends rather than at once, so this polls every 100
        // ms, at most 50 times, before the final check.
        for (int i = 0; i < 50 && GuiTestSupport.findType(content[0], ReportListScrollPane.class) == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull("Reports page shown", GuiTestSupport.findType(content[0], ReportListScrollPane.class));
    }
}
