package org.ixvanix.tct.tool.mgr.listener.plan;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to the test plan combo and shows the execution type and suites of the newly chosen plan.
 */
public class PlanChangedItemListener implements ItemListener {

	private ItemChangedCallback callback;

	public PlanChangedItemListener(ItemChangedCallback callback) {
		this.callback = callback;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// A combo change fires DESELECTED for the old item first; only the new item is handled.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			String plan = e.getItem().toString();
			callback.updateExecuteType(plan);
			callback.updateSelectedSuites(plan);
		}
	}
}
