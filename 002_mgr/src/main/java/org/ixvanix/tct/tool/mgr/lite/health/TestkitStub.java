/*
 * Ensures that a testkit-stub binary exists in /opt/home/developer on the selected device.
 * healthcheck stores the device id used by each command, and then checkstub probes for the binary.
 * On a miss, the architecture is read and installStub pushes that architecture's binary from the
 * resource path, marks it executable and sets its smack label.
 */
package org.ixvanix.tct.tool.mgr.lite.health;

import java.io.IOException;
import java.util.List;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;

public class TestkitStub extends HealthCheckManager {
	private String selDivId;

	private boolean checkstub() {
		List<String> retLists;

		String[] stubChkCmd = {"sdb", "-s", selDivId, "shell", "ls", "/opt/home/developer/", "|", "grep", "testkit-stub"};
		retLists = sdbShellCmd(stubChkCmd);

		if (retLists.size() == 0) {
			//testkit-stub does not exist
			return false;
		}

		// Only the first line is tested, and a stub that is found is also passed to killProcess
		// before success is reported.
		if (retLists.get(0).contains("testkit-stub")) {
			killProcess("testkit-stub");
			return true;
		}
		else
			return false;
	}

	private boolean installStub(String arch) {
		String resPath = Constants.getRESOURCE_PATH();
		String [] pushCmd = {"sdb", "-s", selDivId, "push", resPath + "/testkit-stub/" + arch + "/testkit-stub", "/opt/home/developer/testkit-stub"};
		String [] chmodCmd = {"sdb", "-s", selDivId, "shell", "chmod", "+x",  "/opt/home/developer/testkit-stub", ">", "/dev/null", "2>&1"};
		String [] chsmackCmd = {"sdb", "-s", selDivId, "shell", "chsmack", "-e", "\"User\"", "/opt/home/developer/testkit-stub"};
		try {
			pushHealdata(pushCmd);
			exec(chmodCmd, false);
			sdbShellCmd(chsmackCmd);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	public boolean healthcheck() {
		String arch = null;

		selDivId = DeviceList.getInstance().getSelectedDeviceId();

		if (!checkstub()) {
			try {
				arch = getDeviceArch();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (arch == null)
				return false;

			// The boolean from installStub is not checked, so once an architecture is known the
			// check passes whatever the install did.
			installStub(arch);
		}

		return true;
	}
}
