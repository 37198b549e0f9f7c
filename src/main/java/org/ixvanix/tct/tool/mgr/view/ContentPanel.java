/*
 * Central panel that shows the plan, run or report page and tells the LogoPanel which navigation
 * label to highlight. The plan and run panels are created once and reused on later visits, while
 * the report page builds new components on every call. The init methods add components without
 * removing the current page, so switching pages depends on removeAll first, as turnToRunPage does.
 * They also use navi, which only the LogoPanel constructor sets.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.report.RemoveReportActionListener;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.view.navi.LogoPanel;
import org.ixvanix.tct.tool.mgr.view.planpage.PlanPanel;
import org.ixvanix.tct.tool.mgr.view.reportpage.ReportListScrollPane;
import org.ixvanix.tct.tool.mgr.view.runpage.RunPanel;

/**
 * The content panel which shows the plan, run and report pages
 * 
 */
public class ContentPanel extends JPanel {

	private static final long serialVersionUID = -4194537410800602228L;

	/**
	 * <code>PlanPanel</code>
	 */
	private PlanPanel mPlanPanel;
	/**
	 * <code>RunPanel</code>
	 */
	private RunPanel mRunPanel;
	
	private JPanel reportListTitlePanel;
	private ReportListScrollPane reportListPanel;
	private LogoPanel navi;
	/**
	 * Leaves navi null, so the init methods cannot highlight a label for a panel built this way.
	 */
	public ContentPanel(){
		super();
	}
	public ContentPanel(LogoPanel navi)
	{
		super();
		this.navi=navi;
	}
	
	/**
	 * Reuses the PlanPanel across visits but calls its initPlanPage each time, so the plan page is
	 * refreshed on every visit.
	 */
	public void initPlanPage()
	{
		setLayout(new BorderLayout());
		if(null==mPlanPanel)
		{
			mPlanPanel=new PlanPanel(this);
		}
		mPlanPanel.initPlanPage();
		add(mPlanPanel,BorderLayout.CENTER);
		navi.highLightPlanLabel();
		revalidate();
		repaint();
	}
	/**
	 * Adds the existing RunPanel without reinitialising it, so a run page shown again keeps its
	 * earlier state.
	 */
	public void initExecutePage()
	{
		setLayout(new BorderLayout());
		if(null==mRunPanel)
		{
			mRunPanel=new RunPanel(this);
		}
		add(mRunPanel,BorderLayout.CENTER);
		navi.highLightExecuteLabel();
		revalidate();
		repaint();
	}
	/**
	 * The Remove listener receives the enclosing window cast to JFrame, so the cast fails if the
	 * panel sits in another kind of window when this runs.
	 */
	public void initReportPage()
	{
		//report list remove button
		JButton removeButton = new JButton("Remove");
		removeButton.setPreferredSize(Constants.BUTTON_DIMENSION);
		removeButton.setFont(Constants.BUTTON_LABEL_FONT);
        JPanel buttonPanel = new JPanel(new FlowLayout());
        buttonPanel.add(removeButton);
		JLabel jlabel=new JLabel("Reports for all test executions");
		reportListTitlePanel =new JPanel(new BorderLayout());
		reportListTitlePanel.add(jlabel,BorderLayout.WEST);
		reportListTitlePanel.add(buttonPanel,BorderLayout.EAST);
		reportListTitlePanel.setPreferredSize(new Dimension(Constants.FRAME_WIDTH,40));
		reportListPanel=ReportListScrollPane.createReportListPanel(this);
		reportListPanel.setPreferredSize(new Dimension(Constants.FRAME_WIDTH,Constants.CONTENT_PANEL_HIGHT));
		removeButton.addActionListener(new RemoveReportActionListener(reportListPanel,(JFrame) SwingUtilities.getWindowAncestor(this)));
		add(reportListTitlePanel,BorderLayout.NORTH);
		add(reportListPanel,BorderLayout.CENTER);
		navi.highLightReportLabel();
		revalidate();
		repaint();
	}
	
	
	/**
	 * Gets the RunPanel instance
	 * 
	 * @return RunPanel
	 */
	public RunPanel getRunPanel() {
		
		// Null until the run page has been shown once.
		return mRunPanel;
	}
	
	/**
	 * Gets the PlanPanel instance
	 * 
	 * @return PlanPanel
	 */
	public PlanPanel getPlanPanel() {
		
		// Null until the plan page has been shown once.
		return mPlanPanel;
	}

	/**
	 * Constructor with LayoutManager As a parameter
	 * 
	 * @param manager
	 */
	public ContentPanel(LayoutManager manager) {
		super(manager);

	}
	
	/**
	 * Clears the current page, installs the run page and hands it the plan. initExecutePage
	 * creates the RunPanel if needed, so getRunPanel is non-null here, and every call returns the
	 * same instance.
	 */
	public RunPanel turnToRunPage(TctTestPlan tctTP){
		removeAll();
		initExecutePage();
		repaint();
		getRunPanel().setTestPlan(tctTP);
		return getRunPanel();
	}

}
