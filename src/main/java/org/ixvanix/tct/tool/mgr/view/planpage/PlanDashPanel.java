/*
 * Builds the options bar of the plan page. On the left a grid holds the Tizen version, profile,
 * test plan and execution type combo boxes; on the right are the Run button and the Pre-Configure
 * and BAT check boxes. Combo box changes and Run clicks go to listener objects that call back into
 * the owning PlanPanel. The panel also observes the shared SingleTctPlanList singleton and refills
 * the plan combo when that list notifies it. The profile field, not the profile combo, is what the
 * getters report; it is set first by setSelectProfileUI and later only by setPlanListPerProfile.
 */
package org.ixvanix.tct.tool.mgr.view.planpage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.plan.PlanChangedItemListener;
import org.ixvanix.tct.tool.mgr.listener.plan.ProfileChangedItemListener;
import org.ixvanix.tct.tool.mgr.listener.plan.ProfileRefreshPopupMenuListener;
import org.ixvanix.tct.tool.mgr.listener.plan.RunButtonActionListener;
import org.ixvanix.tct.tool.mgr.listener.plan.TizenverChangedItemListener;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.plan.SingleTctPlanList;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;

/**
 * Panel including all the options
 * 
 */
public class PlanDashPanel extends JPanel implements Observer{
	private static final long serialVersionUID = 1L;
	private final JLabel profileLable = new JLabel("Profile:");
	private final JLabel testplanLable = new JLabel("Test Plan:");
	private final JLabel executeTypeLable = new JLabel("Execution Type:");
	private final JLabel tizenverLable = new JLabel("Tizen Ver:");
	private JComboBox<String> planComboBox = null;
	private JComboBox<String> executeTypeComboBox = null;
	private JComboBox<String> tizenverComboBox = null;
	private JButton executeButton = new JButton("Run");
	private JCheckBox preconCheckbox = new JCheckBox("Pre-Configure");
	private JCheckBox priorityCheckbox = new JCheckBox("BAT");
	/**
	 * Shared singleton instance; this panel registers itself on it as an observer.
	 */
	private SingleTctPlanList planList = null;
	/**
	 * Current profile as last applied; it may differ from the profile combo until a change has
	 * been passed back through PlanPanel.
	 */
	private String profile = null;
	private PlanPanel parent = null;
	
