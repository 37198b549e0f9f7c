/*
 * Ensures that the tinyweb server is installed in /opt/home/developer on the selected device and
 * is running. healthcheck stores the device id used by each command. If checkTinyweb finds the
 * binary, checkLaunchTinyweb looks for a running instance, and launchTinyweb starts one only when
 * none is found. If the binary is missing, the architecture is read, installtinyweb pushes the
 * server, its CGI helpers, the shared objects and the certificate, and then launchTinyweb runs.
 * The result is false only when the architecture can't be read or a launch reports failure.
 */
package org.ixvanix.tct.tool.mgr.lite.health;

import java.io.IOException;
import java.util.List;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;

public class TinyWeb extends HealthCheckManager {
	private String selDivId;

	/**
	 * Only the first line of the grep over the directory listing is tested, and any name
	 * containing tinyweb there counts as installed.
	 */
	private boolean checkTinyweb() {
		List<String> retLists;

		String[] tinywebChkCmd = {"sdb", "-s", selDivId, "shell", "ls", "/opt/home/developer/", "|", "grep", "tinyweb"};
		retLists = sdbShellCmd(tinywebChkCmd);

		if (retLists.size() == 0) {
			//tinyweb does not exist
			return false;
		}

		if (retLists.get(0).contains("tinyweb")) {
			return true;
		}
		else
			return false;
	}

