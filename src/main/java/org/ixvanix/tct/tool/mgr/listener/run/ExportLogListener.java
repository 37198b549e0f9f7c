/*
 * Exports the full text of the log area to a new file in a folder the user picks. A directory-only
 * chooser opens over the log area's window, and the other dialogs use the parent component. If the
 * chosen folder is missing, the user is asked whether to create it. The file name joins a fixed
 * prefix, the current time down to the millisecond, and the ".log" extension.
 */
package org.ixvanix.tct.tool.mgr.listener.run;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

public class ExportLogListener implements ActionListener
{
	private JTextArea logArea;
	private JComponent parent;

	public ExportLogListener(JTextArea textArea, JComponent parent)
	{
		this.logArea = textArea;
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		JFileChooser dlg = new JFileChooser();
		dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		Window window = SwingUtilities.getWindowAncestor(logArea);
		// Cancelling or closing the chooser leaves the method with nothing written.
		if (dlg.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
			StringBuffer buf = new StringBuffer();
			Calendar calendar = Calendar.getInstance();
			// The format ends in milliseconds, so two exports in the same second still get
			// different names.
			SimpleDateFormat fmt = new SimpleDateFormat(
					"yyyy-MM-dd-HH_mm_ss_SSS");
			String dateStr = fmt.format(calendar.getTime());
			File file = dlg.getSelectedFile();
			// If the user declines or closes the prompt, nothing is shown and the later check
			// skips the write. A failed creation shows its error and is then skipped the same way.
			if (!file.exists()) {
				int rtn = JOptionPane.showConfirmDialog(
						parent,
						"Selected folder \"" + file.getAbsolutePath()
								+ "\" does not exist, Create it?");
				if (rtn == JOptionPane.YES_OPTION) {
					try {
						FileUtils.forceMkdir(file);
					} catch (IOException e1) {
						JOptionPane.showMessageDialog(
								parent,
								"Fail to create the selected folder \""
										+ file.getAbsolutePath() + "\". " +
										"[Message]:" + e1.getMessage());
					}
				}
			}
			// This is a fresh check rather than an else, so a folder that already existed and one
			// just created both reach the write.
			if (file.exists()) {
				try {
					buf.append("device_log_exported_");
					buf.append(dateStr);
					buf.append(".log");
					String fileName = buf.toString();
					// With no charset argument, commons-io writes the text in the platform default
					// encoding.
					FileUtils.writeStringToFile(new File(
							file.getAbsolutePath() + File.separator + fileName),
							logArea.getText());
					JOptionPane.showMessageDialog(
							parent,
							"File '" + fileName + "' is saved in '"
									+ file.getAbsolutePath() + "'");
				} catch (IOException e1) {
					// The failure is printed to stderr and also shown to the user, but no partial
					// file is removed.
					e1.printStackTrace();
					JOptionPane.showMessageDialog(
							parent,
							"Fail to save the log file in \""
									+ file.getAbsolutePath() + "\". " +
									"[Message]:" + e1.getMessage());
				}
			}
		}
	}
}
