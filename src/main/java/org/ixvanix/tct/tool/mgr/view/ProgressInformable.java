package org.ixvanix.tct.tool.mgr.view;

/**
 * Progress sink that the background workers report to (ProgressDialog and the dialogs built like
 * it): a step message, a progress value, and the end of the process, good or failed.
 */
public interface ProgressInformable {

	void messageChanged(String message);

	void closeDialog();

	void failProcess();

	void setProgress(int value);
}
