/*
 * Builds and heads the suite selection tree for a profile. getSuiteTreeModel loads the profile's
 * suites for one execute type and wraps each one in a SuiteTreeNode. It then groups the leaves
 * into CategoryTreeNode children by category name and links each category back to this root. Every
 * selection query and setter fans out from here through the categories to the leaves, which alone
 * hold selection state. The root reports no parent and the fixed name "All".
 */
package org.ixvanix.tct.tool.mgr.model.plan.suitetree;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.tree.TreeNode;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.plan.FullTctSuites;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;

public class SuiteTreeRootNode extends SelectableTreeNode {
	private CategoryTreeNode[] categories;

	private SuiteTreeRootNode(CategoryTreeNode[] categories) {
		this.categories = categories;
		for (CategoryTreeNode category : this.categories) {
			category.setRootNode(SuiteTreeRootNode.this);
		}
	}

	/**
	 * Groups leaves in a TreeMap keyed by category, so categories come out in ascending String
	 * order, and leaves keep their input order within a group until CategoryTreeNode sorts them.
	 * For example, categories "B", null and "A" give the children "A", "B", "undefined".
	 */
	private synchronized static CategoryTreeNode[] generateCategoryNode(
			List<SuiteTreeNode> leaves) {
		Map<String, List<SuiteTreeNode>> treemap = new TreeMap<String, List<SuiteTreeNode>>();
		List<SuiteTreeNode> list = null;
		for (SuiteTreeNode stn : leaves) {
			// Suites without a category are grouped under "undefined", and the leaf itself is
			// changed to that value.
			if (null == stn.getCategory()) {
				stn.setCategory("undefined");
			}
			if (treemap.containsKey(stn.getCategory())) {
				list = treemap.get(stn.getCategory());
				list.add(stn);
			} else {
				list = new ArrayList<SuiteTreeNode>();
				list.add(stn);
				treemap.put(stn.getCategory(), list);
			}
		}
		CategoryTreeNode[] categoryNodes = new CategoryTreeNode[treemap.size()];
		int i = 0;
		for (String name : treemap.keySet()) {
			categoryNodes[i] = new CategoryTreeNode(name, treemap.get(name));
			i++;
		}
		return categoryNodes;
	}

	/**
	 * Both static methods are synchronized on the class, so concurrent calls build one tree at a
	 * time; the nested call to generateCategoryNode reenters the same lock.
	 */
	public synchronized static SuiteTreeRootNode getSuiteTreeModel(
			String tctProfile, ExecuteType eType) {
		List<SuiteTreeNode> leaves = new ArrayList<SuiteTreeNode>();
		FullTctSuites suites = null;
		try {
			suites = FullTctSuites.extractSuiteFromPackageLists(tctProfile);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}

		// When suite extraction fails, suites stays null and the root is built with zero
		// categories. isSelected then returns true, containSelected returns false and
		// getChildCount returns 0.
		if (suites != null) {
			for (TctTestSuite suite : suites.getSuites(eType)) {
				leaves.add(new SuiteTreeNode(suite));
			}
			try {
				// The suite list is written back for the profile after the leaves are built. A
				// FileNotFoundException is dropped without output, other write failures are
				// printed, and in every case the tree is still returned.
				suites.writeSuiteList(tctProfile);
			} catch (FileNotFoundException e) {

			} catch (JAXBException e) {
				e.printStackTrace();
			} catch (XMLStreamException e) {
				e.printStackTrace();
			}
		}

		return new SuiteTreeRootNode(generateCategoryNode(leaves));
	}

	@Override
	public boolean isSelected() {
		boolean selected = true;
		for (CategoryTreeNode category : categories) {
			if (!category.isSelected()) {
				selected = false;
				break;
			}
		}
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		for (CategoryTreeNode category : categories) {
			category.setSelected(selected);
		}
	}

	@Override
	public TreeNode getChildAt(int childIndex) {
		return null != categories ? categories[childIndex] : null;
	}

	@Override
	public int getChildCount() {
		return null != categories ? categories.length : 0;
	}

	@Override
	public TreeNode getParent() {
		return null;
	}

	@Override
	public int getIndex(TreeNode node) {
		// Compares with CategoryTreeNode.equals, which looks only at the name, so any category
		// node with a matching name gives that index; no match gives -1.
		int index = 0;
		int rindex = -1;
		for (CategoryTreeNode category : categories) {
			if (category.equals(node)) {
				rindex = index;
				break;
			}
			index++;
		}
		return rindex;
	}

	@Override
	public boolean getAllowsChildren() {
		return true;
	}

	@Override
	public boolean isLeaf() {
		return false;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Enumeration<CategoryTreeNode> children() {
		Vector children = new Vector();
		for (CategoryTreeNode category : categories) {
			children.add(category);
		}
		return children.elements();
	}

	public List<SelectableTreeNode> getSelectedSuites() {
		List<SelectableTreeNode> ls = new ArrayList<SelectableTreeNode>();
		for (CategoryTreeNode category : categories) {
			List<SelectableTreeNode> ltmp = category.getSelectedSuites();
			if (null != ltmp) {
				ls.addAll(ltmp);
			}
		}
		return ls;
	}

	@Override
	public void setPlanSelected(TctTestPlan plan) {
		// A null plan leaves every selection unchanged.
		if (null != plan) {
			for (CategoryTreeNode category : categories) {
				category.setPlanSelected(plan);
			}
		}
	}

	@Override
	public String getName() {
		return "All";
	}

	@Override
	public boolean containSelected() {
		boolean contain = false;
		for (CategoryTreeNode category : categories) {
			// A category counts as soon as one of its leaves is selected.
			if (category.containSelected()) {
				contain = true;
				break;
			}
		}
		return contain;
	}

	@Override
	public void setSuitesSelected(List<String> list) {
		for (CategoryTreeNode category : categories) {
			category.setSuitesSelected(list);
		}
	}

}
