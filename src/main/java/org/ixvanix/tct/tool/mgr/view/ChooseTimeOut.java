/*
 * Opens a new timeout dialog on each action event and keeps the two current timeout values in
 * static fields, which the dialog reads into and writes back to.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import org.ixvanix.tct.tool.mgr.Constants;

public class ChooseTimeOut implements ActionListener {
	private ContentPanel frame;
	/**
	 * Stays at 90 until the dialog loads the stored value.
	 */
	public static int TIMEOUT = 90;
	public static int TIMEOUT_ManualAuto = Constants.TCT_DEFAULT_TIMEOUT_MANUAL_AUTO_VALUE;
	protected JDialog errorMsgDlg = null;
	protected ChooseTimeOutDlg cTimeOutDlg = null;

	public ChooseTimeOut(ContentPanel frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		cTimeOutDlg = new ChooseTimeOutDlg(frame);
		cTimeOutDlg.startDialog();
	}
	public void disposeDialog() {

		errorMsgDlg.dispose();

	}
}
