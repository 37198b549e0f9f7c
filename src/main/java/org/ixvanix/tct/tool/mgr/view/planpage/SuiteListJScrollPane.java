/*
 * A scroll pane around a checkable suite tree; instances come only from createSuiteListPanel.
 * initSuiteTree builds a fresh tree whenever the profile or execution type changes, and the new
 * tree replaces the old one in the viewport. Which suites are checked comes either from the plan
 * selected in SingleTctPlanList or from a list of suite names carried over. stopEditing runs
 * before each rebuild or reselection so that a pending cell edit is committed to the old tree.
 */
package org.ixvanix.tct.tool.mgr.view.planpage;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;

import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.plan.SingleTctPlanList;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.plan.suitetree.SelectableTreeNode;
import org.ixvanix.tct.tool.mgr.model.plan.suitetree.SuiteTreeRootNode;
import org.ixvanix.tct.tool.mgr.view.planpage.suitetree.SuiteTreeCellEditor;
import org.ixvanix.tct.tool.mgr.view.planpage.suitetree.SuiteTreeCellRenderer;

public class SuiteListJScrollPane extends JScrollPane {

	private JTree suiteTree;
	private static final long serialVersionUID = 1L;
	private SuiteListJScrollPane(JTree suiteTree) {
		super(suiteTree);
		this.suiteTree = suiteTree;
	}
	
	/**
	 * Returns the names of the checked suites taken from the root node, or an empty list if there
	 * is no root.
	 */
	public List<String> getSelectedSuites() {
		List<String> suites = new ArrayList<String>();
		SuiteTreeRootNode root = (SuiteTreeRootNode) suiteTree.getModel().getRoot();
		if(null!=root){
			List<SelectableTreeNode> nodes = root.getSelectedSuites();
			for(SelectableTreeNode node : nodes) {
				suites.add(node.getName());
			}
		}
		return suites;
	}

	/**
	 * When selectedSuites is null, the checks come from the singleton's selected plan; otherwise
	 * the given names are checked.
	 */
	private static JTree initSuiteTree(String profile, ExecuteType eType, List<String> selectedSuites) {
		SuiteTreeRootNode root = SuiteTreeRootNode.getSuiteTreeModel(profile, eType);
		if(null == selectedSuites) {
			root.setPlanSelected(SingleTctPlanList.getInstance().getSelectedPlan());
		} else {
			root.setSuitesSelected(selectedSuites);
		}
		JTree tree = new JTree(root);
		tree.setCellRenderer(new SuiteTreeCellRenderer());
		tree.setCellEditor(new SuiteTreeCellEditor());
		tree.setEditable(true);
		tree.setShowsRootHandles(true);
		// The row count grows as rows expand, so the loop also reaches rows that appear during
		// expansion. For example, a root with 2 categories starts at 3 rows; expanding row 1 adds
		// its suites, and the loop goes on through them.
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
		// A JTree shows its renderer's tooltips only once it is registered with the manager.
		ToolTipManager.sharedInstance().registerComponent(tree);
		return tree;
	}

	public static SuiteListJScrollPane createSuiteListPanel(String profile) {
		JTree tree = SuiteListJScrollPane.initSuiteTree(profile, null, null);
		return new SuiteListJScrollPane(tree);
	}
	
	public void resetSuiteListPanel(String profile){
		stopEditing();
		this.getViewport().remove(suiteTree);
		suiteTree = SuiteListJScrollPane.initSuiteTree(profile, null, null);
		this.getViewport().add(suiteTree);
		suiteTree.setVisible(true);
		this.validate();
	}
	
	public void updateSuiteListTree(String profile, ExecuteType eType){
		// The checked names are read before the old tree is discarded, so they can be applied to
		// the new one.
		List<String> selected = getSelectedSuites();
		stopEditing();
		this.getViewport().remove(suiteTree);
		suiteTree = SuiteListJScrollPane.initSuiteTree(profile, eType, selected);
		this.getViewport().add(suiteTree);
        suiteTree.setVisible(true);
        this.validate();
	}
	
	public void updateSelectedSuites(String planName){
		TctTestPlan plan = SingleTctPlanList.getInstance().getPlan(planName);
		SuiteTreeRootNode root = (SuiteTreeRootNode) suiteTree.getModel().getRoot();
		stopEditing();
		if(null!=root){
			// All checks are cleared first so that only the new plan's suites end up checked.
			root.setSelected(false);
			root.setPlanSelected(plan);
			suiteTree.repaint();
		}
	}
	
	public void stopEditing() {
		suiteTree.getCellEditor().stopCellEditing();
		suiteTree.clearSelection();
	}

	public void expandTree() {
		for (int i = 0; i < suiteTree.getRowCount(); i++) {
			suiteTree.expandRow(i);
		}
	}

	public void collapseTree() {
		for (int i = 0; i < suiteTree.getRowCount(); i++) {
			// Row 0 is the root; it stays open so the category rows remain visible.
			if (i > 0) {
				suiteTree.collapseRow(i);
			}
		}
	}

}
