package org.ixvanix.tct.tool.mgr.view.runpage.edit;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.editablesuite.ManualCaseResult;
import org.ixvanix.tct.tool.mgr.model.editablesuite.PlanManualResult;

/**
 * Starting an edit on the case id column opens that case's details in a ManualCaseDetailDialog.
 * The cell text itself is never changed.
 */
public class ManualCaseDetailEditor extends AbstractCellEditor implements
		TableCellEditor {

	private static final long serialVersionUID = 4561170388470260553L;
	private JLabel idLabel = null;

	@Override
	public Object getCellEditorValue() {
		return idLabel.getText();
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table,
			Object value, boolean isSelected, final int row, int column) {
		JPanel panel = new JPanel(new BorderLayout());
		idLabel = new JLabel(value == null ? "" : value.toString());
		idLabel.setFont(Constants.URL_LINK_FONT);
		idLabel.setForeground(Constants.URL_LINK_COLOR);
		panel.add(idLabel, BorderLayout.CENTER);
		panel.setBackground(table.getSelectionBackground());

		if (table.getModel() instanceof PlanManualResult) {
			final ManualCaseResult result = ((PlanManualResult) table
					.getModel()).getManualCaseResult(row);
			// The modal dialog is opened once the table has finished starting the edit; the edit
			// is ended first so the cell goes back to its renderer.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					cancelCellEditing();
					new ManualCaseDetailDialog((JFrame) SwingUtilities
							.getWindowAncestor(table), true, result);
				}
			});
		}
		return panel;
	}
}
