/*
 * Ensures that the InternalStorageSetting web app is installed and launched on the selected
 * device. checkStorageSetting lists installed apps as the execution-mode user and, on a match,
 * sets launchId. launchStorageApp needs launchId, so a launch must follow a successful check. When
 * the app is absent, healthcheck reads the architecture, pushes the .wgt from res, installs it
 * with pkgcmd, and checks again before launching.
 */
package org.ixvanix.tct.tool.mgr.lite.health;

import java.io.IOException;
import java.util.List;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;

public class StorageSetting extends HealthCheckManager {
	private String launchId = null;
	private String selDivId = null;

	private boolean checkStorageSetting() {
		List<String> retLists;
		String storageAppId;
		String[] storage_listCmd = {"sdb", "-s", selDivId, "shell", "su", "-", Constants.getDEVICE_EXECUTION_MODE_30(), "-c", "\"app_launcher", "-l", "|", "grep", "InternalStorageSetting","|", "awk", "'{", "print", "$NF", "}'", "|", "sed", "s/[[:space:]]*$//\""};

		retLists = sdbShellCmd(storage_listCmd);

		storageAppId = "BonOJJdGI3.InternalStorageSetting";

		// Any returned line containing the fixed app id counts as a match, and launchId is set to
		// that id rather than to the line.
		for (String retList : retLists) {
			if (retList.contains(storageAppId)) {
				launchId = storageAppId;
				return true;
			}
		}
		return false;
	}

	private void installStorageApp(String arch) {
		String app = "InternalStorageSetting.wgt";

		String[] storage_pushCmd = {"sdb", "-s", selDivId, "push", res + "/" + app, Constants.getDEVICE_SUITE_TARGET() + app};
		String[] storage_insCmd2 = {"sdb", "-s", selDivId, "shell", "su", "-", Constants.getDEVICE_EXECUTION_MODE_30(), "-c", "'pkgcmd", "-i", "-t", "wgt", "-q", "-p", Constants.getDEVICE_SUITE_TARGET() + app + "'"};

		try {
			pushHealdata(storage_pushCmd);
			sdbShellCmd(storage_insCmd2);
		}
		catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public boolean healthcheck() {
		String arch = null;

		selDivId = DeviceList.getInstance().getSelectedDeviceId();

		if (checkStorageSetting()) {
			if (!launchStorageApp()) {
				return false;
			}
		} else {
			try {
				arch = getDeviceArch();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (arch == null)
				return false;

			installStorageApp(arch);
			// The check after install is what sets launchId, so a failed install fails here rather
			// than at launch.
			if (!checkStorageSetting()) {
				return false;
			}

			if (!launchStorageApp()) {
				return false;
			}
		}

		return true;
	}

	private boolean launchStorageApp() {

		List<String> retLists;
		String[] storage_luchCmd = {"sdb", "-s", selDivId, "shell", "su", "-", Constants.getDEVICE_EXECUTION_MODE_30(), "-c", "'app_launcher", "-s", launchId + "'"};

		retLists = sdbShellCmd(storage_luchCmd);

		if (retLists.size() == 0)
			return false;

		// List.contains matches whole elements, so only a line exactly equal to fail counts as a
		// failure; an empty result also fails.
		if (retLists.contains("fail"))
			return false;

		return true;
	}

}
