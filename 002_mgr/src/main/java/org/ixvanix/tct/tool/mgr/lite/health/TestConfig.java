/*
 * Makes sure the selected device holds a test configuration that mentions tct, and installs one
 * when it is missing. healthcheck stores the selected device id in selDivId, which each sdb
 * command here targets. It then probes with checkconfig and, only on a miss, reads the device
 * architecture and calls instTestconfig. If the Tizen version string contains none of 3.0, 4.0,
 * 5.0, 5.5 or 6.0, instTestconfig pushes a local tct-testconfig archive, unzips it, runs its
 * install script on the device and probes again. Otherwise it runs inst.py locally with python and
 * reports success without probing again.
 */
package org.ixvanix.tct.tool.mgr.lite.health;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;

public class TestConfig extends HealthCheckManager{
	private String selDivId;

	/**
	 * Any returned line counts as found, so the result only tells whether the device config file
	 * exists and mentions tct somewhere.
	 */
	private boolean checkconfig() {
		List<String> retLists;
		String[] configChkCmd = {"sdb", "-s", selDivId, "shell", "cat", Constants.getPRE_CONF_FILE_DEVICE(), "2>/dev/null", "|", "grep", "tct"};
		retLists = sdbShellCmd(configChkCmd);

		if (retLists.size() == 0) {
			//config file does not exist
			return false;
		}

		return true;
	}

	private boolean instTestconfig(String arch) {
		String config = null;
		String pushPath = Constants.getDEVICE_SUITE_TARGET();
		String scriptsPath = Constants.getSUITE_INSTALL_SCRTPT();
		String instScript = "inst.py";

		if (!Constants.get_tizenV().contains("3.0") && !Constants.get_tizenV().contains("4.0") && !Constants.get_tizenV().contains("5.0")
			&& !Constants.get_tizenV().contains("5.5") && !Constants.get_tizenV().contains("6.0")) {
			try {
				File dir = new File(res);
				File[] files = dir.listFiles();
				if(files == null) {
					return false;
				}

				// When several files match, the last one listed is used, and listFiles gives no
				// guaranteed order.
				for (File f : files) {
					if (f.isFile() && f.getName().contains("tct-testconfig"))
						config = f.getName();
				}
				if(config != null) {
					config = res + "/" + config;

					// The archive keeps its base name on the device, appended directly to
					// pushPath.
					String [] pushTestConfigCmd = {"sdb", "-s", selDivId, "push", config, pushPath + config.substring(config.lastIndexOf("/") + 1)};
					String [] unzipCmd = {"sdb", "-s", selDivId, "shell", "unzip", "-o", pushPath + config.substring(config.lastIndexOf("/") + 1),"-d", pushPath, ">", "/dev/null", "2>&1"};
					String[] instCmd = {"sdb", "-s", selDivId, "shell", pushPath + "opt/tct-testconfig/" + scriptsPath};
					pushHealdata(pushTestConfigCmd);
					exec(unzipCmd, false);
					exec(instCmd, false);
					return checkconfig();
				}
				else {
					return false;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			exec(new String[]{"python",res + "/tct-testconfig/" + instScript}, false);
		}
		return true;
	}

	@Override
	public boolean healthcheck() {
		String arch = null;

		selDivId = DeviceList.getInstance().getSelectedDeviceId();

		if (!checkconfig()) {
			try {
				arch = getDeviceArch();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (arch == null)
				return false;
			if(!instTestconfig(arch)){
				return false;
			}
		}

		return true;
	}
}
