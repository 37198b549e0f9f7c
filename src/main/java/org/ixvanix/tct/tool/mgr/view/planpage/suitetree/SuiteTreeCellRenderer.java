/*
 * Draws each row of the suite selection tree as a checkbox with a name on the left and four info
 * columns on the right. The root row shows "All" with the column titles, category rows show only
 * their name, and suite rows show their counts and version. Bold names mark root or category nodes
 * that containSelected reports as holding a selection. The two static helpers fill the info panel
 * and are shared with SuiteTreeCellEditor so both draw the same layout.
 */
package org.ixvanix.tct.tool.mgr.view.planpage.suitetree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.plan.suitetree.CategoryTreeNode;
import org.ixvanix.tct.tool.mgr.model.plan.suitetree.SelectableTreeNode;
import org.ixvanix.tct.tool.mgr.model.plan.suitetree.SuiteTreeNode;
import org.ixvanix.tct.tool.mgr.model.plan.suitetree.SuiteTreeRootNode;

public class SuiteTreeCellRenderer implements TreeCellRenderer {
	/**
	 * Used only to read the look-and-feel's selected and unselected background colors, so the
	 * custom panels match the standard tree.
	 */
	private DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();
	private Color backgroundSelectionColor = defaultRenderer.getBackgroundSelectionColor();
	private Color backgroundNonSelectionColor = defaultRenderer.getBackgroundNonSelectionColor();
	
	/**
	 * Adds the four header labels in the same order as initialDetailSuite, so the titles sit above
	 * the matching figures in the 1x4 grid.
	 */
	static JPanel initialDetailTitle(JPanel infoPanel) {
		JLabel auto = new JLabel("Automated");
		JLabel manual = new JLabel(ExecuteType.MANUAL.toString());
		JLabel total = new JLabel("Total");
		JLabel version = new JLabel("Version");
		auto.setFont(Constants.TABLE_CELL_FONT);
		manual.setFont(Constants.TABLE_CELL_FONT);
		total.setFont(Constants.TABLE_CELL_FONT);
		version.setFont(Constants.TABLE_CELL_FONT);
		
		auto.setForeground(Constants.SUITE_AUTO_COLOR);
		manual.setForeground(Constants.SUITE_MANU_COLOR);
		total.setForeground(Constants.SUITE_TOTAL_COLOR);
		version.setForeground(Constants.SUITE_VERSION_COLOR);
		
		infoPanel.add(auto);
		infoPanel.add(manual);
		infoPanel.add(total);
		infoPanel.add(version);
		return infoPanel;
	}

