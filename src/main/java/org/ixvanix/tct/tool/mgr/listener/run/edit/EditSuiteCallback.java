/*
 * Defines what the edit listeners and workers need from the page: which suites to save, saving
 * each one, the result folder, and whether an uninstall or unsaved changes apply.
 */
package org.ixvanix.tct.tool.mgr.listener.run.edit;

import java.util.Iterator;

public interface EditSuiteCallback {
	void saveSelectedSuite(final String suite);
	int getSavingSuiteNumber();
	Iterator<String> getSavingSuiteIterator();
	String getResultFolder();
	void selectAllSuites();
	boolean needUninstall();
	boolean isChanged();
}
