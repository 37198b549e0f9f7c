/*
 * Callbacks through which test execution reports to the run page: status, progress, per-suite auto
 * and manual results, liteDone with a folder and manual suites, and enabling of stop, save and
 * console refresh. RunPanel implements them.
 */
package org.ixvanix.tct.tool.mgr.view.runpage;

import java.util.List;

import org.ixvanix.tct.tool.mgr.lite.WorkerStatus;
import org.ixvanix.tct.tool.mgr.model.run.SuiteResultSummary;

public interface Informable {
    
    public void messageChanged(WorkerStatus status);
    
    public void progressChanged(Integer progress);
    
    public void updateAutoSuiteResult(SuiteResultSummary suiteResultSummary);
    
    public void updateManualSuiteResult(SuiteResultSummary suiteResultSummary);
    
    public void liteDone(String folder, List<String> manualSuites, boolean isSuspend);
    
    public void finishEdit();
    
    public void enableStop();
    
    public void disableStop();
    
    public void enableSave();
    
    public void disableSave();
    
    public void startRefresh();
    
    public void stopRefresh();

}
