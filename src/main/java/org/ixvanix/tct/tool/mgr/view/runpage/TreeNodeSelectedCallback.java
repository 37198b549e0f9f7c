package org.ixvanix.tct.tool.mgr.view.runpage;

/**
 * Notified when a manual suite node, or the manual suites group (null), is selected in the run
 * tree.
 */
public interface TreeNodeSelectedCallback {

    public void treeNodeChanged(String suiteName);

}
