/*
 * Reopens a finished report's manual suites for editing on the run page. A click first checks that
 * the report executed manual suites. It then builds the report's result folder path, creates an
 * edit-manual plan from the report's plan name, profile and manual suite list, and claims the
 * single running-plan slot. Only when the slot is granted does prepareEditing switch the view,
 * reload the saved manual results and start one result-calculation thread per saving suite. Either
 * refusal is shown in a message dialog and nothing else changes.
 */
package org.ixvanix.tct.tool.mgr.listener.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;

import javax.swing.JOptionPane;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.lite.CalculatResultThread;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.editablesuite.PlanManualResult;
import org.ixvanix.tct.tool.mgr.model.plan.TctPlanFactory;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.report.TctResultReport;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;
import org.ixvanix.tct.tool.mgr.view.runpage.RunPanel;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;

@Deprecated
public class EditManualActionListener implements ActionListener {
	private TctResultReport report;
	private ContentPanel parent;

	public EditManualActionListener(TctResultReport report, ContentPanel parent) {
		this.report = report;
		this.parent = parent;
	}

	/**
	 * The run panel is cleared and told the lite run is done before the result folder is
	 * registered and the per-suite threads start, so the threads write into a freshly reset panel.
	 */
	private void prepareEditing(TctTestPlan plan, String resultFolder) {
		RunPanel runPanel =  parent.turnToRunPage(plan);
		runPanel.resetTreeAndLog();
		runPanel.resetProcessBar();
		runPanel.liteDone(resultFolder, report.getExecutedManuals(), false);
		ExecutorRegister.getInstance().registerResultFolder(resultFolder);

		PlanManualResult results = PlanManualResult
				.getPlanManualResult(resultFolder,
						report.getExecutedManuals());
		String suiteName;
		for (Iterator<String> iter = results.getSavingSuiteIterator(); iter
				.hasNext();) {
			suiteName = iter.next();
			new CalculatResultThread(results.getResultFolder(), suiteName,
					ExecuteType.MANUAL, runPanel).start();
			plan.getSuiteForManualExecute(null, suiteName);
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (report.getExecutedManuals() != null
				&& !report.getExecutedManuals().isEmpty()) {
			// The result folder is the configured result root, the platform separator and the
			// report's folder name. For example, a root of results and a folder plan_1 give
			// results/plan_1 on a Unix-like system.
			StringBuffer resultFolder = new StringBuffer();
			resultFolder.append(Constants.getRESULT_FOLDER());
			resultFolder.append(File.separator);
			resultFolder.append(report.getFolderName());
			TctTestPlan plan = TctPlanFactory.createEditManualPlan(
					report.getPlanName(), report.getProfile(),
					ExecuteType.MANUAL, report.getExecutedManuals(),
					resultFolder.toString());
			// If the slot is already held, neither the view nor the register is touched; only the
			// warning is shown.
			if (SingleRunningPlan.getInstance().setRunningPlan(plan, false)) {
				prepareEditing(plan, resultFolder.toString());
			} else {
				JOptionPane
						.showMessageDialog(parent,
								"Another plan is running, please try to edit the result later.");
			}
		} else {
			JOptionPane
					.showMessageDialog(parent,
							"[Edit Manual Suite Result]: No manual suite is included");
		}
	}
}
