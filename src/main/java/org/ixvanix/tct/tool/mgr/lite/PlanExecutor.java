/*
 * Runs one test plan on its own thread. It makes sure a result folder exists, copies a
 * configuration file into it, and then starts an auto or manual worker according to the plan's
 * execute type. It polls that worker until it finishes or the shared running plan reports a stop.
 * For plans with both kinds of suites, the auto worker gets a callback that starts the manual
 * worker with the same folder and a start index. That way manual suites run only when the auto
 * worker hands over.
 */
package org.ixvanix.tct.tool.mgr.lite;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.runpage.RunPanel;

public class PlanExecutor extends Thread {
	private static final Logger logger = Logger.getLogger(PlanExecutor.class);
	
	private TctTestPlan plan;
	private RunPanel mRunPanel;
	/**
	 * Holds the last auto worker started by executeAuto; it is not read again in this class.
	 */
	private AutoSuiteWorker autoWorker;
	private ManualSuiteWorker manualWorker;
	/**
	 * Added to whichever worker is started, so one listener sees progress from both auto and
	 * manual runs.
	 */
	private PropertyChangeListener autoExecutinglistener;
	/**
	 * Null means run() must create a timestamped folder; any other value is reused as is.
	 */
	private String resultFolder;

	/**
	 * Builds RESULT_FOLDER, then the separator, then the current time formatted down to
	 * milliseconds, so two runs in the same second still get different names. forceMkdir also
	 * creates missing parents and throws IOException when it cannot.
	 */
	private String createResultFolder() throws IOException {
		logger.debug("Entering createResultFolder().");
		
		Calendar mCalendar = Calendar.getInstance();
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd_HH-mm-ss-SSS");
		StringBuffer folderBuf = new StringBuffer();
		
		folderBuf.append(Constants.getRESULT_FOLDER());
		folderBuf.append(File.separator);
		folderBuf.append(mSimpleDateFormat.format(mCalendar.getTime()));
		String pathName = folderBuf.toString();
		logger.info("Creating the result folder: " + pathName);
		FileUtils.forceMkdir(new File(pathName));
		
		logger.debug("Return from createResultFolder(), return value: " + pathName);
		return pathName;
	}

	public PlanExecutor(TctTestPlan plan, RunPanel mRunPanel,
			PropertyChangeListener listener, String resultFolder) {
		super();
		logger.debug("Creating PlanExecutor, with [Plan]: "+plan+"\n"
				+"[resultFolder]: "+resultFolder);
		
		this.plan = plan;
		this.mRunPanel = mRunPanel;
		this.autoExecutinglistener = listener;
		this.resultFolder = resultFolder;
	}

	@Override
	public void run() {
		logger.debug("Start PlanExecutor thread, ");
		
		// A folder passed in is reused. If creating one fails, the user is told, the plan is
		// finished with no folder, the run page is left and nothing is executed.
		if (null == resultFolder) {
			try {
				resultFolder = createResultFolder();
			} catch (IOException e) {
				logger.error("Failed to create result folder. [Message]: " + e.getMessage());
				JOptionPane.showMessageDialog(mRunPanel, "Failed to create the result folder: " + e.getMessage());
				SingleRunningPlan.getInstance().finishedPlan(null);
				mRunPanel.finishEdit();
			}
		}
		
		// Still null only when creation failed above, in which case the plan is already finished
		// and nothing runs.
		if (null != resultFolder) {
			mRunPanel.setResultFolder(resultFolder);
			
			logger.info("Deploying the pre-configure file of the executing PLAN");
			String LOCAL_CFG_FILENAME = "/opt/tools/manager/tmp/tct-testconfig.ini";
			String RTD_CONFIG_FILENAME = resultFolder + "/tct-testconfig.ini";
			// The target is inside the result folder, so the copy keeps the configuration that was
			// used alongside that run's results.
			Constants.copyFile(LOCAL_CFG_FILENAME, RTD_CONFIG_FILENAME);
			
			if (plan.geteType() == ExecuteType.ALL) {
				// If there are both Auto and Manual suites, all Auto
				// suites should be executed at first and then open the
				// Manual page
				// to launch each Manual suites
				// one by one
				if (plan.containExecutingManualSuite()) {
					// The manual worker is not started here; it starts only when the auto worker
					// invokes this callback with the folder and the index to start from.
					WorkerCallback callback = new WorkerCallback() {
						@Override
						public void inokeNext(String folder, int startAt) {
							executeMenual(folder, startAt);
						}
					};
					executeAuto(resultFolder, callback);
				}

				else {
					// If only Auto suites
					executeAuto(resultFolder, null);
				}

			} else if (plan.geteType() == ExecuteType.AUTO) {
				// OK, execute auto suites
				executeAuto(resultFolder, null);

			}

			// If only Manual suites
			else {
				// OK, start Manual page
				executeMenual(resultFolder, 0);
			}
		}

	}

	/**
	 * Blocks the calling thread, polling every 100 ms. A stop request makes interruptSuite run on
	 * this thread, so any waiting it does blocks here and not on the Swing event thread. Only
	 * after that are the plan finished and the page left, with the result folder.
	 */
	private void checkWorkerStatus(InterruptableWorker worker) {
		logger.debug("Start checking Workers.");
		
		while (!worker.isFinished()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and stops polling, but the worker itself keeps
				// running.
				Thread.currentThread().interrupt();
				break;
			}

			if (SingleRunningPlan.getInstance().isStopped()) {
				logger.info("Execution is interrupted, start to stop the executing testkit-lite.");

				mRunPanel.disableStop();
				worker.interruptSuite();

				logger.info("Stop refreshing of the Console TextArea");
				mRunPanel.stopRefresh();

				SingleRunningPlan.getInstance().finishedPlan(resultFolder);
				mRunPanel.finishEdit();

				// Marks this thread interrupted so later sleeps on it end at once.
				Thread.currentThread().interrupt();
				break;
			}
		}
	}

	private void executeAuto(String resultFolder,
			WorkerCallback callback) {
		logger.info("Start executing Auto test suites.");
		
		autoWorker = new AutoSuiteWorker(plan, mRunPanel, resultFolder,
				callback);
		autoWorker.addPropertyChangeListener(autoExecutinglistener);
		// Returns at once; doInBackground runs on a SwingWorker thread while checkWorkerStatus
		// below waits for it.
		autoWorker.execute();
		checkWorkerStatus(autoWorker);

	}

	private void executeMenual(String resultFolder, int startAt) {
		logger.info("Start executing Menu test suites.");
		
		// startAt is 0 for a manual-only plan; a value above 0 makes the worker treat results as
		// already available.
		manualWorker = new ManualSuiteWorker(plan, mRunPanel, resultFolder, startAt);
		manualWorker.addPropertyChangeListener(autoExecutinglistener);
		manualWorker.execute();
		checkWorkerStatus(manualWorker);
	}

}
