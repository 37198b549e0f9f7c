package org.ixvanix.tct.tool.mgr.view.reportpage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.ixvanix.tct.tool.mgr.Constants;

public class ReportDetailEditor extends AbstractCellEditor implements TableCellEditor {
	private static final long serialVersionUID = -6053813226987686090L;
	private JLabel forderLabel = null;

	@Override
	public Object getCellEditorValue() {
		// Returns the label built by the most recent getTableCellEditorComponent call; the field
		// stays null until a String value has been edited.
		return this.forderLabel.getText();
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		JPanel result = new JPanel(new BorderLayout());
		if(value instanceof String) {
			String forder = (String) value;
			this.forderLabel = new JLabel((String)value);
			this.forderLabel.setFont(Constants.TABLE_CELL_FONT);
			result.add(this.forderLabel, BorderLayout.CENTER);
			result.setBackground(table.getSelectionBackground());

			String[] cmd = { "firefox", "file://" + Constants.getRESULT_FOLDER() + 
					File.separator + forder + File.separator + "summary.xml" };
			try {
				// The OS name is lower-cased first, so any casing of "windows" selects the
				// rundll32 branch.
				if(Constants.getCurrentOS().toLowerCase().contains("windows")) {
					Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler",
							Constants.getRESULT_FOLDER() + File.separator + forder + 
							File.separator + "summary.xml" });
				} else {
					Runtime.getRuntime().exec(cmd);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
