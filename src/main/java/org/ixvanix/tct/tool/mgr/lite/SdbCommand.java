/*
 * Wraps the sdb command-line tool for the device selected in DeviceList. Most helpers build an
 * argument array starting with sdb, -s and the device id, then run it through one of two
 * synchronized runners. sdbCommand only logs output, with stdout lines as info and then stderr
 * lines as error. sdbCommandWithResult returns stdout as text, which the query helpers parse into
 * a boolean or a path. Both runners keep the process and readers in static fields, and their
 * class-level locking means only one command runs at a time.
 */
package org.ixvanix.tct.tool.mgr.lite;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.lite.util.ProcessUtils;

public class SdbCommand {

	private static final Logger logger = Logger.getLogger(SdbCommand.class);

	public static final String SDB = "sdb";
	public static final String SDB_PUSH = "push";
	public static final String SDB_PULL = "pull";
	public static final String SDB_SHELL = "shell";
	public static final String CHECK_FOLDER = "ls";
	public static final String CHECK_FOLDER_OPTION = "-al";
	public static final String CHECK_FOLDER_RESPONSE = "No such file or directory";
	/**
	 * Passed to ProcessUtils.waitFor in waitProcessTimeout.
	 */
	private static final int TIMEOUT = 90000;

	/**
	 * Written by every runner call and shared across calls; only the synchronized runners touch
	 * them, so concurrent commands cannot overwrite each other's readers.
	 */
	private static ProcessBuilder builder = null;
	private static Process proc = null;
	private static BufferedReader logBuffReader = null;
	private static BufferedReader errBuffReader = null;
	private static InputStreamReader logInStream = null;
	private static InputStreamReader errInStream = null;
	private static String outStr = null;
	private static String errorStr = null;

	/**
	 * Echoes the command on standard output, then drains stdout completely before reading stderr.
	 * A nonzero exit status does not raise an exception; IOException comes only from starting the
	 * process or reading its streams.
	 */
	public static synchronized void sdbCommand(String[] command)
			throws IOException {
		System.out.print("command : ");
		for (String part : command) {
			System.out.print(part + " ");
		}
		System.out.println("");
		builder = new ProcessBuilder(command);
		proc = builder.start();

		logInStream = new InputStreamReader(proc.getInputStream(), "UTF-8");
		errInStream = new InputStreamReader(proc.getErrorStream(), "UTF-8");

		logBuffReader = new BufferedReader(logInStream);
		errBuffReader = new BufferedReader(errInStream);
		 
		try { 
			while ((outStr = logBuffReader.readLine()) != null) {
				logger.info(outStr);
			}

		} finally {
			logInStream.close();
			logBuffReader.close();
		}

		try {
			while ((errorStr = errBuffReader.readLine()) != null) {
				logger.error(errorStr);
			}
		} finally {
			errInStream.close();
			errBuffReader.close();
		}
	}

	/**
	 * Returns stdout with every line ending in "\n", or an empty string when there is no output.
	 * Stderr is not captured: it goes to this program's own error output.
	 */
	public static synchronized String sdbCommandWithResult(String[] command)
			throws IOException {
		builder = new ProcessBuilder(command);
		// With stderr inherited, the process's error stream reads as empty, so the response holds
		// stdout only.
		builder.redirectError(ProcessBuilder.Redirect.INHERIT);
		proc = builder.start();

		logInStream = new InputStreamReader(proc.getInputStream(), "UTF-8");
		errInStream = new InputStreamReader(proc.getErrorStream(), "UTF-8");

		logBuffReader = new BufferedReader(logInStream);
		errBuffReader = new BufferedReader(errInStream);

		StringBuffer response = new StringBuffer();
		try {
			while ((outStr = logBuffReader.readLine()) != null) {
				// readLine drops line endings, so output lines "x" and "y" come back as "x\ny\n".
				response.append(outStr + "\n");
			}

		} finally {
			logBuffReader.close();
			errBuffReader.close();
		}

		logger.debug("Response: " + response.toString());
		return response.toString();
	}

