/*
 * Builds a fresh label for each cell, showing the value's text in the link font and colour, or
 * empty text for null.
 */
package org.ixvanix.tct.tool.mgr.view.runpage.edit;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.ixvanix.tct.tool.mgr.Constants;

/**
 * Paints the case id column as a link; clicking it opens the case details
 * (ManualCaseDetailEditor).
 */
public class ManualCaseDetailRenderer implements TableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel label = new JLabel(value == null ? "" : value.toString());
		label.setFont(Constants.URL_LINK_FONT);
		label.setForeground(Constants.URL_LINK_COLOR);
		// Opaque is needed for the background to show; it follows the selection so a selected row
		// stays highlighted.
		label.setOpaque(true);
		if (isSelected) {
			label.setBackground(table.getSelectionBackground());
		} else {
			label.setBackground(table.getBackground());
		}
		return label;
	}
}
