package org.ixvanix.tct.tool.mgr.view.runpage.edit.header;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.ixvanix.tct.tool.mgr.model.CaseResult;
import org.ixvanix.tct.tool.mgr.view.runpage.ResultEditedCallback;
import org.ixvanix.tct.tool.mgr.view.runpage.edit.EditableResultCellEditor;

/**
 * Header of the manual result table. A click on the result column's header shows the result combo
 * there; the result picked is set for every case the table shows.
 */
public class ResultEditableHeader extends JTableHeader implements
		CellEditorListener, ResultEditedCallback {

	private static final long serialVersionUID = -3396470245519813434L;
	private static final int RESULT_COLUMN = 2;
	private TableModel model;
	private TableCellEditor cellEditor = null;
	private Component editorComp = null;

	public ResultEditableHeader(TableColumnModel columnModel, TableModel model) {
		super(columnModel);
		this.model = model;
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int column = columnAtPoint(e.getPoint());
				if (column != -1
						&& getColumnModel().getColumn(column).getModelIndex() == RESULT_COLUMN) {
					editResult(column);
				}
			}
		});
	}

	/**
	 * Places a result editor over the header of the given view column.
	 */
	private void editResult(int column) {
		if (cellEditor != null || getTable() == null) {
			return;
		}
		// The table cancels the header edit, as it does a cell edit, when focus leaves it.
		FocusListener focus = getTable() instanceof FocusListener ? (FocusListener) getTable()
				: null;
		TableCellEditor editor = new EditableResultCellEditor(focus);
		editorComp = editor.getTableCellEditorComponent(getTable(), null,
				true, -1, column);
		editorComp.setBounds(getHeaderRect(column));
		add(editorComp);
		editorComp.validate();
		cellEditor = editor;
		cellEditor.addCellEditorListener(this);
		repaint();
	}

	/**
	 * Returns the editor of the header while it is being edited, otherwise null.
	 */
	public TableCellEditor getCellEditor() {
		return cellEditor;
	}

	private void removeEditor() {
		if (cellEditor != null) {
			cellEditor.removeCellEditorListener(this);
			cellEditor = null;
		}
		if (editorComp != null) {
			remove(editorComp);
			editorComp = null;
		}
		repaint();
	}

	@Override
	public void editingStopped(ChangeEvent e) {
		Object value = cellEditor.getCellEditorValue();
		removeEditor();
		if (value != null) {
			resultChanged(value.toString());
		}
	}

	@Override
	public void editingCanceled(ChangeEvent e) {
		removeEditor();
	}

	/**
	 * Sets the edited result for every row of the model.
	 */
	@Override
	public void resultChanged(String editedResult) {
		CaseResult result = CaseResult.getCaseResultInstance(editedResult);
		for (int row = 0; row < model.getRowCount(); row++) {
			model.setValueAt(result, row, RESULT_COLUMN);
		}
		if (getTable() != null) {
			getTable().repaint();
		}
	}
}
