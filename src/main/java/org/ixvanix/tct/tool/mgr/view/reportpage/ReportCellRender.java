/*
 * Draws the actions column of the report table as export, rerun and resume icon buttons with
 * tooltips. The buttons here are only painted; clicks reach the live buttons built by
 * ReportCellEditor.
 */
package org.ixvanix.tct.tool.mgr.view.reportpage;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.ixvanix.tct.tool.mgr.model.report.TctResultReport;

public class ReportCellRender implements TableCellRenderer {
	
	private JPanel initPanel(TctResultReport value, boolean isSelected, JTable table) {
		JButton exportButton = new ReportButton("/resources/operation_download.png", "Export results");
		JButton rerunButton = new ReportButton("/resources/operation_rerun.png", "Re-execute known failures");
		JButton resumeButton = new ReportButton("/resources/operation_resume.png", "Resume plan executing");
		
		JPanel result = new JPanel();
		// A no-argument GridLayout puts all three buttons in one row, the same arrangement as the
		// editor's 1x3 grid.
		result.setLayout(new GridLayout());
		result.add(exportButton);
		result.add(rerunButton);
		result.add(resumeButton);
		if(value.isAutoFinished() && value.isManualFinished()) {
			resumeButton.setEnabled(false);
		}
		// Follows the table's selection state, whereas the editor always uses the selection color.
		if(isSelected) {
			result.setBackground(table.getSelectionBackground());
		} else {
			result.setBackground(table.getBackground());
		}
		return result;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if(value instanceof TctResultReport) {
			return initPanel((TctResultReport) value, isSelected, table);
		}
		return new JPanel();
	}
}
