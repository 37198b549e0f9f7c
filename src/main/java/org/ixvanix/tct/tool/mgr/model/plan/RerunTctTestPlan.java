/*
 * Wraps a plan for a rerun. The wrapper keeps no state of its own, so suite lookup, execution
 * bookkeeping, selection, cancellation and plan XML output all act on the wrapped object, and a
 * change made through either reference is seen through the other. Only report preparation and
 * status saving behave differently, and the report helpers are handed the wrapper itself.
 */
package org.ixvanix.tct.tool.mgr.model.plan;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.ixvanix.tct.tool.mgr.lite.util.ResultMerger;
import org.ixvanix.tct.tool.mgr.lite.util.SummaryGenerator;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;

/**
 * Wraps another plan and delegates every call to it except prepareReport, serializeStatus and
 * toString.
 */
public class RerunTctTestPlan implements TctTestPlan {
    /**
     * The only field. Every getter and setter reads or writes this object, so the wrapper and the
     * plan it wraps never disagree.
     */
    private TctTestPlan defaultPlan;

    /**
     * defaultPlan is not checked here; a null value makes every delegated call throw
     * NullPointerException.
     */
    protected RerunTctTestPlan(TctTestPlan defaultPlan) {
        // Keeps the reference rather than a copy, so later setters on the wrapper change the
        // caller's plan.
        this.defaultPlan = defaultPlan;
    }

    /**
     * The report styles are copied in, rerun results are merged first, then the normal merge runs,
     * then the summary is generated.
     * Each step receives this wrapper rather than the wrapped plan.
     */
    @Override
    public void prepareReport(String resultPath) {
        SummaryGenerator.deployStyle(resultPath);
        // Passing this rather than defaultPlan means any call the merger makes back into the plan
        // reaches the no-op serializeStatus and this toString, while every other method still
        // delegates.
        ResultMerger.mergeRerunResult(resultPath, this);
        ResultMerger.mergeResult(resultPath, this);
        SummaryGenerator.generateSummary(resultPath, this);
    }

    @Override
    public TctTestSuite getSuiteForAutoExecute(String suiteName, String lastSuite) {
        // The previous suite name is forwarded unchanged, so the order of execution is tracked
        // entirely by the wrapped plan.
        return defaultPlan.getSuiteForAutoExecute(suiteName, lastSuite);
    }

    @Override
    public TctTestSuite getSuiteForManualExecute(String suiteName, String lastSuite){
        return defaultPlan.getSuiteForManualExecute(suiteName, lastSuite);
    }


    @Override
    public String getOriginPlanName() {
        return defaultPlan.getOriginPlanName();
    }

    @Override
    public Set<String> getAllSuiteNames() {
        return defaultPlan.getAllSuiteNames();
    }

    @Override
    public List<String> getAutoSuiteNames() {
        return defaultPlan.getAutoSuiteNames();
    }

    @Override
    public List<String> getManualSuiteNames() {
        return defaultPlan.getManualSuiteNames();
    }

    /**
     * Saves no status, and the wrapped plan's serializeStatus is not called.
     */
    @Override
    public void serializeStatus(String targetPath) {

    }

    @Override
    public ExecuteType geteType() {
        return defaultPlan.geteType();
    }

    @Override
    public void setLastAutoSuite(String name) {
        // Stored only in the wrapped plan; nothing is cached in the wrapper.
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
        // Unlike the resume wrapper, which sorts names taken from a report's to-do set, this
        // returns the wrapped plan's array as it is.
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
    public int getSuitTasksNum() {
        // The counts are the wrapped plan's own, so the totals always match that plan.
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
        return defaultPlan.toRunPageTreeNodes();
    }

    @Override
    public void overridePlan(ExecuteType eType, List<String> suites) {
        // Changes the wrapped plan's suite list, which getAllSuiteNames and toString here then
        // reflect.
        defaultPlan.overridePlan(eType, suites);
    }

    @Override
    public boolean isChanged(ExecuteType eType, List<String> suiteNames) {
        return defaultPlan.isChanged(eType, suiteNames);
    }

    @Override
    public void writeObjectIntoXml(String planFilename) throws IOException,
            JAXBException, XMLStreamException {
        // Writes the wrapped plan's XML; the wrapper contributes nothing to the file.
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
        // The cancel flag lives in the wrapped plan, so setCanceled on either object is seen by
        // isCanceled on both.
        return defaultPlan.isCanceled();
    }

    @Override
    public void setCanceled(boolean cancel) {
        defaultPlan.setCanceled(cancel);
    }

    @Override
    public boolean containExecutingAutoSuite() {
        return defaultPlan.containExecutingAutoSuite();
    }

    @Override
    public void resetCounter() {
        defaultPlan.resetCounter();
    }

    /**
     * Name, type and suite names come through delegation, but the class printed is this wrapper's.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n[Plan]:").append(this.getName());
        sb.append("\n{").append("\n");
        // Class.toString puts "class " before the name, so this line reads like [Class]:class
        // org.ixvanix.tct.tool.mgr.model.plan.RerunTctTestPlan.
        sb.append("[Class]:").append(this.getClass()).append("\n");
        sb.append("[ExecuteType]:").append(this.geteType()).append("\n");
        sb.append("[Suites]:").append(this.getAllSuiteNames()).append("\n");
        sb.append("}").append("\n");

        return sb.toString();
    }

}
