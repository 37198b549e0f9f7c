package org.ixvanix.tct.tool.mgr.listener.plan;

import org.ixvanix.tct.tool.mgr.model.ExecuteType;

/**
 * Callback for selection changes on the plan page; each method receives the newly chosen value.
 */
public interface ItemChangedCallback
{
    void updateTizenverList(String newTizenver);
    void updatePlanList(String newPlan);
    void updateExecuteType(String newExecuteType);
    void updateSelectedSuites(String newSelectedSuites);
    void updateSuiteTableForEtype(ExecuteType newExecuteType);
}
