/*
 * Describes one test suite (its name, auto and manual case counts, package zip, launcher and
 * category) and drives it through its life on a connected device. createTctTestSuite builds an
 * instance by counting the cases in a suite definition XML and finding the matching zip in the
 * suites repository, and the plan model round-trips it through SuiteType. The SdbInstallable
 * methods stage, install, check, uninstall and remove the package. They take a host-side path for
 * ten listed web and csharp version strings and a device-side path over sdb otherwise, and on the
 * device path push must come before install. executeAuto and executeManual then run testkit-lite
 * as a child process and stream its output, sharing the executing and canceled flags with other
 * threads.
 */
package org.ixvanix.tct.tool.mgr.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;

import javax.xml.bind.JAXBException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Set;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Suite;
import org.ixvanix.tct.tool.mgr.jaxb.definition.TestDefinition;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Testcase;
import org.ixvanix.tct.tool.mgr.jaxb.plan.ObjectFactory;
import org.ixvanix.tct.tool.mgr.jaxb.plan.SuiteType;
import org.ixvanix.tct.tool.mgr.lite.HostCommand;
import org.ixvanix.tct.tool.mgr.lite.SdbCommand;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SdbInstallable;
import org.ixvanix.tct.tool.mgr.util.JAXBHelper;
import org.ixvanix.tct.tool.mgr.util.ZipUtil;

/**
 * Natural order is by name only, while equals and hashCode compare all six data fields, so two
 * suites with the same name compare as 0 even when equals is false.
 */
