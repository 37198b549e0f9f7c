/*
 * Asks for confirmation before the callback deletes the selected reports, and shows a notice
 * instead when the callback reports no selection.
 */
package org.ixvanix.tct.tool.mgr.listener.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.ixvanix.tct.tool.mgr.view.reportpage.DeleteReportCallback;

public class RemoveReportActionListener implements ActionListener {

	private DeleteReportCallback callback;
	private JFrame frame;

	public RemoveReportActionListener(DeleteReportCallback callback,
			JFrame frame) {
		this.callback = callback;
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (callback.isItemSelected()) {
			int res = JOptionPane.showConfirmDialog(frame,
					"Do you want to remove selected reports?",
					"Remove selected reports", JOptionPane.YES_NO_OPTION);
			// Only an explicit Yes deletes; No or closing the dialog leaves the reports in place.
			if (res == JOptionPane.YES_OPTION) {
				callback.deleteSelectedItem();
			}
		} else {
			JOptionPane.showMessageDialog(frame,
					"No report is selected. Please select reports firstly.");
		}
	}

}
