/*
 * Loads the manual result for one suite from a result directory and checks that the returned
 * object is non-null.
 */
package org.ixvanix.tct.tool.mgr.model.editablesuite;

import junit.framework.Assert;

import org.junit.Test;

public class SuiteManualResultTest {

    @Test
    public void test() {
        SuiteManualResult result = SuiteManualResult.loadSuiteManualResult(
                "/opt/tct/manager/result/2013-07-24-16:08:04-475", "tct-animations-css3-tests");
        // Only non-null is asserted; none of the loaded result's contents are checked.
        Assert.assertNotNull(result);
    }

}
