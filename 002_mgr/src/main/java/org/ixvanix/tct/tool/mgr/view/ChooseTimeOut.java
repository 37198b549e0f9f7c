/*
 * Menu action that opens the timeout dialog only when the Tizen version string from Constants
 * contains "native", and otherwise shows an error popup. TIMEOUT is the shared timeout in seconds
 * that ChooseTimeOutDlg loads from and saves to its file.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.ixvanix.tct.tool.mgr.Constants;

public class ChooseTimeOut implements ActionListener {
	public static int TIMEOUT = 90;
	private ContentPanel frame;
	protected JDialog errorMsgDlg = null;
	protected ChooseTimeOutDlg cTimeOutDlg = null;

	public ChooseTimeOut(ContentPanel f) {
		frame = f;
	}

	public void actionPerformed(ActionEvent e) {
		if (Constants.get_tizenV().contains("native")) {
			cTimeOutDlg = new ChooseTimeOutDlg(frame);
			cTimeOutDlg.startDialog();
		} else {
			errorMsgDlg = new JOptionPane("Please select tizen native version",
					JOptionPane.ERROR_MESSAGE).createDialog(frame, "Choose TimeOut");
			errorMsgDlg.setVisible(true);
		}

	}

	/**
	 * Disposes only the error popup kept from the most recent non-native action; a timeout dialog
	 * opened by this listener is not touched.
	 */
	public void disposeDialog() {
		errorMsgDlg.dispose();
	}
}
