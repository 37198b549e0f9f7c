/*
 * Scroll pane holding the report table, built only through createReportListPanel. The table model
 * comes from TctReportTableModel.loadReports and is also used for deletes. Custom renderers and
 * editors are fitted per column: column 0 is a checkbox with a select-all header, column 1 holds
 * the report folder, columns 5 and 6 show status, and column 7 holds the action buttons. The pane
 * also implements DeleteReportCallback by passing both calls to the model.
 */
package org.ixvanix.tct.tool.mgr.view.reportpage;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.report.UrlStyleCursorListener;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.report.TctReportTableModel;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;
import org.ixvanix.tct.tool.mgr.view.general.CheckBoxHeader;
import org.ixvanix.tct.tool.mgr.view.general.CheckBoxItemListener;

public class ReportListScrollPane extends JScrollPane implements DeleteReportCallback{
	private static final long serialVersionUID = 9198909526374254802L;
	private JTable reportTable = null;
	
	/**
	 * Private so the table is always set up by createReportTable before the pane wraps it.
	 */
	private ReportListScrollPane(JTable reportTable) {
		super(reportTable);
		this.reportTable = reportTable;
	}

	private static JTable createReportTable(final ContentPanel parent) {
		JTable result = new JTable(TctReportTableModel.loadReports()) {
			private static final long serialVersionUID = 3054738973864856398L;

			 @Override
			 public boolean isCellEditable(int row, int column) {
				 // Only the checkbox, folder and actions columns can be edited. Editing column 1
				 // is what opens the report summary, and editing column 7 is what makes the
				 // buttons clickable.
				 return column == 0 || column == 1 || column == 7; 
			 }
			 
			 @Override
			 public String getToolTipText(MouseEvent event) {
				 String tip = null;
				 Point p = event.getPoint();

				 int column = columnAtPoint(p);
				 int row = rowAtPoint(p);
				 if (column != -1 && row != -1) {
					 TableCellRenderer renderer = getCellRenderer(row, column);
					 Component component = prepareRenderer(renderer, row, column);
					 
					 Rectangle cellRect = getCellRect(row, column, false);
					 component.setBounds(cellRect);
					 component.validate();
					 component.doLayout();
					 p.translate(-cellRect.x, -cellRect.y);
					 
					 Component c = component.getComponentAt(p);
					 if (c instanceof JComponent) {
						 return ((JComponent) c).getToolTipText();
					 }
				 }
				 // Reached when the point is outside any cell or hits a non-JComponent; falls back
				 // to the table's own tooltip text.
				 if(tip == null) {
					 tip = getToolTipText();
				 }
				 return tip;
			 }
		};
		TableColumn headerColumn = result.getColumnModel().getColumn(0);
		// Column 0 uses the table's Boolean editor and renderer so it shows as checkboxes, and its
		// header checkbox is wired to the table through CheckBoxItemListener.
		headerColumn.setCellEditor(result.getDefaultEditor(Boolean.class));
		headerColumn.setCellRenderer(result.getDefaultRenderer(Boolean.class));
		headerColumn.setHeaderRenderer(new CheckBoxHeader(new CheckBoxItemListener(result)));
		
		// Sized from the table's preferred size at creation, before the column widths below are
		// applied.
		result.setPreferredScrollableViewportSize(result.getPreferredSize());
		// With AUTO_RESIZE_LAST_COLUMN, width changes are taken by column 7, which has a 120-pixel
		// minimum so the three buttons stay visible.
		result.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		result.getColumnModel().getColumn(0).setPreferredWidth(45);
		result.getColumnModel().getColumn(1).setPreferredWidth(190);
		result.getColumnModel().getColumn(2).setPreferredWidth(80);
		result.getColumnModel().getColumn(3).setPreferredWidth(40);
		result.getColumnModel().getColumn(4).setPreferredWidth(100);
		result.getColumnModel().getColumn(5).setPreferredWidth(100);
		result.getColumnModel().getColumn(6).setPreferredWidth(100);
		result.getColumnModel().getColumn(7).setMinWidth(120);
		
		result.getColumnModel().getColumn(1).setCellEditor(new ReportDetailEditor());
		result.getColumnModel().getColumn(1).setCellRenderer(new ReportDetailRenderer());
		
		result.getColumnModel().getColumn(7).setCellRenderer(new ReportCellRender());
		result.getColumnModel().getColumn(7).setCellEditor(new ReportCellEditor(parent));

		// Both status columns share one renderer class and differ only in the tooltip prefix.
		result.getColumnModel().getColumn(5).setCellRenderer(new ReportStatusRenderer("Automated suites are "));
		result.getColumnModel().getColumn(6).setCellRenderer(new ReportStatusRenderer(ExecuteType.MANUAL + " suites are "));
		
		// 30-pixel rows leave room for the icon buttons in column 7.
		result.setRowHeight(30);
		result.getTableHeader().setFont(Constants.TABLE_HEADER_FONT);
		result.setFont(Constants.TABLE_CELL_FONT);
		// Watches mouse motion over the table with column 1 as the target column.
		result.addMouseMotionListener(new UrlStyleCursorListener(result, 1));
		return result;
	}
	
	public static ReportListScrollPane createReportListPanel(ContentPanel parent) {
		return new ReportListScrollPane(createReportTable(parent));
	}
	
	@Override
	public void deleteSelectedItem() {
		((TctReportTableModel)this.reportTable.getModel()).deleteSelectedReport();
		this.reportTable.repaint();
	}

	@Override
	public boolean isItemSelected() {
		// Reads the selection from the model's state, not from the JTable's row selection.
		return ((TctReportTableModel)this.reportTable.getModel()).isReportSelected();
	}

}
