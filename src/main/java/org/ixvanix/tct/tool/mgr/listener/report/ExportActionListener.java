/*
 * Exports a report's result folder as a zip archive into a directory the user picks. The chooser
 * accepts only directories, and a missing directory is offered for creation. Export goes ahead
 * only if the directory exists afterwards, so declining or a failed creation ends the action, the
 * latter with an error message. The archive is named after the report folder with a .zip suffix
 * and is written through ResultZipper with a non-modal progress dialog.
 */
package org.ixvanix.tct.tool.mgr.listener.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.lite.util.ResultZipper;
import org.ixvanix.tct.tool.mgr.model.report.TctResultReport;
import org.ixvanix.tct.tool.mgr.view.ProgressDialog;

public class ExportActionListener implements ActionListener {
	private JPanel parent;
	private TctResultReport report;

	public ExportActionListener(TctResultReport report, JPanel parent) {
		this.parent = parent;
		this.report = report;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int result = fileChooser.showSaveDialog(SwingUtilities
				.getWindowAncestor(parent));
		// Cancelling or closing the chooser returns another option, so nothing is done.
		if (result == JFileChooser.APPROVE_OPTION) {
			File selectedFile = fileChooser.getSelectedFile();
			if (!selectedFile.exists()) {
				int reply = JOptionPane.showConfirmDialog(
						parent,
						new StringBuilder("Selected folder \"")
								.append(selectedFile.getAbsolutePath())
								.append("\" does not exist, Create it?")
								.toString());
				if (reply == JOptionPane.YES_OPTION) {
					try {
						FileUtils.forceMkdir(selectedFile);
					} catch (IOException e1) {
						JOptionPane
								.showMessageDialog(
										parent,
										new StringBuilder(
												"Fail to create the selected folder \"")
												.append(selectedFile
														.getAbsolutePath())
												.append("\". [Message]:")
												.append(e1.getMessage())
												.toString());
					}
				}
			}
			// This is checked again rather than placed in an else, so a directory created just
			// above also proceeds to the export.
			if (selectedFile.exists()) {
				// The progress dialog has a range of 100. A report folder plan_1 targets
				// plan_1.zip inside the chosen directory, and the name reported to the user is
				// whatever ResultZipper returns.
				String fileName = ResultZipper.reportExport(new ProgressDialog((JFrame) SwingUtilities.getWindowAncestor(parent), false, 100, null),
						null, report.getFolder(), parent, new File(selectedFile, report.getFolderName() + ".zip"));
				JOptionPane.showMessageDialog(parent, new StringBuilder(
						"File '").append(fileName).append("' is saved in '")
						.append(selectedFile).append("'").toString());
			}
		}
	}

}
