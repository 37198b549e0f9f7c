package org.ixvanix.tct.tool.mgr.lite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.plan.DefaultTctTestPlan;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.view.runpage.Informable;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;

/**
 * Installs every manual suite first, then executes them one at a time, publishing WorkerStatus
 * messages to the informable. interruptSuite runs on another thread and coordinates with this
 * worker through the running, quiting and installing flags.
 */
public class ManualSuiteWorker extends
		SwingWorker<String, WorkerStatus> implements InterruptableWorker {
	private static final Logger logger = Logger.getLogger(ManualSuiteWorker.class);
	
	private TctTestPlan plan;

	private Informable informable;

	private String resultFolder;
	private int startAt;
	//record the ui mode is running or stopping
	private boolean running = true;
	//record the ui mode is quiting
	private boolean quiting = false;
	//record installing manual suite or be stopped, if running it and user click quit, block till it is finished
	private boolean installing = false;
	//If no suite is completed, no result is available, tell the user
	private boolean oneSuiteDone = false;
	//the running suite is stored for stop testkit-lite in force stop
	private TctTestSuite runningSuite;
	//record all manual suites, and pass to safe quit for uninstalling when quit
	private List<TctTestSuite> installedSuites = null;

	public ManualSuiteWorker(TctTestPlan plan, Informable informable, String resultFolder, int startAt) {
		logger.debug("Creating manual worker, [PLAN]:" + plan.getName());
		
		this.plan = plan;
		this.informable = informable;
		this.resultFolder = resultFolder;
		this.startAt = startAt;
		// A start index above 0 means earlier suites already wrote results, so interruptSuite
		// never shows the "no suite is completed" notice.
		if (this.startAt>0) {
			oneSuiteDone = true;
		}
	}

	private void installAllSuites(String[] suiteNames) throws IOException {
		installing = true;
		try {
			//prepare the installedSuites
			installedSuites = new ArrayList<TctTestSuite>();
			for (String suiteName : suiteNames) {
				// Quit is checked only between suites, so a suite that has started installing is
				// installed fully before the loop stops.
				if (quiting) {
					//if quit event happened, return and quit testkit-lite
					logger.info("Quiting installation...");
					break;
				}
				logger.info("Installing the suite '" + suiteName + "' for manual testing");
				publish(new WorkerStatus(plan.getName(), "Installing the suite '" + suiteName + "' for manual testing", 0, suiteName));
				TctTestSuite suite = plan.getSuiteForManualInstall(suiteName);
			
				//push manual suite into device, install, and remove from device
				suite.sdbPush();

				// A copy already on the device is uninstalled before the new install.
				if (suite.sdbCheckSuite() == true) {
					suite.sdbUninstall();
				}
			
				suite.sdbInstall();
				suite.sdbRemove();
				// Only suites that got through install are added, because this list is what gets
				// uninstalled on quit.
				installedSuites.add(suite);
			}
			logger.info("All manual suites are installed");
		} finally {
			// also after a failed device command, so interruptSuite does not wait forever
			installing = false;
		}
	}

	/**
	 * Polls every 10 ms. interruptSuite sets running to false before it clears quiting, so a
	 * caller that resumes here sees running already false.
	 */
	private void waitForQuitting() {
		while (quiting) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				logger.warn("InterruptedException is thrown in waiting testkit-lite quit.");
			}
		}
	}

	private void executeManaulSuite(String[] suiteNames) throws IOException {
		logger.debug("Enter executeManaulSuite(String[] suiteNames)");
		
		int total = plan.getSuitTasksNum();
		// Progress runs one ahead of the suite index. With startAt 2 and total 10, the first
		// manual suite reports 30%.
		int completed = startAt + 1;
		String lastSuite = null;
		for (String suiteName : suiteNames) {
			//wait here for quiting from safequit if enter this thread
			waitForQuitting();
			if (!running) {
				//if ever quit event has occured, return 
				break;
			}
			
			TctTestSuite suite = plan.getSuiteForManualExecute(suiteName, lastSuite);
			runningSuite = suite;

			logger.info("Executing the manual suite '" + suiteName + "'");
			publish(new WorkerStatus(plan.getName(), "Executing the manual suite '" + suiteName + "'", 0, suiteName));
			// An interrupt can arrive after the checks above. The suite is then skipped but is
			// still counted, its dlog copied and its result calculated.
			if (!quiting) {
				suite.executeManual(resultFolder);
			}
			oneSuiteDone = true;
			lastSuite = suiteName;
			
			//save the dlog after each manual suite is executed
			logger.info("Saving the dlog of the suite '" + suiteName + "'");
			Constants.copyDlog(resultFolder);
			setProgress(completed * 100 / total);
			completed++;
			
			//after each suite is completed, calcuate result in a new thread
			logger.debug("Show the result summary of the suite '" + suiteName + "'");
			(new CalculatResultThread(resultFolder, suiteName, ExecuteType.MANUAL, informable)).start();

			// Cleared so interruptSuite does not wait on a suite that has already finished.
			runningSuite = null;
		}
		
		if (Constants.getCurrentOS().toLowerCase().contains("windows")) {
		}
		//wait here if test running finished and safe quit is running
		waitForQuitting();
		// running is false only after interruptSuite has run. In that case the plan's last manual
		// suite is not recorded.
		if (running) {
			logger.info("The last manual suite '" + lastSuite + "' is done");
			
			//no running suite after all suites are executed so far
			publish(new WorkerStatus(plan.getName(), "Finished to execute all manual test-cases", 0, ""));
			
			plan.setLastManualSuite(lastSuite);
		}

	}

	@Override
	protected String doInBackground() throws Exception {
		logger.info("The Manual worker is working");
		
		//manual suite names in sorted order
		String[] manuSortedSuiteNames = plan.getManuSortedSuiteNames();

		logger.info("Switch to SDB root");
		SdbCommand.sdbRootOn();

		//install all manual suites at first
		installAllSuites(manuSortedSuiteNames);
		
		//Launch suites one by one
		logger.debug("Starting testkit-lite");
		// Stop is enabled only while suites execute, not during installation.
		informable.enableStop();
		executeManaulSuite(manuSortedSuiteNames);
		informable.disableStop();
		logger.debug("testkit-lite process is done.");

		if (running) {
			informable.liteDone(resultFolder,
					plan.getManualSuiteNames(), true);
		}

		//register the resultFolder, plan and installedSuites for uninstall them when quit
		ExecutorRegister.getInstance().unregisterExecutor();
		ExecutorRegister.getInstance().registerResultFolder(resultFolder);
		ExecutorRegister.getInstance().registerInstalledSuites(installedSuites);
		
		//if ever quit event has occured, do not unregister the installedSuites 
		if (running) {
			// The suites are already registered with ExecutorRegister above. Clearing the field
			// leaves nothing for a later interruptSuite to uninstall.
			installedSuites = null;
		}
		return "Done";
	}

	/*
	 * Update the UI about status of installaion
	 */
	@Override
	protected void process(List<WorkerStatus> list) {
		// Runs on the event dispatch thread. Statuses arrive in the order they were published.
		for (WorkerStatus status : list) {
			informable.messageChanged(status);
		}
	}

	@Override
	protected void done() {
		try {
			get();
		} catch (Exception e) {
			logger.error("The manual worker failed. [Message]: " + e.getMessage(), e);
			//register the resultFolder and the suites installed so far for uninstalling them when quit
			ExecutorRegister.getInstance().unregisterExecutor();
			ExecutorRegister.getInstance().registerResultFolder(resultFolder);
			ExecutorRegister.getInstance().registerInstalledSuites(installedSuites);
			JOptionPane.showMessageDialog((JPanel) informable, "Failed to run the manual suites: " + e.getMessage());
		}
	}

	@Override
	public boolean isFinished() {
		return isDone();
	}

	/*
	 * Stop the current executing test suite
	 */
	@Override
	public void interruptSuite() {
		logger.info("Interrupt the worker");
		
		quiting = true;
		// Read once: the worker clears the field when a suite ends.
		TctTestSuite suite = runningSuite;
		if (null!= suite) {
			suite.stopLite();
			// The dialog is modal and blocks this thread until it is dismissed. The cast requires
			// the informable to be a JPanel.
			if (plan instanceof DefaultTctTestPlan && !oneSuiteDone) {
				JOptionPane.showMessageDialog((JPanel)informable, "No suite is completed yet, no result is available for this plan.");
			}
		}
		
		//wait for quit testkit-lite after "quiting = true"
		logger.debug("Quiting testkit-lite");
		// Polls once a second until the running suite reports itself canceled.
		while (null != (suite = runningSuite) && !suite.isCanceled()) {
			System.out.print(".");
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				logger.warn("InterruptedException is thrown in waiting testkit-lite quit.");
			}
		}
		System.out.println("\n");
		logger.debug("testkit-lite is stopped");
		
		while(installing) {
			// block until the installation is stopped
			logger.info("Wait 2 seconds for stopping installation");
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				logger.warn("InterruptedException is thrown in waiting testkit-lite quit.");
			}
		}
		
		logger.debug("Uninstalling suites: "+installedSuites);
        if (null!= installedSuites) {
        	for (TctTestSuite suiteToCheck : installedSuites) {
        		if (null == suiteToCheck) {
        			continue;
        		}
        		logger.info("Uninstalling the suite '" + suiteToCheck.getName() + "'");
        		try {
    				if (suiteToCheck.sdbCheckSuite()) {
    					suiteToCheck.sdbUninstall();
    				}
    			} catch (IOException e) {
    				logger.error("Fail to uninstall the suite '" + suiteToCheck.getName() + "'; [Message]:" + e.getMessage());
    			}
        	}
        	installedSuites=null;
        }
			
		// avoid the manualWorker.doInBackground to call jobDone
		running = false;
		quiting = false;
	}
}
