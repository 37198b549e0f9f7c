/*
 * Callbacks through which a change to one selection refreshes what depends on it: versions, plans,
 * execution type, suites and the suite table.
 */
package org.ixvanix.tct.tool.mgr.listener.plan;

import org.ixvanix.tct.tool.mgr.model.ExecuteType;

public interface ItemChangedCallback
{
    void updateTizenverList(String newTizenver);
    void updatePlanList(String newProfile);
    void updateExecuteType(String newPlanName);
    void updateSelectedSuites(String newPlanName);
    void updateSuiteTableForEtype(ExecuteType newExecuteType);
}
