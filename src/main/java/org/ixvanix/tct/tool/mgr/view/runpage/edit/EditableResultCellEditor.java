/*
 * Cell editor for the result column: a combo box of the available CaseResult names inside a panel.
 * Picking an item ends editing at once, and the chosen name is turned back into a CaseResult.
 */
package org.ixvanix.tct.tool.mgr.view.runpage.edit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.CaseResult;

public class EditableResultCellEditor extends AbstractCellEditor implements
		TableCellEditor, ActionListener {

	private static final long serialVersionUID = -714257634366987700L;
	private JPanel panel;
	private JComboBox<String> resultList;

	/**
	 * The focus listener is the owning table, which cancels editing when the combo loses focus to
	 * anything outside the table.
	 */
	public EditableResultCellEditor(FocusListener listener) {

		resultList = new StopableCombobox(CaseResult.getAvailableResult(),
				this);
		resultList.addActionListener(this);
		resultList.setFont(Constants.TABLE_CELL_FONT);
		resultList.addFocusListener(listener);
		panel = new JPanel(new BorderLayout());
		panel.add(resultList, BorderLayout.CENTER);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// Any other value leaves the combo's previous selection in place.
		if (value instanceof CaseResult) {
			CaseResult result = (CaseResult) value;
			resultList.setSelectedItem(result.toString());
		}
		return panel;
	}

	@Override
	public Object getCellEditorValue() {
		String item = (String) resultList.getSelectedItem();
		return CaseResult.getCaseResultInstance(item);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Committing on every selection means the user needs no extra click or Enter to keep a
		// choice.
		stopCellEditing();
	}
}
