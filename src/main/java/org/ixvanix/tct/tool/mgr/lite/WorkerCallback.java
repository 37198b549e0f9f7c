/*
 * Lets a worker hand over to the next stage, passing the result folder and a start index.
 */
package org.ixvanix.tct.tool.mgr.lite;

public interface WorkerCallback {
	public void inokeNext(String resultFolder, int startIndex);
}