	public static void sdbUserApp() throws IOException {
		logger.debug("Entering sdbUserApp()");
		
		SdbCommand.sdbCommand(new String[] { "sdb", "-s",
				DeviceList.getInstance().getSelectedDeviceId(), "shell",
				"gum-utils", "-a", "--username=app", "--usertype=normal",
				"--usecret=tizen " });

		// Asks whether the user is already logged in; the login command below runs only if the
		// output reports the user missing.
		String reponse = SdbCommand.sdbCommandWithResult(new String[] { "sdb",
				"-s", DeviceList.getInstance().getSelectedDeviceId(), "shell",
				"loginctl", "show-user", "app" });

		// Only stdout is in reponse, so the text matches only when the device prints it there.
		if (reponse.contains("Failed to get user")) {
			SdbCommand.sdbCommand(new String[] { "sdb", "-s",
					DeviceList.getInstance().getSelectedDeviceId(), "shell",
					"tlm-client", "-s", "--username=app", "--password=tizen",
					"--seat", "seat0" });
			logger.info("Switch user to app");
		} else {
			logger.info("app is already logined");
		}
	}

	public static void sdbSetDate() throws IOException {
		logger.debug("Entering sdbSetDate()");
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date now = Calendar.getInstance().getTime();
		String dateStr = formatter.format(now).replace("\n", "");
		SdbCommand.sdbCommand(new String[] { "sdb", "-s",
				DeviceList.getInstance().getSelectedDeviceId(), "shell",
				"date", "-s", dateStr });
	}
	
	public static void sdbRootOn() throws IOException {
		logger.debug("Entering sdbRootOn()");
		
		SdbCommand.sdbCommand(new String[] { "sdb", "-s",
				DeviceList.getInstance().getSelectedDeviceId(), "root", "on" });
	}

	/**
	 * The result is false when the trimmed ls output is empty or ends with CHECK_FOLDER_RESPONSE;
	 * for example, "ls: /x: No such file or directory" gives false. When the command throws, the
	 * error is logged and true is returned.
	 */
	public static boolean checkFolderExist(String deviceFolderName)
			throws IOException {
		logger.debug("Entering checkFolderExist(folderName: " + deviceFolderName + ")");
		
		boolean result = true;
		try {
			String response = SdbCommand.sdbCommandWithResult(new String[] { "sdb", "-s",
					DeviceList.getInstance().getSelectedDeviceId(), "shell", CHECK_FOLDER,
					CHECK_FOLDER_OPTION, deviceFolderName });
			if (response.trim().isEmpty() || response.trim().endsWith(CHECK_FOLDER_RESPONSE)) {
				result = false;
			}
		} catch (IOException e) {
			logger.error("Fail to check if the suite is existed on device. [Message]:"+e.getMessage());
		}
		return result;
	}
	public static void sdbPush(String pkgFilePath, String target)
			throws IOException {
		logger.debug("Entering sdbPush(pkgFilePath: " + pkgFilePath + ", target: " + target +")");
		
		SdbCommand.sdbCommand(new String[] { "sdb", "-s",
				DeviceList.getInstance().getSelectedDeviceId(),
				SdbCommand.SDB_PUSH, pkgFilePath, target });
	}

	public static void sdbPull(String target, String localFolder)
			throws IOException {
		logger.debug("Entering sdbPull(target: " + target + ", localFolder: " + localFolder + ")");
		
		SdbCommand.sdbCommand(new String[] { "sdb", "-s",
				DeviceList.getInstance().getSelectedDeviceId(),
				SdbCommand.SDB_PULL, target, localFolder });
	}

	/**
	 * Builds the argument array without running it; the whole command is one argument, so the
	 * device shell parses it.
	 */
	public static String[] sdbGenCmd(String command) {
		return new String[] { SdbCommand.SDB, "-s",
				DeviceList.getInstance().getSelectedDeviceId(),
				SDB_SHELL, command };
	}

	public static void sdbShell(String command) throws IOException {
		logger.debug("Entering sdbShell(command: " + command + ")");
		
		SdbCommand.sdbCommand(new String[] { SdbCommand.SDB, "-s",
				DeviceList.getInstance().getSelectedDeviceId(),
				SDB_SHELL, command });
	}

