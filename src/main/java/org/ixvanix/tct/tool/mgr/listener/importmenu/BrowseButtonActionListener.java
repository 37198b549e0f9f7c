/*
 * Puts the path of a file or directory that the user picks in a Swing chooser into a text field.
 * If the user cancels, the field keeps its old text.
 */
package org.ixvanix.tct.tool.mgr.listener.importmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

public class BrowseButtonActionListener implements ActionListener {

	/**
	 * The field whose whole text is replaced by the chosen path.
	 */
	JTextField txtField;

	public BrowseButtonActionListener(JTextField txtField) {
		this.txtField = txtField;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle("Select Location");
		// Both files and directories can be selected.
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setAcceptAllFileFilterUsed(false);
		// The dialog has no parent window.
		int rtn = chooser.showSaveDialog(null);
		// nothing is selected when the dialog is cancelled
		if (rtn != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
			return;
		}
		txtField.setText(chooser.getSelectedFile().getPath());
	}
}
