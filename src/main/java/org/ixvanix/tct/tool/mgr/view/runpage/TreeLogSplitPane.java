/*
 * Builds the run page's split view: a plan tree of test suites on the left and, on the right, tabs
 * whose Console tab holds a read-only log with an Export button, plus an optional Editing tab for
 * manual results. createTreeLogPane assembles the widgets and wires the listeners. The constructor
 * registers the tree for tooltips and for selection callbacks, which reach treeNodeChanged. The
 * update methods find a suite node by name under the auto or manual branch, write counts or a
 * summary into its TreeNodeUserObject, then reload that node. Console refresh runs on a
 * ConsoleRefreshThread that synchronized methods start and stop.
 */
package org.ixvanix.tct.tool.mgr.view.runpage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.run.ExportLogListener;
import org.ixvanix.tct.tool.mgr.listener.run.edit.ManualSuiteEditListener;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.run.SuiteResultSummary;
import org.ixvanix.tct.tool.mgr.model.run.TreeNodeUserObject;
import org.ixvanix.tct.tool.mgr.view.runpage.edit.EditResultScrollPane;

public class TreeLogSplitPane extends JSplitPane implements
		TreeNodeSelectedCallback {

	private static final long serialVersionUID = -4419551980771502042L;
	private PlanTree pt = null;
	private JScrollPane treeScrollPane = null;
	private JTextArea logArea;
	private JTabbedPane tabbedPane;
	private EditResultScrollPane edit;
	private ConsoleRefreshThread refresh;
	private JButton exportLog;

	/**
	 * Private so that createTreeLogPane is the only way to build one; the cast of the left
	 * component to JScrollPane depends on that method passing the tree's scroll pane.
	 */
	private TreeLogSplitPane(int newOrientation,
			boolean newContinuousLayout, Component newLeftComponent,
			Component newRightComponent, PlanTree pt, JTextArea logArea,
			JTabbedPane tabbedPane, JButton exportLog) {
		super(newOrientation, newContinuousLayout, newLeftComponent,
				newRightComponent);
		this.pt = pt;
		ToolTipManager.sharedInstance().registerComponent(this.pt);
		treeScrollPane = (JScrollPane) newLeftComponent;
		this.pt.addTreeSelectionListener(new ManualSuiteEditListener(this.pt, this));
		this.logArea = logArea;
		this.tabbedPane = tabbedPane;
		this.exportLog = exportLog;
		// Export starts disabled; enableExport turns it on and resetLog turns it off again.
		this.exportLog.setEnabled(false);
		resetDivider();
		this.getAutoNodeUserModel("");
	}

	/**
	 * Called again by resetTree, so a fresh tree starts with the same divider position, divider
	 * size and preferred size.
	 */
	private void resetDivider() {
		setDividerLocation(Constants.RUNNING_TREE_WIDTH.intValue());
		setOneTouchExpandable(true);
		setDividerSize(10);
		setPreferredSize(new Dimension(Constants.FRAME_WIDTH.intValue(),
				Constants.CONTENT_PANEL_HIGHT.intValue()));
	}

	/**
	 * Builds the panels from the inside out: the Export button sits at the east end of a strip
	 * above the scrolled log, and that wrapper becomes the Console tab at index 0. The export
	 * listener is attached after construction because it needs the finished pane.
	 */
	public static TreeLogSplitPane createTreeLogPane() {
		PlanTree pt = PlanTree.createPlanTree();
		JScrollPane treeScrollPane = new JScrollPane(pt);
		JTextArea logArea = new JTextArea();
		logArea.setEditable(false);
		logArea.setLineWrap(true);
		logArea.setColumns(50);
		logArea.setFont(Constants.MAIN_TEXT_FONT);
		JScrollPane logPane = new JScrollPane(logArea);
		JButton exportLog = new JButton("Export");
		exportLog.setFont(Constants.BUTTON_LABEL_FONT);
		exportLog.setPreferredSize(Constants.BUTTON_DIMENSION);
		JPanel consoleDash = new JPanel(new FlowLayout());
		JPanel eastPanel = new JPanel(new BorderLayout());
		JPanel logWrapper = new JPanel(new BorderLayout());
		consoleDash.add(exportLog);
		eastPanel.add(consoleDash, BorderLayout.EAST);
		logWrapper.add(eastPanel, BorderLayout.NORTH);
		logWrapper.add(logPane, BorderLayout.CENTER);

		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab("Console", null,
				logWrapper, "Testkit-lite Console");
		tabbedPane.setFont(Constants.DASH_LABEL_FONT);
		tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		TreeLogSplitPane tlsPanel = new TreeLogSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				false, treeScrollPane, tabbedPane, pt, logArea,
				tabbedPane, exportLog);
		exportLog.addActionListener(new ExportLogListener(logArea, tlsPanel));
		return tlsPanel;
	}

	/**
	 * Adds the Editing tab after Console and switches to it; removeEditTab expects this tab at
	 * index 1, so the tab order matters.
	 */
	public void enableEditTab(String resultFolder,
			List<String> suiteNames, Informable informable, boolean needUninstall) {
		edit = new EditResultScrollPane(resultFolder, suiteNames, informable, needUninstall);
		tabbedPane.addTab("Editing", null, edit,
				"Edit manual result");
		tabbedPane.setSelectedComponent(edit);
	}

	/**
	 * Does nothing when no editor is open. Otherwise it drops the tab at index 1, returns to
	 * Console and clears edit, so treeNodeChanged stops forwarding selections.
	 */
	public void removeEditTab() {
		if (edit != null) {
			tabbedPane.removeTabAt(1);
			tabbedPane.setSelectedIndex(0);
			edit = null;
		}
	}

	/**
	 * The new tree needs the same selection listener and tooltip registration as in the
	 * constructor; without them, selections would no longer reach treeNodeChanged.
	 */
	public void resetTree() {
		remove(this.pt);
		remove(this.treeScrollPane);
		pt = PlanTree.createPlanTree();
		pt.addTreeSelectionListener(new ManualSuiteEditListener(pt, this));
		treeScrollPane = new JScrollPane(pt);
		ToolTipManager.sharedInstance().registerComponent(this.pt);
		setLeftComponent(treeScrollPane);
		resetDivider();
		this.revalidate();
	}

	public void resetLog() {
		logArea.setText("");
		exportLog.setEnabled(false);
	}

	/**
	 * marks all cases of the given manual test suite node as executed
	 * 
	 * @param suiteName name of the manual test suite
	 */
	protected void updateExecutingManualNode(String suiteName) {
		// Manual suites report no per-case progress, so executed is set to the full case count;
		// for example, a 12-case suite shows 12 executed. reload makes the tree redraw that node.
		if (suiteName != null) {
			DefaultTreeModel tree = (DefaultTreeModel) pt.getModel();
			DefaultMutableTreeNode manualSuiteNode = getManualNodeUserModel(suiteName);
			if (manualSuiteNode != null) {
				TreeNodeUserObject userObj = (TreeNodeUserObject) manualSuiteNode
						.getUserObject();
				userObj.setExecuted(userObj.getCaseNum());
				tree.reload(manualSuiteNode);
			}
		}
	}

	/**
	 * updates the executed case count and the live pass/fail/block/na counts of the given auto
	 * test suite node
	 * 
	 * @param suiteName name of the auto test suite
	 */
	protected void updateExecutingAutoNode(String suiteName, int executed, int pass, int fail, int block, int na) {
		// The counts come straight from the caller and replace the node's previous live values.
		if (suiteName != null) {
			DefaultTreeModel tree = (DefaultTreeModel) pt.getModel();
			DefaultMutableTreeNode autoSuiteNode = getAutoNodeUserModel(suiteName);
			if (autoSuiteNode != null) {
				TreeNodeUserObject userObj = (TreeNodeUserObject) autoSuiteNode
						.getUserObject();
				userObj.setExecuted(executed);
				userObj.setLivePass(pass);
				userObj.setLiveFail(fail);
				userObj.setLiveBlock(block);
				userObj.setLiveNa(na);
				tree.reload(autoSuiteNode);
			}
		}
	}

	/**
	 * Finds the manual suite node by the summary's suite name and stores the final summary on it;
	 * a null summary or an unknown name changes nothing.
	 */
	protected void updateManualNodeResult(SuiteResultSummary summary) {
		if (summary != null) {
			DefaultTreeModel tree = (DefaultTreeModel) pt.getModel();
			DefaultMutableTreeNode manualSuiteNode = getManualNodeUserModel(summary.getSuiteName());
			if (manualSuiteNode != null) {
				TreeNodeUserObject userObj = (TreeNodeUserObject) manualSuiteNode
						.getUserObject();
				userObj.setResultSummary(summary);
				tree.reload(manualSuiteNode);
			}
		}
	}

	/**
	 * Works like updateManualNodeResult but searches the auto branch.
	 */
	protected void updateAutoNodeResult(SuiteResultSummary summary) {
		if (summary != null) {
			DefaultTreeModel tree = (DefaultTreeModel) pt.getModel();
			DefaultMutableTreeNode autoSuiteNode = getAutoNodeUserModel(summary.getSuiteName());
			if (autoSuiteNode != null) {
				TreeNodeUserObject userObj = (TreeNodeUserObject) autoSuiteNode
						.getUserObject();
				userObj.setResultSummary(summary);
				tree.reload(autoSuiteNode);
			}
		}
	}

	protected DefaultMutableTreeNode getManualNodeUserModel(String suiteName) {
		return getTreeNodeUserModel(suiteName, ExecuteType.MANUAL);
	}

	protected DefaultMutableTreeNode getAutoNodeUserModel(String suiteName) {
		return getTreeNodeUserModel(suiteName, ExecuteType.AUTO);
	}

	/**
	 * Expects root, then one plan node, then at least two branch nodes: child 0 holds auto suites
	 * and child 1 holds manual suites. Any other shape returns null. Matching ignores case, so
	 * "Core" finds a node named "core", and the first match wins. suiteName must be non-null when
	 * the branch has children.
	 */
	private DefaultMutableTreeNode getTreeNodeUserModel(String suiteName,
			ExecuteType et) {
		DefaultMutableTreeNode suiteNode = null;
		if (pt != null) {
			TreeModel tree = pt.getModel();
			Object rootObj = tree.getRoot();
			if (rootObj instanceof TreeNode) {
				TreeNode root = (TreeNode) rootObj;
				if (root.getChildCount() > 0
						&& root.getChildAt(0).getChildCount() >= 2) {
					TreeNode treeNode = null;
					if (ExecuteType.AUTO == et) {
						treeNode = root.getChildAt(0).getChildAt(0);// root have
																	// one child,
																	// which has
																	// 2
																	// child
																	// 0 for auto
																	// test
																	// suites
																	// 1 for
																	// manual
																	// test
																	// suites
					} else {
						treeNode = root.getChildAt(0).getChildAt(1);
					}
					Enumeration<TreeNode> children = treeNode.children();
					while (children.hasMoreElements()) {
						TreeNode child = children.nextElement();
						if (child instanceof DefaultMutableTreeNode) {
							DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) child;
							Object childNodeObj = childNode.getUserObject();
							if (childNodeObj instanceof TreeNodeUserObject) {
								TreeNodeUserObject userObj = (TreeNodeUserObject) childNodeObj;
								if (suiteName.equalsIgnoreCase(userObj
										.getName())) {
									suiteNode = childNode;
									break;
								}
							}
						}
					}
				}
			}
		}
		return suiteNode;
	}

	/**
	 * user selected other tree node
	 */
	@Override
	public void treeNodeChanged(String suiteName) {
		// Stopping the editor first commits any pending cell edit while the table still shows the
		// old suite, before the view switches to suiteName.
		if (edit != null) {
			edit.stopTableEditor();
			edit.updateEditTable(suiteName);
		}
	}

	/**
	 * Each call creates and starts a new thread and keeps only the latest one in refresh;
	 * stopRefresh signals that one.
	 */
	public synchronized void startRefresh() {
		refresh = new ConsoleRefreshThread(logArea, this);
		refresh.start();
	}

	public synchronized void stopRefresh() {
		if (refresh != null) {
			refresh.stopRefresh();
		}
	}

	protected void enableExport() {
		// Changes the button only when it is disabled, so repeated calls do nothing further.
		if (!exportLog.isEnabled()) {
			exportLog.setEnabled(true);
		}
	}
}
