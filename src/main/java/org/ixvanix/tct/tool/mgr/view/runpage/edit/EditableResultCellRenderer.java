/*
 * Renders the result column by returning one of five prebuilt labels: a colored label each for
 * PASS, FAIL, BLOCK and NA, and an instruction label for a null cell. The same label objects serve
 * every cell, so no per-cell selection or focus styling is applied.
 */
package org.ixvanix.tct.tool.mgr.view.runpage.edit;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.CaseResult;

public class EditableResultCellRenderer implements TableCellRenderer {
	private JLabel passLabel;

	private JLabel failLabel;

	private JLabel blockLabel;

	private JLabel naLabel;

	private JLabel totalLabel;

	public EditableResultCellRenderer() {
		passLabel = new JLabel(CaseResult.PASS.toString());
		passLabel.setForeground(Constants.RESULT_PASS_COLOR);
		passLabel.setFont(Constants.TABLE_CELL_FONT);

		failLabel = new JLabel(CaseResult.FAIL.toString());
		failLabel.setForeground(Constants.RESULT_FAIL_COLOR);
		failLabel.setFont(Constants.TABLE_CELL_FONT);

		blockLabel = new JLabel(CaseResult.BLOCK.toString());
		blockLabel.setForeground(Constants.RESULT_BLOCK_COLOR);
		blockLabel.setFont(Constants.TABLE_CELL_FONT);

		naLabel = new JLabel(CaseResult.NA.toString());
		naLabel.setForeground(Constants.RESULT_NA_COLOR);
		naLabel.setFont(Constants.TABLE_CELL_FONT);

		totalLabel = new JLabel("Edit result for all test cases ");
		totalLabel.setForeground(Constants.NAVI_LABEL_COLOR);
		totalLabel.setFont(Constants.TABLE_CELL_FONT);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A null value shows the instruction text rather than a result.
		if (value == null) {
			return totalLabel;
		}
		if (value instanceof CaseResult) {
			CaseResult result = (CaseResult) value;
			if (result == CaseResult.NA) {
				return naLabel;
			} else if (result == CaseResult.PASS) {
				return passLabel;
			} else if (result == CaseResult.FAIL) {
				return failLabel;
			} else if (result == CaseResult.BLOCK) {
				return blockLabel;
			} else {
				// Any other CaseResult, or a value that is not a CaseResult, gets a new "Unknown"
				// label on each call.
				return new JLabel("Unknown");
			}
		} else {
			return new JLabel("Unknown");
		}
	}

}
