package org.ixvanix.tct.tool.mgr.view.safequit;

import java.util.List;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.lite.PlanExecutor;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;

/**
 * Process-wide register of what a safe quit has to wait for and clean up: the running executor,
 * the result folder of the plan and the suites left installed on the device.
 */
public class ExecutorRegister {
	private static final Logger logger = Logger.getLogger(ExecutorRegister.class);
	private static ExecutorRegister instance = new ExecutorRegister();

	private PlanExecutor executor;
	private String resultFolder;
	private List<TctTestSuite> installedSuites;

	private ExecutorRegister() {
	}

	public static ExecutorRegister getInstance() {
		return instance;
	}

	public synchronized void registerExecutor(PlanExecutor executor) {
		logger.debug("Register executor: " + executor);
		this.executor = executor;
	}

	public synchronized void unregisterExecutor() {
		logger.debug("Unregister executor: " + executor);
		this.executor = null;
	}

	public synchronized PlanExecutor getExecutor() {
		return executor;
	}

	public synchronized void registerResultFolder(String resultFolder) {
		this.resultFolder = resultFolder;
	}

	public synchronized String getResultFolder() {
		return resultFolder;
	}

	public synchronized void registerInstalledSuites(List<TctTestSuite> installedSuites) {
		this.installedSuites = installedSuites;
	}

	public synchronized List<TctTestSuite> getInstalledSuites() {
		return installedSuites;
	}
}
