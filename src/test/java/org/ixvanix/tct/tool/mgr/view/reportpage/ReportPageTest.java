/*
 * Exercises the Reports page of a ContentPanel in a frame of its own, using two result folders
 * written under the tizen_native_6.0 result folder. In OLD every suite is executed, while in NEW
 * the manual suite is still executing. setUp writes both folders before the page is built so the
 * table lists them, and tearDown disposes the frame and then deletes both folders. The tests read
 * cells by column index: 0 tick box, 1 folder name, 2 plan, 3 profile, 4 device model, 5 auto
 * status, 6 manual status and 7 operation buttons.
 */
package org.ixvanix.tct.tool.mgr.view.reportpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.GuiTestSupport;
import org.ixvanix.tct.tool.mgr.lite.util.SummaryGenerator;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.util.HTMLGenerator;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;
import org.ixvanix.tct.tool.mgr.view.navi.LogoPanel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The Reports page on two tiny result folders: list, tick all, remove, open, export. */
public class ReportPageTest {
	/**
	 * Folder names are timestamps that sort with NEW as the later run, and column 1 shows exactly
	 * these strings.
	 */
	private static final String OLD = "2001-01-01_10-00-00-000", NEW = "2001-01-02_10-00-00-000";
	private static final String SUITE = "tct-rp-tests";
	private File result;
	private JFrame frame;
	private JTable table;

	@Before
	public void setUp() throws Exception {
		Constants.setTctHomePath("tizen_native_6.0");
		result = new File(Constants.getRESULT_FOLDER());
		// The two folders differ only in whether the manual task is executed or executing, which
		// gives them different manual statuses.
		makeReport(OLD, "planOld", "<executed>" + SUITE + "</executed>");
		makeReport(NEW, "planNew", "<executing>" + SUITE + "</executing>");
		// The page is built and shown on the event dispatch thread, and its first JTable is kept
		// for all the tests.
		table = GuiTestSupport.onEdt(new Callable<JTable>() {
			public JTable call() {
				frame = new JFrame();
				ContentPanel content = new ContentPanel(new LogoPanel());
				content.setLayout(new BorderLayout());
				frame.add(content);
				content.initReportPage();
				frame.pack();
				frame.setVisible(true);
				return GuiTestSupport.findType(content, JTable.class);
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		// invokeAndWait makes sure the frame is gone before its folders are deleted.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.dispose();
			}
		});
		FileUtils.deleteQuietly(new File(result, OLD));
		FileUtils.deleteQuietly(new File(result, NEW));
	}

	/**
	 * Writes the three files a finished run leaves. plan_status.xml has SUITE executed in
	 * auto_tasks plus the given manual_tasks. summary.xml gives SUITE 2 cases, 1 pass and 1 fail.
	 * SUITE.xml holds RP_001 PASS and RP_002 FAIL.
	 */
	private void makeReport(String folder, String plan, String manualTasks) throws Exception {
		File dir = new File(result, folder);
		FileUtils.write(new File(dir, "plan_status.xml"), "<ps:plan_status xmlns:ps=\"http://www.example.org/plan_status/\" name=\""
				+ plan + "\" profile=\"mobile\" executeType=\"All\"><auto_tasks><executed>" + SUITE + "</executed></auto_tasks><manual_tasks>"
				+ manualTasks + "</manual_tasks></ps:plan_status>", "UTF-8");
		FileUtils.write(new File(dir, "summary.xml"), "<result_summary plan_name=\"" + plan + "\"><environment device_model=\"Model-"
				+ plan + "\" device_id=\"d1\"/><summary test_plan_name=\"" + plan + "\"><start_at>2001-01-01_10_00_00</start_at>"
				+ "<end_at>2001-01-01_10_01_00</end_at></summary><capabilities/><suite name=\"" + SUITE + "\"><total_case>2</total_case>"
				+ "<pass_case>1</pass_case><pass_rate>50.00</pass_rate><fail_case>1</fail_case><fail_rate>50.00</fail_rate>"
				+ "<block_case>0</block_case><block_rate>0.00</block_rate><na_case>0</na_case><na_rate>0.00</na_rate></suite></result_summary>", "UTF-8");
		FileUtils.write(new File(dir, SUITE + ".xml"), "<test_definition><suite name=\"" + SUITE + "\"><set name=\"S\">"
				+ "<testcase id=\"RP_001\" execution_type=\"auto\" result=\"PASS\"/><testcase id=\"RP_002\" execution_type=\"auto\" result=\"FAIL\"/>"
				+ "</set></suite></test_definition>", "UTF-8");
	}

	/**
	 * Finds the row whose column 1 equals the folder name, or -1 when it isn't listed, which the
	 * removal test relies on.
	 */
	private int row(String folder) {
		for (int i = 0; i < table.getRowCount(); i++) {
			if (folder.equals(table.getValueAt(i, 1))) {
				return i;
			}
		}
		return -1;
	}

	private JLabel rendered(final int row, final int column) throws Exception {
		return GuiTestSupport.onEdt(new Callable<JLabel>() {
			public JLabel call() {
				// prepareRenderer returns the label configured for that cell, so the text and
				// tooltip are what the user sees, not the raw model value.
				return (JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column);
			}
		});
	}