	private boolean installtinyweb(String arch) {

		String resPath = Constants.getRESOURCE_PATH();

		String[] pushTinywebCmd = {"sdb", "-s", selDivId, "push", resPath + "/tinyweb/" + arch + "/tinyweb", "/opt/home/developer/"};
		String[] pushCookieCmd = {"sdb", "-s", selDivId, "push", resPath + "/tinyweb/" + arch + "/cgi-getcookie", "/opt/home/developer/"};
		String[] pushFieldCmd = {"sdb", "-s", selDivId, "push", resPath + "/tinyweb/" + arch + "/cgi-getfield", "/opt/home/developer/"};
		String[] pushMongoseCmd = {"sdb", "-s", selDivId, "push", resPath + "/tinyweb/" + arch + "/libmongoose.so", "/opt/home/developer/"};
		String[] pushEchocmd = {"sdb", "-s", selDivId, "push", resPath + "/tinyweb/" + arch + "/echo.so", "/opt/home/developer/"};
		String[] pushServerCmd = {"sdb", "-s", selDivId, "push", resPath + "/tinyweb/" + arch + "/server.pem", "/opt/home/developer/"};

		// The six pushes share one try block, so an IOException skips the remaining pushes and
		// execution moves on to the chmod and link steps.
		try {
			pushHealdata(pushTinywebCmd);
			pushHealdata(pushCookieCmd);
			pushHealdata(pushFieldCmd);
			pushHealdata(pushMongoseCmd);
			pushHealdata(pushEchocmd);
			pushHealdata(pushServerCmd);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Executables get a+x, while the shared objects and the certificate get 666, which makes
		// them readable and writable by all but not executable.
		String [] chmodTinywebCmd = {"sdb", "-s", selDivId,  "shell", "chmod", "a+x", "/opt/home/developer/tinyweb", ">", "/dev/null", "2>&1"};
		String [] chmodCookieCmd = {"sdb", "-s", selDivId,  "shell", "chmod", "a+x", "/opt/home/developer/cgi-getcookie", ">", "/dev/null", "2>&1"};
		String [] chmodFieldCmd = {"sdb", "-s", selDivId, "shell", "chmod", "a+x", "/opt/home/developer/cgi-getfield", ">", "/dev/null", "2>&1"};
		String [] chmodMongoseCmd = {"sdb", "-s", selDivId, "shell", "chmod", "666", "/opt/home/developer/libmongoose.so", ">", "/dev/null", "2>&1"};
		String [] chmodEchocmd = {"sdb", "-s", selDivId, "shell", "chmod", "666", "/opt/home/developer/echo.so", ">", "/dev/null", "2>&1"};
		String [] chmodServerCmd = {"sdb", "-s", selDivId, "shell", "chmod", "666",  "/opt/home/developer/server.pem", ">", "/dev/null", "2>&1"};

		String [] linkLibsslCmd = {"sdb", "-s", selDivId, "shell", "ln", "-s", "/usr/lib/libssl.so.1.0.0", "/opt/home/developer/libssl.so", ">", "/dev/null", "2>&1"};
		String [] linkLibcryptoCmd = {"sdb", "-s", selDivId, "shell", "ln", "-s", "/usr/lib/libcrypto.so.1.0.0", "/opt/home/developer/libcrypto.so", ">", "/dev/null", "2>&1"};
		String [] linkLibssl64Cmd = {"sdb", "-s", selDivId, "shell", "ln", "-s", "/usr/lib64/libssl.so.1.0.0", "/opt/home/developer/libssl.so", ">", "/dev/null", "2>&1"};
		String [] linkLibcrypto64Cmd = {"sdb", "-s", selDivId, "shell", "ln", "-s", "/usr/lib64/libcrypto.so.1.0.0", "/opt/home/developer/libcrypto.so", ">", "/dev/null", "2>&1"};


		try {
			sdbShellCmd(chmodTinywebCmd);
			sdbShellCmd(chmodCookieCmd);
			sdbShellCmd(chmodFieldCmd);
			sdbShellCmd(chmodMongoseCmd);
			sdbShellCmd(chmodEchocmd);
			sdbShellCmd(chmodServerCmd);

			// The architecture is read again from the device rather than taken from the parameter.
			// For aarch64 and ia64, libssl and libcrypto are linked from /usr/lib64; for any other
			// value they come from /usr/lib, and in both cases the links get the names libssl.so
			// and libcrypto.so in the install directory.
			arch = getDeviceArch();

			if (arch.equals("aarch64") || arch.equals("ia64")) {
				sdbShellCmd(linkLibssl64Cmd);
				sdbShellCmd(linkLibcrypto64Cmd);
			}
			else {
				sdbShellCmd(linkLibsslCmd);
				sdbShellCmd(linkLibcryptoCmd);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}

	private boolean launchTinyweb() {

		List<String> retLists;
		// The device's own PATH is fetched first so that the launch can extend it instead of
		// replacing it; when there is no output, no launch happens.
		String [] pathCmd = {"sdb", "-s", selDivId, "shell", "printenv", "PATH"};

		retLists = sdbShellCmd(pathCmd);
		if (retLists == null || retLists.isEmpty()) {
			// no PATH output from the device
			return false;
		}

		String path = retLists.get(0);
		Constants.get_tizenV();

		// LD_LIBRARY_PATH and the extended PATH both include /opt/home/developer, so tinyweb and
		// the libraries pushed there can be found. The document root is the suite target
		// directory, and the port list is followed by a 3s sleep.
		String [] launchCmd = {"sdb", "-s", selDivId, "shell", "env", "LD_LIBRARY_PATH=/opt/home/developer", "PATH=" + path + ":/opt/home/developer", "tinyweb", "-ssl_certificate", "/opt/home/developer/server.pem",  "-document_root", Constants.getDEVICE_SUITE_TARGET(), "-listening_ports", "80,8080,8081,8082,8083,8443s;", "sleep", "3s"};

		if (!exec(launchCmd, true)) {
			return false;
		}

		return true;
	}

	private boolean checkLaunchTinyweb() {
		List<String> retLists;
		// Matching -ssl_certificate picks out a tinyweb process started with the launch arguments
		// and skips the grep line itself.
		String[] tinywebChkCmd = {"sdb", "-s", selDivId, "shell", "ps", "aux", "|", "grep", "tinyweb"};

		retLists = sdbShellCmd(tinywebChkCmd);

		for (int i = 0; i < retLists.size(); i++) {
			if (retLists.get(i).contains("-ssl_certificate")) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean healthcheck() {
		String arch = null;

		selDivId = DeviceList.getInstance().getSelectedDeviceId();

		if (checkTinyweb()) {
			if (!checkLaunchTinyweb()) {
				if (!launchTinyweb()) {
					return false;
				}
			}

		} else {
			try {
				arch = getDeviceArch();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (arch == null)
				return false;

			installtinyweb(arch);
			if (!launchTinyweb())
				return false;
		}

		return true;
	}
}
