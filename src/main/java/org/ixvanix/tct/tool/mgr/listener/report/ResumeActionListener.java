/*
 * Resumes an interrupted plan from its report. After confirmation and the inherited device and
 * health checks, a resume plan is built from the report and the report's saved test configuration
 * is copied over the preconfiguration file. If a plan exists, every suite in it must pass the
 * preconfiguration check. The action then claims the single running-plan slot, resets the run page
 * and starts one result-calculation thread per already executed suite so earlier results appear.
 * Finally it registers and starts a PlanExecutor that writes into the same result folder.
 */
package org.ixvanix.tct.tool.mgr.listener.report;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.StartTestActionListener;
import org.ixvanix.tct.tool.mgr.lite.CalculatResultThread;
import org.ixvanix.tct.tool.mgr.lite.PlanExecutor;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.plan.TctPlanFactory;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.report.TctResultReport;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;
import org.ixvanix.tct.tool.mgr.view.runpage.RunPanel;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;

public class ResumeActionListener extends StartTestActionListener {
	private TctResultReport report;
	private ContentPanel parent;
	/**
	 * This is assigned when the plan starts, and both the progress listener and showResultStatics
	 * read it, so it must be set before either runs.
	 */
	private RunPanel runPanel;

	public ResumeActionListener(TctResultReport report, ContentPanel parent) {
		this.report = report;
		this.parent = parent;
	}

	/**
	 * Auto suites are started before manual ones, but each runs on its own thread, so the order in
	 * which they finish is not fixed.
	 */
	private void showResultStatics(String resultFolder) {
		for (String suiteName : report.getExecutedAutos()) {
			new CalculatResultThread(resultFolder, suiteName, ExecuteType.AUTO,
					runPanel).start();
		}
		for (String suiteName : report.getExecutedManuals()) {
			new CalculatResultThread(resultFolder, suiteName,
					ExecuteType.MANUAL, runPanel).start();
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		int res = JOptionPane.showConfirmDialog(getTopFrame(),
				new StringBuilder("Resume the plan '")
						.append(report.getPlanName()).append("' execution?")
						.toString(), "Resume plan execution",
				JOptionPane.YES_NO_OPTION);
		if (res == JOptionPane.YES_OPTION) {
			// Both checks run before any plan is built; if either fails, the action ends here.
			if (isDeviceReady() && isHealthCheckPassed()) {
				TctTestPlan plan = TctPlanFactory.createResumePlan(report);
				StringBuffer sb = new StringBuffer();
				sb.append(Constants.getRESULT_FOLDER());
				sb.append(File.separator);
				sb.append(report.getFolderName());
				String resultFolder = sb.toString();
				//copy testconfig.ini file to default file 
				Constants.copyFile(resultFolder+"/tct-testconfig.ini",
						Constants.PRE_CONF_FILE_INI);
				
				// The configuration copy above has already run by this point, even when no resume
				// plan was created.
				if (plan != null) {
					List<String> suiteslist = new ArrayList<String>();
					// The check uses every suite name in the plan, not only the suites still to
					// run.
					suiteslist.addAll(plan.getAllSuiteNames());
					if(!isPreconfigPassed(suiteslist,this.parent.getPlanPanel().getSelectPreconf())){
						JOptionPane.showMessageDialog(parent,
								"Please do preconfigure properly!");
						return;
					}
					if (SingleRunningPlan.getInstance().setRunningPlan(plan,
							false)) {
						runPanel = parent.turnToRunPage(plan);
						runPanel.resetTreeAndLog();
						runPanel.resetProcessBar();
						PropertyChangeListener listener = new PropertyChangeListener() {
							@Override
							public void propertyChange(PropertyChangeEvent event) {
								if ("progress".equals(event.getPropertyName())) {
									runPanel.progressChanged((Integer) event
											.getNewValue());
								}
							}
						};
						Constants.resetPipe();
						runPanel.startRefresh();
						// This is called after startRefresh and before the executor starts, so
						// earlier results are calculated alongside the resumed run.
						showResultStatics(resultFolder);
						PlanExecutor executor = new PlanExecutor(plan, runPanel,
								listener, resultFolder);
						// As in the rerun path, the executor is registered before it starts.
						ExecutorRegister.getInstance().registerExecutor(
								executor);
						executor.start();
					} else {
						JOptionPane.showMessageDialog(parent,
								"Another plan is running, please stop it or wait");
					}
				}
			}
		}
	}

	@Override
	protected JPanel getParent() {
		return this.parent;
	}

}
