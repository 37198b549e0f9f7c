/*
 * Draws each row of the run-page plan tree as a small panel built fresh on every call. Nodes
 * carrying a TreeNodeUserObject show the suite name with its case count. That is followed by pass,
 * fail, block and N/A counts once a summary is available, or by an executed/total progress bar
 * while it is not. A first-level NamedVector node becomes a header row naming those four columns,
 * and every other value falls back to the stock Swing renderer. Panels take their background from
 * the stock renderer's selection colors, so selected rows match ordinary tree selections.
 */
package org.ixvanix.tct.tool.mgr.view.runpage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.run.NamedVector;
import org.ixvanix.tct.tool.mgr.model.run.TreeNodeUserObject;

public class PlanTreeCellRender implements TreeCellRenderer {

	/**
	 * Serves both as the fallback renderer and as the source of the two background colors, which
	 * are read once below.
	 */
	private DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();
	private Color backgroundSelectionColor = defaultRenderer.getBackgroundSelectionColor();
	private Color backgroundNonSelectionColor = defaultRenderer.getBackgroundNonSelectionColor();

	/**
	 * Label on the left half and progress bar on the right; for example 3 of 10 cases executed
	 * gives a bar at 3 out of a maximum of 10 with the text 3/10.
	 */
	private JPanel initialExecutingSuitePanel(TreeNodeUserObject userData, boolean isSelected) {
		JPanel panel = new JPanel(new GridLayout(1, 2));
		JLabel detailNodeLabel = new JLabel(userData.getName() + "(" + userData.getCaseNum() + ")");
		detailNodeLabel.setFont(Constants.MAIN_TEXT_FONT);
		panel.add(detailNodeLabel);

		JProgressBar progressBar = new JProgressBar();
		progressBar.setStringPainted(true);
		progressBar.setMaximum(userData.getCaseNum());
		progressBar.setValue(userData.getExecuted());
		progressBar.setString(userData.getExecuted() + "/" + userData.getCaseNum());
		// Manual nodes hide the bar, leaving only the name and case count visible.
		if(userData.isManualNode())
		{
			
			progressBar.setVisible(false);
		}
		else
		{
			progressBar.setVisible(true);
		}
		panel.add(progressBar);
		if (isSelected) {
			panel.setBackground(backgroundSelectionColor);
		} else {
			panel.setBackground(backgroundNonSelectionColor);
		}
		progressBar.setPreferredSize(new Dimension(100, 25));
		panel.setPreferredSize(new Dimension(400, 25));
		return panel;
	}

	/**
	 * Shows the result counts in the same colors the header row from initTotalNode uses for its
	 * column names.
	 */
	private JPanel initialExecutedSuitePanel(TreeNodeUserObject userData, boolean isSelected) {
		JPanel panel = new JPanel(new GridLayout(1, 2));
		JLabel detailNodeLabel = new JLabel(userData.getName() + "(" + userData.getCaseNum() + ")");
		detailNodeLabel.setFont(Constants.MAIN_TEXT_FONT);
		panel.add(detailNodeLabel);

		JLabel passLabel = new JLabel(Integer.toString(userData.getPass()));
		passLabel.setForeground(Constants.RESULT_PASS_COLOR);
		passLabel.setFont(Constants.MAIN_TEXT_FONT);

		JLabel failLabel = new JLabel(Integer.toString(userData.getFail()));
		failLabel.setForeground(Constants.RESULT_FAIL_COLOR);
		failLabel.setFont(Constants.MAIN_TEXT_FONT);

		JLabel blockLabel = new JLabel(Integer.toString(userData.getBlock()));
		blockLabel.setForeground(Constants.RESULT_BLOCK_COLOR);
		blockLabel.setFont(Constants.MAIN_TEXT_FONT);

		JLabel naLabel = new JLabel(Integer.toString(userData.getNa()));
		naLabel.setForeground(Constants.RESULT_NA_COLOR);
		naLabel.setFont(Constants.MAIN_TEXT_FONT);

		// The empty first cell and the pass, fail, block, N/A order mirror the cell order of the
		// header row.
		JPanel statisDataPanel = new JPanel(new GridLayout(1, 5));
		statisDataPanel.add(new JLabel(""));
		statisDataPanel.add(passLabel);
		statisDataPanel.add(failLabel);
		statisDataPanel.add(blockLabel);
		statisDataPanel.add(naLabel);
		statisDataPanel.setPreferredSize(new Dimension(100, 25));
		// Both the outer panel and the nested statistics panel are painted; otherwise the nested
		// one would keep its own default background inside a selected row.
		if (isSelected) {
			panel.setBackground(backgroundSelectionColor);
			statisDataPanel.setBackground(backgroundSelectionColor);
		} else {
			panel.setBackground(backgroundNonSelectionColor);
			statisDataPanel.setBackground(backgroundNonSelectionColor);
		}

		panel.add(statisDataPanel);
		panel.setPreferredSize(new Dimension(400, 25));

		return panel;
	}

