/*
 * Builds a run page that has reached manual editing for one suite with two cases and presses its
 * save and finish buttons. Before each test a result folder gets a manual XML of the two cases,
 * the suite's app and suite folders are created under the device root, and the plan is registered
 * as running. Then, on the event thread, the content panel turns to the run page, the manual stage
 * is marked done and the cases are set to FAIL and BLOCK in the editable table. Tests then poll
 * files and components, because the clicks are posted as events. Two tests put a folder where the
 * XML was, so that its write fails.
 */
package org.ixvanix.tct.tool.mgr.listener.run.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.GuiTestSupport;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.model.CaseResult;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.plan.DefaultTctTestPlan;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.model.run.TreeNodeUserObject;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;
import org.ixvanix.tct.tool.mgr.view.navi.LogoPanel;
import org.ixvanix.tct.tool.mgr.view.reportpage.ReportListScrollPane;
import org.ixvanix.tct.tool.mgr.view.runpage.PlanTree;
import org.ixvanix.tct.tool.mgr.view.runpage.RunPanel;
import org.ixvanix.tct.tool.mgr.view.runpage.edit.EditableResultTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Editing tab's "save" and "finish" buttons (SaveButtonListener, FinishButtonListener) on a
 * run page that has finished its manual stage for one suite with two cases.
 */
public class EditResultListenersTest {
    private static final String SUITE = "tct-h6-manual-tests";
    /**
     * Two manual cases, case_a and case_b, in one set; tc builds each testcase element.
     */
    private static final String CASES = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><test_definition>"
            + "<suite name=\"" + SUITE + "\"><set name=\"s\">" + tc("case_a") + tc("case_b")
            + "</set></suite></test_definition>";
    /**
     * The device root comes from SDB_DEVICE_ROOT, or the fixed path when it is unset, and is read
     * once for the class.
     */
    private static final String DEVICE = System.getenv("SDB_DEVICE_ROOT") == null
            ? "/var/lib/sdb-stub/device" : System.getenv("SDB_DEVICE_ROOT");
    private File folder;
    private File installedApp;
    private File installedSuite;
    private File xml;
    private ContentPanel content;

    private static String tc(String id) {
        return "<testcase id=\"" + id + "\" purpose=\"p\" priority=\"P1\" execution_type=\"manual\""
                + " status=\"approved\" type=\"compliance\"/>";
    }

    @Before
    public void runPageAfterManualStage() throws Exception {
        Constants.setTctHomePath("tizen_native_6.0");
        DeviceList.loadDeviceList();
        // System.nanoTime in the name gives each test its own folder under the result folder.
        folder = new File(Constants.getRESULT_FOLDER(), "h6-edit-" + System.nanoTime());
        xml = new File(folder, SUITE + ".manual.xml");
        FileUtils.writeStringToFile(xml, CASES, "UTF-8");
        // The suite as the manual stage left it installed on the stand-in device.
        installedApp = new File(DEVICE + "/opt/usr/globalapps/" + SUITE);
        installedSuite = new File(DEVICE + Constants.getDEVICE_SUITE_FOLDER() + SUITE);
        installedApp.mkdirs();
        installedSuite.mkdirs();
        final TctTestPlan plan = new DefaultTctTestPlan("h6plan", "mobile", ExecuteType.MANUAL,
                Arrays.asList(new TctTestSuite(SUITE, 0, 2, SUITE + "-6.0.zip", null, "c")));
        // Registers the plan in the shared SingleRunningPlan, which the listeners and cleanUp then
        // read.
        SingleRunningPlan.getInstance().setRunningPlan(plan, false);
        GuiTestSupport.onEdt(new Callable<JTable>() {
            public JTable call() {
                content = new ContentPanel(new LogoPanel());
                RunPanel run = content.turnToRunPage(plan);
                run.resetTreeAndLog();
                // After liteDone with the folder and the plan's manual suite names, the editable
                // result table is present and can be found below.
                run.liteDone(folder.getPath(), plan.getManualSuiteNames(), true);
                JTable t = find(content, EditableResultTable.class);
                // Column 2 of rows 0 and 1 takes the results, so case_a becomes FAIL and case_b
                // becomes BLOCK, leaving edits that are not yet saved.
                t.setValueAt(CaseResult.FAIL, 0, 2);
                t.setValueAt(CaseResult.BLOCK, 1, 2);
                return t;
            }
        });
    }

    @After
    public void cleanUp() throws Exception {
        // Runs even after a failed assertion, so no running plan or device folder is left for the
        // next test.
        SingleRunningPlan.getInstance().finishedPlan(folder.getPath());
        FileUtils.deleteQuietly(folder);
        FileUtils.deleteQuietly(installedApp);
        FileUtils.deleteQuietly(installedSuite);
    }

