/*
 * Starts the whole manager through TctManager.main once, finds its shown PlanJFrame and drives
 * runs from the Plan page. run resets the page and picks the version, plan and optional execution
 * type on the event thread. It then presses Run from a background thread and polls: each pass
 * answers any of three prompts the run can raise and searches the page text for the runner's -o
 * argument to learn the result folder. Tests then wait for files in that folder, for the page to
 * leave the run view, or, through runToEditing, for ExecutorRegister to record the folder and
 * installed suites. SingleRunningPlan is shared by all tests, so each test either finishes its
 * plan itself or leaves that to releaseRunningPlan.
 */
package org.ixvanix.tct.tool.mgr.listener.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.GuiTestSupport;
import org.ixvanix.tct.tool.mgr.TctManager;
import org.ixvanix.tct.tool.mgr.lite.PlanExecutor;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.PlanJFrame;
import org.ixvanix.tct.tool.mgr.view.planpage.PlanChangedDialog;
import org.ixvanix.tct.tool.mgr.view.planpage.PlanPanel;
import org.ixvanix.tct.tool.mgr.view.planpage.SelectManualExecutionTypeDialog;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;
import org.ixvanix.tct.tool.mgr.view.safequit.SafeQuitDialog;
import org.ixvanix.tct.tool.mgr.view.safequit.SafeQuitWorker;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the sample plans of the native version from the Plan page's "Run" button (health check,
 * pre-configuration, PlanExecutor with the auto and manual workers), with Suspend and safe quit.
 */
public class RunButtonActionListenerTest {
    private static PlanJFrame frame;

