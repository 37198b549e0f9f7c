package org.ixvanix.tct.tool.mgr.view.runpage.edit;

import javax.swing.CellEditor;
import javax.swing.JComboBox;

/**
 * Result combo of a cell editor. It knows its editor, so editing can be cancelled from the combo
 * when focus leaves the table.
 */
public class StopableCombobox extends JComboBox<String> {

	private static final long serialVersionUID = 2207314420367265812L;
	private CellEditor editor;

	public StopableCombobox(String[] items, CellEditor editor) {
		super(items);
		this.editor = editor;
	}

	/**
	 * Cancels the owning editor; the edited cell keeps its former value.
	 */
	public void cancelEditing() {
		editor.cancelCellEditing();
	}
}
