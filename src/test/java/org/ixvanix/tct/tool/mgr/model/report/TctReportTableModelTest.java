package org.ixvanix.tct.tool.mgr.model.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.ixvanix.tct.tool.mgr.Constants;
import org.junit.Test;

/** The report table with no report at all. */
public class TctReportTableModelTest {

	@Test
	public void emptyTableAnswersColumnClasses() {
		// a version with no manager folder: its result folder is missing
		Constants.setTctHomePath("tizen_native_9.0");
		assertFalse(new File(Constants.getRESULT_FOLDER()).exists());
		TctReportTableModel model = TctReportTableModel.loadReports();
		assertEquals(0, model.getRowCount());
		for (int i = 0; i < model.getColumnCount(); i++) {
			model.getColumnClass(i);
		}
	}
}
