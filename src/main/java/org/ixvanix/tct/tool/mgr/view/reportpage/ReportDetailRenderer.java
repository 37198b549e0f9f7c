package org.ixvanix.tct.tool.mgr.view.reportpage;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.ixvanix.tct.tool.mgr.Constants;

/**
 * Paints the "Test Time" column (the result folder name) as a link. A click starts
 * ReportDetailEditor, which opens the folder's report.
 */
public class ReportDetailRenderer implements TableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel label = new JLabel(value == null ? "" : value.toString());
		label.setFont(Constants.URL_LINK_FONT);
		label.setForeground(Constants.URL_LINK_COLOR);
		label.setOpaque(true);
		label.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return label;
	}
}
