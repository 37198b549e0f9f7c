/*
 * Closes the import dialog when its cancel button is pressed, so nothing entered in it is
 * imported.
 */
package org.ixvanix.tct.tool.mgr.listener.importmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.ixvanix.tct.tool.mgr.view.ImportDialog;

public class CancelButtonImportActionListener implements ActionListener {

	ImportDialog importDialog;

	public CancelButtonImportActionListener(ImportDialog importDialog) {
		this.importDialog = importDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// dispose frees the dialog's window resources as well as hiding it.
		importDialog.dispose();
	}
}
