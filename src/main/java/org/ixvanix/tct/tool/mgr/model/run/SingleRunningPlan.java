/*
 * Keeps the single process-wide slot for the test plan currently running, together with a rerun
 * flag and a stop-request flag. setRunningPlan claims the slot, and finishedPlan releases it and
 * writes the results. The result-file suffixes depend on whether the current run is a rerun.
 */
package org.ixvanix.tct.tool.mgr.model.run;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;

public class SingleRunningPlan {

	private static final Logger logger = Logger.getLogger(SingleRunningPlan.class);
	private TctTestPlan running;
	private boolean isRerun;
	private boolean stopped;
	private static SingleRunningPlan instance = new SingleRunningPlan();
	
	private SingleRunningPlan(){
		
	}
	
	public static SingleRunningPlan getInstance(){
		return instance;
	}
	
	/**
	 * Claims the slot only when it is empty; a second plan is refused with false and the running
	 * one is left untouched.
	 */
	public synchronized boolean setRunningPlan(TctTestPlan testPlan,boolean isRerun){
		if (null == this.running){
			logger.info("Running plan '"+testPlan.getName()+"'");
			this.running = testPlan;
			this.isRerun = isRerun;
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the rerun flag from the last successful setRunningPlan, so a rerun gets
	 * .auto.rerun.xml instead of .auto.xml.
	 */
	public String getAutoResultSuffix(){
		if (isRerun){
			return ".auto.rerun.xml";
		}
		return ".auto.xml";
	}
	
	public String getManualResultSuffix(){
		if (isRerun){
			return ".manual.rerun.xml";
		}
		return ".manual.xml";
	}
	
	/**
	 * Clears the slot and the stopped flag, then writes status and report into resultFolder (none
	 * when it is null) and resets the counters. Returns null when nothing was running.
	 */
	public synchronized TctTestPlan finishedPlan(String resultFolder){
		TctTestPlan finishedPlan = null;
		if (null != running){
			finishedPlan = running;
			logger.info("Finishing plan '"+finishedPlan.getName()+"'");
			running = null;
			ExecutorRegister.getInstance().unregisterExecutor();
			stopped = false;
			if (null != resultFolder) {
				logger.info("Generating plan status and summary");
				finishedPlan.serializeStatus(resultFolder);
				finishedPlan.prepareReport(resultFolder);
			}
			finishedPlan.resetCounter();
		}
		return finishedPlan;
	}
	
	public synchronized TctTestPlan getRunningPlan(){
		return running;
	}
	
	public boolean isFinished(){
		return null == running;
	}
	
	public boolean isStopped(){
		return stopped;
	}
	
	/**
	 * Only raises the flag; finishedPlan is what clears it.
	 */
	public void stop(){
		stopped = true;
	}
}