	@Test
	public void listsReportsNewestFirstWithPlanProfileDeviceAndStatuses() throws Exception {
		int n = row(NEW);
		// NEW must be listed and appear above OLD: newest first.
		assertTrue(n >= 0 && n < row(OLD));
		assertEquals("planNew", table.getValueAt(n, 2));
		assertEquals("mobile", table.getValueAt(n, 3));
		assertEquals("Model-planNew", table.getValueAt(n, 4));
		// Column 5 reads Finished because NEW's auto tasks are all executed.
		assertEquals("Finished", rendered(n, 5).getText());
		// The manual column of NEW still has SUITE executing, so its tooltip reports unfinished
		// manual suites.
		assertEquals("Manual suites are unfinished", rendered(n, 6).getToolTipText());
		assertEquals("Finished", rendered(row(OLD), 6).getText());
	}

	@Test
	public void headerBoxTicksAllRows() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTableHeader header = table.getTableHeader();
				header.paintImmediately(header.getBounds());
				// A click 5 pixels inside column 0's header rectangle lands on the tick-all box.
				Rectangle r = header.getHeaderRect(0);
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, false));
			}
		});
		for (int i = 0; i < table.getRowCount(); i++) {
			assertEquals(Boolean.TRUE, table.getValueAt(i, 0));
		}
	}

	@Test
	public void removeAsksForTicksThenDeletesTickedFolders() throws Exception {
		// The first button in the content pane is expected to be Remove.
		final JButton remove = GuiTestSupport.findType(frame.getContentPane(), JButton.class);
		assertEquals("Remove", remove.getText());
		// invokeLater, because the warning and confirm dialogs are modal and would block the test
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				remove.doClick();
			}
		});
		// With nothing ticked, the first press only warns and deletes nothing.
		GuiTestSupport.click(GuiTestSupport.waitForDialog("No report is selected. Please select reports firstly.", 5000), "OK");
		table.setValueAt(Boolean.TRUE, row(NEW), 0);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				remove.doClick();
			}
		});
		GuiTestSupport.click(GuiTestSupport.waitForDialog("Do you want to remove selected reports?", 5000), "Yes");
		// Deletion may finish after the dialog closes, so the loop polls for up to 100 × 50 ms = 5
		// s.
		for (int i = 0; i < 100 && new File(result, NEW).exists(); i++) {
			Thread.sleep(50);
		}
		assertFalse(new File(result, NEW).exists());
		assertTrue(new File(result, OLD).exists());
		// The row also leaves the table, not only the folder on disk.
		assertEquals(-1, row(NEW));
	}

	@Test
	public void clickingTestTimeOpensItsReportInTheViewer() throws Exception {
		final String folder = new File(result, OLD).getPath();
		// Styles are deployed and the summary HTML is generated as a run would leave them. The
		// proxy returns {SUITE} for every call, so the page links SUITE.html.
		SummaryGenerator.deployStyle(folder);
		HTMLGenerator.generateSummaryHTML(folder, (TctTestPlan) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { TctTestPlan.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return new HashSet<String>(Collections.singleton(SUITE));
					}
				}));
		// The viewer writes each URL it is asked to open into this log, taken from VIEWER_LOG or a
		// default path.
		File log = new File(System.getenv().containsKey("VIEWER_LOG") ? System.getenv("VIEWER_LOG") : "/tmp/viewer-stub.log");
		final String url = "file://" + folder + "/report.html";
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table.editCellAt(row(OLD), 1);
			}
		});
		// Polls for up to 5 s until the log exists and names the URL.
		for (int i = 0; i < 100 && !(log.exists() && FileUtils.readFileToString(log, "UTF-8").contains(url)); i++) {
			Thread.sleep(50);
		}
		assertTrue(FileUtils.readFileToString(log, "UTF-8").contains(url));
		String report = FileUtils.readFileToString(new File(folder, "report.html"), "UTF-8");
		assertTrue(report.contains("planOld") && report.contains(SUITE + ".html"));
		String suite = FileUtils.readFileToString(new File(folder, SUITE + ".html"), "UTF-8");
		// (?s) lets .* cross newlines, so both cases must appear in order, each followed by its
		// own result.
		assertTrue(suite.matches("(?s).*RP_001.*PASS.*RP_002.*FAIL.*"));
	}

	@Test
	public void exportWritesZipOfTheFolder() throws Exception {
		// The target sits inside OLD and does not exist yet, so the page asks whether to create
		// it.
		final File target = new File(result, OLD + "/export");
		final JButton export = GuiTestSupport.onEdt(new Callable<JButton>() {
			public JButton call() {
				// Editing column 7 of NEW builds the button panel, and the export button is
				// component 0.
				table.editCellAt(row(NEW), 7);
				return (JButton) ((JPanel) table.getEditorComponent()).getComponent(0);
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				export.doClick();
			}
		});
		// The chooser is found inside the dialog whose text contains "Save".
		final JFileChooser chooser = GuiTestSupport.findType(GuiTestSupport.waitForDialog("Save", 5000), JFileChooser.class);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				chooser.setSelectedFile(target);
				chooser.approveSelection();
			}
		});
		GuiTestSupport.click(GuiTestSupport.waitForDialog("does not exist, Create it?", 5000), "Yes");
		GuiTestSupport.click(GuiTestSupport.waitForDialog("is saved in", 5000), "OK");
		// The zip is named after the exported folder and must hold its summary and suite results.
		ZipFile zip = new ZipFile(new File(target, NEW + ".zip"));
		assertTrue(zip.getEntry("summary.xml") != null && zip.getEntry(SUITE + ".xml") != null);
		zip.close();
	}
}
