/*
 * Wraps a plan together with a result report. Construction replays the report's executed auto and
 * manual suites through the wrapped plan and records the last suite of each kind. After that, the
 * report alone decides which suites are still to do, how many remain and in what order. Lookup,
 * selection, cancellation and persistence stay with the wrapped plan.
 */
package org.ixvanix.tct.tool.mgr.model.plan;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.ixvanix.tct.tool.mgr.lite.util.ResultMerger;
import org.ixvanix.tct.tool.mgr.lite.util.SummaryGenerator;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.report.TctResultReport;

/**
 * Wraps a plan together with a result report. The to-do checks, counts and sorted names come from
 * the report; everything else is delegated.
 */
public class ResumeTctTestPlan implements TctTestPlan {
    /**
     * Holds all plan state. The constructor's replay changes it through the delegating getters and
     * setters.
     */
    private TctTestPlan defaultPlan;

    /**
     * Never checked for null. The constructor and every to-do method dereference it, so a null
     * report throws NullPointerException at construction.
     */
    private TctResultReport report;

    /**
     * Replays the report's executed suites in order. Each call receives the current suite and the
     * one executed before it, which is null for the first.
     */
    protected ResumeTctTestPlan(TctTestPlan defaultPlan, TctResultReport report) {
        // Both fields are set before the replay, because the replay calls back through methods
        // that read defaultPlan.
        this.defaultPlan = defaultPlan;
        this.report = report;
        String lastExecutedSuite = null;
        // Example: executed autos [a, b, c] give the calls (a, null), (b, a) and (c, b), followed
        // by setLastAutoSuite(c). The returned suites are not used.
        for (String executed : this.report.getExecutedAutos()) {
            this.getSuiteForAutoExecute(executed, lastExecutedSuite);
            lastExecutedSuite = executed;
        }
        // Records the last executed auto suite, or null when none ran.
        this.setLastAutoSuite(lastExecutedSuite);

        // Reset so the manual chain does not start from the last auto suite.
        lastExecutedSuite = null;
        // The manual chain is replayed the same way. With no executed manuals, setLastManualSuite
        // receives null.
        for (String executed : this.report.getExecutedManuals()) {
            this.getSuiteForManualExecute(executed, lastExecutedSuite);
            lastExecutedSuite = executed;
        }
        this.setLastManualSuite(lastExecutedSuite);
    }

    /**
     * Unlike the rerun plan, there is no rerun merge; only the normal merge and the summary run.
     */
    @Override
    public void prepareReport(String resultPath) {
        SummaryGenerator.deployStyle(resultPath);
        // The wrapper itself is passed, so any to-do counts or sorted names these helpers read
        // come from the report rather than from the wrapped plan.
        ResultMerger.mergeResult(resultPath, this);
        SummaryGenerator.generateSummary(resultPath, this);

    }

    @Override
    public boolean containExecutingManualSuite() {
        // Unlike the sorted-name methods, this assumes the to-do set is not null; a null set
        // throws here.
        return !this.report.getTodoManualSuites().isEmpty();
    }

    @Override
    public boolean containExecutingAutoSuite() {
        return !this.report.getTodoAutoSuites().isEmpty();
    }

    /**
     * Returns an empty array when the to-do set is null or empty. Otherwise the names are sorted
     * by String order, which is case-sensitive.
     */
    @Override
    public String[] getAutoSortedSuiteNames() {
        Set<String> todoAutoSuites = this.report.getTodoAutoSuites();
        // Starting from an empty array means callers never receive null.
        String[] names = new String[0];
        if (null != todoAutoSuites && !todoAutoSuites.isEmpty()) {
            names = todoAutoSuites.toArray(new String[todoAutoSuites.size()]);
            // Natural String order puts upper case first, so [b, A, a] becomes [A, a, b].
            Arrays.sort(names);
        }
        return names;
    }

    @Override
    public String[] getManuSortedSuiteNames() {
        // Mirrors getAutoSortedSuiteNames for the manual to-do set.
        Set<String> todoManuSuites = this.report.getTodoManualSuites();
        String[] names = new String[0];
        if (null != todoManuSuites && !todoManuSuites.isEmpty()) {
            names = todoManuSuites.toArray(new String[todoManuSuites.size()]);
            Arrays.sort(names);
        }
        return names;
    }

    /**
     * Counts only the report's to-do suites, e.g. 3 auto + 2 manual = 5. The wrapped plan's counts
     * are ignored.
     */
    @Override
    public int getSuitTasksNum() {
        // Both sets must be non-null here, even though the sorted-name methods tolerate null.
        return this.report.getTodoAutoSuites().size()
                + this.report.getTodoManualSuites().size();
    }

