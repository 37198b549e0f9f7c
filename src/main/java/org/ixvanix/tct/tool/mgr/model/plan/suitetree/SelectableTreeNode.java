package org.ixvanix.tct.tool.mgr.model.plan.suitetree;

import java.util.List;

import javax.swing.tree.MutableTreeNode;

import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;

/**
 * Base of the three suite tree nodes (root, category, suite) whose check boxes select the suites
 * of a plan. Each node keeps or derives its own selection state.
 */
public abstract class SelectableTreeNode implements MutableTreeNode {

	public abstract boolean isSelected();

	public abstract void setSelected(boolean selected);

	/** Selects the suites that the given plan includes. */
	public abstract void setPlanSelected(TctTestPlan plan);

	/** True when this node or one of its suites is selected. */
	public abstract boolean containSelected();

	/** Selects the suites whose names are in the list. */
	public abstract void setSuitesSelected(List<String> suiteNames);

	public abstract String getName();

	/**
	 * The editable JTree's model hands the edited value back here when an edit stops; the value is
	 * this node, whose check box the editor has already flipped, so nothing is left to store.
	 */
	@Override
	public void setUserObject(Object object) {
	}

	// The tree is built once from the suites and never restructured.
	@Override
	public void insert(MutableTreeNode child, int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void remove(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void remove(MutableTreeNode node) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeFromParent() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setParent(MutableTreeNode newParent) {
		throw new UnsupportedOperationException();
	}
}