	public PlanDashPanel(PlanPanel parent){
		super(new BorderLayout());
		// Assigned before any listener is created, so every listener below receives a non-null
		// panel.
		this.parent = parent;
		JPanel infoPanel = new JPanel();
		
		Integer panelHeight = Constants.PLAN_PROFILE_HIGHT;
		
		GridBagLayout layout = new GridBagLayout();
		infoPanel.setLayout(layout);
	    
		// Grid layout: row 0 holds the version label and combo in columns 0 and 1, then the test
		// plan label and plan combo in columns 2 and 3. Row 1 holds the profile pair in columns 0
		// and 1 and the execution type pair in columns 2 and 3. A width of 0 equals
		// GridBagConstraints.REMAINDER, so the cell runs to the end of its row.
		DashGridBagConstraints   tizenverLabelConstraints= new DashGridBagConstraints(0, 0, 1);
		DashGridBagConstraints   tizenverComboConstraints= new DashGridBagConstraints(1, 0, 1);
		DashGridBagConstraints   testplanLabelConstraints= new DashGridBagConstraints(2, 0, 1);
		DashGridBagConstraints   planComboConstraints= new DashGridBagConstraints(3, 0, 0);
		DashGridBagConstraints   executeTypeLabelConstraints = new DashGridBagConstraints(2, 1, 1);
		DashGridBagConstraints   executeTypeComboConstraints = new DashGridBagConstraints(3, 1, 0);
		
		
		// Must run before planList.getPlans(profile) below, because it sets the profile field that
		// call reads.
		setSelectProfileUI(infoPanel,layout);
	
		String[] tiznListStrings = Constants.getTizenVerList();
		tizenverComboBox = new JComboBox<String>();
		tizenverComboBox.setModel(new DefaultComboBoxModel<String>(tiznListStrings));
		// Selects the entry equal to the current version. If none matches, the model's default
		// first entry stays selected; if several match, the last one wins.
		for(int i =0;i<tiznListStrings.length;i++){
			if(tiznListStrings[i].equals(Constants.get_tizenV())){
				tizenverComboBox.setSelectedIndex(i);
			}
		}
		
		// The listener is attached after the initial selection, so setting the starting version
		// does not trigger a version change.
		tizenverComboBox.addItemListener(new TizenverChangedItemListener(parent));
		layout.setConstraints(tizenverLable, tizenverLabelConstraints);
		layout.setConstraints(tizenverComboBox, tizenverComboConstraints);
		infoPanel.add(tizenverLable);
		infoPanel.add(tizenverComboBox);
		
		planList = SingleTctPlanList.getInstance();
		// The repository is loaded before getPlans reads it, and the observer is registered so
		// later reloads refill the plan combo through update.
		planList.loadPlanList(Constants.getPLAN_REPOSITORY());
		planList.addObserver(this);
		String[] planstrings = planList.getPlans(profile);
		planComboBox = new JComboBox<String>();
		executeTypeComboBox = new JComboBox<String>(ExecuteType.getAllAvailableExecuteType());
		// With no plans for the profile, the plan combo stays empty and the execution type keeps
		// its default entry.
		if(planstrings!= null && planstrings.length > 0){
			planComboBox.setModel(new DefaultComboBoxModel<String>(planstrings));
			// Recording the first plan in the singleton matters: the suite tree built afterwards
			// reads the singleton's selected plan to decide which suites to check.
			planList.setSelectedPlan(planstrings[0]);
			TctTestPlan plan = planList.getPlan(planstrings[0]);
			executeTypeComboBox.setSelectedItem(plan.geteType().toString());
			// AUTO is shown as "Automated", so after the generic toString attempt it is set
			// explicitly to that label.
			if(plan.geteType() == ExecuteType.AUTO){
				executeTypeComboBox.setSelectedItem("Automated");
			}
		}
		tizenverLable.setFont(Constants.DASH_LABEL_FONT);
		testplanLable.setFont(Constants.DASH_LABEL_FONT);
		if(planComboBox!=null){
			planComboBox.setFont(Constants.MAIN_TEXT_FONT);
			// Added after the model is filled, so the initial plan does not fire a plan change.
			planComboBox.addItemListener(new PlanChangedItemListener(parent));
		}
		executeTypeLable.setFont(Constants.DASH_LABEL_FONT);
		if(executeTypeComboBox!=null){
			executeTypeComboBox.setFont(Constants.MAIN_TEXT_FONT);
		}
		layout.setConstraints(testplanLable, testplanLabelConstraints);
		layout.setConstraints(planComboBox, planComboConstraints);
		infoPanel.add(testplanLable);
		infoPanel.add(planComboBox);

		layout.setConstraints(executeTypeLable, executeTypeLabelConstraints);
		layout.setConstraints(executeTypeComboBox, executeTypeComboConstraints);
		infoPanel.add(executeTypeLable);
		infoPanel.add(executeTypeComboBox);		
		
        executeButton.setFont(Constants.BUTTON_LABEL_FONT);
        // The listener receives the PlanPanel, whose getters collect the plan, profile, execution
        // type, suites and check box states for the run.
        executeButton.addActionListener(new RunButtonActionListener(parent));
        
		executeButton.setPreferredSize(Constants.BUTTON_DIMENSION);
		
		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.add(executeButton);
		
		preconCheckbox.setFont(Constants.TABLE_CELL_FONT);

		JPanel secondButtonPanel = new JPanel(new FlowLayout());
		priorityCheckbox.setFont(Constants.TABLE_CELL_FONT);

    	secondButtonPanel.add(preconCheckbox);
    	secondButtonPanel.add(priorityCheckbox);
		GridBagLayout testLayout = new GridBagLayout();
		
		JPanel runPanel = new JPanel();
		runPanel.setLayout(testLayout);
		// Run button on top, check boxes below it
		DashGridBagConstraints   buttonPanelConstraints= new DashGridBagConstraints(0, 0,0);
		DashGridBagConstraints   secondButtonPanelConstraints= new DashGridBagConstraints(0, 1,0);
		
		testLayout.setConstraints(buttonPanel, buttonPanelConstraints);
		testLayout.setConstraints(secondButtonPanel, secondButtonPanelConstraints);
		runPanel.add(buttonPanel);
		runPanel.add(secondButtonPanel);
		runPanel.setPreferredSize(Constants.RUN_DIMENSION);
		
		add(infoPanel, BorderLayout.WEST);
		add(runPanel, BorderLayout.EAST);
		
		setPreferredSize(new Dimension(Constants.FRAME_WIDTH, panelHeight));	
	}
	
