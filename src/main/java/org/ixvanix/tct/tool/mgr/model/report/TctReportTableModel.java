/*
 * Feeds a Swing table with one row per stored test result report. loadReports walks the result
 * folder and turns each summary file into a report, and the constructor keys the reports by folder
 * name and sorts them into the array that backs the rows. Column 0 is an editable selection flag
 * written through setValueAt. deleteSelectedReport removes the selected reports' folders from disk
 * and rebuilds the map and row array from the rest.
 */
package org.ixvanix.tct.tool.mgr.model.report;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.ixvanix.tct.tool.mgr.Constants;

public class TctReportTableModel extends AbstractTableModel {

	/**
	 * Column titles in row order; getValueAt maps each index to a report property, and the last
	 * column carries the report object itself.
	 */
	private static final String[] HEADERS= { "",                 "Test Time",
		"Test Plan",        "Profile",
		  "Device Model",
		"Status (Auto)", "Status (Manual)","Operation"};
	private TctResultReport[] sortedReports;
	private Map<String,TctResultReport> reports = new HashMap<String,TctResultReport>();
	
	private TctReportTableModel(List<TctResultReport> collectedList){
		for(TctResultReport trr:collectedList){
			// Reports that share a folder name collapse to one entry, and the later one in the
			// list wins.
			reports.put(trr.getFolderName(), trr);
		}
		sortedReports = reports.values().toArray(new TctResultReport[reports.size()]);
		// Sorting uses TctResultReport.compareTo, so rows run in descending folder-name order.
		Arrays.sort(sortedReports);
	}
	
	public static TctReportTableModel loadReports(){
		File resultFolder = new File(Constants.getRESULT_FOLDER());
		List<TctResultReport> collectedList = new ArrayList<TctResultReport>();
		// A missing result folder gives an empty table rather than an error.
		if (!resultFolder.isDirectory()){
			return new TctReportTableModel(collectedList);
		}
		// Matches files named summary.xml in any letter case, and TrueFileFilter as the directory
		// filter makes the search descend into every subfolder.
		Collection<File> summaries = FileUtils.listFiles(resultFolder, new IOFileFilter() {	
			@Override
			public boolean accept(File arg0, String arg1) {
				if ("summary.xml".equalsIgnoreCase(arg1)){
					return true;
				}
				return false;
			}
			
			@Override
			public boolean accept(File file) {
				if ("summary.xml".equalsIgnoreCase(file.getName())){
					return true;
				}
				return false;
			}
		}, TrueFileFilter.INSTANCE);
		for(File summary:summaries){
			TctResultReport trr = TctResultReport.createReportModel(summary);
			// Null means the folder lacked plan_status.xml or a file failed to parse, and such
			// folders are left out.
			if (trr != null){
				collectedList.add(trr);
			}
		}
		return new TctReportTableModel(collectedList);
	}
	
	public void deleteSelectedReport(){
		List<TctResultReport> needDelete = new ArrayList<TctResultReport>();
		List<TctResultReport> reservedReport = new ArrayList<TctResultReport>();
		for(TctResultReport trr:reports.values()){
			if (trr.isSelected()){
				needDelete.add(trr);
			} else {
				reservedReport.add(trr);
			}
		}
		for(TctResultReport trr:needDelete){
			reports.remove(trr.getFolderName());
			// deleteQuietly swallows failures, so a folder that cannot be removed still disappears
			// from the table.
			FileUtils.deleteQuietly(new File(Constants.getRESULT_FOLDER()+File.separator+trr.getFolderName()));
		}
		reports.clear();
		for(TctResultReport trr:reservedReport){
			reports.put(trr.getFolderName(),trr);
		}
		// Rows are renumbered after this rebuild, so a row index taken before the delete may point
		// at a different report.
		sortedReports = reports.values().toArray(new TctResultReport[reports.size()]);
		Arrays.sort(sortedReports);
	}
	
	public boolean isReportSelected(){
		boolean selected = false;
		for(TctResultReport trr:reports.values()){
			if(trr.isSelected()){
				selected = true;
				break;
			}
		}
		return selected;
	}
	
	@Override
	public int getColumnCount() {
		return HEADERS.length;
	}

	@Override
	public int getRowCount() {
		return sortedReports.length;
	}
	
   @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
    	switch(columnIndex){
    	case 0:
    		return sortedReports[rowIndex].isSelected();
    	case 1:
    		return sortedReports[rowIndex].getFolderName();
    	case 2:
    		return sortedReports[rowIndex].getPlanName();
    	case 3:
    		return sortedReports[rowIndex].getProfile();
    	case 4:
    		return sortedReports[rowIndex].getDevice();
    	case 5:
    		return sortedReports[rowIndex].isAutoFinished();
    	case 6:
    		return sortedReports[rowIndex].isManualFinished();
    	default:
    		return sortedReports[rowIndex];
    	}
    }
	
	@Override
	public String getColumnName(int column) {
		return HEADERS[column];
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex,
			int columnIndex) {
		// Only the selection column is written, and the value must be a Boolean or the cast fails.
		if(0 == columnIndex){
			sortedReports[rowIndex].setSelected(
					((Boolean)aValue).booleanValue());
		}
	}
	
	/**
	 * The column class is read from row 0; with no row it is Object.
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		if (sortedReports.length == 0) {
			return Object.class;
		}
		return getValueAt(0,columnIndex).getClass();
	}
}
