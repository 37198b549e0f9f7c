/*
 * Runs the device health check on a SwingWorker thread and reports progress to a
 * ProgressInformable. doInBackground switches sdb to root, sets the device date, rebuilds
 * TCT_CONFIG with values read from the device and pushes it. It then prepares the device
 * directories while the resource flag in Constants is unset, runs GetCap, and runs each step
 * listed in the health check file, publishing step names and pass or fail markers. process turns
 * those markers into bracketed lines on the dialog, and done maps the final string to failProcess
 * or closeDialog plus the callback's finalize.
 */
package org.ixvanix.tct.tool.mgr.lite.health;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.lite.SdbCommand;
import org.ixvanix.tct.tool.mgr.lite.util.AnalyHealthFile;
import org.ixvanix.tct.tool.mgr.view.ProgressInformable;

public class HealthCheckWorker extends SwingWorker<String, String> {
	private static final Logger logger = Logger.getLogger(HealthCheckWorker.class);

	private ProgressInformable checkInfo;
	private HealthCheckCallback callback;

	public HealthCheckWorker(ProgressInformable info, HealthCheckCallback callback) {
		this.checkInfo = info;
		this.callback = callback;
	}

	/**
	 * Only the local resource directory is checked. When it exists, the device suite target,
	 * capability and build-info paths are removed, and the suite target and documents paths are
	 * recreated. An IOException in that step is printed, but the method still returns true.
	 */
	private boolean checkResDir() {
		logger.debug("check resource directory. Please wait...");

		String resPath = Constants.getRESOURCE_PATH();

		File resDir = new File(resPath);

		if( resDir.isDirectory()) { // if res directory exists
			logger.debug("The directory resource exists");
		}
		else {  // if res directory does not exist
			logger.debug("ERROR: The directory resource does not exists." + "\nPlease copy test resources to " + resPath );
			return false;
		}

		try {
			String pushPath = Constants.getDEVICE_SUITE_TARGET();
			String pushPath_capa = Constants.getDEVICE_CAPABILITY_PATH();
			String pushPath_build = Constants.getDEVICE_BUILDINFO_PATH();
			String pushPath_doc = Constants.getDEVICE_DOCUMENTS_PATH();

			SdbCommand.sdbShell("rm -r " + pushPath );
			SdbCommand.sdbShell("rm -rf " + pushPath_capa);
			SdbCommand.sdbShell("rm -rf " + pushPath_build);

			SdbCommand.sdbShell("mkdir -p " + pushPath);
			SdbCommand.sdbShell("mkdir -p " + pushPath_doc);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		return true;
	}

	/**
	 * Rewrites the file in place with each CRLF pair turned into LF, decoding and encoding as
	 * UTF-8. A missing file is a no-op, and any failure is rethrown as RuntimeException.
	 */
	public synchronized void rewrite_file_withoutCR(String path) {
		try {
			File file = new File(path);
			if (!file.exists()) {
				return;
			}
			Path filePath = Paths.get(path);
			Files.write(filePath,
					new String(Files.readAllBytes(filePath), StandardCharsets.UTF_8).replaceAll("\\r\\n", "\n").
		                                              getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new RuntimeException("Generating file failed", e);
		}
	}

	/**
	 * Copies /opt/tools/TCT_CONFIG line by line into the tmp copy, replacing three keys with
	 * values queried through tzplatform-get on the device. A missing or unreadable source still
	 * returns true and leaves an empty tmp file, while any exception during the copy returns
	 * false.
	 */
	public boolean update_tctconfig_file() {
		BufferedWriter bw=null;
		FileWriter fw=null;
		File src_path = null;
		File dst_path = null;
		BufferedReader bufferedreader = null;
		FileReader fileReader = null;
		String tzplatformOutput = "";
		boolean ret = true;

		try {
			src_path = new File("/opt/tools/TCT_CONFIG");
			dst_path = new File("/opt/tools/manager/tmp/TCT_CONFIG");
			if(dst_path.exists()) dst_path.delete();

			fw = new FileWriter("/opt/tools/manager/tmp/TCT_CONFIG");
			bw = new BufferedWriter(fw);
			if (!src_path.exists() || !src_path.canRead()) {
				return true;
			}
			else {
				fileReader = new FileReader(src_path);
				bufferedreader = new BufferedReader(fileReader);
				String data = "";

				while ((data = bufferedreader.readLine()) != null) {
					// Example: the output TZ_USER_CONTENT=/opt/usr/home/owner/content becomes
					// DEVICE_PHYSICAL_STORAGE_30=/home/owner/content here and
					// DEVICE_STORAGE_30=/opt/usr/home/owner/content below. No newline is added
					// after a replaced value, so the line break comes from the command output.
					if(data.contains("DEVICE_PHYSICAL_STORAGE_30")) {
						tzplatformOutput = SdbCommand.sdbCommandWithResult(SdbCommand.sdbGenCmd("tzplatform-get -u owner TZ_USER_CONTENT"));
						logger.debug("DEVICE_PHYSICAL_STORAGE_30 : " + tzplatformOutput.replace("/opt/usr/", "/"));
						bw.write("DEVICE_PHYSICAL_STORAGE_30=");
						bw.write(tzplatformOutput.replace("TZ_USER_CONTENT=/opt/usr/", "/"));
					}
					else if(data.contains("DEVICE_ADMIN_USER_APPS_ROOT_30")) {
						tzplatformOutput = SdbCommand.sdbCommandWithResult(SdbCommand.sdbGenCmd("tzplatform-get TZ_SYS_RW_APP"));
						logger.debug("DEVICE_ADMIN_USER_APPS_ROOT_30 : " + tzplatformOutput);
						bw.write("DEVICE_ADMIN_USER_APPS_ROOT_30=");
						bw.write(tzplatformOutput.replace("TZ_SYS_RW_APP=", ""));
					}
					else if(data.contains("DEVICE_STORAGE_30")) {
						tzplatformOutput = SdbCommand.sdbCommandWithResult(SdbCommand.sdbGenCmd("tzplatform-get -u owner TZ_USER_CONTENT"));
						logger.debug("DEVICE_STORAGE_30 : " + tzplatformOutput);
						bw.write("DEVICE_STORAGE_30=");
						bw.write(tzplatformOutput.replace("TZ_USER_CONTENT=", ""));
					}
					else {

						bw.write(data + "\n");
					}
				}
			}
		} catch (Exception e) {
			ret = false;
			e.printStackTrace();
		} finally {
			try {
				if (fileReader != null)
					fileReader.close();
				if (bufferedreader != null)
					bufferedreader.close();
				if (bw != null)
					bw.close();
				if (fw != null)
					fw.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		return ret;
	}

	public boolean push_tctconfig_file() {
		try {
			// On Windows, CRLF pairs in the tmp file are turned into LF before the file is pushed
			// to DEVICE_SUITE_TARGET30.
			if (Constants.getCurrentOS().toLowerCase().contains("windows")) {
				rewrite_file_withoutCR("/opt/tools/manager/tmp/TCT_CONFIG");
			}
			SdbCommand.sdbPush("/opt/tools/manager/tmp/TCT_CONFIG", Constants.getDEVICE_SUITE_TARGET30());
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected String doInBackground() throws Exception {

		String checkResult = "pass";
		String stepName = null;
		String stepValue = null;

		logger.debug("Entering doInBackground()");

		//Before doing health check, sdb root on, sync system date, copy *_CONFIG file
		logger.info("sdbRootOn");
		SdbCommand.sdbRootOn();
		SdbCommand.sdbSetDate();
		// Because of short-circuit evaluation, the push is skipped when the update fails, and
		// either failure ends the run as fail before any step is published.
		if (!update_tctconfig_file() || !push_tctconfig_file()) {
			return "fail";
		}

		//check resource directory
		if (Constants.isCHECK_DEVICE_RESOURCE() == false) {
			// Once a directory check succeeds, the flag is set and later runs skip the device
			// directory reset.
			if (checkResDir() == false) {
				return "fail";
			} else
				// checkResDir successful;
				Constants.setCHECK_DEVICE_RESOURCE(true);
		}
		logger.info("check resource");

		//Read health check file
		String stepFields[];
		String file = Constants.getHEALTH_CHECK_CONF();
		AnalyHealthFile analyHealthFile = new AnalyHealthFile(file);
		List<String> healthInfo = analyHealthFile.readFileToSteps();

		//GetCap
		HealthCheckManager checkManagerGetCap = null;
		checkManagerGetCap = new GetCap();
		publish("Checking GetCap......");
		if (!checkManagerGetCap.healthcheck())
			checkResult = "fail";
		// checkResult is never set back to pass, so after a GetCap failure every later step
		// publishes fail and the run ends as fail.
		publish(checkResult);

		//Check and update config
		for (String data : healthInfo) {
			// Each line is read as name:value; for example, "Checking tinyweb:tinyweb" gives the
			// step name "Checking tinyweb" and the value "tinyweb". Lines without a colon are
			// skipped, and any fields after the second are ignored.
			stepFields = data.split(":");

			if (stepFields.length < 2)
				continue;

			stepName = stepFields[0];
			stepValue = stepFields[1];

			logger.debug("Health check step:" + data);
			publish(stepName + "......");
			HealthCheckManager checkManager = null;

			String tizenVersion = Constants.get_tizenV();
			Constants.getSelectProfile();

			// tinyweb and testkit-stub run only when the version string contains web or csharp.
			// testconfig runs for any version, and other values run no check but still publish the
			// current result.
			if (stepValue.equals("tinyweb") && (tizenVersion.contains("web") || tizenVersion.contains("csharp"))) {
				checkManager = new TinyWeb();
				// A failing step breaks out before its marker is published, so the failure reaches
				// the dialog through done rather than through a [fail] line.
				if (!checkManager.healthcheck()) {
					checkResult = "fail";
					break;
				}
			} else if (stepValue.equals("testkit-stub") && (tizenVersion.contains("web") || tizenVersion.contains("csharp"))) {
				checkManager = new TestkitStub();
				if (!checkManager.healthcheck()) {
					checkResult = "fail";
					break;
				}
			}
			else if (stepValue.equals("testconfig")) {
				checkManager = new TestConfig();
				if (!checkManager.healthcheck()) {
					checkResult ="fail";
					break;
				}
			}

			// Cancellation is polled only between steps, so a step that is already running
			// finishes first.
			if (callback.isCanceled()) {
				logger.debug("Health check:break off");
				break;
			}

			publish(checkResult);

		}

		logger.debug("Health check get:" + checkResult);

		return checkResult;
	}

	@Override
	protected void done() {
		logger.debug("Entering done()");
		super.done();
		try {
			String checkResult = get();
			// Anything other than the exact string fail, including pass after a cancel, closes the
			// dialog as success.
			if (checkResult.equals("fail")) {
				checkInfo.failProcess();
				// The callback gets HEALTH_CHECK_FAIL (2) for fail and HEALTH_CHECK_OK (1)
				// otherwise; if get() throws, it counts as fail.
				callback.finalize(Constants.HEALTH_CHECK_FAIL);
			} else {
				checkInfo.closeDialog();
				callback.finalize(Constants.HEALTH_CHECK_OK);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			checkInfo.failProcess();
			callback.finalize(Constants.HEALTH_CHECK_FAIL);
		} catch (ExecutionException e) {
			e.printStackTrace();
			checkInfo.failProcess();
			callback.finalize(Constants.HEALTH_CHECK_FAIL);
		}
	}

	@Override
	protected void process(List<String> chunks) {
		logger.debug("Entering process()");

		for (String msg : chunks) {
			// Only the pass and fail markers get brackets and a CRLF, so a step name and its
			// result share one line.
			if (msg.equals("pass") || msg.equals("fail")) {
				msg = "[" + msg + "]" + "\r\n";
			}

			checkInfo.messageChanged(msg);
		}
	}

}