    @Override
    public int getAutoSuitTasksNum() {
        // So getSuitTasksNum minus this value gives the manual to-do count.
        return this.report.getTodoAutoSuites().size();
    }

    /**
     * Unlike the rerun plan, the status is forwarded to the wrapped plan.
     */
    @Override
    public void serializeStatus(String targetPath) {
        this.defaultPlan.serializeStatus(targetPath);
    }

    @Override
    public TctTestSuite getSuiteForAutoExecute(String suiteName, String lastSuite) {
        // The constructor also calls this, once for each executed auto suite in the report.
        return this.defaultPlan.getSuiteForAutoExecute(suiteName, lastSuite);
    }

    @Override
    public TctTestSuite getSuiteForManualExecute(String suiteName, String lastSuite){
        return this.defaultPlan.getSuiteForManualExecute(suiteName, lastSuite);
    }


    @Override
    public String getOriginPlanName() {
        return this.defaultPlan.getOriginPlanName();
    }

    @Override
    public Set<String> getAllSuiteNames() {
        // Comes from the wrapped plan, not the report, so toString lists the plan's suite names
        // whether or not they are still to do.
        return this.defaultPlan.getAllSuiteNames();
    }

    @Override
    public List<String> getAutoSuiteNames() {
        return this.defaultPlan.getAutoSuiteNames();
    }

    @Override
    public List<String> getManualSuiteNames() {
        return this.defaultPlan.getManualSuiteNames();
    }

    @Override
    public ExecuteType geteType() {
        return this.defaultPlan.geteType();
    }

    @Override
    public void setLastAutoSuite(String name) {
        // Called once by the constructor with the last replayed auto suite; later calls go to the
        // same wrapped plan.
        this.defaultPlan.setLastAutoSuite(name);
    }

    @Override
    public void setLastManualSuite(String name) {
        this.defaultPlan.setLastManualSuite(name);
    }

    @Override
    public TctTestSuite getSuiteForManualInstall(String suiteName) {
        return this.defaultPlan.getSuiteForManualInstall(suiteName);
    }

    @Override
    public void uninstallManualSuites() {
        this.defaultPlan.uninstallManualSuites();
    }

    @Override
    public void stopRunningSuite() {
        this.defaultPlan.stopRunningSuite();
    }

    @Override
    public boolean isSelected() {
        return this.defaultPlan.isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        this.defaultPlan.setSelected(selected);
    }

    @Override
    public boolean isIncludedSuite(String suitName) {
        return this.defaultPlan.isIncludedSuite(suitName);
    }

    @Override
    public Vector toRunPageTreeNodes() {
        return this.defaultPlan.toRunPageTreeNodes();
    }

    @Override
    public void overridePlan(ExecuteType eType, List<String> suites) {
        // Changes only the wrapped plan. The report's to-do sets, and so the counts and sorted
        // names here, are not updated.
        this.defaultPlan.overridePlan(eType, suites);
    }

    @Override
    public boolean isChanged(ExecuteType eType, List<String> suiteNames) {
        return this.defaultPlan.isChanged(eType, suiteNames);
    }

    @Override
    public void writeObjectIntoXml(String planFilename) throws IOException,
            JAXBException, XMLStreamException {
        // Saves the wrapped plan only; the report is not written.
        this.defaultPlan.writeObjectIntoXml(planFilename);
    }

    @Override
    public String getName() {
        return this.defaultPlan.getName();
    }

    @Override
    public String getProfile() {
        return this.defaultPlan.getProfile();
    }

    @Override
    public void setProfile(String profile) {
        this.defaultPlan.setProfile(profile);
    }

    @Override
    public void setName(String name) {
        this.defaultPlan.setName(name);
    }

    @Override
    public void seteType(ExecuteType eType) {
        this.defaultPlan.seteType(eType);
    }

    @Override
    public boolean isCanceled() {
        return this.defaultPlan.isCanceled();
    }

    @Override
    public void setCanceled(boolean cancel) {
        this.defaultPlan.setCanceled(cancel);
    }

    @Override
    public void resetCounter() {
        this.defaultPlan.resetCounter();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n[Plan]:").append(this.getName());
        sb.append("\n{").append("\n");
        // Prints this wrapper's class, for example [Class]:class
        // org.ixvanix.tct.tool.mgr.model.plan.ResumeTctTestPlan.
        sb.append("[Class]:").append(this.getClass()).append("\n");
        sb.append("[ExecuteType]:").append(this.geteType()).append("\n");
        sb.append("[Suites]:").append(this.getAllSuiteNames()).append("\n");
        sb.append("}").append("\n");

        return sb.toString();
    }

}
