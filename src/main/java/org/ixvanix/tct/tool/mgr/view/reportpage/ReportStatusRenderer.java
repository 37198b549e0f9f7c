package org.ixvanix.tct.tool.mgr.view.reportpage;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.ixvanix.tct.tool.mgr.Constants;

/**
 * Paints a finished flag (Boolean) of the report table: "Finished" with the completed icon, or
 * "Unfinished". The tooltip is the prefix given for the column plus the state, e.g. "Automated
 * suites are finished".
 */
public class ReportStatusRenderer implements TableCellRenderer {
	private String prefix;

	public ReportStatusRenderer(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		boolean finished = Boolean.TRUE.equals(value);
		JLabel label = new JLabel(finished ? "Finished" : "Unfinished");
		if (finished) {
			URL icon = ReportStatusRenderer.class.getResource(Constants.COMPLETED_IMAGE_PATH);
			if (icon != null) {
				label.setIcon(new ImageIcon(icon));
			}
		}
		label.setFont(Constants.TABLE_CELL_FONT);
		label.setToolTipText(prefix + (finished ? "finished" : "unfinished"));
		label.setOpaque(true);
		label.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return label;
	}
}
