/*
 * Draws each row of the run page's plan test tree as a small panel. A node whose user object is a
 * TreeNodeUserObject shows its final pass, fail, block and N/A counts once a summary is available,
 * and otherwise a progress bar plus live counts. A NamedVector at level 1 becomes a header row
 * naming the result columns. Anything else falls back to the stock Swing renderer. A fresh panel
 * is built on every call, and selection only changes the background colour.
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

/**
 * This class defines the render for plan test tree at run page
 * 
 *
 */
public class PlanTreeCellRender implements TreeCellRenderer {
    /**
     * Kept both as the fallback renderer and as the source of the look-and-feel selection colours,
     * which are read once when this renderer is created.
     */
    private DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();
    private Color backgroundSelectionColor = defaultRenderer
            .getBackgroundSelectionColor();
    private Color backgroundNonSelectionColor = defaultRenderer
            .getBackgroundNonSelectionColor();

    /**
     * Builds the row for a suite still running. With caseNum 10 and executed 0 it is one row of
     * name and progress bar, 400x25. Once executed becomes 3 it grows to a 2x2 grid, 400x50, with
     * the bar showing 3/10 and the live counts placed under it.
     */
    private JPanel initialExecutingSuitePanel(TreeNodeUserObject node,
            boolean sel) {
        JPanel panel = null;
        // The executed count alone decides whether a second grid row is made. It is checked again
        // below to add the results and set the height, and all three checks must agree so the
        // grid's cells match what is added.
        if (node.getExecuted() != 0) {
            panel = new JPanel(new GridLayout(2, 2));
        } else {
            panel = new JPanel(new GridLayout(1, 2));
        }
        JLabel nameText = new JLabel(node.getName() + "(" + node.getCaseNum() + ")");
        nameText.setFont(Constants.MAIN_TEXT_FONT);
        panel.add(nameText);
        JProgressBar progressBar = new JProgressBar();
        progressBar.setStringPainted(true);
        progressBar.setMaximum(node.getCaseNum());
        progressBar.setValue(node.getExecuted());
        progressBar.setString(node.getExecuted() + "/" + node.getCaseNum());
        // Manual suites get no visible progress bar; their name label is still shown.
        if (node.isManualNode()) {
            progressBar.setVisible(false);
        } else {
            progressBar.setVisible(true);
        }
        panel.add(progressBar);

        if (sel) {
            panel.setBackground(backgroundSelectionColor);
        } else {
            panel.setBackground(backgroundNonSelectionColor);
        }

        JLabel passText = new JLabel(node.getLivePass() + "");
        passText.setForeground(Constants.RESULT_PASS_COLOR);
        passText.setFont(Constants.MAIN_TEXT_FONT);
        JLabel failText = new JLabel(node.getLiveFail() + "");
        failText.setForeground(Constants.RESULT_FAIL_COLOR);
        failText.setFont(Constants.MAIN_TEXT_FONT);
        JLabel blockText = new JLabel(node.getLiveBlock() + "");
        blockText.setForeground(Constants.RESULT_BLOCK_COLOR);
        blockText.setFont(Constants.MAIN_TEXT_FONT);
        JLabel naText = new JLabel(node.getLiveNa() + "");
        naText.setForeground(Constants.RESULT_NA_COLOR);
        naText.setFont(Constants.MAIN_TEXT_FONT);

        JPanel resultPanel = new JPanel(new GridLayout(1, 5));
        JLabel spacer = new JLabel("");
        resultPanel.add(spacer);
        resultPanel.add(passText);
        resultPanel.add(failText);
        resultPanel.add(blockText);
        resultPanel.add(naText);
        resultPanel.setPreferredSize(new Dimension(100, 25));
        // A second, new label is needed because a component can belong to only one container, and
        // the first spacer already sits in resultPanel. This one fills the lower-left grid cell,
        // so the counts land under the progress bar.
        spacer = new JLabel("");

        if (node.getExecuted() != 0) {
            panel.add(spacer);
            panel.add(resultPanel);
        }

        progressBar.setPreferredSize(new Dimension(100, 25));

        if (node.getExecuted() != 0) {
            panel.setPreferredSize(new Dimension(400, 50));
        } else {
            panel.setPreferredSize(new Dimension(400, 25));
        }

        return panel;
    }

