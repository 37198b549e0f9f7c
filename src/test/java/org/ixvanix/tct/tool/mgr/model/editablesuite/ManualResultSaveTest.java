/*
 * Checks that a save of edited manual results that fails is reported and leaves the edit marked as
 * unsaved. Each test writes a one-case result file into a fresh temporary folder, loads it and
 * makes an edit. It then puts a directory in place of the file so the write must fail. cleanUp
 * removes the whole folder.
 */
package org.ixvanix.tct.tool.mgr.model.editablesuite;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.model.CaseResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Saving edited manual results when the result file cannot be written (here: a folder stands
 * where the file was).
 */
public class ManualResultSaveTest {
    private static final String SUITE = "tct-save-manual-tests";
    private File folder;
    private File xml;

    @Before
    public void resultFile() throws Exception {
        // nanoTime in the name gives each test its own folder, so tests never share files.
        folder = new File(System.getProperty("java.io.tmpdir"), "manual-save-" + System.nanoTime());
        xml = new File(folder, SUITE + ".manual.xml");
        FileUtils.writeStringToFile(xml, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><test_definition>"
                + "<suite name=\"" + SUITE + "\"><set name=\"s\"><testcase id=\"case_a\" purpose=\"p\""
                + " priority=\"P1\" execution_type=\"manual\" status=\"approved\" type=\"compliance\"/>"
                + "</set></suite></test_definition>", "UTF-8");
    }

    @After
    public void cleanUp() {
        FileUtils.deleteQuietly(folder);
    }

    private void makeUnwritable() throws Exception {
        // With the file gone and a directory made at the same path, the name is taken by something
        // that cannot be written as a file.
        FileUtils.forceDelete(xml);
        xml.mkdirs();
    }

    @Test
    public void failedSuiteSaveKeepsTheChange() throws Exception {
        SuiteManualResult smr = SuiteManualResult.loadSuiteManualResult(folder.getPath(), SUITE);
        smr.getManualCases().get(0).setResult(CaseResult.FAIL);
        makeUnwritable();
        try {
            smr.save();
            fail("save into a folder succeeded");
        } catch (Exception expected) {
            // the write fails
        }
        assertTrue("the unsaved change is still reported", smr.isChanged());
    }

    @Test
    public void failedPlanSaveIsPassedOnAndKeepsTheChange() throws Exception {
        PlanManualResult pmr = PlanManualResult.getPlanManualResult(folder.getPath(),
                Arrays.asList(SUITE));
        // Row 0 is case_a, the only testcase in the file.
        pmr.setValueAt(CaseResult.BLOCK, 0, 2);
        makeUnwritable();
        try {
            pmr.saveSelectedSuite(SUITE);
            fail("the failed save returned as if it worked");
        } catch (RuntimeException expected) {
            // The message must name the suite; String.valueOf keeps the assertion message readable
            // if getMessage returns null, and the contains call then throws.
            assertTrue(String.valueOf(expected.getMessage()), expected.getMessage().contains(SUITE));
        }
        assertTrue(pmr.isChanged());
    }
}
