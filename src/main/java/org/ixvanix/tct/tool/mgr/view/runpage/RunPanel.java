/*
 * Run page holding a dash strip at the top and a tree/log split pane in the center, and the
 * Informable target for test execution. Each callback is forwarded to one of the two parts.
 * Status, progress and button state go to the dash strip; suite results, console refresh and the
 * edit tab go to the split pane. finishEdit closes the edit tab, stops the console refresh and
 * replaces the whole content panel with the report page.
 */
package org.ixvanix.tct.tool.mgr.view.runpage;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;

import org.ixvanix.tct.tool.mgr.lite.WorkerStatus;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SuiteResultSummary;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;

public class RunPanel extends JPanel implements Informable {

    private static final long serialVersionUID = -9019561500864009212L;
    private ContentPanel parent = null;
    private RunDashPanel runDashPanel = null;
    private TreeLogSplitPane splitPanel = null;
    private TctTestPlan mPlan;

    public RunPanel(ContentPanel parent) {
        this.parent = parent;
        initRunPage();
    }

    /**
     * Build the dash panel and the tree/log split pane if not built yet.
     */
    private void initRunPage() {
        // Builds both parts only if either is missing, so a second call adds nothing.
        if (null == runDashPanel || null == splitPanel) {
            this.setLayout(new BorderLayout());

            runDashPanel = new RunDashPanel(parent);
            splitPanel = TreeLogSplitPane.createTreeLogPane();

            this.add(runDashPanel, BorderLayout.NORTH);
            this.add(splitPanel, BorderLayout.CENTER);

            this.revalidate();
        }
    }

    /**
     * Clear and reset the whole PlanTree and LogArea in one time.
     */
    public void resetTreeAndLog() {
        splitPanel.resetTree();
        splitPanel.resetLog();
    }

    public void resetProcessBar() {
        runDashPanel.updateProgress(0);
    }

    @Override
    public void messageChanged(WorkerStatus status) {
        runDashPanel.updatePlanName(status.getPlanName());
        runDashPanel.updateStatus(status.getStatusMsg());
    }

    @Override
    public void progressChanged(Integer progress) {
        runDashPanel.updateProgress(progress);
    }

    /**
     * Synchronized like updateManualSuiteResult, so the two never update the tree at the same
     * time.
     */
    @Override
    public synchronized void updateAutoSuiteResult(SuiteResultSummary suiteResultSummary) {
        splitPanel.updateAutoNodeResult(suiteResultSummary);
    }
    
    @Override
    public synchronized void updateManualSuiteResult(SuiteResultSummary suiteResultSummary) {
    	splitPanel.updateManualNodeResult(suiteResultSummary);
    }

    @Override
    public void liteDone(String targetFolder, List<String> manualSuites, boolean isSuspend) {
        // Passes this panel to the split pane along with the result folder, the manual suite names
        // and the suspend flag.
        splitPanel.enableEditTab(targetFolder, manualSuites, this, isSuspend);
    }

    @Override
    public void finishEdit() {
        splitPanel.removeEditTab();
        // The refresh is stopped before the page is swapped, because this panel is removed from
        // its parent next.
        splitPanel.stopRefresh();
        turnToReportPage();
    }

    private void turnToReportPage() {
        // Clearing the parent first removes this run page, so the report page built next is the
        // only content; repaint then draws it.
        this.parent.removeAll();
        this.parent.initReportPage();
        this.parent.repaint();
    }

    @Override
    public void enableStop() {
        runDashPanel.enableStopButton();
    }

    @Override
    public void disableStop() {
        runDashPanel.disableStopButton();
    }
    
    @Override
    public void enableSave() {
        runDashPanel.enableSaveButton();
    }

    @Override
    public void disableSave() {
        runDashPanel.disableSaveButton();
    }

    @Override
    public void startRefresh() {
        splitPanel.startRefresh();
    }
    
    @Override
    public void stopRefresh() {
        splitPanel.stopRefresh();
    }

    public void setTestPlan(TctTestPlan mPlan) {
        this.mPlan = mPlan;
        runDashPanel.setTestPlan(mPlan);
    }
    
    public void setResultFolder(String folder) {
        runDashPanel.setResultFolder(folder);
    }
}
