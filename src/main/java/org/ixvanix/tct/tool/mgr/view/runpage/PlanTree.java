/*
 * Tree of the running plan's nodes for the run page, drawn by PlanTreeCellRender, not editable,
 * fully expanded and limited to one selected row.
 */
package org.ixvanix.tct.tool.mgr.view.runpage;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;

public class PlanTree extends JTree {

	private static final long serialVersionUID = -9154917717241473091L;
	
	/**
	 * Empty means no rows are shown; rows under collapsed nodes are not counted.
	 */
	public boolean isEmpty()
	{
		System.out.println("this.getRowCount(): " + this.getRowCount());
		return 0 == this.getRowCount() ? true : false;
	}

	private PlanTree(Vector nodes) {
		super(nodes);
		this.setCellRenderer(new PlanTreeCellRender());
		this.setEditable(false);
		// getRowCount is read again on each pass, so rows revealed by expanding a node are reached
		// and expanded too.
		for (int i = 0; i < this.getRowCount(); ++i) {
			this.expandRow(i);
		}
		this.setFont(Constants.MAIN_TEXT_FONT);
		this.setVisibleRowCount(200);
		this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	public static PlanTree createPlanTree() {
		TctTestPlan runningPlan = SingleRunningPlan.getInstance().getRunningPlan();
		if (runningPlan != null) {

			return new PlanTree(runningPlan.toRunPageTreeNodes());
		}
		return new PlanTree(null);
	}

}
