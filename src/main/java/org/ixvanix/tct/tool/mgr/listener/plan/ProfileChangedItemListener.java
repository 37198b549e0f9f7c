package org.ixvanix.tct.tool.mgr.listener.plan;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to the profile combo and shows the plans and suites of the newly chosen profile.
 */
public class ProfileChangedItemListener implements ItemListener {

	private ItemChangedCallback callback;

	public ProfileChangedItemListener(ItemChangedCallback callback) {
		this.callback = callback;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// A combo change fires DESELECTED for the old item first; only the new item is handled.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			callback.updatePlanList(e.getItem().toString());
		}
	}
}
