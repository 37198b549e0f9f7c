package org.ixvanix.tct.tool.mgr.listener.plan;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to the tizen version combo and reloads the plan page for the newly chosen version.
 */
public class TizenverChangedItemListener implements ItemListener {

	private ItemChangedCallback callback;

	public TizenverChangedItemListener(ItemChangedCallback callback) {
		this.callback = callback;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// A combo change fires DESELECTED for the old item first; only the new item is handled.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			callback.updateTizenverList(e.getItem().toString());
		}
	}
}
