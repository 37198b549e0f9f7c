package org.ixvanix.tct.tool.mgr.lite;

/**
 * A suite worker that PlanExecutor waits on and can stop.
 */
public interface InterruptableWorker {

	boolean isFinished();

	void interruptSuite();
}
