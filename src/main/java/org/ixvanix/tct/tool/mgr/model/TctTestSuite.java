/*
 * Models one test suite: its name, counts of automatic and manual cases, package zip path relative
 * to the suites repository, launcher and category. A suite is built either by parsing a tests.xml
 * definition in createTctTestSuite, which counts cases and finds the matching zip, or from a
 * plan's SuiteType, and it turns back into a SuiteType or a table row. The device methods follow
 * sdbPush, sdbInstall, then executeAuto or executeManual, then sdbUninstall and sdbRemove, since
 * the lite command reads tests.xml from where sdbInstall unpacked it. For the listed web and
 * csharp version strings the package is unpacked and installed from the host under
 * /opt/tools/manager/tmp; for any other version it is pushed to and unpacked on the device. The
 * volatile executing and canceled flags let other threads stop or observe a running testkit-lite
 * session.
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
import java.util.Iterator;
import java.util.List;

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
 * Ordering uses the name alone, while equals and hashCode cover all six data fields, so two suites
 * with the same name but different counts compare as 0 yet are not equal.
 */
public class TctTestSuite implements Comparable<TctTestSuite>, SdbInstallable{
	private static final Logger logger = Logger.getLogger(TctTestSuite.class);
	
	private String name;
	private Integer auto_num;
	private Integer manual_num;
	private String suite_pkg_name;
	private String launcher;
	
	private volatile boolean executing; // cleared by stopLite() to stop reading lite output
	/**
	 * Reset to false when executeInLite starts and set to true in its finally block once the
	 * process is destroyed; volatile because isCanceled reads it from another thread.
	 */
	private volatile boolean canceled;

	private String category;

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
	 * Takes effect when the read loop in executeInLite next checks its condition, which happens
	 * after readLine returns a line or the end of the stream.
	 */
	public void stopLite(){
		this.executing = false;
	}

	public boolean isCanceled() {
		return canceled;
	}
	
