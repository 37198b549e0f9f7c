/*
 * Checks that the pre-steps parser collects manual steps per set name and renders each as its
 * order, a dot, then its description. A set with a single testcase that has no steps yields an
 * empty list.
 */
package org.ixvanix.tct.tool.mgr.lite.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class AnalyPreStepsFileTest {

    /**
     * Builds one manual testcase whose description holds the given markup; an empty string gives a
     * testcase with no steps.
     */
    private static String testcase(String id, String steps) {
        return "<testcase id=\"" + id + "\" execution_type=\"manual\"><description>" + steps + "</description></testcase>";
    }

    /**
     * The expected text is part of each step, but only order and step_desc appear in the parsed
     * items.
     */
    private static String step(int order, String desc) {
        return "<step order=\"" + order + "\"><step_desc>" + desc + "</step_desc><expected>ok</expected></step>";
    }

    /** A set keeps the steps of all its testcases; a testcase without steps adds none. */
    @Test
    public void setKeepsTheStepsOfEveryTestcase() throws Exception {
        File xml = File.createTempFile("tests", ".xml");
        FileUtils.writeStringToFile(xml, "<test_definition><suite name=\"tct-testconfig\">"
                + "<set name=\"suite-a\">" + testcase("a1", "<steps>" + step(1, "Plug in") + step(2, "Turn on") + "</steps>")
                + testcase("a2", "<steps>" + step(1, "Open the app") + "</steps>") + "</set>"
                + "<set name=\"suite-b\">" + testcase("b1", "") + "</set>"
                + "</suite></test_definition>", "UTF-8");
        AnalyPreStepsFile parser = new AnalyPreStepsFile();
        parser.load(xml.getPath());
        // Steps keep document order across testcases, and numbering restarts at 1 for a2, giving
        // "1.Open the app" as the third item.
        assertEquals(Arrays.asList("1.Plug in", "2.Turn on", "1.Open the app"), parser.items("suite-a"));
        assertEquals(Arrays.asList(), parser.items("suite-b"));
        xml.delete();
    }
}
