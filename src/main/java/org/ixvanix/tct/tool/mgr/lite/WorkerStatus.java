/*
 * Holds one status update from a worker: the plan name, a message, a case count and the suite
 * name. Workers publish it and the UI's messageChanged receives it. The manual worker always sends
 * 0 cases and an empty suite name when it finishes.
 */
package org.ixvanix.tct.tool.mgr.lite;

public class WorkerStatus {
	private String planName;
	private String statusMsg;
	private int executedCases;
	private String executingSuite;
	
	public WorkerStatus(String name, String msg, int cases, String executingSuite) {
		planName = name;
		statusMsg = msg;
		executedCases = cases;
		this.executingSuite = executingSuite;
	}
	
	public String getPlanName() {
		return planName;
	}
	
	public String getStatusMsg() {
		return statusMsg;
	}
	
	public int getExecutedCases() {
		return executedCases;
	}
	
	public String getExecutingSuite() {
		return executingSuite;
	}
}