    @BeforeClass
    public static void startManager() throws Exception {
        TctManager.main(new String[0]);
        // Polls up to 200 times, 50 ms apart (about 10 s), for a showing PlanJFrame; assertNotNull
        // fails the class if none appears.
        for (int i = 0; i < 200 && frame == null; i++) {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof PlanJFrame && f.isShowing()) {
                    frame = (PlanJFrame) f;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull(frame);
    }

    /** A test that failed half way leaves no running plan behind for the next one. */
    @After
    public void releaseRunningPlan() throws Exception {
        if (SingleRunningPlan.getInstance().getRunningPlan() != null) {
            // Stops the plan, allows it three seconds, then finishes it with a fresh empty temp
            // folder, so the next test finds no running plan.
            SingleRunningPlan.getInstance().stop();
            Thread.sleep(3000);
            File tmp = new File(System.getProperty("java.io.tmpdir"), "h5-left-" + System.nanoTime());
            tmp.mkdirs();
            SingleRunningPlan.getInstance().finishedPlan(tmp.getPath());
        }
    }

    /**
     * Selects the plan on a fresh Plan page, presses Run and returns the result folder that the
     * console shows in the runner's -o argument.
     */
    private static File run(final String version, final String plan, final String eType) throws Exception {
        GuiTestSupport.onEdt(new Callable<Object>() {
            public Object call() {
                // Removing and restoring the plan contents gives a fresh Plan page, so selections
                // from an earlier test do not carry over.
                frame.removeContentsAll();
                frame.returnPlanContents();
                PlanPanel panel = GuiTestSupport.findType(frame.getContentPane(), PlanPanel.class);
                panel.updateTizenverList(version);
                panel.setPlan(plan);
                if (eType != null) {
                    // Every combo whose model contains the execution type gets it selected; the
                    // cast expects each combo to use a DefaultComboBoxModel.
                    for (JComboBox<?> box : combos(frame.getContentPane())) {
                        if (((DefaultComboBoxModel<?>) box.getModel()).getIndexOf(eType) >= 0) {
                            box.setSelectedItem(eType);
                        }
                    }
                }
                return null;
            }
        });
        // Run is pressed off the test thread, so the polling loop below can answer the prompts the
        // run raises while the click is in progress.
        GuiTestSupport.inBackground(new Runnable() {
            public void run() {
                try {
                    GuiTestSupport.click(frame.getContentPane(), "Run");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Group 1 is the directory part of the -o path, because the file name may not hold a
        // slash: "-o /res/run1/tct-a.auto.xml" yields /res/run1.
        Pattern output = Pattern.compile("-o (\\S+)/[^/\\s]+\\.(auto|manual)\\.xml");
        // Up to 600 passes, 100 ms apart (about a minute); each pass answers whichever prompt is
        // showing before it reads the page again.
        for (int i = 0; i < 600; i++) {
            answerDialog("Please check the pre-configuration", "Continue");
            // The plan-changed dialog gets its temporary option and then OK; the manual-type
            // dialog gets its auto option and then OK.
            answerDialog(PlanChangedDialog.TITLE, PlanChangedDialog.TEMP_OPTION, "OK");
            answerDialog(SelectManualExecutionTypeDialog.TITLE, SelectManualExecutionTypeDialog.AUTO_OPTION, "OK");
            Matcher m = output.matcher(pageText());
            if (m.find()) {
                return new File(m.group(1));
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no run started");
    }

    /** The text of the shown page, read on the event thread. */
    private static String pageText() throws Exception {
        return GuiTestSupport.onEdt(new Callable<String>() {
            public String call() {
                return GuiTestSupport.text(frame.getContentPane());
            }
        });
    }

    /**
     * A dialog matches by exact title or by text anywhere inside it, and every listed button is
     * clicked on it in order.
     */
    private static void answerDialog(String text, String... buttons) throws Exception {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && (text.equals(((JDialog) w).getTitle())
                    || GuiTestSupport.text((JDialog) w).contains(text))) {
                for (String button : buttons) {
                    GuiTestSupport.click((JDialog) w, button);
                }
            }
        }
    }

    private static List<JComboBox<?>> combos(Container c) {
        List<JComboBox<?>> found = new ArrayList<JComboBox<?>>();
        for (Component comp : c.getComponents()) {
            if (comp instanceof JComboBox) {
                found.add((JComboBox<?>) comp);
            } else if (comp instanceof Container) {
                found.addAll(combos((Container) comp));
            }
        }
        return found;
    }

    /** Waits until the run page has turned to the Reports page and the executor has ended. */
    private static void waitForReportsPage() throws Exception {
        // While the Suspend button's text is on the page, the run view is still shown; up to 30 s
        // is allowed.
        for (int i = 0; i < 300 && pageText().contains("Suspend"); i++) {
            Thread.sleep(100);
        }
        assertFalse(pageText().contains("Suspend"));
        joinExecutors();
    }

    private static void joinExecutors() throws InterruptedException {
        // Joins each live PlanExecutor thread among all threads, waiting at most 30 s for each, so
        // a test does not end while an executor is still running.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof PlanExecutor) {
                t.join(30000);
            }
        }
    }

    private static void waitFor(File file, int seconds) throws Exception {
        // The loop makes seconds * 10 polls of 100 ms, which gives the requested wait.
        for (int i = 0; i < seconds * 10 && !file.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(file + " written", file.exists());
    }

    @Test
    public void autoRunWritesResultsAndReport() throws Exception {
        // A null execution type leaves the combos as the page set them.
        File folder = run("tizen_native_6.0", "mobile_auto", null);
        waitFor(new File(folder, "report.html"), 60);
        assertTrue(new File(folder, "tct-sensor-native-itc.auto.xml").exists());
        assertTrue(new File(folder, "plan_status.xml").exists());
        assertTrue(new File(folder, "summary.xml").exists());
        assertTrue(FileUtils.readFileToString(new File(folder, "tct-testconfig.ini"), "UTF-8")
                .contains("SENSOR_WAIT_SECONDS"));
        assertTrue(FileUtils.readFileToString(new File(folder, "tct-app-native-utc.auto.xml"), "UTF-8")
                .contains("result=\"PASS\""));
        waitForReportsPage();
    }

    @Test
    public void autoRunOfWebPlanWritesResults() throws Exception {
        File folder = run("tizen_web_6.0", "mobile_auto", null);
        waitFor(new File(folder, "report.html"), 60);
        assertTrue(new File(folder, "tct-appcontrol-web-tests.dlog").exists());
        assertTrue(FileUtils.readFileToString(new File(folder, "tct-dom-web-tests.auto.xml"), "UTF-8")
                .contains("result=\"PASS\""));
        waitForReportsPage();
    }

    @Test
    public void manualRunThroughAurumResolvesManualCases() throws Exception {
        File folder = runToEditing("Manual");
        String text = FileUtils.readFileToString(new File(folder, "tct-storage-native-utc.manual.xml"), "UTF-8");
        // Either result passes, because only that the manual cases were resolved is checked.
        assertTrue(text, text.contains("result=\"PASS\"") || text.contains("result=\"FAIL\""));
        // Finishing the plan frees SingleRunningPlan for the next test.
        SingleRunningPlan.getInstance().finishedPlan(folder.getPath());
    }

    /**
     * Runs the native "mobile_all" plan up to the editing of its manual results, when the manual
     * worker has registered the folder and the installed suites for a safe quit.
     */
    private static File runToEditing(String eType) throws Exception {
        File folder = run("tizen_native_6.0", "mobile_all", eType);
        ExecutorRegister register = ExecutorRegister.getInstance();
        // Waits up to 30 s until the register holds this run's folder and sdbCheckSuite of its
        // first installed suite returns true.
        for (int i = 0; i < 300 && !(folder.getPath().equals(register.getResultFolder())
                && register.getInstalledSuites() != null && register.getInstalledSuites().get(0).sdbCheckSuite()); i++) {
            Thread.sleep(100);
        }
        assertEquals(folder.getPath(), register.getResultFolder());
        joinExecutors();
        return folder;
    }

    @Test
    public void saveWritesSnapshotReport() throws Exception {
        File folder = runToEditing(null);
        // File names in the parent folder before Save; a new sibling that holds summary.xml and
        // the manual XML counts as the snapshot.
        List<String> before = Arrays.asList(folder.getParentFile().list());
        GuiTestSupport.click(frame.getContentPane(), "Save");
        boolean saved = false;
        for (String name : folder.getParentFile().list()) {
            File snapshot = new File(folder.getParentFile(), name);
            saved |= !before.contains(name) && new File(snapshot, "summary.xml").exists()
                    && new File(snapshot, "tct-storage-native-utc.manual.xml").exists();
        }
        assertTrue(saved);
        SingleRunningPlan.getInstance().finishedPlan(folder.getPath());
    }

    @Test
    public void consoleExportWritesTheLog() throws Exception {
        File folder = runToEditing(null);
        final File dir = new File(System.getProperty("java.io.tmpdir"), "h5-export-" + System.nanoTime());
        GuiTestSupport.inBackground(new Runnable() {
            public void run() {
                try {
                    GuiTestSupport.click(frame.getContentPane(), "Export");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // The next dialog is fetched with a null title, and the file chooser inside it is used.
        final JFileChooser chooser = GuiTestSupport.findType(GuiTestSupport.waitForDialog(null, 10000), JFileChooser.class);
        GuiTestSupport.onEdt(new Callable<Object>() {
            public Object call() {
                chooser.setSelectedFile(dir);
                chooser.approveSelection();
                return null;
            }
        });
        // The chosen folder does not exist yet, so a prompt to create it is expected first, then a
        // notice that the log is saved.
        GuiTestSupport.click(GuiTestSupport.waitForDialog("does not exist, Create it?", 10000), "Yes");
        GuiTestSupport.click(GuiTestSupport.waitForDialog("is saved in", 10000), "OK");
        // The first file in the new folder is read as the exported log.
        String log = FileUtils.readFileToString(dir.listFiles()[0], "UTF-8");
        assertTrue(log.contains("please execute manual cases"));
        SingleRunningPlan.getInstance().finishedPlan(folder.getPath());
    }

    @Test
    public void suspendDuringManualSuiteWritesPartialReport() throws Exception {
        File folder = run("tizen_native_6.0", "mobile_all", null);
        // Waits for the console's manual prompt, so Suspend is pressed during the manual suite.
        for (int i = 0; i < 300 && !pageText().contains("please execute manual cases"); i++) {
            Thread.sleep(100);
        }
        GuiTestSupport.click(frame.getContentPane(), "Suspend");
        waitFor(new File(folder, "summary.xml"), 60);
        assertTrue(new File(folder, "plan_status.xml").exists());
        waitForReportsPage();
        // After suspension, no plan is left running.
        assertNull(SingleRunningPlan.getInstance().getRunningPlan());
    }

    /** "Cancel" in the quit prompt of a running plan keeps the main window. */
    @Test
    public void closingWindowThenCancelKeepsIt() throws Exception {
        File folder = runToEditing(null);
        // Posting WINDOW_CLOSING to the event queue acts like the user closing the window, which
        // raises the quit prompt.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        GuiTestSupport.click(GuiTestSupport.waitForDialog("Do you still want to quit?", 10000), "Cancel");
        // Allows close handling one second before checking that the frame is still shown.
        Thread.sleep(1000);
        assertTrue(GuiTestSupport.onEdt(new Callable<Boolean>() {
            public Boolean call() {
                return frame.isShowing();
            }
        }));
        SingleRunningPlan.getInstance().finishedPlan(folder.getPath());
    }

    @Test
    public void safeQuitUninstallsSuitesAndWritesReport() throws Exception {
        File folder = runToEditing(null);
        final ExecutorRegister register = ExecutorRegister.getInstance();
        // Once the manual stage is reached, the register holds no executor but still lists the
        // installed suites.
        assertNull(register.getExecutor());
        List<TctTestSuite> installed = register.getInstalledSuites();
        assertTrue(installed.get(0).sdbCheckSuite());

        // The plan is stopped first; then the worker is started from the dialog on the event
        // thread, and worker.get blocks until it ends.
        SingleRunningPlan.getInstance().stop();
        final SafeQuitDialog dialog = new SafeQuitDialog(frame, true, 100);
        final SafeQuitWorker worker = new SafeQuitWorker(dialog, register);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.startWorker(worker);
            }
        });
        worker.get();
        assertTrue(new File(folder, "summary.xml").exists());
        // After the safe quit, the suite's check returns false and no plan is left running.
        assertFalse(installed.get(0).sdbCheckSuite());
        assertNull(SingleRunningPlan.getInstance().getRunningPlan());
    }
}