    /**
     * Builds the row for a finished suite from its summary counts (getPass rather than the live
     * values), always one line of 400x25. The count panel's background is set too, so the
     * selection colour covers the whole row.
     */
    private JPanel initialExecutedSuitePanel(TreeNodeUserObject node, boolean sel) {
        JPanel panel = new JPanel(new GridLayout(1, 2));

        JLabel nameText = new JLabel(node.getName() + "(" + node.getCaseNum() + ")");
        nameText.setFont(Constants.MAIN_TEXT_FONT);
        panel.add(nameText);

        JLabel passText = new JLabel(Integer.toString(node.getPass()));
        passText.setForeground(Constants.RESULT_PASS_COLOR);
        passText.setFont(Constants.MAIN_TEXT_FONT);

        JLabel failText = new JLabel(Integer.toString(node.getFail()));
        failText.setForeground(Constants.RESULT_FAIL_COLOR);
        failText.setFont(Constants.MAIN_TEXT_FONT);

        JLabel blockText = new JLabel(Integer.toString(node.getBlock()));
        blockText.setForeground(Constants.RESULT_BLOCK_COLOR);
        blockText.setFont(Constants.MAIN_TEXT_FONT);

        JLabel naText = new JLabel(Integer.toString(node.getNa()));
        naText.setForeground(Constants.RESULT_NA_COLOR);
        naText.setFont(Constants.MAIN_TEXT_FONT);
        JPanel resultPanel = new JPanel(new GridLayout(1, 5));
        JLabel spacer = new JLabel("");
        resultPanel.add(spacer);
        resultPanel.add(passText);
        resultPanel.add(failText);
        resultPanel.add(blockText);
        resultPanel.add(naText);

        resultPanel.setPreferredSize(new Dimension(100, 25));

        if (sel) {
            panel.setBackground(backgroundSelectionColor);
            resultPanel.setBackground(backgroundSelectionColor);
        } else {
            panel.setBackground(backgroundNonSelectionColor);
            resultPanel.setBackground(backgroundNonSelectionColor);
        }

        panel.add(resultPanel);
        panel.setPreferredSize(new Dimension(400, 25));

        return panel;
    }

    /**
     * Builds the level-1 header row. Its column titles use the same spacer-then-four-column order
     * and colours as the suite rows' count panels, with a 70-wide title panel in a 425-wide row.
     */
    private JPanel initTotalNode(boolean sel, String name) {
        JPanel panel;
        panel = new JPanel(new GridLayout(1, 2));
        JLabel nameText = new JLabel(name);
        nameText.setFont(Constants.MAIN_TEXT_FONT);
        panel.add(nameText);

        JLabel passText = new JLabel("Pass");
        passText.setForeground(Constants.RESULT_PASS_COLOR);
        passText.setFont(Constants.MAIN_TEXT_FONT);
        JLabel failText = new JLabel("Fail");
        failText.setForeground(Constants.RESULT_FAIL_COLOR);
        failText.setFont(Constants.MAIN_TEXT_FONT);
        JLabel blockText = new JLabel("Block");
        blockText.setForeground(Constants.RESULT_BLOCK_COLOR);
        blockText.setFont(Constants.MAIN_TEXT_FONT);
        JLabel naText = new JLabel("N/A");
        naText.setForeground(Constants.RESULT_NA_COLOR);
        naText.setFont(Constants.MAIN_TEXT_FONT);

        JPanel resultPanel = new JPanel(new GridLayout(1, 5));
        JLabel spacer = new JLabel("");
        resultPanel.add(spacer);
        resultPanel.add(passText);
        resultPanel.add(failText);
        resultPanel.add(blockText);
        resultPanel.add(naText);

        resultPanel.setPreferredSize(new Dimension(70, 25));

        if (sel) {
            panel.setBackground(backgroundSelectionColor);
            resultPanel.setBackground(backgroundSelectionColor);
        } else {
            panel.setBackground(backgroundNonSelectionColor);
            resultPanel.setBackground(backgroundNonSelectionColor);
        }

        panel.add(resultPanel);
        panel.setPreferredSize(new Dimension(425, 25));

        return panel;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Component com = null;
        if ((value != null) && (value instanceof DefaultMutableTreeNode)) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            Object userObj = node.getUserObject();
            if (userObj instanceof TreeNodeUserObject) {
                TreeNodeUserObject treeNode = (TreeNodeUserObject) userObj;
                JPanel panel = null;
                // The choice is made on each call, so a node's row switches from the progress
                // layout to the final counts as soon as summaryAvailable returns true at render
                // time.
                if (treeNode.summaryAvailable()) {
                    panel = initialExecutedSuitePanel(treeNode, sel);
                } else {
                    panel = initialExecutingSuitePanel(treeNode, sel);
                }
                com = panel;
            }
            if (userObj instanceof NamedVector) {
                NamedVector vector = (NamedVector) userObj;
                // level 1 is the total (header) node
                if (1 == vector.getLevel()) {
                    com = initTotalNode(sel, vector.getName());
                }
            }
        }
        // Reached for values that are not DefaultMutableTreeNode, for other user object types, and
        // for NamedVectors whose level is not 1.
        if (com == null) {
            com = defaultRenderer.getTreeCellRendererComponent(tree,
                    value, sel, expanded, leaf, row, hasFocus);
        }
        return com;
    }
}
