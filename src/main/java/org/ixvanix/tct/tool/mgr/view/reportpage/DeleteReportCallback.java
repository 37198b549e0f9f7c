/*
 * Lets a caller ask whether any report is selected and delete the selected reports.
 */
package org.ixvanix.tct.tool.mgr.view.reportpage;

public interface DeleteReportCallback {
	public void deleteSelectedItem();
	public boolean isItemSelected();
}