	public static void getCapabilityBack() throws IOException {
		logger.debug("Entering getCapabilityBack()");
		
		SdbCommand.sdbCommand(new String[] { SdbCommand.SDB, "-s",
				DeviceList.getInstance().getSelectedDeviceId(), SdbCommand.SDB_PULL,
				Constants.getDEVICE_CAPABILITY_PATH(),
				"/opt/tools/manager/device_capability.xml", });
	}

	/**
	 * The cat and grep run as one shell argument on the device. The output is split on runs of
	 * newlines and needs at least two lines. The text after "=" on the first line is the base, and
	 * the second line's value, with "${TZ_SYS_CRASH_ROOT}" removed, is appended. For example,
	 * "A=/crash" and "B=${TZ_SYS_CRASH_ROOT}/dump" give "/crash/dump/". With fewer lines, null is
	 * returned.
	 */
	public static String getDumpDirPath() throws IOException {
		logger.debug("Entering getDumpDirPath()");
		
		String path = sdbCommandWithResult(
				new String[] {
						SDB,
						"-s",
						DeviceList.getInstance().getSelectedDeviceId(),
						SDB_SHELL,
						"cat /etc/tizen-platform.conf | grep TZ_SYS_CRASH_ROOT" });

		logger.debug("dump path parser : " + path);

		String[] paths = path.split("\n+");
		if (paths.length > 1) {
			String basePath = paths[0].split("=")[1];
			String subPath = paths[1].split("=")[1]
					.replace("${TZ_SYS_CRASH_ROOT}", "");

			logger.debug("DUMP PATH : " + basePath + subPath + "/");
			return basePath + subPath + "/";
		}
		logger.error("Not Found crash dump directory");

		return null;
	}

	/**
	 * Returns false only when the response is blank. A failed command is logged and counts as
	 * present.
	 */
	public static boolean isSuiteExisted(String suiteName) {
		logger.debug("Entering checkSuiteExisted(String suiteName: " + suiteName + ")");
		
		boolean result = true;
		try {
			String response = "";
			// On a Windows host the list is filtered here. The first non-empty line containing
			// suiteName becomes the response, and it stays empty when none matches. For example,
			// the lines "a" and "tct-x" with suiteName "tct-x" leave "tct-x".
			if (Constants.getCurrentOS().toLowerCase().contains("windows")) {
				response = sdbCommandWithResult(
						new String[] {
								SdbCommand.SDB,
								"-s",
								DeviceList.getInstance().getSelectedDeviceId(),
								SdbCommand.SDB_SHELL, "wrt-launcher", "-l" });
				if (response != null && response.length() >= 1
						) {
					String[] lines = response.split("\n+");
					for (String line : lines) {
						if (line.length() > 0) {
							if (line.contains(suiteName)) {
								response = line;
								break;
							} else {
								response = "";
							}
						}
					}
				} else {
					response = "";
				}
			} else {
				// Here "|" and "grep" are passed as separate arguments for the device shell to
				// join into a pipe, so the output already holds only matching lines.
				response = sdbCommandWithResult(
						new String[] {
								SdbCommand.SDB,
								"-s",
								DeviceList.getInstance().getSelectedDeviceId(),
								SdbCommand.SDB_SHELL, "wrt-launcher", "-l", "|", "grep", suiteName });

			}

			if (response.trim().isEmpty()) {
				result = false;
			}
		} catch (IOException e) {
			logger.error("Fail to check if the suite is existed on device. [Message]:"+e.getMessage());
		}
		return result;
	}
	
	/**
	 * Returns the exception message if the wait is interrupted or times out, and null when the
	 * process ends in time.
	 */
	private static String waitProcessTimeout(Process process) throws IOException {
		ProcessUtils utils = new ProcessUtils(process);
		try {
			utils.waitFor(TIMEOUT);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return e.getMessage();
		} catch (TimeoutException e) {
			e.printStackTrace();
			return e.getMessage();
		}
		return null;
	}

}
