package org.ixvanix.tct.tool.mgr.view.general;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer with a check box. A click on its column header toggles the box, which fires an
 * ItemEvent from this check box to the given listener (e.g. CheckBoxItemListener ticks all rows).
 */
public class CheckBoxHeader extends JCheckBox implements TableCellRenderer {
	private static final long serialVersionUID = -2618423460312829713L;

	private JTableHeader header = null;

	private int column = -1;

	public CheckBoxHeader(ItemListener listener) {
		addItemListener(listener);
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		this.column = column;
		if (table != null && table.getTableHeader() != header) {
			// The header is known only once it paints this renderer, so the click listener is
			// added here, once per header.
			header = table.getTableHeader();
			header.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					if (header.getColumnModel().getColumnIndexAtX(e.getX()) == CheckBoxHeader.this.column) {
						setSelected(!isSelected());
						header.repaint();
					}
				}
			});
			setForeground(header.getForeground());
			setBackground(header.getBackground());
			setFont(header.getFont());
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			setBorderPainted(true);
		}
		return this;
	}
}
