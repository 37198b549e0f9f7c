/*
 * Shows a hand cursor while the mouse is over one table column and the default cursor elsewhere,
 * so that column looks like a link.
 */
package org.ixvanix.tct.tool.mgr.listener.report;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class UrlStyleCursorListener extends MouseAdapter {
	private JTable table;
	private int columnIndex;

	public UrlStyleCursorListener(JTable table, int columnIndex) {
		this.table = table;
		this.columnIndex = columnIndex;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (table != null) {
			Point p = e.getPoint();
			int column = table.columnAtPoint(p);
			// columnAtPoint gives a view column index, or -1 when the point is outside every
			// column.
			if (column == columnIndex) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

}
