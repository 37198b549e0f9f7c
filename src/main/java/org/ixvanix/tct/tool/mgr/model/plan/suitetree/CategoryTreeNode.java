/*
 * Middle level of a three-level Swing selection tree: a category node holds the SuiteTreeNode
 * leaves that share one category name, kept sorted by suite name. Selection is not stored here;
 * isSelected, containSelected and the selection setters all read or write the leaves. The parent
 * root is attached afterwards through setRootNode.
 */
package org.ixvanix.tct.tool.mgr.model.plan.suitetree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;

public class CategoryTreeNode extends SelectableTreeNode {
	private String name;
	/**
	 * Sorted by suite name in the constructor, which fixes the child order that getChildAt and
	 * children report.
	 */
	private SuiteTreeNode[] leaves;
	private TreeNode parent;

	@Override
	public boolean isSelected() {
		// True only if every leaf is selected; with zero leaves the loop never runs and the result
		// is true.
		boolean selected = true;
		for (SuiteTreeNode leaf : leaves) {
			if (!leaf.isSelected()) {
				selected = false;
				break;
			}
		}
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		for (SuiteTreeNode leaf : leaves) {
			leaf.setSelected(selected);
		}
	}

	public void setRootNode(TreeNode parent) {
		this.parent = parent;
	}

	public CategoryTreeNode(String name, List<SuiteTreeNode> leaves) {
		this.name = name;
		if (null != leaves) {
			this.leaves = leaves.toArray(new SuiteTreeNode[leaves.size()]);
			// Arrays.sort uses SuiteTreeNode.compareTo, so leaves are ordered by suite name; each
			// leaf then gets this node as its parent.
			Arrays.sort(this.leaves);
			for (SuiteTreeNode leaf : this.leaves) {
				leaf.setCategoryNode(CategoryTreeNode.this);
			}
		} else {
			this.leaves = null;
		}
	}

	public String getName() {
		return name;
	}

	@Override
	public TreeNode getChildAt(int childIndex) {
		return null != leaves ? leaves[childIndex] : null;
	}

	@Override
	public int getChildCount() {
		return null != leaves ? leaves.length : 0;
	}

	@Override
	public TreeNode getParent() {
		return parent;
	}

	@Override
	public int getIndex(TreeNode node) {
		int index = -1;
		// Matches by suite name through compareTo, not by identity. If two leaves share a name,
		// the first index is returned, and any node that is not a SuiteTreeNode gives -1.
		if (node instanceof SuiteTreeNode) {
			SuiteTreeNode stn = (SuiteTreeNode) node;
			int i = 0;
			for (SuiteTreeNode leaf : leaves) {
				if (0 == leaf.compareTo(stn)) {
					index = i;
					break;
				}
				i++;
			}
		}
		return index;
	}

	@Override
	public boolean getAllowsChildren() {
		return true;
	}

	@Override
	public boolean isLeaf() {
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Enumeration<SuiteTreeNode> children() {
		Vector children = new Vector();
		for (SuiteTreeNode leaf : leaves) {
			children.add(leaf);
		}
		return children.elements();
	}

	@Override
	public int hashCode() {
		// Hash and equality use only the name, so two category nodes with the same name are equal
		// even with different leaves; the root's getIndex relies on this equals.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CategoryTreeNode other = (CategoryTreeNode) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	public List<SelectableTreeNode> getSelectedSuites() {
		// Each selected leaf is collected in sorted leaf order.
		List<SelectableTreeNode> ls = new ArrayList<SelectableTreeNode>();
		for (SuiteTreeNode leaf : leaves) {
			List<SelectableTreeNode> ltmp = leaf.getSelectedSuites();
			if (null != ltmp) {
				ls.addAll(ltmp);
			}
		}
		return ls;
	}

	@Override
	public void setPlanSelected(TctTestPlan plan) {
		for (SuiteTreeNode leaf : leaves) {
			leaf.setPlanSelected(plan);
		}

	}

	@Override
	public boolean containSelected() {
		boolean contain = false;
		for (SuiteTreeNode leaf : leaves) {
			if (leaf.isSelected()) {
				contain = true;
				break;
			}
		}
		return contain;
	}

	@Override
	public void setSuitesSelected(List<String> list) {
		for (SuiteTreeNode leaf : leaves) {
			leaf.setSuitesSelected(list);
		}
	}

}
