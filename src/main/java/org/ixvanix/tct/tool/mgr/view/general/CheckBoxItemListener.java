/*
 * Copies the check state of the firing button into column 0 of every table row, so one check box
 * selects or clears all rows.
 */
package org.ixvanix.tct.tool.mgr.view.general;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JTable;

/**
 * This class is used to listen check box's item state changed event.
 */
public class CheckBoxItemListener implements ItemListener {

	private JTable table;

	public CheckBoxItemListener(JTable table) {
		this.table = table;
	}

	@Override
	public void itemStateChanged(ItemEvent evt) {
		// Events from anything other than a button are ignored.
		if (!(evt.getSource() instanceof AbstractButton))
			return;
		boolean selected = false;
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			selected = true;
		}
		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			table.setValueAt(new Boolean(selected), i, 0);
		}
	}
}
