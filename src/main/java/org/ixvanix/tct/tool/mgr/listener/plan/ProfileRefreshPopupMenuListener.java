/*
 * Keeps a profile combo box in step with Constants.getProfilelist() by checking the list each time
 * the popup is about to open. The model is replaced only when the item count differs or a listed
 * profile is missing from it, and the previous selection is set again afterwards. The cancel and
 * close popup events do nothing.
 */
package org.ixvanix.tct.tool.mgr.listener.plan;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.ixvanix.tct.tool.mgr.Constants;

public class ProfileRefreshPopupMenuListener implements PopupMenuListener {

	JComboBox<String> profComboBox;

	public ProfileRefreshPopupMenuListener(JComboBox<String> profComboBox) {
		super();
		this.profComboBox = profComboBox;
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {

	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		String[] profilelist = Constants.getProfilelist();
		boolean isDiff = false;
		for (String profile : profilelist) {
			// The cast requires the box to use a DefaultComboBoxModel.
			if (((DefaultComboBoxModel<String>) profComboBox.getModel())
					.getIndexOf(profile) == -1) {
				isDiff = true;
				break;
			}
		}
		// For example, a box holding [a, b] with a list [a, b, c] differs by count, and [a, c]
		// differs by the missing c.
		if (profComboBox.getItemCount() != profilelist.length || isDiff) {
			Object obj = profComboBox.getSelectedItem();
			profComboBox.setModel(new DefaultComboBoxModel<String>(profilelist));
			profComboBox.setSelectedItem(obj);
		}
	}

}