	/**
	 * Builds the testkit-lite command line from the OS, the version string, the priority setting
	 * and execType. Example: on a non-Windows host with a version outside the listed set and AUTO,
	 * it yields "testkit-lite_native -f device:<suite folder><name>/tests.xml -e "WRTLauncher"
	 * <auto param> --non-active --deviceid  <id> --tizen-version <v> --stub-port <port>
	 * --capability /opt/tools/manager/device_capability.xml -o <out>/<name>.auto.xml".
	 */
	protected String liteCommand(String outputPath, ExecuteType execType){
		StringBuffer sb = new StringBuffer();
		String tizenVersion = Constants.get_tizenV();
		// On Windows the lite script is started through python by its full path; on other hosts it
		// is invoked by command name.
		if(Constants.getCurrentOS().toLowerCase().contains("windows")){
			if(tizenVersion.equals("tizen_web_6.0") || tizenVersion.equals("tizen_csharp_6.0") 
			|| tizenVersion.equals("tizen_web_6.5") || tizenVersion.equals("tizen_csharp_6.5") 
			|| tizenVersion.equals("tizen_web_7.0") || tizenVersion.equals("tizen_csharp_7.0") 
			|| tizenVersion.equals("tizen_web_7.5") || tizenVersion.equals("tizen_csharp_7.5") 
	        || tizenVersion.equals("tizen_web_8.0") || tizenVersion.equals("tizen_csharp_8.0") 
			|| tizenVersion.equals("tizen_web_9.0") || tizenVersion.equals("tizen_csharp_9.0")){
	            sb.append("python /opt/testkit/lite_web_csharp/testkit-lite ");
	        }else{
	        	sb.append("python /opt/testkit/lite_native/testkit-lite ");
	        }

		}else {
			if(tizenVersion.equals("tizen_web_6.0") || tizenVersion.equals("tizen_csharp_6.0") 
					|| tizenVersion.equals("tizen_web_6.5") || tizenVersion.equals("tizen_csharp_6.5") 
					|| tizenVersion.equals("tizen_web_7.0") || tizenVersion.equals("tizen_csharp_7.0") 
					|| tizenVersion.equals("tizen_web_7.5") || tizenVersion.equals("tizen_csharp_7.5") 
			        || tizenVersion.equals("tizen_web_8.0") || tizenVersion.equals("tizen_csharp_8.0") 
					|| tizenVersion.equals("tizen_web_9.0") || tizenVersion.equals("tizen_csharp_9.0")){
				sb.append("testkit-lite_web_csharp ");
			}else{
				sb.append("testkit-lite_native ");
			}
		}
		// When the priority option is on, the run is limited to P0 and P1 cases.
		if(Constants.isPRIORITY_VALUE()){
			sb.append("--priority P0 P1").append(" ");	
		}
		
		// For the listed versions tests.xml is read from the host directory that sdbInstall
		// unzipped into, and a case timeout is added; for any other version the "device:" prefix
		// makes lite read it from the device suite folder.
		if(tizenVersion.equals("tizen_web_6.0") || tizenVersion.equals("tizen_csharp_6.0") 
				|| tizenVersion.equals("tizen_web_6.5") || tizenVersion.equals("tizen_csharp_6.5") 
				|| tizenVersion.equals("tizen_web_7.0") || tizenVersion.equals("tizen_csharp_7.0") 
				|| tizenVersion.equals("tizen_web_7.5") || tizenVersion.equals("tizen_csharp_7.5") 
		        || tizenVersion.equals("tizen_web_8.0") || tizenVersion.equals("tizen_csharp_8.0") 
				|| tizenVersion.equals("tizen_web_9.0") || tizenVersion.equals("tizen_csharp_9.0")){
			sb.append("-f ").append("/opt/tools/manager/tmp/opt/").append(this.getName()).append("/tests.xml").append(" ");
			sb.append("--tc-timeout").append(" ").append(Constants.TC_TIMEOUT_VALUE).append(" ");
		}else{
			sb.append("-f device:").append(Constants.getDEVICE_SUITE_FOLDER()).append(this.getName()).append("/tests.xml").append(" ");
			sb.append("-e \"WRTLauncher\"").append(" ");
		}
		
		sb.append(execType.toLiteParam()).append(" ");
		sb.append("--non-active").append(" ");
		sb.append("--deviceid ").append(" ").append(DeviceList.getInstance().getSelectedDeviceId()).append(" ");
		
		sb.append("--tizen-version").append(" ").append(tizenVersion).append(" ");
		sb.append("--stub-port").append(" ").append(Constants.getSTUB_PORT()).append(" ");

		// These launcher and communication options are added only for the listed web and csharp
		// versions.
		if(tizenVersion.equals("tizen_web_6.0") || tizenVersion.equals("tizen_csharp_6.0") 
				|| tizenVersion.equals("tizen_web_6.5") || tizenVersion.equals("tizen_csharp_6.5") 
				|| tizenVersion.equals("tizen_web_7.0") || tizenVersion.equals("tizen_csharp_7.0") 
				|| tizenVersion.equals("tizen_web_7.5") || tizenVersion.equals("tizen_csharp_7.5") 
		        || tizenVersion.equals("tizen_web_8.0") || tizenVersion.equals("tizen_csharp_8.0") 
				|| tizenVersion.equals("tizen_web_9.0") || tizenVersion.equals("tizen_csharp_9.0")){
			sb.append("-e xwalk").append(" ");
			sb.append("--comm tizenmobile").append(" ");
			sb.append("--testenv \"Launcher=app_launcher \"").append(" ");
		}
		
		sb.append("--capability ");
		sb.append("/opt/tools/manager/device_capability.xml").append(" ");
		
		// Output is one file per suite and run type. Example: outputPath "/res", name "abc" and
		// MANUAL give "/res" + separator + "abc.manual.xml", so the auto and manual results of one
		// suite do not overwrite each other.
		sb.append("-o ").append(outputPath).append(File.separator).append(this.getName());
		if(execType == ExecuteType.MANUAL){
			sb.append(".manual.xml");
		}else{
			sb.append(".auto.xml");
		}
		System.out.println("Command: " + sb.toString());
		return sb.toString();
	}
	
