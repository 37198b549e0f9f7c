/*
 * Gives two views of a rerun: the wrapped plan for running suites, and a merged view for the
 * report. The constructor reads plan_status.xml from the result folder once. When that file was
 * read, getOriginPlanName, geteType and the per-type suite lists take their values from it or
 * include it. prepareReport passes this object, not the wrapped plan, to the report steps, so
 * these overridden getters are the ones they can call. All other methods pass straight to the
 * wrapped plan, so counts, tree nodes and sorted name arrays cover only the suites of the new run.
 */
package org.ixvanix.tct.tool.mgr.model.plan;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.ixvanix.tct.tool.mgr.jaxb.planstatus.PlanStatus;
import org.ixvanix.tct.tool.mgr.lite.util.ResultMerger;
import org.ixvanix.tct.tool.mgr.lite.util.SummaryGenerator;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.report.TctResultReport;

/**
 * Wraps a plan that runs again inside an existing result folder (edited manual results or a rerun
 * of failures). Execution is delegated to the wrapped plan; the report keeps the folder's own plan:
 * its plan name, execute type and every suite of its plan_status.xml, and that status file is
 * left as it is.
 */
public class EditManualTctTestPlan implements TctTestPlan {
    /**
     * Receives every call that is not about the report. Setters change only this plan, so getName
     * and getOriginPlanName can differ.
     */
    private TctTestPlan defaultPlan;

    // the status of the report in the result folder, null when it has none
    private PlanStatus folderStatus;

    /**
     * The status is read only here, so a plan_status.xml written into the folder afterwards is not
     * seen by this object.
     */
    protected EditManualTctTestPlan(TctTestPlan defaultPlan, String resultFolder) {
        this.defaultPlan = defaultPlan;
        File statusFile = new File(resultFolder, DefaultTctTestPlan.PLAN_STATUS_FILE);
        // Without the file, folderStatus stays null and each report getter falls back to the
        // wrapped plan.
        if (statusFile.exists()) {
            folderStatus = TctResultReport.loadPlanStatus(statusFile);
        }
    }

    /**
     * The wrapped plan's names joined with the folder's executed suites of that type.
     */
    private List<String> withFolderSuites(List<String> names, boolean auto) {
        // The TreeSet sorts and removes duplicates: wrapped [b, c] with folder executed [a, b]
        // gives [a, b, c].
        if (null != folderStatus) {
            Set<String> all = new TreeSet<String>(names);
            // Only the folder's executed names are added, and suites still listed as executing
            // there are left out. A status with no tasks of this type adds nothing.
            if (auto && null != folderStatus.getAutoTasks()) {
                all.addAll(folderStatus.getAutoTasks().getExecuted());
            }
            if (!auto && null != folderStatus.getManualTasks()) {
                all.addAll(folderStatus.getManualTasks().getExecuted());
            }
            // With a loaded status a new list is always returned; otherwise the wrapped plan's
            // list is passed back unchanged.
            names = new ArrayList<String>(all);
        }
        return names;
    }

    @Override
    public void prepareReport(String resultPath) {
        // These are the same three steps as in the wrapped plan, run with this object so that the
        // merged names and the folder's plan name and type are used.
        SummaryGenerator.deployStyle(resultPath);
        ResultMerger.mergeResult(resultPath, this);
        SummaryGenerator.generateSummary(resultPath, this);
    }

    /**
     * Saves no status: the folder keeps the plan_status.xml of its report.
     */
    @Override
    public void serializeStatus(String targetPath) {

    }

    @Override
    public String getOriginPlanName() {
        // Whenever a status was loaded, its plan name is used instead of the wrapped plan's.
        return null != folderStatus ? folderStatus.getName() : defaultPlan.getOriginPlanName();
    }

    @Override
    public ExecuteType geteType() {
        // The stored string is turned back into an ExecuteType, so a rerun of only the manual
        // cases still reports the folder's original type, such as ALL.
        return null != folderStatus ? ExecuteType.createExecuteType(folderStatus.getExecuteType())
                : defaultPlan.geteType();
    }

    @Override
    public Set<String> getAllSuiteNames() {
        // Starting from the wrapped plan's full set keeps its suites that have no cases of the run
        // type, and the folder's executed suites of both types are added to it.
        Set<String> all = new TreeSet<String>(defaultPlan.getAllSuiteNames());
        all.addAll(getAutoSuiteNames());
        all.addAll(getManualSuiteNames());
        return all;
    }

