/*
 * Editor for the suite selection tree: starting an edit on a node counts as one click on its
 * checkbox. Each call builds a fresh row panel with the same layout as SuiteTreeCellRenderer and
 * reuses that class's static helpers for the info columns. It flips the node's selected flag and
 * attaches a listener so later checkbox clicks update the node and the label font. The edited node
 * is kept in a field so getCellEditorValue can return it.
 */
package org.ixvanix.tct.tool.mgr.view.planpage.suitetree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.plan.suitetree.CategoryTreeNode;
import org.ixvanix.tct.tool.mgr.model.plan.suitetree.SelectableTreeNode;
import org.ixvanix.tct.tool.mgr.model.plan.suitetree.SuiteTreeNode;
import org.ixvanix.tct.tool.mgr.model.plan.suitetree.SuiteTreeRootNode;

public class SuiteTreeCellEditor extends AbstractCellEditor implements TreeCellEditor {
	private static final long serialVersionUID = 2947462771933751546L;
	private DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();
	/**
	 * Taken once from a throwaway DefaultTreeCellRenderer so the editing row matches the
	 * look-and-feel's selected-row color.
	 */
	private Color backgroundSelectionColor = defaultRenderer.getBackgroundSelectionColor();
	/**
	 * Set on each edit of a SelectableTreeNode and returned as the editor value; other node types
	 * leave the previous node in place.
	 */
	private SelectableTreeNode node;

	@Override
	public Object getCellEditorValue() {
		return node;
	}
	
	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row) {
		// Two equal columns: checkbox plus name on the left, four info labels on the right,
		// matching the renderer so the row does not shift when editing starts.
		JPanel firstPanel = new JPanel(new GridLayout(1, 2));
		
		JPanel panel = new JPanel(new BorderLayout());
		JCheckBox checkbox = new JCheckBox();
		panel.add(checkbox, BorderLayout.WEST);
		
		JPanel infoPanel = new JPanel(new GridLayout(1, 4));
		
		firstPanel.add(panel);
		firstPanel.add(infoPanel);
		
		JLabel label = new JLabel();
		if(value instanceof SuiteTreeRootNode) {
			SuiteTreeRootNode rootNode = (SuiteTreeRootNode)value;
			label.setText("All");
			if(rootNode.containSelected()) {
				label.setFont(Constants.MAIN_BOLD_TEXT_FONT);
			} else {
				label.setFont(Constants.MAIN_TEXT_FONT);
			}
			panel.add(label, BorderLayout.CENTER);
			// The root row carries the column titles (Automated, Manual, Total, Version) that line
			// up with the figures on each suite row.
			SuiteTreeCellRenderer.initialDetailTitle(infoPanel);
			firstPanel.setPreferredSize(Constants.SUITE_TREE_TITLE_DIM);
		} else if(value instanceof CategoryTreeNode) {
			CategoryTreeNode categoryNode = (CategoryTreeNode) value;
			label.setText(categoryNode.getName());
			if(categoryNode.containSelected()) {
				label.setFont(Constants.MAIN_BOLD_TEXT_FONT);
			} else {
				label.setFont(Constants.MAIN_TEXT_FONT);
			}
			panel.add(label, BorderLayout.CENTER);
		} else if(value instanceof SuiteTreeNode) {
			SuiteTreeNode suiteNode = (SuiteTreeNode) value;
			label.setText(suiteNode.getSuite().getName());
			label.setFont(Constants.MAIN_TEXT_FONT);
			panel.add(label, BorderLayout.CENTER);
			SuiteTreeCellRenderer.initialDetailSuite(infoPanel, suiteNode);
			firstPanel.setPreferredSize(Constants.SUITE_TREE_LEAVE_DIM);
		}

		// The editing row is always painted with the selection color, because the row being edited
		// is the selected one.
		checkbox.setBackground(backgroundSelectionColor);
		firstPanel.setBackground(backgroundSelectionColor);
		if(value instanceof SelectableTreeNode) {
			node = (SelectableTreeNode) value;
			// The checkbox shows the opposite of the node's current state, and the node is flipped
			// to match below, so a click that starts editing toggles the selection at once. For
			// example, an unselected category shows as checked, turns bold, and becomes selected.
			checkbox.setSelected(!node.isSelected());
			// Root and category labels follow the new checkbox state in bold; suite names always
			// keep the plain font.
			if(!(value instanceof SuiteTreeNode)) {
				if(checkbox.isSelected()) {
					label.setFont(Constants.MAIN_BOLD_TEXT_FONT);
				} else {
					label.setFont(Constants.MAIN_TEXT_FONT);
				}
			}
			// A new listener is added to each new checkbox, so later clicks during the same edit
			// set the node directly from the checkbox state.
			checkbox.addActionListener(new CheckSuiteActionListener(checkbox, node, tree, label));
			node.setSelected(!node.isSelected());
			// The whole tree is repainted so parent rows can update their bold state from
			// containSelected.
			tree.repaint();
		}
		return firstPanel;
	}
	
	/**
	 * Copies the checkbox state into the node on each click and updates the label font, unless no
	 * label was given.
	 */
	static class CheckSuiteActionListener implements ActionListener {
		private JCheckBox checkbox;
		private SelectableTreeNode node;
		private JTree tree;
		private JLabel name;
		
		public CheckSuiteActionListener(JCheckBox checkbox, SelectableTreeNode node, JTree tree, JLabel name) {
			this.checkbox = checkbox;
			this.node = node;
			this.tree = tree;
			this.name = name;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			node.setSelected(this.checkbox.isSelected());
			if(null != name) {
				if(node.isSelected()) {
					name.setFont(Constants.MAIN_BOLD_TEXT_FONT);
				} else {
					name.setFont(Constants.MAIN_TEXT_FONT);
				}
			}
			tree.repaint();
		}
	}

}