    @Test
    public void saveRewritesTheManualXmlWithTheChosenResults() throws Exception {
        click("save");
        // Polls for BLOCK to wait out the rewrite; case_a and FAIL are then checked in the same
        // text.
        String saved = waitFor(xml, "result=\"BLOCK\"");
        assertTrue(saved, saved.contains("id=\"case_a\"") && saved.contains("result=\"FAIL\""));
        // The run tree's node of the suite takes the saved counts.
        TreeNodeUserObject node = null;
        // The tree node is looked up again on each pass, for up to 10 s, until its summary is
        // available.
        for (int i = 0; i < 100 && (node == null || !node.summaryAvailable()); i++) {
            Thread.sleep(100);
            node = suiteNode();
        }
        assertEquals(1, node.getFail());
        assertEquals(1, node.getBlock());
    }

    @Test
    public void finishAsksToSaveThenWritesTheReportAndShowsReports() throws Exception {
        click("finish");
        // With edits unsaved, finish first asks whether to save them.
        JDialog ask = GuiTestSupport.waitForDialog("Unsaved changes", 5000);
        GuiTestSupport.click(ask, "Yes");
        assertTrue(waitFor(xml, "result=\"BLOCK\"").contains("result=\"FAIL\""));
        waitFor(new File(folder, "plan_status.xml"), "h6plan");
        waitFor(new File(folder, "summary.xml"), SUITE);
        assertTrue(SingleRunningPlan.getInstance().isFinished());
        // Finishing removes the suite folder from the device root.
        assertFalse("suite uninstalled from the device", installedSuite.exists());
        for (int i = 0; i < 100 && find(content, ReportListScrollPane.class) == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull("Reports page shown", find(content, ReportListScrollPane.class));
    }

    @Test
    public void failedSaveIsShownAndGivesTheButtonBack() throws Exception {
        // A folder where the manual XML was: the write fails.
        FileUtils.forceDelete(xml);
        // A directory at the XML path makes the save fail.
        xml.mkdirs();
        click("save");
        JDialog error = GuiTestSupport.waitForDialog("Failed to save", 5000);
        assertTrue(GuiTestSupport.text(error), GuiTestSupport.text(error).contains(SUITE));
        GuiTestSupport.click(error, "OK");
        // The save button is polled for up to 5 s until it is enabled again after the error.
        JButton save = find(content, JButton.class, "save");
        for (int i = 0; i < 50 && !save.isEnabled(); i++) {
            Thread.sleep(100);
        }
        assertTrue("save button enabled again", save.isEnabled());
        // The table's model is the EditSuiteCallback; its changed flag stays set because the save
        // failed.
        assertTrue("edits still unsaved",
                ((EditSuiteCallback) find(content, EditableResultTable.class).getModel()).isChanged());
    }

    @Test
    public void finishWhoseSaveFailsKeepsThePlanRunning() throws Exception {
        FileUtils.forceDelete(xml);
        xml.mkdirs();
        click("finish");
        GuiTestSupport.click(GuiTestSupport.waitForDialog("Unsaved changes", 5000), "Yes");
        GuiTestSupport.click(GuiTestSupport.waitForDialog("Failed to save", 5000), "OK");
        Thread.sleep(1000);
        // A save that fails during finish leaves the plan running and the suite installed.
        assertFalse("plan finished with its edits unsaved", SingleRunningPlan.getInstance().isFinished());
        assertTrue(installedSuite.exists());
    }

    private TreeNodeUserObject suiteNode() {
        JTree tree = find(content, PlanTree.class);
        // Walks only the rows the tree currently shows, so a suite under a collapsed node would
        // not be found.
        for (int row = 0; row < tree.getRowCount(); row++) {
            Object o = ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
            if (o instanceof TreeNodeUserObject && SUITE.equals(((TreeNodeUserObject) o).getName())) {
                return (TreeNodeUserObject) o;
            }
        }
        return null;
    }

    private void click(String text) throws Exception {
        final JButton b = find(content, JButton.class, text);
        // The buttons listen for mouse clicks; the listeners open modal dialogs, so post it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED,
                        System.currentTimeMillis(), 0, 5, 5, 1, false));
            }
        });
    }

    /**
     * Up to 150 polls, 100 ms apart; a missing file reads as empty text, and the last text read
     * goes into the failure message.
     */
    private static String waitFor(File f, String text) throws Exception {
        String s = "";
        for (int i = 0; i < 150 && !s.contains(text); i++) {
            Thread.sleep(100);
            s = f.exists() ? FileUtils.readFileToString(f, "UTF-8") : "";
        }
        assertTrue(f + " lacks " + text + ": " + s, s.contains(text));
        return s;
    }

    private static <T extends Component> T find(Container c, Class<T> type) {
        return find(c, type, null);
    }

    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component comp : c.getComponents()) {
            // Passing text requires the type to be JButton or a subclass, because the matching
            // component is cast to JButton to read its text.
            if (type.isInstance(comp) && (text == null || text.equals(((JButton) comp).getText()))) {
                return type.cast(comp);
            }
            // Depth first: a nested match is returned before later siblings are checked.
            if (comp instanceof Container) {
                T t = find((Container) comp, type, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
