/*
 * Leaf of the selection tree, wrapping one TctTestSuite with its own selected flag and a category
 * string taken from the suite. Leaves are ordered by suite name through compareTo, which the
 * category node uses both to sort them and to look up an index.
 */
package org.ixvanix.tct.tool.mgr.model.plan.suitetree;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;

public class SuiteTreeNode extends SelectableTreeNode implements
		Comparable<SuiteTreeNode> {
	private TctTestSuite suite;
	private boolean selected;
	/**
	 * Starts as the suite's category; the root replaces a null value with "undefined" when it
	 * groups leaves.
	 */
	private String category;// the category belongs to
	private TreeNode parent;

	public TctTestSuite getSuite() {
		return suite;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public SuiteTreeNode(TctTestSuite suite) {
		this.suite = suite;
		selected = false;
		category = suite.getCategory();
	}

	public void setCategoryNode(CategoryTreeNode parent) {
		this.parent = parent;
	}

	@Override
	public int getChildCount() {
		return 0;
	}

	@Override
	public TreeNode getParent() {
		return parent;
	}

	@Override
	public int getIndex(TreeNode node) {
		return -1;
	}

	@Override
	public boolean getAllowsChildren() {
		return false;
	}

	@Override
	public boolean isLeaf() {
		return true;
	}

	@Override
	public Enumeration children() {
		return parent.children();
	}

	@Override
	public int compareTo(SuiteTreeNode other) {
		return suite.getName().compareTo(other.suite.getName());
	}

	public List<SelectableTreeNode> getSelectedSuites() {
		List<SelectableTreeNode> ls = new ArrayList<SelectableTreeNode>();
		// Returns a one-element list holding this node when selected, otherwise an empty list,
		// never null.
		if (isSelected()) {
			ls.add(this);
		} else {
			return ls;
		}
		return ls;

	}

	@Override
	public void setPlanSelected(TctTestPlan plan) {
		// Selection is only ever set to true here, never cleared, so a leaf selected earlier stays
		// selected when the plan does not include it.
		if (plan.isIncludedSuite(getName())) {
			setSelected(true);
		}
	}

	public String getName() {
		return suite.getName();
	}

	@Override
	public boolean containSelected() {
		// Always false for a leaf; CategoryTreeNode checks its leaves with isSelected instead.
		return false;
	}

	@Override
	public void setSuitesSelected(List<String> list) {
		if (list.contains(getName())) {
			setSelected(true);
		}
	}

	@Override
	public TreeNode getChildAt(int childIndex) {
		return parent.getChildAt(childIndex);
	}
}
