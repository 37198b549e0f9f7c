package org.ixvanix.tct.tool.mgr.lite;

import java.io.IOException;
import java.util.List;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.runpage.Informable;

/**
 * Installs, executes and uninstalls the auto suites one at a time, publishing WorkerStatus
 * messages to the informable. Then it hands on to the manual stage through the callback, or, with
 * no callback, finishes the plan. interruptSuite runs on another thread and coordinates with this
 * worker through the running and quiting flags.
 */
public class AutoSuiteWorker extends SwingWorker<String, WorkerStatus> implements InterruptableWorker {
	private static final Logger logger = Logger.getLogger(AutoSuiteWorker.class);

	private TctTestPlan plan;
	private Informable informable;
	private String resultFolder;
	private WorkerCallback callback;
	//record the ui mode is running or stopping
	private volatile boolean running = true;
	//record the ui mode is quiting
	private volatile boolean quiting = false;
	//the running suite is stored for stop testkit-lite in force stop
	private volatile TctTestSuite runningSuite;

	public AutoSuiteWorker(TctTestPlan plan, Informable informable, String resultFolder, WorkerCallback callback) {
		logger.debug("Creating auto worker, [PLAN]:" + plan.getName());

		this.plan = plan;
		this.informable = informable;
		this.resultFolder = resultFolder;
		this.callback = callback;
	}

	/**
	 * Installs the suite on the device (an installed copy is uninstalled first).
	 */
	private void installSuite(TctTestSuite suite) throws IOException {
		suite.sdbPush();
		if (suite.sdbCheckSuite()) {
			suite.sdbUninstall();
		}
		suite.sdbInstall();
		suite.sdbRemove();
	}

	@Override
	protected String doInBackground() throws Exception {
		logger.info("The Auto worker is working");

		String[] autoSortedSuiteNames = plan.getAutoSortedSuiteNames();
		int total = plan.getSuitTasksNum();
		int completed = 0;
		String lastSuite = null;

		logger.info("Switch to SDB root");
		SdbCommand.sdbRootOn();
		informable.enableStop();

		for (String suiteName : autoSortedSuiteNames) {
			if (quiting) {
				break;
			}
			TctTestSuite suite = plan.getSuiteForAutoExecute(suiteName, lastSuite);

			logger.info("Installing the suite '" + suiteName + "'");
			publish(new WorkerStatus(plan.getName(), "Installing the suite '" + suiteName + "'", 0, suiteName));
			installSuite(suite);

			if (!quiting) {
				logger.info("Executing the auto suite '" + suiteName + "'");
				publish(new WorkerStatus(plan.getName(), "Executing the auto suite '" + suiteName + "'", 0, suiteName));
				runningSuite = suite;
				suite.executeAuto(resultFolder);
				runningSuite = null;
				//save the dlog after each auto suite is executed
				Constants.copyDlog(resultFolder);
			}

			logger.info("Uninstalling the suite '" + suiteName + "'");
			if (suite.sdbCheckSuite()) {
				suite.sdbUninstall();
			}
			lastSuite = suiteName;
			completed++;
			setProgress(completed * 100 / total);

			//after each suite is completed, calcuate result in a new thread
			(new CalculatResultThread(resultFolder, suiteName, ExecuteType.AUTO, informable)).start();
		}

		if (!running) {
			// interruptSuite finishes the plan
			return "Stopped";
		}
		plan.setLastAutoSuite(lastSuite);
		informable.disableStop();
		publish(new WorkerStatus(plan.getName(), "Finished to execute all auto test-cases", 0, ""));

		if (null != callback) {
			// the manual stage continues with the same folder and progress
			callback.inokeNext(resultFolder, completed);
		} else {
			logger.info("Generating the report of plan '" + plan.getName() + "'");
			SingleRunningPlan.getInstance().finishedPlan(resultFolder);
			informable.finishEdit();
		}
		return "Done";
	}

	/*
	 * Update the UI about status of the execution
	 */
	@Override
	protected void process(List<WorkerStatus> list) {
		for (WorkerStatus status : list) {
			informable.messageChanged(status);
		}
	}

	@Override
	protected void done() {
		try {
			get();
		} catch (Exception e) {
			logger.error("The auto worker failed. [Message]: " + e.getMessage(), e);
		}
	}

	@Override
	public boolean isFinished() {
		return isDone();
	}

	/*
	 * Stop the current executing test suite; returns once this worker has stopped.
	 */
	@Override
	public void interruptSuite() {
		logger.info("Interrupt the auto worker");

		running = false;
		quiting = true;
		TctTestSuite suite = runningSuite;
		if (null != suite) {
			suite.stopLite();
		}
		// Waits for testkit-lite and the uninstall of the current suite to end; in the manual stage
		// the manual worker is stopped on this worker's thread.
		while (!isDone()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				logger.warn("InterruptedException is thrown in waiting testkit-lite quit.");
				break;
			}
		}
		logger.debug("The auto worker is stopped");
	}
}