	/**
	 * Builds the header row: the given title on the left and the four result column names on the
	 * right, each colored like the counts in the suite rows.
	 */
	private JPanel initTotalNode(boolean isSelected, String title) {

		JPanel panel = new JPanel(new GridLayout(1, 2));
		JLabel detailNodeLabel = new JLabel(title);
		detailNodeLabel.setFont(Constants.MAIN_TEXT_FONT);
		panel.add(detailNodeLabel);

		JLabel passLabel = new JLabel("Pass");
		passLabel.setForeground(Constants.RESULT_PASS_COLOR);
		passLabel.setFont(Constants.MAIN_TEXT_FONT);

		JLabel failLabel = new JLabel("Fail");
		failLabel.setForeground(Constants.RESULT_FAIL_COLOR);
		failLabel.setFont(Constants.MAIN_TEXT_FONT);

		JLabel blockLabel = new JLabel("Block");
		blockLabel.setForeground(Constants.RESULT_BLOCK_COLOR);
		blockLabel.setFont(Constants.MAIN_TEXT_FONT);

		JLabel naLabel = new JLabel("N/A");
		naLabel.setForeground(Constants.RESULT_NA_COLOR);
		naLabel.setFont(Constants.MAIN_TEXT_FONT);

		JPanel statisDataPanel = new JPanel(new GridLayout(1, 5));
		statisDataPanel.add(new JLabel(""));
		statisDataPanel.add(passLabel);
		statisDataPanel.add(failLabel);
		statisDataPanel.add(blockLabel);
		statisDataPanel.add(naLabel);
		statisDataPanel.setPreferredSize(new Dimension(70, 25));
		if (isSelected) {
			panel.setBackground(backgroundSelectionColor);
			statisDataPanel.setBackground(backgroundSelectionColor);
		} else {
			panel.setBackground(backgroundNonSelectionColor);
			statisDataPanel.setBackground(backgroundNonSelectionColor);
		}

		panel.add(statisDataPanel);
		panel.setPreferredSize(new Dimension(425, 25));
		return panel;
	}

	/**
	 * Get a JPanel which presents a node's information: the result counts if the
	 * node's summary is available, otherwise the execution progress.
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// Stays null for any value this renderer does not handle, which sends that value to the
		// default renderer at the end.
		Component component = null;
		if (value != null && value instanceof DefaultMutableTreeNode) {
			Object userDataObject = ((DefaultMutableTreeNode) value).getUserObject();
			if (userDataObject instanceof TreeNodeUserObject) {
				TreeNodeUserObject userData = (TreeNodeUserObject) userDataObject;
				JPanel panel = null;
				if (userData.summaryAvailable()) {
					panel = initialExecutedSuitePanel(userData, sel);
				} else {
					panel = initialExecutingSuitePanel(userData, sel);
				}
				component = panel;
			}
			// Checked after the TreeNodeUserObject case; a NamedVector at any level other than 1
			// stays unhandled and gets the default look.
			if (userDataObject instanceof NamedVector) {
				NamedVector vector = (NamedVector) userDataObject;
				if (1 == vector.getLevel()) {
					component = initTotalNode(sel, vector.getName());
				}

			}

		}

		if (component == null) {
			component = defaultRenderer.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		}

		return component;
	}

}
