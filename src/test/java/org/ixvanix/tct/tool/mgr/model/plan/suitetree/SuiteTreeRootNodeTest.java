package org.ixvanix.tct.tool.mgr.model.plan.suitetree;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.junit.Test;

/**
 * The suite tree of the Plan page, built by FullTctSuites from the sample suite zips of
 * tizen_native_6.0 (profile mobile), then again from the package list that the first build wrote.
 */
public class SuiteTreeRootNodeTest {

    /** "category: suite auto/manual/version, ..." per category, in tree order. */
    private static String describe(SuiteTreeRootNode root) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < root.getChildCount(); i++) {
            CategoryTreeNode category = (CategoryTreeNode) root.getChildAt(i);
            sb.append(category.getName()).append(':');
            for (int j = 0; j < category.getChildCount(); j++) {
                TctTestSuite s = ((SuiteTreeNode) category.getChildAt(j)).getSuite();
                sb.append(' ').append(s.getName()).append(' ').append(s.getAuto_num()).append('/')
                        .append(s.getManual_num()).append('/').append(s.getVersion());
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    @Test
    public void treeGroupsTheProfilesSuitesByCategoryWithCountsAndVersion() {
        Constants.setTctHomePath("tizen_native_6.0");
        File pkgList = new File(Constants.getSUITES_REPOSITORY() + "/pkg_infos/mobile_pkg_info.xml");
        pkgList.delete();
        String expected = "Application: tct-app-native-utc 3/1/6.0\n"
                + "System: tct-sensor-native-itc 2/1/6.0 tct-storage-native-utc 1/1/6.0\n";

        assertEquals(expected, describe(SuiteTreeRootNode.getSuiteTreeModel("mobile", null)));
        assertEquals(true, pkgList.exists());
        assertEquals(expected, describe(SuiteTreeRootNode.getSuiteTreeModel("mobile", null)));
    }

    /** One selected suite in the two-suite System category counts as a selection of the root. */
    @Test
    public void rootContainsSelectedWhenOneSuiteOfACategoryIsSelected() {
        Constants.setTctHomePath("tizen_native_6.0");
        SuiteTreeRootNode root = SuiteTreeRootNode.getSuiteTreeModel("mobile", null);
        assertEquals(false, root.containSelected());
        root.setSuitesSelected(Arrays.asList("tct-storage-native-utc"));
        assertEquals(true, root.containSelected());
    }
}
