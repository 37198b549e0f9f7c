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
import org.ixvanix.tct.tool.mgr.model.plan.SingleTctPlanList;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;
import org.ixvanix.tct.tool.mgr.view.reportpage.ReportButton;
import org.ixvanix.tct.tool.mgr.view.runpage.RunPanel;

/**
 * This class presents the plan tab in main frame, where is the plan packaging
 * page. In this page, there are several components, such as the
 * {@link PlanDashPanel} and {@link SuiteListJScrollPane}.
 */
public class PlanPanel extends JPanel implements ItemChangedCallback {
    private static final long serialVersionUID = -5766005453976148122L;
    private PlanDashPanel planDashPanel;
    private SuiteListJScrollPane suiteListPanel;
    private ContentPanel parent = null;

    public PlanPanel(ContentPanel parent) {
        this.parent = parent;
    }

    /**
     * init plan tab components: the dashboard, the suite list and the
     * collapse/expand buttons. Does nothing if they already exist.
     */
    public void initPlanPage() {
        // Builds the page only once: if both parts already exist this is a no-op, so calling it
        // again never adds a second dashboard or list.
        if (null == planDashPanel || null == suiteListPanel) {
            setLayout(new BorderLayout());
            // Add a plan tab dashboard to the panel.
            planDashPanel = new PlanDashPanel(this);
            add(planDashPanel, BorderLayout.NORTH);
            // Add a plan tab suite list table to the panel.
            String profile = planDashPanel.getProfile();
            suiteListPanel = SuiteListJScrollPane.createSuiteListPanel(profile);

            JPanel listPanel = new JPanel(new BorderLayout());

            JPanel northPanel = new JPanel(new BorderLayout());
            JPanel buttonHolder = new JPanel(new GridLayout(1, 2));
            JButton collapse = new ReportButton("/resources/collapse.png",
                    "Collapse Categories");
            JButton expands = new ReportButton("/resources/expands.png",
                    "Expands Categories");
            // The listeners read the suiteListPanel field when clicked, so they act on the list
            // assigned above.
            collapse.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    suiteListPanel.collapseTree();
                }
            });
            expands.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    suiteListPanel.expandTree();
                }
            });

            buttonHolder.add(collapse);
            buttonHolder.add(expands);
            northPanel.add(buttonHolder, BorderLayout.WEST);

            listPanel.add(northPanel, BorderLayout.NORTH);
            listPanel.add(suiteListPanel, BorderLayout.CENTER);

            this.add(listPanel, BorderLayout.CENTER);
            suiteListPanel.setPreferredSize(new Dimension(Constants.FRAME_WIDTH,
                    Constants.CONTENT_PANEL_HIGHT));
            this.revalidate();
        }
    }

    public RunPanel turnToRunPage(TctTestPlan plan) {
        return parent.turnToRunPage(plan);
    }

    /**
     * Update plan list for certain runner.
     * 
     * @param profile
     *          the given runner selected
     */
    @Override
    public void updatePlanList(String profile) {
        // Needs initPlanPage to have run, since both parts are dereferenced. Order matters: the
        // dashboard switches to the profile's plans first, so the plan name read for the execute
        // type and selected suites belongs to that profile.
        planDashPanel.setPlanListPerProfile(profile);
        suiteListPanel.resetSuiteListPanel(profile);
        updateExecuteType(planDashPanel.getPlanName());
        updateSelectedSuites(planDashPanel.getPlanName());
    }

    /**
     * Update TCTHOME for the given tizen version and reload the plan list.
     * 
     * @param version
     *          the newly chosen tizen version, which names the TCTHOME folder
     */
    @Override
    public void updateTizenverList(String version) {
        // The home path is set before the plan repository path is read and loaded. The view is
        // then refreshed for the profile currently selected on the dashboard.
        Constants.setTctHomePath(version);
        SingleTctPlanList.getInstance().loadPlanList(
                Constants.getPLAN_REPOSITORY());
        updatePlanList(planDashPanel.getSelectedProfile());
    }

    public ContentPanel getContentPanel() {
        return parent;
    }

    @Override
    public void updateExecuteType(String planName) {
        planDashPanel.setExecuteType(planName);
    }

    @Override
    public void updateSelectedSuites(String planName) {
        suiteListPanel.updateSelectedSuites(planName);
    }

    public String getSelectedPlan() {
        return planDashPanel.getSelectedPlan();
    }

    public void setPlan(String planName) {
        planDashPanel.setPlanName(planName);
    }

    public String getProfile() {
        return planDashPanel.getProfile();
    }

    public boolean getPriority() {
        return planDashPanel.getPriority();
    }

    public String getSelectedEType() {
        return planDashPanel.getSelectedEType();
    }

    public List<String> getSelectedSuites() {
        return suiteListPanel.getSelectedSuites();
    }

    @Override
    public void updateSuiteTableForEtype(ExecuteType eType) {
        // Rebuilds the suite tree for the dashboard's current profile and the newly chosen execute
        // type.
        suiteListPanel.updateSuiteListTree(planDashPanel.getProfile(),
                eType);
    }

    public boolean getSelectPreconf() {
        return planDashPanel.getSelectPreconf();
    }

}
