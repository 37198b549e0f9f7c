/*
 * Starts the whole program once through TctManager.main, finds its visible PlanJFrame, and drives
 * Rerun and Resume from the Reports page. Each test writes one result folder with makeReport,
 * presses a row button through operate, answers the confirm dialog and then waits for files the
 * run writes. The frame is static, so all tests share one running program. tearDown waits up to 10
 * s for SingleRunningPlan to release its plan before deleting the folder, so the next test
 * normally starts with no plan running.
 */
package org.ixvanix.tct.tool.mgr.view.reportpage;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.GuiTestSupport;
import org.ixvanix.tct.tool.mgr.TctManager;
import org.ixvanix.tct.tool.mgr.lite.util.SummaryGenerator;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.PlanJFrame;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rerun and Resume from the Reports page of the running program, on tiny result folders of the
 * sample suite tct-storage-native-utc, run through the stand-in runner and device.
 */
public class ReportRerunResumeTest {
	private static final String SUITE = "tct-storage-native-utc", CASE = "utc_storage_mkdir_p";
	private static PlanJFrame frame;
	private File folder;

	@BeforeClass
	public static void startProgram() throws Exception {
		TctManager.main(new String[0]);
		// Polls up to 200 × 50 ms = 10 s for the program's frame to be showing.
		for (int i = 0; i < 200 && frame == null; i++) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof PlanJFrame && f.isShowing()) {
					frame = (PlanJFrame) f;
				}
			}
			Thread.sleep(50);
		}
	}

	@After
	public void tearDown() throws Exception {
		for (int i = 0; i < 100 && SingleRunningPlan.getInstance().getRunningPlan() != null; i++) {
			Thread.sleep(100);
		}
		FileUtils.deleteQuietly(folder);
	}

	/** A result folder (with its styles, as a run leaves it) whose auto part of SUITE has CASE with the given result (or none). */
	private void makeReport(String name, String autoTasks, String result) throws Exception {
		// Sets the folder field that operate, waitFor's callers and tearDown all use.
		folder = new File(Constants.getRESULT_FOLDER(), name);
		SummaryGenerator.deployStyle(folder.getPath());
		FileUtils.copyFile(new File(Constants.getRESOURCE_PATH(), "tct-testconfig/tct-testconfig.ini"), new File(folder, "tct-testconfig.ini"));
		// Only auto tasks are listed, and executeType is Auto, so rerun and resume work on the
		// auto part alone.
		FileUtils.write(new File(folder, "plan_status.xml"), "<ps:plan_status xmlns:ps=\"http://www.example.org/plan_status/\" name=\"p"
				+ name + "\" profile=\"mobile\" executeType=\"Auto\"><auto_tasks>" + autoTasks + "</auto_tasks></ps:plan_status>", "UTF-8");
		FileUtils.write(new File(folder, "summary.xml"), "<result_summary plan_name=\"p\"><environment device_model=\"m\"/></result_summary>", "UTF-8");
		// A null result writes no suite XML, as for a suite that never ran.
		if (result != null) {
			String xml = "<test_definition><environment build_id=\"b\" device_id=\"d\"/><summary test_plan_name=\"p\"><start_at>2001-01-01_10_00_00</start_at>"
					+ "<end_at>2001-01-01_10_01_00</end_at></summary><suite name=\"" + SUITE + "\" launcher=\"native\"><set name=\"Storage-auto\"><testcase id=\""
					+ CASE + "\" execution_type=\"auto\" result=\"" + result + "\"><description><test_script_entry test_script_expected_result=\"0\" timeout=\"90\">"
					+ "/opt/usr/globalapps/" + SUITE + "/bin/" + SUITE + " " + CASE + "</test_script_entry></description></testcase></set></suite></test_definition>";
			// The same definition is written under both names, the auto part and the merged suite
			// file.
			FileUtils.write(new File(folder, SUITE + ".auto.xml"), xml, "UTF-8");
			FileUtils.write(new File(folder, SUITE + ".xml"), xml, "UTF-8");
		}
	}

	/** Opens the Reports page and presses the operation button (1 rerun, 2 resume) of the folder's row. */
	private void operate(final int button) throws Exception {
		JButton b = null;
		// The program may still be turning to the Reports page after an earlier run: try again.
		for (int i = 0; i < 100 && b == null; i++) {
			try {
				GuiTestSupport.click(frame, "Reports");
			} catch (AssertionError e) {
				Thread.sleep(100);
				continue;
			}
			// Finds the folder's row and edits column 7 to build the button panel, whose component
			// at the given index is the button. It returns null while the row isn't listed yet, so
			// the loop tries again.
			b = GuiTestSupport.onEdt(new Callable<JButton>() {
				public JButton call() {
					JTable table = GuiTestSupport.findType(frame.getContentPane(), JTable.class);
					for (int i = 0; table != null && i < table.getRowCount(); i++) {
						if (folder.getName().equals(table.getValueAt(i, 1))) {
							table.editCellAt(i, 7);
							return (JButton) ((JPanel) table.getEditorComponent()).getComponent(button);
						}
					}
					return null;
				}
			});
		}
		// A final copy is needed for use inside the anonymous Runnable.
		final JButton pressed = b;
		// invokeLater, because the confirm dialog that follows is modal.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				pressed.doClick();
			}
		});
	}

	/**
	 * Polls for up to 1200 × 100 ms = 2 minutes until the file contains the text, clicking
	 * Continue on any pre-configuration dialog along the way. It returns the last content read,
	 * which is empty if the file never appeared.
	 */
	private String waitFor(File f, String text) throws Exception {
		String s = "";
		for (int i = 0; i < 1200 && !s.contains(text); i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && GuiTestSupport.text((JDialog) w).contains("Please check the pre-configuration")) {
					GuiTestSupport.click((JDialog) w, "Continue");
				}
			}
			s = f.exists() ? FileUtils.readFileToString(f, "UTF-8") : "";
		}
		return s;
	}

	@Test
	public void rerunRerunsNotPassedCasesIntoTheSameFolder() throws Exception {
		// CASE starts as FAIL, so rerun picks it as not passed, and the run must turn it into PASS
		// in the same folder.
		makeReport("2001-01-05_10-00-00-000", "<executed>" + SUITE + "</executed>", "FAIL");
		operate(1);
		GuiTestSupport.click(GuiTestSupport.waitForDialog("Rerun known failure", 5000), "Yes");
		assertTrue(waitFor(new File(folder, "report.html"), "</html>").contains(SUITE));
		assertTrue(FileUtils.readFileToString(new File(folder, "summary.xml"), "UTF-8").contains("<pass_case>1</pass_case>"));
		assertTrue(FileUtils.readFileToString(new File(folder, SUITE + ".xml"), "UTF-8").matches("(?s).*" + CASE + "[^>]*result=\"PASS\".*"));
	}

	@Test
	public void resumeRunsTheUnfinishedSuitesAndCompletesTheReport() throws Exception {
		// SUITE is still executing and has no result XML, so resume must run it.
		makeReport("2001-01-06_10-00-00-000", "<executing>" + SUITE + "</executing>", null);
		operate(2);
		GuiTestSupport.click(GuiTestSupport.waitForDialog("Resume plan execution", 5000), "Yes");
		assertTrue(waitFor(new File(folder, "report.html"), "</html>").contains(SUITE));
		String status = FileUtils.readFileToString(new File(folder, "plan_status.xml"), "UTF-8");
		// The failure message is the whole status file, so a failing check shows what it holds.
		assertTrue(status, status.contains("executed>" + SUITE) && !status.contains("executing>"));
		assertTrue(FileUtils.readFileToString(new File(folder, "summary.xml"), "UTF-8").contains("<pass_case>1</pass_case>"));
	}

	/** Cancelling the pre-configuration of a resumed plan leaves no plan holding the running slot. */
	@Test
	public void resumeCancelledAtPreconfigurationLeavesNoPlanRunning() throws Exception {
		// tct-sensor-native-itc is used because resuming it brings up the pre-configuration
		// dialog, which this test cancels.
		makeReport("2001-01-07_10-00-00-000", "<executing>tct-sensor-native-itc</executing>", null);
		operate(2);
		GuiTestSupport.click(GuiTestSupport.waitForDialog("Resume plan execution", 5000), "Yes");
		GuiTestSupport.click(GuiTestSupport.waitForDialog("Please check the pre-configuration", 60000), "Cancel");
		GuiTestSupport.click(GuiTestSupport.waitForDialog("Please do preconfigure properly!", 5000), "OK");
		// The running plan is read before cleanup. If a plan still holds the slot, finishedPlan
		// frees it so later tests can start, and then the assertion fails.
		TctTestPlan running = SingleRunningPlan.getInstance().getRunningPlan();
		if (running != null) {
			SingleRunningPlan.getInstance().finishedPlan(folder.getPath());
		}
		assertNull(running);
	}
}
