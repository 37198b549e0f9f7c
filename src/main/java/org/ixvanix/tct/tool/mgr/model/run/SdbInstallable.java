/*
 * Declares operations to push, install, remove and uninstall a suite, each of which may throw
 * IOException, plus a check.
 */
package org.ixvanix.tct.tool.mgr.model.run;

import java.io.IOException;

public interface SdbInstallable {

	public void sdbPush() throws IOException;

	public void sdbInstall() throws IOException ;
	
	public void sdbRemove() throws IOException ;
	
	public void sdbUninstall() throws IOException;
	
	public boolean sdbCheckSuite();
}
