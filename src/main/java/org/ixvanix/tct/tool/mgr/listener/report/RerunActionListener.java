/*
 * Reruns the not-passing test cases of a finished report. After the user confirms, a
 * PrepareRerunXmlWorker writes filtered rerun definitions under a modal progress dialog. Its list
 * of suite names then goes through the inherited device and health checks and on to startRerun.
 * startRerun restores the report's test configuration, builds a rerun plan, checks
 * preconfiguration, claims the single running-plan slot and starts a PlanExecutor on the run page.
 * The runPanel field is set when the plan starts and is read by the progress listener.
 */
package org.ixvanix.tct.tool.mgr.listener.report;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.StartTestActionListener;
import org.ixvanix.tct.tool.mgr.lite.PlanExecutor;
import org.ixvanix.tct.tool.mgr.model.plan.TctPlanFactory;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.report.SuitePath;
import org.ixvanix.tct.tool.mgr.model.report.TctResultReport;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;
import org.ixvanix.tct.tool.mgr.view.ProgressDialog;
import org.ixvanix.tct.tool.mgr.view.runpage.RunPanel;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;

public class RerunActionListener extends StartTestActionListener {
	private TctResultReport report;
	private ContentPanel parent;
	/**
	 * This is kept as a field so the anonymous progress listener can reach the panel assigned in
	 * startRerun.
	 */
	private RunPanel runPanel;

	public RerunActionListener(TctResultReport report, ContentPanel parent) {
		this.report = report;
		this.parent = parent;
	}

	/**
	 * The configuration copy runs before the plan is built, so the report's saved
	 * tct-testconfig.ini replaces the preconfiguration file even if no plan is created afterwards.
	 */
	private void startRerun(List<String> rerunSuites) {
		Set<SuitePath> rerunSuiteSet = new HashSet<SuitePath>();
		StringBuffer sb = new StringBuffer();
		sb.append(Constants.getRESULT_FOLDER());
		sb.append(File.separator);
		sb.append(report.getFolderName());
		String resultFolder = sb.toString();
		
		//copy testconfig.ini file to default file 
		Constants.copyFile(resultFolder+"/tct-testconfig.ini", Constants.PRE_CONF_FILE_INI);

		// Each rerun suite is paired with the report's result folder so its result and rerun files
		// can be located there.
		for (String rerunSuite : rerunSuites) {
			rerunSuiteSet.add(new SuitePath(rerunSuite, resultFolder));
		}
		TctTestPlan plan = TctPlanFactory.createRerunPlan(report.getProfile(),
				report.getEt(), rerunSuiteSet, resultFolder);
		// A null plan ends the method without any message.
		if (plan != null) {
			// Preconfiguration is checked against the rerun suites and the preconfiguration
			// selected on the plan panel; a failure stops here, before the running slot is
			// claimed.
			if(!isPreconfigPassed(rerunSuites,this.parent.getPlanPanel().getSelectPreconf())){
				JOptionPane.showMessageDialog(parent,
						"Please do preconfigure properly!");
				return;
			}
			if (SingleRunningPlan.getInstance().setRunningPlan(plan, true)) {
				runPanel = parent.turnToRunPage(plan);
				runPanel.resetTreeAndLog();
				runPanel.resetProcessBar();
				// Only "progress" events are forwarded, and their new value is cast to Integer
				// before it reaches the run panel.
				PropertyChangeListener listener = new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent event) {
						if ("progress".equals(event.getPropertyName())) {
							runPanel.progressChanged((Integer) event
									.getNewValue());
						}
					}
				};
				// The pipe is reset and refreshing starts before the executor is created. The
				// executor is registered before start, so the register holds it from its first
				// moment of running.
				Constants.resetPipe();
				runPanel.startRefresh();
				PlanExecutor executor = new PlanExecutor(plan, runPanel,
						listener, resultFolder);
				ExecutorRegister.getInstance().registerExecutor(executor);
				executor.start();
			} else {
				JOptionPane.showMessageDialog(parent,
						"Another plan is running, please stop it or wait");
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int res = JOptionPane.showConfirmDialog(
				getTopFrame(),
				new StringBuilder(
						"Rerun all Not-Pass testcases in the plan '").append(
						report.getPlanName()).append("'").toString(),
				"Rerun known failure", JOptionPane.YES_NO_OPTION);
		if (res == JOptionPane.YES_OPTION) {
			Set<SuitePath> allSuites = report.getAllSuitePath();
			if (allSuites != null && !allSuites.isEmpty()) {

				// The modal dialog's range equals the number of suites, matching the worker's one
				// progress step per processed suite.
				ProgressDialog dialog = new ProgressDialog(
						(JFrame) SwingUtilities.getWindowAncestor(parent), true,
						allSuites.size(), null);
				SwingWorker<List<String>, String> worker = new PrepareRerunXmlWorker(
						dialog, allSuites);
				dialog.startWorker(worker);
				try {
					// The worker hides the dialog just before it ends, so startWorker can return
					// while the worker is not done yet: get() waits for it.
					if (!worker.isCancelled()) {
						// get() wraps any failure from the background work in ExecutionException,
						// which closes the dialog and is shown to the user.
						List<String> rerunSuites = worker.get();
						dialog.closeDialog();
						// A null list, which the worker returns when it wrote no suite, is
						// reported the same way as an empty one: every case passed.
						if (rerunSuites == null || rerunSuites.isEmpty()) {
							JOptionPane
									.showMessageDialog(parent,
											"[Rerun known failed case]: All result of testcase are PASS.");
						} else {
							// startRerun runs only when both inherited checks pass; otherwise the
							// action ends here.
							if(isDeviceReady()&&isHealthCheckPassed())
							startRerun(rerunSuites);
						}
					}
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				} catch (ExecutionException e1) {
					e1.printStackTrace();
					dialog.closeDialog();
					JOptionPane.showMessageDialog(parent,
							"[Rerun known failed case]: Fail to prepare the rerun files. [Message]:"
									+ e1.getCause());
				}
			} else {
				JOptionPane.showMessageDialog(parent,
						"[Rerun known failed case]: No suite is included");
			}
		}
	}

	@Override
	protected JPanel getParent() {
		return this.parent;
	}

}
