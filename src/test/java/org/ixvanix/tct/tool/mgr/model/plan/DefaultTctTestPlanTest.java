/*
 * Writes plans and result folders with DefaultTctTestPlan and reads them back with the program's
 * plan list, report and summary readers. plan() builds the same two-suite plan each time; a manual
 * plan made from it keeps only tct-a-tests. result() and cases() build result XML files from id
 * and result pairs. The first test saves a plan file into the plan repository and reloads the
 * list. The second fills a temporary folder with results, records run progress and writes status,
 * summary and HTML reports. The third reruns one suite of a finished folder and checks the summary
 * keeps the folder's original plan.
 */
package org.ixvanix.tct.tool.mgr.model.plan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.jaxb.summary.ResultSummary;
import org.ixvanix.tct.tool.mgr.lite.util.SummaryGenerator;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.report.SuitePath;
import org.ixvanix.tct.tool.mgr.model.report.TctResultReport;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The plan file and the result folder that DefaultTctTestPlan writes, read back by the program's
 * own readers.
 */
public class DefaultTctTestPlanTest {

    /** Runs are made on the stand-in device: a report pulls its crash dump folder. */
    @BeforeClass
    public static void selectDevice() {
        // The selection is made once for the whole class and kept by the DeviceList singleton for
        // every test below.
        DeviceList.getInstance().setSelectedDevice("emulator-26101");
    }

    private static DefaultTctTestPlan plan(String name, ExecuteType type) {
        return new DefaultTctTestPlan(name, "mobile", type, Arrays.asList(
                new TctTestSuite("tct-a-tests", 2, 1, "common/tct-a-tests-6.0.zip", "WRTLauncher", "Cat A"),
                new TctTestSuite("tct-b-tests", 1, 0, "mobile/tct-b-tests-6.0.zip", "WRTLauncher", "Cat B")));
    }

    @Test
    public void planFileIsReadBackByPlanList() throws Exception {
        Constants.setTctHomePath("tizen_native_6.0");
        // nanoTime modulo 100000 gives a suffix of at most five digits, so a plan file left over
        // from another run is unlikely to share the name.
        String name = "h2plan" + (System.nanoTime() % 100000);
        File file = new File(Constants.getPLAN_REPOSITORY(), name + ".xml");
        try {
            // The file goes into the plan repository under name plus ".xml", the same path finally
            // deletes.
            plan(name, ExecuteType.MANUAL).writeObjectIntoXml(name + ".xml");
            SingleTctPlanList list = SingleTctPlanList.getInstance();
            // The list is reloaded from the repository, so the checks below read the written file
            // and not the plan held in memory.
            list.loadPlanList(Constants.getPLAN_REPOSITORY());
            assertTrue(Arrays.asList(list.getPlans("mobile")).contains(name));
            TctTestPlan read = list.getPlan(name);
            assertEquals(name, read.getName());
            assertEquals("mobile", read.getProfile());
            assertEquals(ExecuteType.MANUAL, read.geteType());
            // Compared with a freshly built plan rather than a literal list, so the check follows
            // whatever order getAllSuiteNames gives.
            assertEquals(plan(name, ExecuteType.MANUAL).getAllSuiteNames(), read.getAllSuiteNames());
            // a manual plan runs only the suite that has manual cases
            assertArrayEquals(new String[] { "tct-a-tests" }, read.getManuSortedSuiteNames());
            assertEquals(0, read.getAutoSortedSuiteNames().length);
        } finally {
            file.delete();
        }
    }

    /**
     * Every testcase is written with execution_type "auto" and the result from its map entry; the
     * map's iteration order decides testcase order.
     */
    private static String result(String suite, Map<String, String> cases) {
        StringBuilder sb = new StringBuilder("<test_definition>"
                + "<environment build_id=\"B1\" device_id=\"dev1\" device_model=\"Model1\"/>"
                + "<summary test_plan_name=\"p\"><start_at>2024-01-01_10_00_00</start_at>"
                + "<end_at>2024-01-01_10_05_00</end_at></summary>"
                + "<suite name=\"" + suite + "\"><set name=\"S\">");
        for (Map.Entry<String, String> c : cases.entrySet()) {
            sb.append("<testcase id=\"").append(c.getKey()).append("\" execution_type=\"auto\" result=\"")
                    .append(c.getValue()).append("\"/>");
        }
        return sb.append("</set></suite></test_definition>").toString();
    }

    /**
     * Writes the text as UTF-8 bytes, replacing any file of that name in the folder.
     */
    private static void write(File dir, String file, String text) throws Exception {
        Files.write(new File(dir, file).toPath(), text.getBytes("UTF-8"));
    }

