/*
 * Editor for the actions column of the report table. Editing builds live export, rerun and resume
 * buttons bound to the report in that row. Each button's listener gets the report and the
 * ContentPanel. The look matches ReportCellRender, so the row does not change when editing starts.
 */
package org.ixvanix.tct.tool.mgr.view.reportpage;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.ixvanix.tct.tool.mgr.listener.report.ExportActionListener;
import org.ixvanix.tct.tool.mgr.listener.report.RerunActionListener;
import org.ixvanix.tct.tool.mgr.listener.report.ResumeActionListener;
import org.ixvanix.tct.tool.mgr.model.report.TctResultReport;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;

public class ReportCellEditor extends AbstractCellEditor implements TableCellEditor {
	private static final long serialVersionUID = -1853204021061679258L;
	private TctResultReport report = null;
	private ContentPanel parent;

	public ReportCellEditor(ContentPanel parent) {
		this.parent = parent;
	}
	
	private JPanel resetPanel(TctResultReport value, JTable table) {
		JButton exportButton = new ReportButton("/resources/operation_download.png");
		JButton rerunButton = new ReportButton("/resources/operation_rerun.png");
		JButton resumeButton = new ReportButton("/resources/operation_resume.png");
		// The listeners take the report field, which getTableCellEditorComponent sets just before
		// calling this method, so it is the same report as value.
		exportButton.addActionListener(new ExportActionListener(report, this.parent));
		rerunButton.addActionListener(new RerunActionListener(report, this.parent));
		resumeButton.addActionListener(new ResumeActionListener(report, this.parent));
		JPanel result = new JPanel();
		result.setLayout(new GridLayout(1, 3));
		// The panel is new, so removeAll has nothing to clear here.
		result.removeAll();
		result.add(exportButton);
		result.add(rerunButton);
		result.add(resumeButton);
		// Resume is disabled only when both the automated and the manual parts are finished; if
		// either is unfinished it stays enabled.
		if(value.isAutoFinished() && value.isManualFinished()) {
			resumeButton.setEnabled(false);
		}

		result.setBackground(table.getSelectionBackground());
		return result;
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		if(value instanceof TctResultReport) {
			// Stored first because resetPanel wires the listeners from the field and
			// getCellEditorValue returns it.
			this.report = (TctResultReport) value;
			return resetPanel(this.report, table);
		}
		// Values that are not reports get an empty panel and leave the stored report unchanged.
		return new JPanel();
	}

	@Override
	public Object getCellEditorValue() {
		return this.report;
	}

}