	/**
	 * Fills the 1x4 grid with automated count, manual count, their sum and version. For example,
	 * 12 automated and 3 manual give a Total of 15.
	 */
	static JPanel initialDetailSuite(JPanel infoPanel, SuiteTreeNode value) {
		TctTestSuite suite = value.getSuite();
		JLabel auto = new JLabel(suite.getAuto_num().toString());
		JLabel manual = new JLabel(suite.getManual_num().toString());
		// The two counts are added as numbers, not joined as strings, so Total is a sum.
		JLabel total = new JLabel(Integer.toString(suite.getAuto_num() + suite.getManual_num()));
		JLabel version = new JLabel(suite.getVersion());
		auto.setForeground(Constants.SUITE_AUTO_COLOR);
		manual.setForeground(Constants.SUITE_MANU_COLOR);
		total.setForeground(Constants.SUITE_TOTAL_COLOR);
		version.setForeground(Constants.SUITE_VERSION_COLOR);
		
		auto.setFont(Constants.MAIN_TEXT_FONT);
		manual.setFont(Constants.MAIN_TEXT_FONT);
		total.setFont(Constants.MAIN_TEXT_FONT);
		version.setFont(Constants.MAIN_TEXT_FONT);
		
		infoPanel.add(auto);
		infoPanel.add(manual);
		infoPanel.add(total);
		infoPanel.add(version);
		return infoPanel;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// Each call builds a new panel tree instead of reusing one, so state from one row never
		// carries over to another.
		JPanel firstPanel = new JPanel(new GridLayout(1, 2));
		
		JPanel panel = new JPanel(new BorderLayout());
		JCheckBox checkbox = new JCheckBox();
		panel.add(checkbox, BorderLayout.WEST);
		
		JPanel infoPanel = new JPanel(new GridLayout(1, 4));
		
		firstPanel.add(panel);
		firstPanel.add(infoPanel);
		
		// The checkbox shows the node's stored state directly, unlike the editor, which shows it
		// flipped.
		if(value instanceof SelectableTreeNode) {
			checkbox.setSelected(((SelectableTreeNode) value).isSelected());
		}
		
		if(value instanceof SuiteTreeRootNode) {
			SuiteTreeRootNode rootNode = (SuiteTreeRootNode)value;
			JLabel label = new JLabel("All");
			if(rootNode.containSelected()) {
				label.setFont(Constants.MAIN_BOLD_TEXT_FONT);
			} else {
				label.setFont(Constants.MAIN_TEXT_FONT);
			}
			// The root row gets the column titles and the taller title size, so it works as a
			// header for the suite rows below.
			infoPanel = initialDetailTitle(infoPanel);
			panel.add(label, BorderLayout.CENTER);
			firstPanel.setToolTipText("All Suites");
			firstPanel.setPreferredSize(Constants.SUITE_TREE_TITLE_DIM);
		} else if(value instanceof CategoryTreeNode) {
			CategoryTreeNode categoryNode = (CategoryTreeNode) value;
			JLabel label = new JLabel(categoryNode.getName());
			if(categoryNode.containSelected()) {
				label.setFont(Constants.MAIN_BOLD_TEXT_FONT);
			} else {
				label.setFont(Constants.MAIN_TEXT_FONT);
			}
			panel.add(label, BorderLayout.CENTER);
			firstPanel.setToolTipText("Category: " + categoryNode.getName());
			firstPanel.setPreferredSize(Constants.SUITE_TREE_TITLE_DIM);
		} else if(value instanceof SuiteTreeNode) {
			SuiteTreeNode suiteNode = (SuiteTreeNode) value;
			JLabel label = new JLabel(suiteNode.getSuite().getName());
			label.setFont(Constants.MAIN_TEXT_FONT);
			panel.add(label, BorderLayout.CENTER);
			infoPanel = initialDetailSuite(infoPanel, suiteNode);
			// The tooltip repeats the row's figures, e.g. "Suite: core(Automated: 12, Manual: 3,
			// Version: 1.0)", where the Manual label comes from ExecuteType.MANUAL.
			firstPanel.setToolTipText("Suite: " + suiteNode.getName() + 
					"(" + "Automated" + ": " + suiteNode.getSuite().getAuto_num() + 
					", " + ExecuteType.MANUAL + ": " + suiteNode.getSuite().getManual_num() + 
					", " + "Version: " + suiteNode.getSuite().getVersion() + 
					")");
			firstPanel.setPreferredSize(Constants.SUITE_TREE_LEAVE_DIM);
		}
		
		// Every nested panel gets the same background, otherwise the inner panels would paint
		// their default color over the selection highlight.
		if(selected) {
			checkbox.setBackground(backgroundSelectionColor);
			firstPanel.setBackground(backgroundSelectionColor);
			panel.setBackground(backgroundSelectionColor);
			infoPanel.setBackground(backgroundSelectionColor);
		} else {
			checkbox.setBackground(backgroundNonSelectionColor);
			firstPanel.setBackground(backgroundNonSelectionColor);
			panel.setBackground(backgroundNonSelectionColor);
			infoPanel.setBackground(backgroundNonSelectionColor);
		}
		
		return firstPanel;
	}

}
