/*
 * Checks that the healthcheck ini reader skips the comment line and joins the first two comma
 * fields of each step with a colon, so "TinyWeb,tinyweb,1,2,3" becomes "TinyWeb:tinyweb".
 */
package org.ixvanix.tct.tool.mgr.lite.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class AnalyHealthFileTest {

    @Test
    public void stepKeepsItsFirstTwoFields() throws Exception {
        File ini = File.createTempFile("healthcheck", ".ini");
        FileUtils.writeStringToFile(ini, "# steps\nstep1=TestConfig,testconfig,1\nstep2=TinyWeb,tinyweb,1,2,3\n", "UTF-8");
        assertEquals(Arrays.asList("TestConfig:testconfig", "TinyWeb:tinyweb"),
                new AnalyHealthFile(ini.getPath()).readFileToSteps());
        ini.delete();
    }
}