    @Override
    public List<String> getAutoSuiteNames() {
        return withFolderSuites(defaultPlan.getAutoSuiteNames(), true);
    }

    @Override
    public List<String> getManualSuiteNames() {
        return withFolderSuites(defaultPlan.getManualSuiteNames(), false);
    }

    @Override
    public TctTestSuite getSuiteForAutoExecute(String suiteName, String lastSuite) {
        // Progress is recorded in the wrapped plan. serializeStatus here writes nothing, so that
        // progress is never saved to the folder.
        return defaultPlan.getSuiteForAutoExecute(suiteName, lastSuite);
    }

    @Override
    public TctTestSuite getSuiteForManualExecute(String suiteName, String lastSuite) {
        return defaultPlan.getSuiteForManualExecute(suiteName, lastSuite);
    }

    @Override
    public void setLastAutoSuite(String name) {
        defaultPlan.setLastAutoSuite(name);
    }

    @Override
    public void setLastManualSuite(String name) {
        defaultPlan.setLastManualSuite(name);
    }

    @Override
    public TctTestSuite getSuiteForManualInstall(String suiteName) {
        return defaultPlan.getSuiteForManualInstall(suiteName);
    }

    @Override
    public void uninstallManualSuites() {
        defaultPlan.uninstallManualSuites();
    }

    @Override
    public void stopRunningSuite() {
        defaultPlan.stopRunningSuite();
    }

    @Override
    public String[] getAutoSortedSuiteNames() {
        return defaultPlan.getAutoSortedSuiteNames();
    }

    @Override
    public String[] getManuSortedSuiteNames() {
        return defaultPlan.getManuSortedSuiteNames();
    }

    @Override
    public boolean containExecutingManualSuite() {
        return defaultPlan.containExecutingManualSuite();
    }

    @Override
    public boolean containExecutingAutoSuite() {
        return defaultPlan.containExecutingAutoSuite();
    }

    @Override
    public int getSuitTasksNum() {
        return defaultPlan.getSuitTasksNum();
    }

    @Override
    public int getAutoSuitTasksNum() {
        return defaultPlan.getAutoSuitTasksNum();
    }

    @Override
    public boolean isSelected() {
        return defaultPlan.isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        defaultPlan.setSelected(selected);
    }

    @Override
    public boolean isIncludedSuite(String suitName) {
        return defaultPlan.isIncludedSuite(suitName);
    }

    @Override
    public Vector toRunPageTreeNodes() {
        // The run page shows only the new run's suites, not those the folder executed before.
        return defaultPlan.toRunPageTreeNodes();
    }

    @Override
    public void overridePlan(ExecuteType eType, List<String> suites) {
        // Only the wrapped plan changes; the folder status still shapes the report's names and
        // type.
        defaultPlan.overridePlan(eType, suites);
    }

    @Override
    public boolean isChanged(ExecuteType eType, List<String> suiteNames) {
        return defaultPlan.isChanged(eType, suiteNames);
    }

    @Override
    public void writeObjectIntoXml(String planFilename) throws IOException,
            JAXBException, XMLStreamException {
        defaultPlan.writeObjectIntoXml(planFilename);
    }

    @Override
    public String getName() {
        return defaultPlan.getName();
    }

    @Override
    public String getProfile() {
        return defaultPlan.getProfile();
    }

    @Override
    public void setProfile(String profile) {
        defaultPlan.setProfile(profile);
    }

    @Override
    public void setName(String name) {
        defaultPlan.setName(name);
    }

    @Override
    public void seteType(ExecuteType eType) {
        defaultPlan.seteType(eType);
    }

    @Override
    public boolean isCanceled() {
        return defaultPlan.isCanceled();
    }

    @Override
    public void setCanceled(boolean cancel) {
        defaultPlan.setCanceled(cancel);
    }

    @Override
    public void resetCounter() {
        defaultPlan.resetCounter();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // getName comes from the wrapped plan while the type and suites come from the report view,
        // so the output can mix the two.
        sb.append("\n[Plan]:").append(this.getName());
        sb.append("\n{").append("\n");
        sb.append("[Class]:").append(this.getClass()).append("\n");
        sb.append("[ExecuteType]:").append(this.geteType()).append("\n");
        sb.append("[Suites]:").append(this.getAllSuiteNames()).append("\n");
        sb.append("}").append("\n");

        return sb.toString();
    }

}
