/*
 * Round-trips a sectioned ini file through the pre-inputs parser: load, look up, edit, write and
 * load again. It checks that a semicolon line is not taken as a section and that spaces around "="
 * are trimmed. It also checks that a value containing "=" survives the write, and that untouched
 * keys of other sections keep their values.
 */
package org.ixvanix.tct.tool.mgr.lite.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class AnalyPreInputsFileTest {

    @Test
    public void editedValueIsWrittenBackUnderItsSuiteAndCommentsAreSkipped() throws Exception {
        File ini = File.createTempFile("tct-testconfig", ".ini");
        FileUtils.writeStringToFile(ini, "; comment\n[suite-a]\nHOST = a.example\nPORT=80\n[suite-b]\nKEY=\n", "UTF-8");
        AnalyPreInputsFile parser = new AnalyPreInputsFile();
        parser.load(ini.getPath());
        assertTrue(parser.isFound("suite-b"));
        assertFalse(parser.isFound("comment"));
        assertEquals("a.example", parser.items("suite-a").get("HOST"));

        parser.setItemValue("suite-b", "KEY", "value=1");
        parser.write(ini.getPath());
        AnalyPreInputsFile reread = new AnalyPreInputsFile();
        reread.load(ini.getPath());
        assertEquals("value=1", reread.items("suite-b").get("KEY"));
        assertEquals("80", reread.items("suite-a").get("PORT"));
        ini.delete();
    }
}