    @Test
    public void resultFolderGetsStatusSummaryAndReport() throws Exception {
        File dir = Files.createTempDirectory("h2result").toFile();
        try {
            // tct-a-tests gets two auto cases (PASS, FAIL) and one manual PASS; tct-b-tests gets
            // one auto BLOCK.
            write(dir, "tct-a-tests.auto.xml", result("tct-a-tests", cases("A_1", "PASS", "A_2", "FAIL")));
            write(dir, "tct-a-tests.manual.xml", result("tct-a-tests", cases("A_3", "PASS")));
            write(dir, "tct-b-tests.auto.xml", result("tct-b-tests", cases("B_1", "BLOCK")));

            // both auto suites ran; the manual stage stopped at its first suite
            DefaultTctTestPlan plan = plan("p", ExecuteType.ALL);
            // Calls follow run order: null as the second argument for the first suite, then the
            // name of the suite run before.
            plan.getSuiteForAutoExecute("tct-a-tests", null);
            plan.getSuiteForAutoExecute("tct-b-tests", "tct-a-tests");
            plan.setLastAutoSuite("tct-b-tests");
            plan.getSuiteForManualExecute("tct-a-tests", null);

            // Status is serialized before the report is prepared; summary.xml, report.html and the
            // per-suite tct-a-tests.html are then checked.
            plan.serializeStatus(dir.getPath());
            plan.prepareReport(dir.getPath());

            File summaryFile = new File(dir, "summary.xml");
            TctResultReport report = TctResultReport.createReportModel(summaryFile);
            assertEquals("p", report.getPlanName());
            assertEquals(ExecuteType.ALL, report.getEt());
            assertEquals(Arrays.asList("tct-a-tests", "tct-b-tests"), report.getExecutedAutos());
            assertTrue(report.isAutoFinished());
            assertFalse(report.isManualFinished());
            // The device shown is the device_model attribute of the result files, not device_id.
            assertEquals("Model1", report.getDevice());

            ResultSummary summary = SummaryGenerator.loadExistedSummary(summaryFile);
            assertEquals("p", summary.getPlanName());
            assertEquals("mobile", summary.getEnvironment().getTctProfile());
            ResultSummary.Suite a = summary.getSuite().get(0);
            ResultSummary.Suite b = summary.getSuite().get(1);
            assertEquals("tct-a-tests", a.getName());
            // Both files of tct-a-tests count: 2 auto plus 1 manual gives 3 cases, with passes A_1
            // and A_3 making 2 and A_2 the 1 fail.
            assertEquals(3, a.getTotalCase());
            assertEquals(2, a.getPassCase());
            assertEquals(1, a.getFailCase());
            assertEquals(1, b.getTotalCase());
            assertEquals(1, b.getBlockCase());

            String html = FileUtils.readFileToString(new File(dir, "report.html"), "UTF-8");
            assertTrue(html, html.contains("tct-a-tests") && html.contains("tct-b-tests"));
            assertTrue(new File(dir, "tct-a-tests.html").exists());
        } finally {
            FileUtils.deleteQuietly(dir);
        }
    }

    private static Map<String, String> cases(String... idResult) {
        Map<String, String> m = new HashMap<String, String>();
        // Arguments pair up as id then result; an odd count throws ArrayIndexOutOfBoundsException
        // on the last id, and a repeated id keeps its later result.
        for (int i = 0; i < idResult.length; i += 2) {
            m.put(idResult[i], idResult[i + 1]);
        }
        return m;
    }

    /**
     * A rerun of one failed suite rewrites the report of its folder: the summary keeps the
     * folder's plan name and every suite of its plan, with the rerun result folded in.
     */
    @Test
    public void rerunReportKeepsTheFolderPlan() throws Exception {
        Constants.setTctHomePath("tizen_native_6.0");
        File dir = Files.createTempDirectory("h2rerun").toFile();
        try {
            // The original run gives tct-a-tests A_1 PASS and A_2 FAIL, and tct-b-tests B_1 PASS;
            // plan "orig" records both suites as its last auto suites before its status is saved.
            write(dir, "tct-a-tests.auto.xml", result("tct-a-tests", cases("A_1", "PASS", "A_2", "FAIL")));
            write(dir, "tct-b-tests.auto.xml", result("tct-b-tests", cases("B_1", "PASS")));
            DefaultTctTestPlan orig = plan("orig", ExecuteType.AUTO);
            orig.setLastAutoSuite("tct-a-tests");
            orig.setLastAutoSuite("tct-b-tests");
            orig.serializeStatus(dir.getPath());
            // Both rerun files list only A_2, and the auto rerun file gives it PASS.
            write(dir, "tct-a-tests.rerun.xml", result("tct-a-tests", cases("A_2", "")));
            write(dir, "tct-a-tests.auto.rerun.xml", result("tct-a-tests", cases("A_2", "PASS")));

            // The rerun plan covers only tct-a-tests, read from its path in this same folder.
            TctTestPlan rerun = TctPlanFactory.createRerunPlan("mobile", ExecuteType.AUTO,
                    new HashSet<SuitePath>(Arrays.asList(new SuitePath("tct-a-tests", dir.getPath()))),
                    dir.getPath());
            rerun.serializeStatus(dir.getPath());
            rerun.prepareReport(dir.getPath());

            ResultSummary summary = SummaryGenerator.loadExistedSummary(new File(dir, "summary.xml"));
            assertEquals("orig", summary.getPlanName());
            assertEquals(2, summary.getSuite().size());
            // With A_2's rerun PASS folded in, tct-a-tests counts A_1 and A_2 as 2 passes and 0
            // fails, while tct-b-tests stays in the summary as the second of its 2 suites.
            assertEquals(2, summary.getSuite().get(0).getPassCase());
            assertEquals(0, summary.getSuite().get(0).getFailCase());
            // plan_status.xml still names "orig" even though the rerun plan serialized its own
            // status into the same folder.
            assertEquals("orig", TctResultReport.loadPlanStatus(new File(dir, "plan_status.xml")).getName());
        } finally {
            FileUtils.deleteQuietly(dir);
        }
    }
}