	/**
	 * Writes a banner to Constants.POUT, then blocks until the lite session ends.
	 */
	public void executeManual(String outputPath) throws IOException{
		Constants.POUT.write(new StringBuffer().append("[Manual Suite] Start to executing ").append(this.getName()).append("\n").toString().getBytes("UTF-8"));
		executeInLite(outputPath, ExecuteType.MANUAL);				
	}

	public void executeAuto(String outputPath) throws IOException{
		Constants.POUT.write(new StringBuffer().append("[Suite] Start to executing ").append(this.getName()).append("\n").toString().getBytes("UTF-8"));
		executeInLite(outputPath, ExecuteType.AUTO);
	}
	
	/**
	 * 
	 * @param outputPath the location which store output(result) of this lite session.
	 * @param execType
	 * @throws IOException
	 */
	protected void executeInLite(String outputPath, ExecuteType execType) throws IOException{
		// Runs testkit-lite and copies its standard output line by line to Constants.POUT, and
		// returns once the session ends or is stopped.
		Process process = null;
		BufferedReader br = null;
		InputStream is = null;

		String command = liteCommand(outputPath, execType);
		// Both flags are reset before the process starts, so a stop or cancel from an earlier run
		// cannot affect this one.
		this.executing = true;
		this.canceled = false;
		
		{
			Constants.POUT.write(new StringBuffer().append("Execute below command to invoking testkit-lite.\n").toString().getBytes("UTF-8"));
			Constants.POUT.write(new StringBuffer().append(">").append(command).append("\n").toString().getBytes("UTF-8"));
		}
		
		// Runtime.exec(String) splits the command on whitespace into arguments.
		process = Runtime.getRuntime().exec(command);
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
		// Daemon, so the drain thread cannot keep the JVM alive if the error stream never closes.
		errDrain.setDaemon(true);
		errDrain.start();
		is = process.getInputStream();
		br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		try{
			String line = null;
			// Reading ends at end of stream, or after the next line once stopLite has cleared
			// executing.
			while ((line = br.readLine()) != null && this.executing) {
				try{
					Constants.POUT.write(new StringBuffer().append(line).append("\n").toString().getBytes("UTF-8"));
					// A line containing "goodbye" is taken as the end of the session: the process
					// is destroyed and the method returns, and the finally block still runs.
					if(line.contains("goodbye")){
						process.destroy();
						return;
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}finally{
			// Runs on normal end, on the "goodbye" return and when readLine throws, so the process
			// is always destroyed and canceled set.
			is.close();
			br.close();
			process.destroy();
			// testkit-lite is gone: a waiting interruptSuite may go on.
			this.canceled = true;
			// On Windows, after a run that is not MANUAL, every sdb.exe process is killed, the sdb
			// server is started again, and the method pauses 6000 ms before returning.
			if(Constants.getCurrentOS().toLowerCase().contains("windows")){
				if(execType!=ExecuteType.MANUAL){
					Runtime.getRuntime().exec("TASKKILL /F /IM sdb.exe ");
					Runtime.getRuntime().exec("sdb start-server ");
					try {
						Thread.sleep(6000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[Suite] Name: ").append(this.name).append("\n");
		sb.append("Auto: ").append(this.auto_num).append("\n");
		sb.append("Manual: ").append(this.manual_num).append("\n");
		sb.append("Launcher: ").append(this.launcher).append("\n");
		sb.append("SuitePkg: ").append(this.suite_pkg_name).append("\n\n");
		return sb.toString();
	}
	
	/**
	 * Builds one row for the suite table. Column 0 is checked only when a plan is given and
	 * includes this suite by name; column 4 unboxes both counts, so both must be non-null. The
	 * array is sized from SUITE_LIST_COLUMNS, which needs at least six entries.
	 */
	public Object[] toRowData(TctTestPlan testplan){
		String version = getVersion();
		boolean checked = false;
		if(null != testplan){
			checked = testplan.isIncludedSuite(name);
		}
		Object[] rowData = new Object[Constants.SUITE_LIST_COLUMNS.length];
		rowData[0] = checked;
		rowData[1] = this.name;
		rowData[2] = this.auto_num;
		rowData[3] = this.manual_num;
		rowData[4] = this.auto_num+this.manual_num;
		rowData[5] = version;
		return rowData;
	}
	
	/**
	 * Takes the text between the suite name plus one separator character and the ".zip" suffix.
	 * Example: suite_pkg_name "common/abc-1.2.3.zip" and name "abc": indexOf is 7, ver_id is 10,
	 * so substring(11, 16) gives "1.2.3".
	 */
	public String getVersion(){
		// no matching zip was found for the suite
		if(null == this.suite_pkg_name){
			return "";
		}
		// indexOf finds the first occurrence, so the suite name must first appear where the file
		// name begins.
		Integer ver_id = this.suite_pkg_name.indexOf(this.name) + name.length();
		return this.suite_pkg_name.substring(ver_id+1, this.suite_pkg_name.length()-".zip".length());
	}
	
	public TctTestSuite(String name, Integer auto_num, Integer manual_num, String suite_pkg_name, String launcher, String category){
		this.name = name;
		this.auto_num = auto_num;
		this.manual_num = manual_num;			
		this.suite_pkg_name = suite_pkg_name;
		this.launcher = launcher;
		this.category = category;
	}
	
	/**
	 * Copies the plan entry field by field; the total count stored in SuiteType is not read,
	 * because toRowData and toJaxbObject derive it from the two counts.
	 */
	public TctTestSuite(SuiteType suiteType){
		this.name = suiteType.getName();
		this.launcher = suiteType.getLauncher();
		this.auto_num = suiteType.getAutoTcn();
		this.manual_num = suiteType.getManualTcn();
		this.suite_pkg_name = suiteType.getPkgName();
		this.category = suiteType.getCategory();
	}
	
	/**
	 * The total is computed as auto plus manual rather than stored, so both counts must be
	 * non-null here.
	 */
	public SuiteType toJaxbObject(){
		SuiteType suiteType = new ObjectFactory().createSuiteType();
		suiteType.setName(this.name);
		suiteType.setAutoTcn(auto_num);
		suiteType.setManualTcn(manual_num);
		suiteType.setLauncher(launcher);
		suiteType.setCategory(category);
		suiteType.setPkgName(suite_pkg_name);
		suiteType.setTotalTcn(auto_num + manual_num);
		return suiteType;
	}
	
	@Deprecated
	private static String getRpmName(String rpmPrefix) {
		Collection<File> files = FileUtils.listFiles(new File(Constants.getSUITES_REPOSITORY()), new String[]{ "rpm" }, false);
		String returnFile = null;
		Iterator<File> it = files.iterator();
		while(it.hasNext()){
			File file = it.next();
			if(file.getName().startsWith(rpmPrefix)){
				returnFile = file.getName();
				break;
			}
		}
		return returnFile;
	}
	
	/**
	 * Passed to JAXBHelper to get the unmarshaller that reads tests.xml definition files.
	 */
	private static final Class<TestDefinition> DEFINITION_JAXB_CLASS = TestDefinition.class;

	/**
	 * Returns the package path relative to the suites repository. That is "<last folder of
	 * suitesFolder>/<zip>" when the zip is found in suitesFolder, otherwise "common/<zip>", or null if
	 * neither folder has a match. Matching is by name prefix, so the first listed zip that starts
	 * with zipPrefix wins.
	 */
	private static String getSuitePackageFileName(String suitesFolder, String zipPrefix) {
		Collection<File> files = null;
		String returnFile = null;
		StringBuffer sb = new StringBuffer();
		
		File suites = new File(suitesFolder);
		// The last path segment is found after backslashes are turned into slashes. Example:
		// "C:\repo\mobile" gives "mobile".
		String[] paths = suites.getAbsolutePath().replace("\\", "/").split("/");
		String lastFolder = paths[paths.length-1];
		
		// FileUtils expects extensions without the dot, so this passes "zip"; the listing is not
		// recursive.
		files = FileUtils.listFiles(suites, new String[]{ ".zip".substring(1) }, false);
		for(File file : files){
			if(file.getName().startsWith(zipPrefix)){
				returnFile = file.getName();
				// File.separator is used here, so on Windows the result looks like
				// "mobile\abc-1.0.zip"; sdbInstall and sdbRemove accept either separator when they
				// strip the folder.
				sb.append(lastFolder).append(File.separator).append(returnFile);
				returnFile = sb.toString();
				return returnFile;
			}
		}
		// The fallback looks in the repository's common folder, not in a folder relative to
		// suitesFolder.
		files = FileUtils.listFiles(new File(Constants.getSUITES_REPOSITORY() + "/common"), new String[]{ ".zip".substring(1) }, false);
		for(File file : files){
			if(file.getName().startsWith(zipPrefix)){
				returnFile = file.getName();
				sb.setLength(0);
				sb.append("common").append(File.separator).append(returnFile);
				returnFile = sb.toString();
				return returnFile;
			}
		}
		return null;
	}

	/**
	 * The package name is looked up before parsing, so a suite whose XML fails to parse still
	 * keeps its zip. On a JAXBException the error is logged and the suite is returned with zero
	 * counts and a null launcher and category.
	 */
	public static TctTestSuite createTctTestSuite(String suitesFolder, File file, String name){
		int auto_tcn = 0;
		int manual_tcn = 0;
		String suitePkgName = null;
		String launcher = null;
		
		suitePkgName = getSuitePackageFileName(suitesFolder, name);
		String category = null;

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		try{
			TestDefinition definition = (TestDefinition) JAXBHelper.getInstance(DEFINITION_JAXB_CLASS).createUnmarshaller().unmarshal(fis);
			List<Object> suiteList = definition.getEnvironmentAndSummaryAndSuite();
			// Only Suite entries are read from the mixed element list. With several suites the
			// counts add up across all of them, category comes from the last one, and launcher
			// comes from the last one with a non-empty value.
			for(Object suite : suiteList){
				if(suite instanceof Suite){
					Suite s = (Suite) suite;
					if(null != s.getLauncher() && s.getLauncher().length()>0){
						launcher = s.getLauncher();
					}
					if(null != s.getLauncher() && s.getLauncher().length()>0){
						launcher = s.getLauncher();
					}
					category = s.getCategory();
					List<Set> sets = s.getSet();
					for(Set set : sets){
						List<Testcase> tcs = set.getTestcase();
						for(Testcase tc : tcs){
							// Any execution type that does not map to AUTO is counted as manual.
							if(ExecuteType.createCaseExecuteType(tc.getExecutionType().toString()) == ExecuteType.AUTO){
								auto_tcn++;
							}else{
								manual_tcn++;
							}
						}					
					}
				}
			}
		}catch(JAXBException e){
			e.printStackTrace();
			logger.error("Fail to parse the XML: " + file.getAbsolutePath());
		}finally{
			try {
				if(fis != null) fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new TctTestSuite(name, auto_tcn, manual_tcn, suitePkgName, launcher,category);
	}
	
	@Override
	public int compareTo(TctTestSuite o) {
		return this.name.compareTo(o.name);
	}

	/**
	 * For the listed versions nothing is pushed; the method only makes sure the host directory
	 * that sdbInstall unzips into exists. Otherwise it creates the device temp folder if missing
	 * and pushes the zip, whose path is relative to the suites repository.
	 */
	@Override
	public void sdbPush() throws IOException {
		String  devicetmp = Constants.getDEVICE_TMP();
		String tizenVersion = Constants.get_tizenV();
		if(tizenVersion.equals("tizen_web_6.0") || tizenVersion.equals("tizen_csharp_6.0")
		|| tizenVersion.equals("tizen_web_6.5") || tizenVersion.equals("tizen_csharp_6.5")
		|| tizenVersion.equals("tizen_web_7.0") || tizenVersion.equals("tizen_csharp_7.0")
		|| tizenVersion.equals("tizen_web_7.5") || tizenVersion.equals("tizen_csharp_7.5") 
		|| tizenVersion.equals("tizen_web_8.0") || tizenVersion.equals("tizen_csharp_8.0") 
		|| tizenVersion.equals("tizen_web_9.0") || tizenVersion.equals("tizen_csharp_9.0")){
			if(!HostCommand.checkFolderExist("/opt/tools/manager/tmp")){
				if(Constants.getCurrentOS().toLowerCase().contains("windows")){
					new File("/opt/tools/manager/tmp").mkdirs();
				}else{
					HostCommand.executeCommand("mkdir " + "/opt/tools/manager/tmp");
				}
			}

		}else {
			if(!SdbCommand.checkFolderExist(devicetmp)) SdbCommand.sdbShell("mkdir " + devicetmp);
			SdbCommand.sdbPush(Constants.getSUITES_REPOSITORY() + File.separator + this.suite_pkg_name, devicetmp);
		}
	}

	/**
	 * For the listed versions the zip is unzipped on the host and its install script is run there
	 * with python and the selected device id; on Windows an unzip failure is printed and the
	 * script still runs. Otherwise the zip that sdbPush placed in the device temp folder is
	 * unzipped on the device and the install script runs from the device suite folder.
	 */
	@Override
	public void sdbInstall() throws IOException {
		String tizenVersion = Constants.get_tizenV();
		if(tizenVersion.equals("tizen_web_6.0") || tizenVersion.equals("tizen_csharp_6.0") 
		|| tizenVersion.equals("tizen_web_6.5") || tizenVersion.equals("tizen_csharp_6.5") 
		|| tizenVersion.equals("tizen_web_7.0") || tizenVersion.equals("tizen_csharp_7.0") 
		|| tizenVersion.equals("tizen_web_7.5") || tizenVersion.equals("tizen_csharp_7.5") 
        || tizenVersion.equals("tizen_web_8.0") || tizenVersion.equals("tizen_csharp_8.0") 
		|| tizenVersion.equals("tizen_web_9.0") || tizenVersion.equals("tizen_csharp_9.0")){
			logger.info("sdbInstall: this is tizen_3.0");
			String installCommand = "python ";
			String src = Constants.getSUITES_REPOSITORY() + File.separator + this.suite_pkg_name;
			String destdir = "/opt/tools/manager/tmp";
			
			if(Constants.getCurrentOS().toLowerCase().contains("windows")){
				ZipUtil zipUtil = new ZipUtil();
				try {
					zipUtil.unzip(new File(src), new File(destdir));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				HostCommand.executeCommand("unzip -o " + src + " -d " + destdir );
			}
			
			installCommand += "/opt/tools/manager/tmp/opt/"+ this.name + File.separator + Constants.getSUITE_INSTALL_SCRTPT() ;
			installCommand += " -s ";
			installCommand += DeviceList.getInstance().getSelectedDeviceId();
			HostCommand.executeCommand(installCommand);
		}else {
			// Backslash is checked first; only the part after the last separator of the kind found
			// is kept. Example: "mobile\abc-1.0.zip" gives "abc-1.0.zip", matching the bare name
			// that sdbPush left in the device temp folder.
			int slash_win32 = this.suite_pkg_name.lastIndexOf("\\");
			int slash_linux = this.suite_pkg_name.lastIndexOf("/");
			
			String[] paths = null;
			if(slash_win32!=-1){
				String substr = this.suite_pkg_name.substring(slash_win32+1, this.suite_pkg_name.length());
				paths = new String[]{ substr };
			}else if(slash_linux!=-1){
				String substr = this.suite_pkg_name.substring(slash_linux+1, this.suite_pkg_name.length());
				paths = new String[]{ substr };
			}else{
				paths = new String[]{ this.suite_pkg_name };
			}
			
			String pkgName = paths[paths.length-1];
			StringBuffer sb = new StringBuffer();
			sb.append("unzip -o ").append(Constants.getDEVICE_TMP()).append("/").append(pkgName).append(" -d ").append(Constants.getDEVICE_SUITE_TARGET());
			SdbCommand.sdbShell(sb.toString());
			sb.setLength(0);
			sb.append(Constants.getDEVICE_SUITE_FOLDER()).append(name).append("/").append(Constants.getSUITE_INSTALL_SCRTPT());
			SdbCommand.sdbShell(sb.toString());
		}
	}

	/**
	 * Deletes the pushed zip from the device temp folder, finding its bare file name the same way
	 * sdbInstall does.
	 */
	@Override
	public void sdbRemove() throws IOException {
		int slash_win32 = this.suite_pkg_name.lastIndexOf("\\");
		int slash_linux = this.suite_pkg_name.lastIndexOf("/");
		
		String[] paths = null;
		if(slash_win32!=-1){
			String substr = this.suite_pkg_name.substring(slash_win32+1, this.suite_pkg_name.length());
			paths = new String[]{ substr };
		}else if(slash_linux!=-1){
			String substr = this.suite_pkg_name.substring(slash_linux+1, this.suite_pkg_name.length());
			paths = new String[]{ substr };
		}else{
			paths = new String[]{ this.suite_pkg_name };
		}
		
		String pkgName = paths[paths.length-1];
		SdbCommand.sdbShell("rm -f " + Constants.getDEVICE_TMP() + "/" + pkgName);
	}
	
	// delete directory including files and sub-directories
	public static boolean removeRecursive(final File path) throws IOException {
		// Returns false for a missing path. Otherwise the result is only whether the top directory
		// itself was deleted; the results of deleting its children are ignored.
		if (!path.exists()){
			return false;
		}

		final File[] files = path.listFiles();
		for (final File file : files) {
			if (file.isDirectory()){
				removeRecursive(file);
			}else{
				file.delete();
			}
		}
		return path.delete();
	}


	
	/**
	 * The uninstall script is run before its folder is removed, because the script lives inside
	 * that folder. The listed versions run it on the host with the device id and then delete the
	 * extracted host copy; any other version runs it on the device and then removes the device
	 * suite folder.
	 */
	@Override
	public void sdbUninstall() throws IOException {
		String tizenType = Constants.get_tizenV();
		String suite_uninstall_name = Constants.getSUITE_UNINSTALL_SCRTPT();
		String device_suite_folder = Constants.getDEVICE_SUITE_FOLDER();
		if(tizenType.equals("tizen_web_6.0") || tizenType.equals("tizen_csharp_6.0") 
		|| tizenType.equals("tizen_web_6.5") || tizenType.equals("tizen_csharp_6.5") 
		|| tizenType.equals("tizen_web_7.0") || tizenType.equals("tizen_csharp_7.0") 
		|| tizenType.equals("tizen_web_7.5") || tizenType.equals("tizen_csharp_7.5")               
		|| tizenType.equals("tizen_web_8.0") || tizenType.equals("tizen_csharp_8.0") 
		|| tizenType.equals("tizen_web_9.0") || tizenType.equals("tizen_csharp_9.0")){
			HostCommand.executeCommand("python /opt/tools/manager/tmp/opt/"+ this.name + File.separator +suite_uninstall_name +" -s "+ DeviceList.getInstance().getSelectedDeviceId());
			if(Constants.getCurrentOS().toLowerCase().contains("windows")){
				try {
					removeRecursive(new File("/opt/tools/manager/tmp/opt/"+this.name));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				HostCommand.executeCommand("rm -rf /opt/tools/manager/tmp/opt/"+this.name);

			}
		}else {
			SdbCommand.sdbShell(device_suite_folder+this.name+"/"+suite_uninstall_name);
			SdbCommand.sdbShell("rm -rf " +device_suite_folder+this.name);
		}

	}

	/**
	 * Asks the device whether a suite with this name is present.
	 */
	@Override
	public boolean sdbCheckSuite() {
		return SdbCommand.isSuiteExisted(this.name);
	}

	/**
	 * Uses the same six fields as equals, combined with the usual multiplier of 31, with null
	 * fields counted as 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((auto_num == null) ? 0 : auto_num.hashCode());
		result = prime * result
				+ ((category == null) ? 0 : category.hashCode());
		result = prime * result
				+ ((launcher == null) ? 0 : launcher.hashCode());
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