public class TctTestSuite implements Comparable<TctTestSuite>,
		SdbInstallable {

	private final static Logger logger = Logger.getLogger(TctTestSuite.class);

	/**
	 * Suite name, which keys the definition path, the output file names, the extracted host folder
	 * and the device folder used by install and uninstall.
	 */
	private String name;
	private Integer auto_num;
	private Integer manual_num;
	/**
	 * Package path relative to the suites repository, such as "mobile/abc-1.2.zip" or
	 * "common/abc-1.2.zip"; it is null when no zip was found.
	 */
	private String suite_pkg_name;
	private String launcher;
	/**
	 * Cleared by stopLite, possibly from another thread, and read by the output loop in
	 * executeInLite; volatile so that thread sees the change.
	 */
	private volatile boolean executing;
	/**
	 * Set false when a run starts and true once the child process has been destroyed, so
	 * isCanceled reports whether the last run has ended.
	 */
	private volatile boolean canceled;
	private String category;
	/**
	 * JAXB root type handed to JAXBHelper when a suite definition is read.
	 */
	private static final Class<TestDefinition> DEFINITION_JAXB_CLASS = TestDefinition.class;

	/*************************************************************
	 * About data
	 *************************************************************/

	public String getName() {
		return name;
	}

	public Integer getAuto_num() {
		return auto_num;
	}

	public Integer getManual_num() {
		return manual_num;
	}

	protected String getSuitePkgName() {
		return suite_pkg_name;
	}

	protected String getLauncher() {
		return launcher;
	}

	public String getCategory() {
		return category;
	}

	/**
	 * Takes effect only when the next output line arrives, since the loop checks the flag after
	 * readLine returns.
	 */
	public void stopLite() {
		executing = false;
	}

	public boolean isCanceled() {
		return canceled;
	}

	/**
	 * Builds the whole testkit-lite command as one string, which Runtime.exec later splits on
	 * whitespace. For the listed versions tests.xml is read from the extracted host folder;
	 * otherwise it is read from the device folder with the WRTLauncher engine. Example for an
	 * older version on Linux, suite "abc", AUTO: "testkit-lite1.0 -f device:<suite
	 * folder>abc/tests.xml -e "WRTLauncher" <auto param> --non-active ... -o
	 * <outputPath>/abc.auto.xml".
	 */
	protected String liteCommand(String outputPath, ExecuteType type) {

		StringBuffer cmd = new StringBuffer();
		String tizenV =Constants.get_tizenV();
		// On Windows the script is started through python by its path; elsewhere a versioned
		// command name is run and resolved through the PATH.
		if(Constants.getCurrentOS().toLowerCase().contains("windows")){

			if(tizenV.equals("tizen_web_3.0")||tizenV.equals("tizen_csharp_3.0")||tizenV.equals("tizen_web_4.0")
			||tizenV.equals("tizen_csharp_4.0")||tizenV.equals("tizen_web_5.0")||tizenV.equals("tizen_csharp_5.0")
			||tizenV.equals("tizen_web_5.5")||tizenV.equals("tizen_csharp_5.5")||tizenV.equals("tizen_web_6.0")
			||tizenV.equals("tizen_csharp_6.0")
			){
				cmd.append("python /opt/testkit/lite3.0/testkit-lite ");
			}else{
				cmd.append("python /opt/testkit/lite2.4/testkit-lite ");
			}
		}else {
		if (tizenV.equals("tizen_web_3.0")
				||tizenV.equals("tizen_csharp_3.0")
				||tizenV.equals("tizen_web_4.0")
				||tizenV.equals("tizen_csharp_4.0")
				||tizenV.equals("tizen_web_5.0")
				||tizenV.equals("tizen_csharp_5.0")
				||tizenV.equals("tizen_web_5.5")
				||tizenV.equals("tizen_csharp_5.5")
				||tizenV.equals("tizen_web_6.0")
				||tizenV.equals("tizen_csharp_6.0")
				) {
			cmd.append("testkit-lite2.0 ");
		} else {
			cmd.append("testkit-lite1.0 ");
		}
		}
		// Limits the run to P0 and P1 cases when the priority setting is on.
		if (Constants.isPRIORITY_VALUE()) {
			cmd.append("--priority P0 P1").append(" ");
		}
		// The listed versions read the definition from the host folder where sdbInstall unzipped
		// the package.
		if (tizenV.equals("tizen_web_3.0")
				||tizenV.equals("tizen_csharp_3.0")
				||tizenV.equals("tizen_web_4.0")
				||tizenV.equals("tizen_csharp_4.0")
				||tizenV.equals("tizen_web_5.0")
				||tizenV.equals("tizen_csharp_5.0")
				||tizenV.equals("tizen_web_5.5")
				||tizenV.equals("tizen_csharp_5.5")
				||tizenV.equals("tizen_web_6.0")
				||tizenV.equals("tizen_csharp_6.0")
				) {
			cmd.append("-f ");
			cmd.append("/opt/tools/manager/tmp/opt/");
			cmd.append(name);
			cmd.append("/tests.xml").append(" ");
		} else {
			cmd.append("-f device:");
			cmd.append(Constants.getDEVICE_SUITE_FOLDER());
			cmd.append(name);
			cmd.append("/tests.xml").append(" ");
			cmd.append("-e \"WRTLauncher\"").append(" ");
		}
		cmd.append(type.toLiteParam()).append(" ");
		cmd.append("--non-active").append(" ");
		cmd.append("--deviceid ").append(" ");
		// The device id is whichever device is selected in DeviceList when the command is built.
		cmd.append(DeviceList.getInstance().getSelectedDeviceId()).append(" ");
		cmd.append("--tizen-version").append(" ");
		cmd.append(tizenV).append(" ");
		cmd.append("--stub-port").append(" ");
		cmd.append(Constants.getSTUB_PORT()).append(" ");
		// Engine, communication and launcher options that only the listed versions pass.
		if (tizenV.equals("tizen_web_3.0")
				||tizenV.equals("tizen_csharp_3.0")
				||tizenV.equals("tizen_web_4.0")
				||tizenV.equals("tizen_csharp_4.0")
				||tizenV.equals("tizen_web_5.0")
				||tizenV.equals("tizen_csharp_5.0")
				||tizenV.equals("tizen_web_5.5")
				||tizenV.equals("tizen_csharp_5.5")
				||tizenV.equals("tizen_web_6.0")
				||tizenV.equals("tizen_csharp_6.0")
				) {
			cmd.append("-e xwalk").append(" ");
			cmd.append("--comm tizenmobile").append(" ");
			cmd.append("--testenv \"Launcher=app_launcher \"").append(" ");
		}
		cmd.append("--capability ");
		cmd.append("/opt/tools/manager/device_capability.xml").append(" ");
		// The result file is outputPath, a separator and the suite name, then ".manual.xml" for
		// MANUAL and ".auto.xml" for any other type.
		cmd.append("-o ").append(outputPath).append(File.separator).append(
				getName());

		if (type == ExecuteType.MANUAL) {
			cmd.append(".manual.xml");
		} else {
			cmd.append(".auto.xml");
		}

		System.out.println("Command: " + cmd.toString());
		return cmd.toString();
	}

	/**
	 * Runs the manual cases of this suite through testkit-lite.
	 * 
	 * @throws IOException
	 */
	public void executeManual(String outputPath) throws IOException {
		// The "[Manual_Suite]" prefix marks manual runs in the shared output, where auto runs use
		// "[Suite]".
		Constants.POUT.write(("[Manual_Suite] Start to executing " + getName() + "\n").getBytes("UTF-8"));

		executeInLite(outputPath, ExecuteType.MANUAL);
	}

	/**
	 * Runs the auto cases of this suite through testkit-lite.
	 * 
	 * @throws IOException
	 */
	public void executeAuto(String outputPath) throws IOException {
		Constants.POUT.write(("[Suite] Start to executing " + getName() + "\n").getBytes("UTF-8"));
		executeInLite(outputPath, ExecuteType.AUTO);
	}

	/**
	 * Runs testkit-lite and copies each stdout line to Constants.POUT until end of stream, a
	 * stopLite call, or a line containing "goodbye", blocking the caller for the whole run.
	 */
	private void executeInLite(String outputPath, ExecuteType type) throws IOException {
		Process process = null;
		InputStream is = null;
		BufferedReader br = null;
		String line;
		String cmd = liteCommand(outputPath, type);
		// Both flags are reset before exec so the state of an earlier run does not carry into this
		// one.
		executing = true;
		canceled = false;

		Constants.POUT.write(
				"Execute below command to invoking testkit-lite.\n".getBytes("UTF-8"));
		Constants.POUT.write(new StringBuffer(">").append(cmd).append("\n").
				toString().getBytes("UTF-8"));
		process = Runtime.getRuntime().exec(cmd);
		// The error output is read and dropped on its own thread, so a full pipe cannot block
		// testkit-lite.
		final InputStream es = process.getErrorStream();
		Thread errDrain = new Thread() {
			@Override
			public void run() {
				byte[] buf = new byte[1024];
				try {
					while (es.read(buf) != -1) {
					}
				} catch (IOException e) {
					// the stream is closed once testkit-lite is gone
				} finally {
					try {
						es.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		// As a daemon, the drain thread does not keep the JVM alive.
		errDrain.setDaemon(true);
		errDrain.start();
		is = process.getInputStream();
		br = new BufferedReader(new InputStreamReader(is, "UTF-8"));

		try {
			// executing is tested only after a line has been read, so a stop request waits for the
			// next line or for end of stream.
			while ((null != (line = br.readLine()))
					&& executing) {
				try {
					Constants.POUT.write((line + "\n")
							.getBytes("UTF-8"));
					// A line containing "goodbye" ends the run at once: the process is destroyed
					// rather than waiting for the stream to close.
					if (line.contains("goodbye")) {
						process.destroy();
						break;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					// A failed write of one line is printed and skipped, and reading goes on with
					// the next line.
					continue;
				}
			}
		} finally {
			is.close();
			br.close();
			// Destroying here covers every way out of the loop: stopLite, end of stream, "goodbye"
			// and exceptions.
			process.destroy();
			// testkit-lite is gone: a waiting interruptSuite may go on.
			canceled = true;
			// After auto runs on Windows the sdb server is killed and started again, and the
			// method waits six seconds before it returns.
			if((Constants.getCurrentOS().toLowerCase().contains("windows"))&& (type != ExecuteType.MANUAL)){
			
			try {
			Runtime.getRuntime().exec("TASKKILL /F /IM sdb.exe ");
			Runtime.getRuntime().exec("sdb start-server ");
                        Thread.sleep(6000);
                       }catch (InterruptedException e2) {
			            e2.printStackTrace();
		              }
			
			}
		}
	}

	@Override
	public String toString() {
		StringBuffer ret = new StringBuffer();
		ret.append("[Suite] Name: ").append(name).append("\n");
		ret.append("Auto: ").append(auto_num).append("\n");
		ret.append("Manual: ").append(manual_num).append("\n");
		ret.append("Launcher: ").append(launcher).append("\n");
		ret.append("SuitePkg: ").append(suite_pkg_name).append("\n\n");
		return ret.toString();
	}

	/**
	 * Builds one table row in the order selected, name, auto, manual, total, version at indexes 0
	 * to 5, sized by Constants.SUITE_LIST_COLUMNS. The selection flag is false when no plan is
	 * given. Both counts are unboxed for the total, so they must be non-null.
	 */
	public Object[] toRowData(TctTestPlan filter_plan) {
		String version = getVersion();
		boolean selection = false;
		if (null != filter_plan) {
			selection = filter_plan.isIncludedSuite(name);
		}
		Object[] result = new Object[Constants.SUITE_LIST_COLUMNS.length];
		result[0] = selection;
		result[1] = name;
		result[2] = auto_num;
		result[3] = manual_num;
		result[4] = auto_num + manual_num;
		result[5] = version;
		return result;
	}

	/**
	 * 
	 * @return The part of the package file name between the suite name and
	 *         the ".zip" extension.
	 */
	public String getVersion() {
		// no matching zip was found for the suite
		if (null == suite_pkg_name) {
			return "";
		}
		// Trace for name "abc" and package "mobile/abc-1.2.zip": indexOf gives 7, plus 3 is 10,
		// and substring(11, 18 - 4 = 14) yields "1.2"; the +1 skips the one separator character
		// after the name.
		Integer index = suite_pkg_name.indexOf(name) + name.length();
		return suite_pkg_name.substring(index + 1, suite_pkg_name.length()
				- ".zip".length());
	};

	/*************************************************************
	 * Constructors
	 *************************************************************/

	public TctTestSuite(String name, Integer auto_num, Integer manual_num,
			String suite_pkg_name, String launcher, String category) {
		this.name = name;
		this.auto_num = auto_num;
		this.manual_num = manual_num;
		this.suite_pkg_name = suite_pkg_name;
		this.launcher = launcher;
		this.category = category;
	}

	/**
	 * Reads the suite back from a plan's SuiteType; the stored total is not kept, since
	 * toJaxbObject recomputes it.
	 */
	public TctTestSuite(SuiteType suite) {
		this.name = suite.getName();
		this.launcher = suite.getLauncher();
		this.auto_num = suite.getAutoTcn();
		this.manual_num = suite.getManualTcn();
		this.suite_pkg_name = suite.getPkgName();
		this.category = suite.getCategory();
	}

	/**
	 * Copies the fields into a new SuiteType for the plan, with the total set to auto plus manual.
	 */
	public SuiteType toJaxbObject() {
		ObjectFactory fac = new ObjectFactory();
		SuiteType suite = fac.createSuiteType();
		suite.setName(name);
		suite.setAutoTcn(auto_num);
		suite.setManualTcn(manual_num);
		suite.setLauncher(launcher);
		suite.setCategory(category);
		suite.setPkgName(suite_pkg_name);
		suite.setTotalTcn(auto_num + manual_num);
		return suite;
	}

	/**
	 * Finds the first rpm package in the suites repository whose file name
	 * starts with the given name.
	 */
	@Deprecated
	private static String getRpmName(String name) {
		String ret = null;
		for (File f : (Collection<File>) FileUtils.listFiles(new File(Constants
				.getSUITES_REPOSITORY()), new String[] { "rpm" }, false)) {
			if (f.getName().startsWith(name)) {
				ret = f.getName();
				break;
			}
		}
		return ret;
	}

	/**
	 * Looks for the suite's zip first in the given folder and then in the repository's common
	 * folder. It returns the zip name prefixed by that folder's last path element (or "common")
	 * and File.separator, or null when neither folder has a match. Example: folder "/repo/mobile"
	 * holding "abc-1.2.zip" gives "mobile/abc-1.2.zip" on Linux. The match is a prefix test on the
	 * file name, the first listed hit wins, and subfolders are not searched.
	 */
	private static String getSuitePackageFileName(String folder, String suiteName) {
		String ret = null;
		StringBuffer buf = new StringBuffer();
		File file = new File(folder);
		// Backslashes become slashes first so the last folder name is found the same way for
		// Windows paths.
		String[] paths = file.getAbsolutePath().replace("\\", "/").split("/");
		String lastFolder = paths[paths.length - 1];
		// FileUtils.listFiles takes extensions without the dot, hence substring(1).
		for (File f : (Collection<File>) FileUtils.listFiles(file, new String[] { ".zip"
				.substring(1) }, false)) {
			if (f.getName().startsWith(suiteName)) {
				String fileName = f.getName();

				buf.append(lastFolder);
				buf.append(File.separator);
				buf.append(fileName);
				ret = buf.toString();
				break;
			}
		}

		// Fall back to the shared "common" folder of the repository
		if (ret == null) {
			for (File f : (Collection<File>) FileUtils.listFiles(new File(Constants
					.getSUITES_REPOSITORY() + "/common"), new String[] { ".zip"
					.substring(1) }, false)) {
				if (f.getName().startsWith(suiteName)) {
					String fileName = f.getName();

					buf.setLength(0);
					buf.append("common");
					buf.append(File.separator);
					buf.append(fileName);
					ret = buf.toString();
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Builds a suite from a definition XML. Every testcase whose execution type maps to AUTO adds
	 * to the auto count, and any other type adds to the manual count, across all Suite elements
	 * and their sets. The launcher is the last non-empty one seen, and the category comes from the
	 * last Suite element even when it is null. If parsing fails, the error is logged and a suite
	 * with zero counts is still returned.
	 */
	public static TctTestSuite createTctTestSuite(String folder, File definationXml, String suiteName) {
		int auto_num = 0, manual_num = 0;
		String launcher = null;
		String suitePkgName = getSuitePackageFileName(folder, suiteName);
		String category = null;

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(definationXml);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		try {
			TestDefinition definition = (TestDefinition) JAXBHelper
					.getInstance(DEFINITION_JAXB_CLASS).createUnmarshaller()
					.unmarshal(fis);
			for (Object obj : definition
					.getEnvironmentAndSummaryAndSuite()) {
				if (obj instanceof Suite) {
					Suite suite = (Suite) obj;
					if (null != suite.getLauncher()
							&& suite.getLauncher().length() > 0) {
						launcher = suite.getLauncher();
					}
					if (null != suite.getLauncher()
							&& suite.getLauncher().length() > 0) {
						launcher = suite.getLauncher();
					}
					category = suite.getCategory();
					for (Set set : suite.getSet()) {
						for (Testcase testcase : set.getTestcase()) {
							// The execution type is mapped from its toString value.
							ExecuteType type = ExecuteType
									.createCaseExecuteType(testcase
											.getExecutionType().toString());
							if (type == ExecuteType.AUTO) {
								auto_num++;
							} else {
								manual_num++;
							}
						}
					}
				}
			}
		} catch (JAXBException e) {
			e.printStackTrace();
			logger.error("Fail to parse the XML: " + definationXml.getAbsolutePath());
		} finally {
			try {
				if (null != fis)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		TctTestSuite suite = null;
		try {
			suite = new TctTestSuite(suiteName, auto_num,
					manual_num, suitePkgName, launcher, category);
		} finally {
			fis = null;
		}
		return suite;
	}

	@Override
	public int compareTo(TctTestSuite suite) {
		return this.name.compareTo(suite.name);
	}

	@Override
	public void sdbPush() throws IOException {
		String tizenV =Constants.get_tizenV();
		if (tizenV.equals("tizen_web_3.0")
				||tizenV.equals("tizen_csharp_3.0")
				||tizenV.equals("tizen_web_4.0")
				||tizenV.equals("tizen_csharp_4.0")
				||tizenV.equals("tizen_web_5.0")
				||tizenV.equals("tizen_csharp_5.0")
				||tizenV.equals("tizen_web_5.5")
				||tizenV.equals("tizen_csharp_5.5")
				||tizenV.equals("tizen_web_6.0")
				||tizenV.equals("tizen_csharp_6.0")
				) 
		{
			// These versions stage the suite on the host instead of the device
			if (!HostCommand
					.checkFolderExist("/opt/tools/manager/tmp")) {
				// On Windows the folder is created with File.mkdirs; elsewhere a mkdir shell
				// command is used, which creates only the last level.
				if(Constants.getCurrentOS().toLowerCase().contains("windows")){
					File hostSuiteTarget = new File(
							"/opt/tools/manager/tmp");
					hostSuiteTarget.mkdirs();
				}else{
					HostCommand.executeCommand("mkdir /opt/tools/manager/tmp");
				}
			}
		} else {
			String target = Constants
					.getDEVICE_TMP();
			if (!SdbCommand.checkFolderExist(target)) {
				SdbCommand.sdbShell("mkdir " + target);
			}
			SdbCommand.sdbPush(new StringBuilder(Constants.getSUITES_REPOSITORY()).
					append(File.separator).append(suite_pkg_name).toString(),
					target);
		}


	}

	@Override
	public void sdbInstall() throws IOException {
		String tizenV =Constants.get_tizenV();
		if (tizenV.equals("tizen_web_3.0")
				||tizenV.equals("tizen_csharp_3.0")
				||tizenV.equals("tizen_web_4.0")
				||tizenV.equals("tizen_csharp_4.0")
				||tizenV.equals("tizen_web_5.0")
				||tizenV.equals("tizen_csharp_5.0")
				||tizenV.equals("tizen_web_5.5")
				||tizenV.equals("tizen_csharp_5.5")
				||tizenV.equals("tizen_web_6.0")
				||tizenV.equals("tizen_csharp_6.0")
				) {
			logger.info("sdbInstall: this is tizen_3.0");
			String src = new StringBuilder(Constants.getSUITES_REPOSITORY()).
					append(File.separator).append(suite_pkg_name).toString();
			String dst = "/opt/tools/manager/tmp";

			if(Constants.getCurrentOS().toLowerCase().contains("windows")){
				ZipUtil util = new ZipUtil();
				try {
					util.unzip(new File(src), new File(dst));
				} catch (IOException e) {
					e.printStackTrace();
				}

			}else{
				HostCommand.executeCommand("unzip -o " + src + " -d " + dst);
			}

			StringBuffer cmd = new StringBuffer();
			cmd.append("python ").append("/opt/tools/manager/tmp/opt/").
			append(name).append(File.separator).append(Constants.getSUITE_INSTALL_SCRTPT()).
			append(" -s ").append(DeviceList.getInstance().getSelectedDeviceId());
			HostCommand.executeCommand(cmd.toString());
		} else {
			// Keeps only the file name after the last backslash, or else after the last slash,
			// because sdbPush copied the zip under that name; for example "mobile\abc-1.2.zip"
			// gives "abc-1.2.zip".
			int slash_win32 = suite_pkg_name.lastIndexOf("\\");
			int slash_linux = suite_pkg_name.lastIndexOf("/");
			String[] paths;
			if (slash_win32 != -1) {
				String zipName = suite_pkg_name.substring(slash_win32 + 1,
						suite_pkg_name.length());
				paths = new String[] { zipName };
			} else if (slash_linux != -1) {
				String zipName = suite_pkg_name.substring(slash_linux + 1,
						suite_pkg_name.length());
				paths = new String[] { zipName };
			} else {
				paths = new String[] { suite_pkg_name };
			}
			String zipPkgFile = paths[paths.length - 1];

			StringBuffer cmd = new StringBuffer();
			// Unpacks on the device into the suite target, then runs the install script found at
			// the suite folder plus name plus "/".
			cmd.append("unzip -o ").append(Constants.getDEVICE_TMP()).append("/");
			cmd.append(zipPkgFile).append(" -d ").append(
					Constants.getDEVICE_SUITE_TARGET());
			SdbCommand.sdbShell(cmd.toString());
			cmd.setLength(0);
			cmd.append(Constants.getDEVICE_SUITE_FOLDER()).append(
					name).append("/");
			cmd.append(Constants.getSUITE_INSTALL_SCRTPT());
			SdbCommand.sdbShell(cmd.toString());
		}
	}

	@Override
	public void sdbRemove() throws IOException {
		int slash_win32 = suite_pkg_name.lastIndexOf("\\");
		int slash_linux = suite_pkg_name.lastIndexOf("/");
		String[] paths;
		if (slash_win32 != -1) {
			String zipName = suite_pkg_name.substring(slash_win32 + 1,
					suite_pkg_name.length());
			paths = new String[] { zipName };
		} else if (slash_linux != -1) {
			String zipName = suite_pkg_name.substring(slash_linux + 1,
					suite_pkg_name.length());
			paths = new String[] { zipName };
		} else {
			paths = new String[] { suite_pkg_name };
		}
		String zipPkgFile = paths[paths.length - 1];
		SdbCommand.sdbShell("rm -f " + Constants.getDEVICE_TMP()
				+ "/" + zipPkgFile);
	}


	/**
	 * Deletes a folder depth first, returning false if it does not exist and otherwise the result
	 * of deleting the folder itself; a child that fails to delete leaves the folder non-empty, so
	 * that final delete fails.
	 */
	public static boolean removeRecursive(File path) throws IOException {
		// delete folder recursive
		if (!path.exists())
			return false;
		File files[] = path.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				removeRecursive(file);
			} else {
				file.delete();
			}
		}
		return path.delete();
	}

	@Override
	public void sdbUninstall() throws IOException {
		String tizenV =Constants.get_tizenV();
		String UNINSTALL_SCRTPT = Constants.getSUITE_UNINSTALL_SCRTPT();
		String SUITE_FOLDER=Constants.getDEVICE_SUITE_FOLDER();
		if (tizenV.equals("tizen_web_3.0")
				||tizenV.equals("tizen_csharp_3.0")
				||tizenV.equals("tizen_web_4.0")
				||tizenV.equals("tizen_csharp_4.0")
				||tizenV.equals("tizen_web_5.0")
				||tizenV.equals("tizen_csharp_5.0")
				||tizenV.equals("tizen_web_5.5")
				||tizenV.equals("tizen_csharp_5.5")
				||tizenV.equals("tizen_web_6.0")
				||tizenV.equals("tizen_csharp_6.0")
				) {
			StringBuffer cmd = new StringBuffer();
			cmd.append("python ").append("/opt/tools/manager/tmp/opt/").
			append(name).append(File.separator).append(UNINSTALL_SCRTPT).
			append(" -s ").append(DeviceList.getInstance().getSelectedDeviceId());
			HostCommand.executeCommand(cmd.toString());

			if(Constants.getCurrentOS().toLowerCase().contains("windows")){
				try {
					removeRecursive(new File("/opt/tools/manager/tmp/opt/"+ name));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				HostCommand.executeCommand("rm -rf " + "/opt/tools/manager/tmp/opt/"+ name);
			}

		} else {
			SdbCommand.sdbShell(SUITE_FOLDER + name + "/" + UNINSTALL_SCRTPT);
			SdbCommand.sdbShell("rm -rf " + SUITE_FOLDER + name);
		}
	}

	@Override
	public boolean sdbCheckSuite() {
		return SdbCommand.isSuiteExisted(name);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((auto_num == null) ? 0 : auto_num.hashCode());
		result = prime * result + ((category == null) ? 0 : category.hashCode());
		result = prime * result + ((launcher == null) ? 0 : launcher.hashCode());
		result = prime * result
				+ ((manual_num == null) ? 0 : manual_num.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result
				+ ((suite_pkg_name == null) ? 0 : suite_pkg_name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TctTestSuite other = (TctTestSuite) obj;
		if (auto_num == null) {
			if (other.auto_num != null)
				return false;
		} else if (!auto_num.equals(other.auto_num))
			return false;
		if (category == null) {
			if (other.category != null)
				return false;
		} else if (!category.equals(other.category))
			return false;
		if (launcher == null) {
			if (other.launcher != null)
				return false;
		} else if (!launcher.equals(other.launcher))
			return false;
		if (manual_num == null) {
			if (other.manual_num != null)
				return false;
		} else if (!manual_num.equals(other.manual_num))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (suite_pkg_name == null) {
			if (other.suite_pkg_name != null)
				return false;
		} else if (!suite_pkg_name.equals(other.suite_pkg_name))
			return false;
		return true;
	}
}
