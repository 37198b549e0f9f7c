/*
 * Builds a new panel each time the header paints. The centred column name is at the top, and below
 * it is the component that one shared EditableResultCellRenderer returns for a null value.
 */
package org.ixvanix.tct.tool.mgr.view.runpage.edit.header;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.view.runpage.edit.EditableResultCellRenderer;

/**
 * Header of the result column: the column name above the prompt to edit the result of all cases
 * (the prompt EditableResultCellRenderer gives for a null value).
 */
public class ResultHeaderRender implements TableCellRenderer {
	/**
	 * One prompt renderer serves every paint of this header.
	 */
	private EditableResultCellRenderer prompt = new EditableResultCellRenderer();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel name = new JLabel(value == null ? "" : value.toString(),
				SwingConstants.CENTER);
		name.setFont(Constants.TABLE_HEADER_FONT);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(name, BorderLayout.NORTH);
		// Passing null instead of the header value makes the renderer give its prompt rather than
		// a result.
		panel.add(prompt.getTableCellRendererComponent(table, null, isSelected,
				hasFocus, row, column), BorderLayout.SOUTH);
		// The look-and-feel header cell border is drawn outside a 4-pixel left inset, so the
		// content does not touch the column edge.
		panel.setBorder(BorderFactory.createCompoundBorder(
				UIManager.getBorder("TableHeader.cellBorder"),
				BorderFactory.createEmptyBorder(0, 4, 0, 0)));
		return panel;
	}
}
