/*
 * JTable for manual results: column 0 shows case details through its own editor and renderer,
 * column 1 is the wide column, and column 2 holds the result with a combo editor and a custom
 * header renderer. The table also listens to its result combo's focus and cancels the edit when
 * focus leaves the table.
 */
package org.ixvanix.tct.tool.mgr.view.runpage.edit;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.report.UrlStyleCursorListener;
import org.ixvanix.tct.tool.mgr.view.runpage.edit.header.ResultEditableHeader;
import org.ixvanix.tct.tool.mgr.view.runpage.edit.header.ResultHeaderRender;

public class EditableResultTable extends JTable implements FocusListener {

	private static final long serialVersionUID = -8146301886692644177L;

	public EditableResultTable(TableModel dm) {
		super(dm);
		TableColumnModel columnModel = this.getColumnModel();
		// The editable header is built from the initial column model and model; updateModel does
		// not replace it.
		this.setTableHeader(new ResultEditableHeader(columnModel, getModel()));
		initTable();
	}

	/**
	 * setModel can rebuild the columns from the model, which drops per-column editors and
	 * renderers, so initTable runs again.
	 */
	public void updateModel(TableModel dm) {
		this.setModel(dm);
		initTable();
	}

	private void initTable() {

		setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Needs at least three columns. Under AUTO_RESIZE_ALL_COLUMNS, the widths 50, 200 and 50
		// are starting points that get scaled to fit the table.
		getColumnModel().getColumn(0).setPreferredWidth(50);
		getColumnModel().getColumn(1).setPreferredWidth(200);
		getColumnModel().getColumn(2).setPreferredWidth(50);
		getTableHeader().setReorderingAllowed(false);

		getColumnModel().getColumn(0).setCellEditor(
				new ManualCaseDetailEditor());
		getColumnModel().getColumn(0).setCellRenderer(
				new ManualCaseDetailRenderer());

		TableColumn tc = getColumnModel().getColumn(2);
		tc.setCellRenderer(new EditableResultCellRenderer());
		tc.setCellEditor(new EditableResultCellEditor(this));
		tc.setHeaderRenderer(new ResultHeaderRender());
		getTableHeader().setFont(Constants.TABLE_HEADER_FONT);
		setFont(Constants.TABLE_CELL_FONT);

		addMouseMotionListener(new UrlStyleCursorListener(this,
				0));
	}

	@Override
	public void focusGained(FocusEvent e) {

	}

	@Override
	public void focusLost(FocusEvent e) {
		Component c = e.getComponent();
		Component oc = e.getOppositeComponent();
		// Focus moving back onto this table keeps the edit; moving anywhere else cancels it.
		if ((c instanceof StopableCombobox)
				&& !(oc instanceof EditableResultTable)) {
			((StopableCombobox) c).cancelEditing();
		}
	}

}
