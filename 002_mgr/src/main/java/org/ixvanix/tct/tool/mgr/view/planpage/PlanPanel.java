/*
 * Builds the plan page: a dashboard of options on top and, below it, a scrollable suite tree with
 * buttons to collapse or expand its categories. The dashboard's listeners call back into this
 * panel through ItemChangedCallback. A profile change first refills the plan list, then rebuilds
 * the tree, then applies the execute type and checked suites of the plan now shown. The getters
 * forward to the two child panels. Because those children are built in initPlanPage rather than in
 * the constructor, initPlanPage must run before any callback or getter is used.
 */
package org.ixvanix.tct.tool.mgr.view.planpage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.plan.ItemChangedCallback;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;
import org.ixvanix.tct.tool.mgr.view.reportpage.ReportButton;
import org.ixvanix.tct.tool.mgr.view.runpage.RunPanel;

public class PlanPanel extends JPanel implements ItemChangedCallback{
	private static final long serialVersionUID = -5766005453976148122L;
	private PlanDashPanel planDashPanel;
	private SuiteListJScrollPane suiteListPanel;
	private ContentPanel parent = null;
	public PlanPanel(ContentPanel parent) {
		this.parent = parent;
	}

	public void initPlanPage(){
		// The guard makes repeated calls harmless: once both children exist, a second call adds
		// nothing, so components are not stacked twice.
		if((null == planDashPanel) || (null == suiteListPanel)){
			setLayout(new BorderLayout());
			planDashPanel = new PlanDashPanel(this);
			add(planDashPanel, BorderLayout.NORTH);
			// The tree is built from the profile the dashboard chose during its own construction,
			// so the dashboard must be created first.
			suiteListPanel = SuiteListJScrollPane.createSuiteListPanel(planDashPanel.getProfile());
			JPanel table_Button = new JPanel(new BorderLayout());
			JPanel panel = new JPanel(new BorderLayout());
			JPanel abovePa = new JPanel(new GridLayout(1,2));
			JButton collapse = new ReportButton("/resources/collapse.png", "Collapse Categories");
			JButton expands = new ReportButton("/resources/expands.png", "Expands Categories");
			collapse.addActionListener(	new ActionListener() { 
	            @Override
	            public void actionPerformed(ActionEvent e) {
	            	suiteListPanel.collapseTree();
	            }});
			
			expands.addActionListener(	new ActionListener() { 
	            @Override
	            public void actionPerformed(ActionEvent e) {
	            	suiteListPanel.expandTree();
	            }});
				
			abovePa.add(collapse);
			abovePa.add(expands);
			panel.add(abovePa, BorderLayout.WEST);
			table_Button.add(panel, BorderLayout.NORTH);
			table_Button.add(suiteListPanel, BorderLayout.CENTER);
			add(table_Button, BorderLayout.CENTER);

			suiteListPanel.setPreferredSize(new Dimension(Constants.FRAME_WIDTH, Constants.CONTENT_PANEL_HIGHT));
			
			// Components are added here rather than in the constructor, so the layout must be
			// recomputed to show them.
			revalidate();
		}
	}
	
	public RunPanel turnToRunPage(TctTestPlan plan){
		return parent.turnToRunPage(plan);
	}
	
	@Override
	public void updatePlanList(String profile) {
		// The order matters: resetting the plan combo first makes getPlanName return the new
		// profile's first plan, and the tree must be rebuilt before that plan's execute type and
		// suites are applied to it.
		planDashPanel.setPlanListPerProfile(profile);
		suiteListPanel.resetSuiteListPanel(profile);
		updateExecuteType(planDashPanel.getPlanName());
		updateSelectedSuites(planDashPanel.getPlanName());
	}

	@Override
	public void updateTizenverList(String tizenver) {
		// The global path is set before the refresh, and the refresh reuses the dashboard's
		// current profile, so only the version changes.
		Constants.setTctHomePath(tizenver);
		updatePlanList(planDashPanel.getSelectedProfile());
	}
	
	public ContentPanel getContentPanel(){
		return this.parent;
	}
	
	@Override
	public void updateExecuteType(String planName) {
		planDashPanel.setExecuteType(planName);
	}
	
	@Override
	public void updateSelectedSuites(String planName){
		suiteListPanel.updateSelectedSuites(planName);
	}
	
	public String getSelectedPlan(){
		return this.planDashPanel.getSelectedPlan();
	}
	
	public String getProfile(){
		return this.planDashPanel.getProfile();
	}
	
	public boolean getPriority(){
		return this.planDashPanel.getPriority();
	}
	
	public String getSelectedEType(){
		return this.planDashPanel.getSelectedEType();
	}
	
	public List<String> getSelectedSuites(){
		return this.suiteListPanel.getSelectedSuites();
	}

	@Override
	public void updateSuiteTableForEtype(ExecuteType eType) {
		// Rebuilds the tree filtered by the new execute type; the suites already checked are
		// carried over.
		suiteListPanel.updateSuiteListTree(planDashPanel.getProfile(),eType);
		
	}

	public boolean getSelectPreconf() {
		return this.planDashPanel.getSelectPreconf();
	}
	
}
