package org.ixvanix.tct.tool.mgr.lite;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * Host-side counterpart of SdbCommand: runs a command line on this machine (mkdir, unzip, the
 * install scripts of web/csharp suites, rm) and waits for it to end.
 */
public class HostCommand {

	private static final Logger logger = Logger.getLogger(HostCommand.class);

	public static boolean checkFolderExist(String hostFolder) {
		return new File(hostFolder).isDirectory();
	}

	/**
	 * Splits the command line at blanks, runs it with stderr joined to stdout, logs the output and
	 * waits for the end. The exit code is only logged, as SdbCommand does.
	 */
	public static void executeCommand(String commandLine) throws IOException {
		logger.info("host command : " + commandLine);
		ProcessBuilder builder = new ProcessBuilder(commandLine.trim().split("\\s+"));
		builder.redirectErrorStream(true);
		Process proc = builder.start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				proc.getInputStream(), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				logger.info(line);
			}
		} finally {
			reader.close();
		}
		try {
			int rc = proc.waitFor();
			if (rc != 0) {
				logger.error("host command exit code " + rc + " : " + commandLine);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException("Interrupted: " + commandLine, e);
		}
	}
}