	/**
	 * Builds the profile row. The combo is kept only as a local variable, so later changes reach
	 * the profile field through the listener and PlanPanel.updatePlanList, not through a field
	 * here.
	 */
	private void setSelectProfileUI(JPanel infoPanel,GridBagLayout layout){
		JComboBox profileComboBox = new JComboBox<String>();
	    DashGridBagConstraints   profileLabelConstraints= new DashGridBagConstraints(0, 1, 1);
	    DashGridBagConstraints   profileComboConstraints= new DashGridBagConstraints(1, 1, 1);
	    
		String[] profilestrings = Constants.getProfilelist();
		profileComboBox.setModel(new DefaultComboBoxModel<String>(profilestrings));
		
		// An empty profile list falls back to "mobile", so profile is never left null for the
		// getPlans call that follows in the constructor.
		if(profilestrings.length>0){
			profile = profilestrings[0];
		}else{
			profile = "mobile";
		}
	    layout.setConstraints(profileLable, profileLabelConstraints);
	    layout.setConstraints(profileComboBox, profileComboConstraints);
	    profileLable.setFont(Constants.DASH_LABEL_FONT);
		profileComboBox.setFont(Constants.MAIN_TEXT_FONT);
	    infoPanel.add(profileLable);
	    infoPanel.add(profileComboBox);
		
		profileComboBox.addItemListener(new ProfileChangedItemListener(parent));
		// The popup listener is handed the combo itself.
		profileComboBox.addPopupMenuListener(new ProfileRefreshPopupMenuListener(profileComboBox));
	}
	
	/**
	 * Stores the profile even when it has no plans; in that case the plan combo keeps its previous
	 * entries. Otherwise the first plan is selected in both the combo and the singleton, and the
	 * tree rebuilt next reads that plan.
	 */
	public void setPlanListPerProfile(String profile){
		    this.profile = profile;
			String[] planstrings = planList.getPlans(profile);
			if(planstrings!= null && planstrings.length > 0){
				planComboBox.setModel(new DefaultComboBoxModel<String>(planstrings));
				planComboBox.setSelectedItem(planstrings[0]);
				planList.setSelectedPlan(planstrings[0]);
			}
	}

	public String getSelectedProfile(){
		return this.profile;
	}
	
	/**
	 * Maps the plan's type to a combo label in the same way as the constructor, with AUTO shown as
	 * "Automated".
	 */
	public void setExecuteType(String planName){
		TctTestPlan plan = SingleTctPlanList.getInstance().getPlan(planName);
		if(plan.geteType() == ExecuteType.AUTO){
			executeTypeComboBox.setSelectedItem("Automated");
		}else{
			executeTypeComboBox.setSelectedItem(plan.geteType().toString());
		}
		
	}
	
	public boolean getSelectPreconf(){
		
		return preconCheckbox.isSelected();
	}
	
	/**
	 * Returns null when nothing is selected, whereas getPlanName returns an empty string in that
	 * case.
	 */
	public String getSelectedPlan(){
		if(null!=planComboBox.getSelectedItem()){
			return planComboBox.getSelectedItem().toString();
		}else{
			return null;
		}
		
	}
	
	public void setPlanName(String planName){
		planComboBox.setSelectedItem(planName);
	}
	
	public String getProfile(){
		return this.profile;
	}
	
	public String getPlanName(){
		if(planComboBox.getSelectedItem()!=null){
			return planComboBox.getSelectedItem().toString();
		}else{
			return "";
		}

	}
	
	public String getSelectedEType(){
		return executeTypeComboBox.getSelectedItem().toString();
	}
	
	public boolean getPriority(){
		return priorityCheckbox.isSelected();
	}
	
	/**
	 * GridBagConstraints for dash pane.
	 */

	static class DashGridBagConstraints extends GridBagConstraints{
		private static final long serialVersionUID = 3330787154959118547L;
		DashGridBagConstraints(){
			this(0,0,1);

		}
		DashGridBagConstraints(int x, int y,int gridwidth){
			 this.gridx = x;
		     this.gridy = y;
		     this.gridwidth = gridwidth;
		     this.anchor = GridBagConstraints.NORTH; 
		     this.fill =  GridBagConstraints.HORIZONTAL;
		     this.insets = new Insets(5,5,5,10);
		     this.ipadx = 10;
		     this.ipady = 10;
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		// Refills the combo with the current profile's plans, whatever the observable or argument,
		// so the combo's selection returns to the new model's first entry.
		planComboBox.setModel(new DefaultComboBoxModel<String>(SingleTctPlanList.getInstance().getPlans(profile)));
	}
}
