/*
 * Turns tree selections into callback calls. Selecting a manual suite node passes that suite's
 * name. Selecting the group node whose name starts with "Manual Suites:(" passes null. Every other
 * selection is ignored.
 */
package org.ixvanix.tct.tool.mgr.listener.run.edit;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import org.ixvanix.tct.tool.mgr.model.run.NamedVector;
import org.ixvanix.tct.tool.mgr.model.run.TreeNodeUserObject;
import org.ixvanix.tct.tool.mgr.view.runpage.TreeNodeSelectedCallback;

public class ManualSuiteEditListener implements TreeSelectionListener {
    private JTree tree = null;
    private TreeNodeSelectedCallback callback;

    public ManualSuiteEditListener(JTree tree,
            TreeNodeSelectedCallback callback) {
        this.tree = tree;
        this.callback = callback;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // The cast requires every node in the tree to be a DefaultMutableTreeNode. A null result
        // means the selection was cleared.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
                .getLastSelectedPathComponent();
        if (node == null) {
            return;
        }
        Object obj = node.getUserObject();
        if (null == obj) {
            return;
        } else if (obj instanceof TreeNodeUserObject) {
            TreeNodeUserObject nodeObj = (TreeNodeUserObject) obj;
            if (nodeObj.isManualNode()) {
                callback.treeNodeChanged(nodeObj.getName());
            }
        } else if (obj instanceof NamedVector) {
            NamedVector nodeObj = (NamedVector) obj;
            // Only the name's prefix is matched, so any text after the parenthesis does not affect
            // the match.
            if (nodeObj.getName().startsWith("Manual Suites:(")) {
                callback.treeNodeChanged(null);
            }
        }
    }
}
