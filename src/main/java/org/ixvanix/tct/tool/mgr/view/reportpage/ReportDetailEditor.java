/*
 * Serves as a table cell editor for report rows whose value is a result folder name. Starting an
 * edit shows the name in a highlighted label and opens that folder's report.html in an external
 * program.
 */
package org.ixvanix.tct.tool.mgr.view.reportpage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.ixvanix.tct.tool.mgr.Constants;

/**
 * This class defines a cell editor for report table
 * 
 */
public class ReportDetailEditor extends AbstractCellEditor implements
        TableCellEditor {
    private static final long serialVersionUID = -6053813226987686090L;
    /**
     * Holds the label from the most recent edit of a String value; getCellEditorValue reads its
     * text.
     */
    private JLabel forderLabel = null;

    @Override
    public Object getCellEditorValue() {
        return forderLabel.getText();
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table,
            Object value, boolean isSelected, int row, int column) {
        JPanel panel = new JPanel(new BorderLayout());

        if (value instanceof String) {
            final String folderName = (String) value;
            forderLabel = new JLabel((String) value);
            forderLabel.setFont(Constants.TABLE_CELL_FONT);
            panel.add(forderLabel, BorderLayout.CENTER);
            panel.setBackground(table.getSelectionBackground());

            String[] cmd = { "firefox", "file://" + Constants.getRESULT_FOLDER()
                    + File.separator + folderName + File.separator
                    + "report.html" };
            try {
                // Windows hands the plain path to rundll32's file protocol handler. A launch
                // failure is only printed, and the panel is still returned.
                if(Constants.getCurrentOS().toLowerCase().contains("windows")){
                    // open the report with the default handler on windows
                    Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", Constants.getRESULT_FOLDER()
                            + File.separator + folderName + File.separator
                            + "report.html" });
                }else{
                    Runtime.getRuntime().exec(cmd);
                }                
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return panel;
    }

}
