/*
 * Builds the capability and build-info XML descriptions for the selected device and installs them
 * on it as a health check. healthcheck drives a fixed sequence: device files are pulled into
 * /opt/tools/manager/tmp, parsed into capabilitiesMap as URI-keyed Feature entries, extended with
 * derived entries, and then marshalled to buildinfo.xml and capability.xml. If either XML cannot
 * be written, a copy from the resource path is used instead. Both files are then pushed to the
 * device and checked there by grepping for their root element names. Every step after extraction
 * reads only the local tmp copies and the shared map.
 */
package org.ixvanix.tct.tool.mgr.lite.health;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.jaxb.buildinfo.Buildinfos;
import org.ixvanix.tct.tool.mgr.jaxb.capability.Capabilities;
import org.ixvanix.tct.tool.mgr.jaxb.modelconfig.ModelConfig;
import org.ixvanix.tct.tool.mgr.lite.SdbCommand;
import org.ixvanix.tct.tool.mgr.util.JAXBHelper;

/**
 * @ingroup CLI_gctcap
 * @class GetCap
 * @brief Device Information Acquisition Manager Class
 */
public class GetCap extends HealthCheckManager {
	private static final Logger logger = Logger.getLogger(HealthCheckWorker.class);
	private String launchId = null;
	private String selDivId = null;
	private boolean hasTpk = false;
	private HashMap<String, Feature> capabilitiesMap = new HashMap<String, Feature>();

    /**
     * @fn void extractFiles()
     * @brief Delete previous information of the device from the temporary folder and then pull
     * current device information from the device to the local machine's temporary folder
     */
    private void extractFiles() {
    	// Every later step reads the pulled copies from this directory, and parseFiles, getCPUFreq
    	// and the XML writers repeat the same path literally, so all of them must change together.
    	String tmp_dir = "/opt/tools/manager/tmp";
    	String[] fileLst = new String[] {"/etc/config/model-config.xml",
    			"/etc/info.ini", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq",
    			"/proc/cpuinfo"};
    	File modelConfigPrev = new File(tmp_dir + "/model-config.xml");
    	File infoPrev = new File(tmp_dir + "/info.ini");
    	File maxFreqPrev = new File(tmp_dir + "/cpuinfo_max_freq");
    	File cpuinfoPrev = new File(tmp_dir + "/cpuinfo");
    	// Stale copies are removed first so that a file absent on the device this time is seen as
    	// missing by the existence checks in parseFiles and getCPUFreq, instead of silently
    	// reusing data from a previous device or run.
    	if (modelConfigPrev.exists()) {
    		logger.info("Deleting pre-existing model-config.xml in local tmp dir");
        	modelConfigPrev.delete();
        	logger.info("Deleted succesfully");
    	}
    	if (infoPrev.exists()) {
    		logger.info("Deleting pre-existing info.ini in local tmp dir");
        	infoPrev.delete();
        	logger.info("Deleted succesfully");
    	}
    	if (maxFreqPrev.exists()) {
    		logger.info("Deleting pre-existing cpuinfo_max_freq in local tmp dir");
        	maxFreqPrev.delete();
        	logger.info("Deleted succesfully");
    	}
    	if (cpuinfoPrev.exists()) {
    		logger.info("Deleting pre-existing cpuinfo in local tmp dir");
        	cpuinfoPrev.delete();
        	logger.info("Deleted succesfully");
    	}
    	// Each pull is attempted on its own; a failure only logs a warning, so one missing file
    	// does not stop the others from being fetched.
    	for (String file : fileLst) {
        	try {
        		SdbCommand.sdbPull(file, tmp_dir);
        	}
        	catch (Exception e) {
        		logger.warn("File missing in device : " + file);
        	}

        }
    }

    /**
     * @fn void parseFiles()
     * @brief Parsing temporary folder of the local machine and add information into hash map(Key:Value)
     */
    private void parseFiles() {
    	// Stays null when the file is missing or unmarshalling fails, because both exceptions are
    	// only printed; the null check below then skips all model-config entries.
    	ModelConfig modelConfig = null;
    	File modelConfigFile = new File("/opt/tools/manager/tmp/model-config.xml");
    	if (modelConfigFile.exists()) {
    		logger.info("Parsing model-config.xml");
	    	Unmarshaller unmarshaller;
			try {
				unmarshaller = JAXBHelper.getInstance(
						ModelConfig.class).createUnmarshaller();
				try (FileInputStream fis = new FileInputStream(modelConfigFile)) {
					modelConfig = (ModelConfig) unmarshaller
							.unmarshal(fis);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (JAXBException e) {
				e.printStackTrace();
			}
    	}
    	logger.info("Parsing of model-config.xml done");
    	if (modelConfig != null) {
    		logger.info("Adding model-config data into map");
			for (ModelConfig.Platform.Key key : modelConfig.getPlatform().getKey()) {
				String name = "http://" + key.getName();
				String feature_type = key.getType();
				String feature_val = key.getValue();
				// Profile needs to be in upper case
				if (name.equals("http://ixvanix.org/feature/profile"))
				{
					// getIsBluetoothAlwaysOn compares this value case-insensitively, but
					// capability.xml carries it exactly as stored here, e.g. "tv" becomes "TV".
					feature_val=feature_val.toUpperCase();
				}
				Feature f = new Feature(feature_type, feature_val);
				capabilitiesMap.put(name, f);
			}
    	}
    	else {
    		logger.info("No information obtained from model-config.xml. Either the file is missing or it is corrupt.");
    	}
    	// Parsing info.ini file
    	File ini = new File("/opt/tools/manager/tmp/info.ini");
    	if (ini.exists()) {
    		logger.info("Parsing info.ini");
			try {
				Properties p = new Properties();
				try (FileInputStream fis = new FileInputStream(ini)) {
					p.load(fis);
				}
				HashMap<String,String> tags=new HashMap<String,String>();
				tags.put("Model","model");
				tags.put("Build","string");
				tags.put("Release","release");
				tags.put("Type","type");
				tags.put("Date","date");
				tags.put("Time","time");
				tags.put("Variant","variant");
				tags.put("ID","id");
				// Properties that are absent are skipped, so only the present ones produce
				// entries; all are typed "string".
				for (String key: tags.keySet()){
					if (p.getProperty(key) != null) {
						String name = "http://ixvanix.org/system/build." + tags.get(key);
						String feature_type = "string";
						// Surrounding whitespace and every semicolon are removed, e.g. a value "
						// 1.0;" becomes "1.0".
						String feature_val = p.getProperty(key).trim().replaceAll(";","");
						Feature f = new Feature(feature_type, feature_val);
						capabilitiesMap.put(name, f);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    	else {
    		logger.info("Info.ini file is missing.");
    	}
    }

    /**
     * @fn boolean getOpenglesTextureFormat()
     * @brief Add Opengles texture format into capabilities hashmap
     * @return Boolean, Performance for obtaining the Opengles texture
     */
    private boolean getOpenglesTextureFormat() {
    	// Collects the formats whose individual entry is the string "true" into one slash-joined
    	// value, e.g. utc and etc true gives "utc/etc"; formats with no entry or another value are
    	// left out.
    	logger.info("Looking for opengles texture format");
    	String tformat = "http://ixvanix.org/feature/opengles.texture_format";
    	String concat = "";
    	String appender = "/";
    	String[] supported_formats = new String[] { "utc", "ptc", "etc", "3dc", "atc",
    			"pvrtc" };
    	// The array order fixes the output order, so the joined value is stable regardless of
    	// HashMap ordering.
    	for (String i : supported_formats) {
    		String format = tformat + "." + i;
    		if (capabilitiesMap.get(format) != null) {
    			if (capabilitiesMap.get(format).feature_val.equals("true"))
    			{
    				// The separator is only added before the second and later names, which keeps
    				// it off the front of the value.
    				if (!concat.equals(""))
    				{
    					concat = concat + appender;
    				}
    				concat = concat + i;
    			}
        	}
    	}
    	// Nothing is stored when no format is true, and false is returned so the caller logs it.
    	if (!concat.equals("")) {
    		logger.info("Opengles format : " + concat);
    		Feature f = new Feature("string", concat);
    		capabilitiesMap.put(tformat, f);
    		return true;
    	}
    	logger.info("No opengles format");
    	return false;
    }

    /**
     * @fn boolean getPlatformCoreFpuArch()
     * @brief Add Core FPU architecture into capabilities hashmap
     * @return Boolean, Performance for obtaining the Core FPU architecture
     */
    private boolean getPlatformCoreFpuArch() {
    	// Works like getOpenglesTextureFormat but joins the true architectures with " | ", e.g.
    	// sse2 and ssse3 gives "sse2 | ssse3".
    	logger.info("Looking for platform core fpu arch");
    	String fpuArch = "http://ixvanix.org/feature/platform.core.fpu.arch";
    	String concat = "";
    	String appender = " | ";
    	String[] supported_archs = new String[] { "sse2", "sse3", "ssse3", "vfpv2", "vfpv3",
    			"vfpv4" };
    	for (String i : supported_archs) {
    		String archFeature = fpuArch + "." + i;
    		if (capabilitiesMap.get(archFeature) != null) {
    			if (capabilitiesMap.get(archFeature).feature_val.equals("true"))
    			{
    				if (!concat.equals(""))
    				{
    					concat = concat + appender;
    				}
    				concat = concat +  i;
    			}
        	}
    	}
    	if (!concat.equals("")) {
    		logger.info("Core FPU Arch : " + concat);
    		Feature f = new Feature("string", concat);
    		capabilitiesMap.put(fpuArch, f);
    		return true;
    	}
    	logger.info("No core fpu arch");
    	return false;
    }

    /**
     * @fn boolean getIsBluetoothAlwaysOn()
     * @brief Add the status(always on) of the Bluetooth into capabilities hashmap
     * @return Boolean, Performance for adding status of the Bluetooth into capabilities hashmap
     */
    private boolean getIsBluetoothAlwaysOn() {
    	logger.info("Looking into is Bluetooth always on");
    	String alwaysOn = "http://ixvanix.org/capability/network.bluetooth.always_on";
    	String profile = "http://ixvanix.org/feature/profile";
    	// Only a present profile entry produces a result; without it nothing is added and false is
    	// returned.
    	if (capabilitiesMap.get(profile) != null) {
    		// The profile value is stored in upper case
    		String profile_val = capabilitiesMap.get(profile).feature_val;
    		// The default covers every profile other than TV, so "MOBILE", "WEARABLE" or any
    		// unknown profile all give "false"; only a TV profile gives "true".
    		String newval = "false";
    		if (profile_val.equalsIgnoreCase("mobile")) {
    			newval = "false";
    		} else if (profile_val.equalsIgnoreCase("tv")) {
    			newval = "true";
    		} else if (profile_val.equalsIgnoreCase("wearable")) {
    			newval = "false";
    		}
    		// Typed "bool" so makeCapabilities writes the value into the support attribute instead
    		// of a value field.
    		Feature f = new Feature("bool", newval);
    		capabilitiesMap.put(alwaysOn, f);
    		return true;
    	}
    	logger.info("Profile not found");
    	return false;
    }

    /**
     * @fn boolean getPlatformVersionName()
     * @brief Add platform version into capabilities hashmap
     * @return Boolean, Performance for adding version name of the platform into capabilities hashmap
     */
    private boolean getPlatformVersionName() {
    	logger.info("Looking into version name");
		String ver = "http://ixvanix.org/feature/platform.version.name";
		String platform = "http://ixvanix.org/system/platform.name";
    	// Publishes the platform name under a second key; nothing is added when the name is
    	// absent.
    	if (capabilitiesMap.get(platform) != null) {
    		Feature f = capabilitiesMap.get(platform);
    		// The same Feature object is stored under both keys, so changing its fields through
    		// either key changes both entries.
    		capabilitiesMap.put(ver, f);
    		return true;
    	}
    	logger.info("Platform name not found");
    	return false;
    }

    /**
     * @fn boolean getNativeAPIVersion()
     * @brief Add native API version into capabilities hash map
     * @return Boolean, Performance for adding native API version into capabilities hash map
     */
    private boolean getNativeAPIVersion() {
    	logger.info("Looking into native API version");
		String ver = "http://ixvanix.org/feature/platform.core.api.version";
		String nat = "http://ixvanix.org/feature/platform.native.api.version";
    	// Copies the native API version entry to the core API version key, sharing one Feature
    	// object as in getPlatformVersionName.
    	if (capabilitiesMap.get(nat) != null) {
    		Feature f = capabilitiesMap.get(nat);
    		capabilitiesMap.put(ver, f);
    		return true;
    	}
    	logger.info("Platform native api version not found");
    	return false;
    }

    /**
     * @fn boolean getCPUFreq()
     * @brief Add CPU frequency information into capabilities hashmap
     * @return Boolean, Performance for adding CPU frequency information into capabilities hash map depending on the device model information
     */
    private boolean getCPUFreq() {
        // First find out what model the device is
    	BufferedReader maxFreqReader = null;
    	FileInputStream fstream = null;
    	BufferedReader br = null;
    	InputStreamReader in = null;
    	// The model name decides the source: an exact "Emulator" reads the "cpu MHz" line of
    	// /proc/cpuinfo, and any other model reads cpuinfo_max_freq.
    	String modelNm = "http://ixvanix.org/system/model_name";
    	if (capabilitiesMap.get(modelNm) != null) {
    		String freq_name= "http://ixvanix.org/feature/platform.core.cpu.frequency";
    		String model = capabilitiesMap.get(modelNm).feature_val;
    		logger.info("Model : " + model);
			if (model.equals("Emulator")) {
	    			File cpuinfo = new File("/opt/tools/manager/tmp/cpuinfo");
	    	    	if (cpuinfo.exists()) {
	    				try {
	    					fstream = new FileInputStream(cpuinfo);
	    					in = new InputStreamReader(fstream, "UTF-8");
	    					br = new BufferedReader(in);
	    					String line;
	    					// Stops at the first line starting with "cpu MHz", so on a multi-core
	    					// emulator only the first core's entry is used.
	    					while (null != (line = br.readLine())) {
	    						if (line.startsWith("cpu MHz")) {
	    							break;
	    						}
	    					}
	    					// No "cpu MHz" line in cpuinfo
	    					if (line == null) {
	    						// A missing "cpu MHz" line still counts as success, although no
	    						// frequency entry is added.
	    						return true;
	    					}
    					// Takes the text after the colon and drops the fraction, e.g. "cpu MHz :
    					// 2394.456" yields "2394".
    					String freq = line.split(":")[1].trim().split("\\.")[0];
    					logger.info("CPU MAX Freq : " + freq);
    					Feature f = new Feature("int", freq);
    					capabilitiesMap.put(freq_name, f);
	    				}
	    				catch (IOException e) {
	    					e.printStackTrace();
	    					return false;
	    				}
	    				finally {
	    					// Closing the underlying stream releases the file handle on every
	    					// path, including the early return above.
	    					IOUtils.closeQuietly(fstream);
	    				}
	    			}
	    			else {
	    				logger.info("cpuinfo file is missing");
	    				return false;
	    			}
	    	    	return true;
	    		}
			File maxFreq = new File("/opt/tools/manager/tmp/cpuinfo_max_freq");
	    	if (maxFreq.exists()) {
				try {
					fstream = new FileInputStream(maxFreq);
					in = new InputStreamReader(fstream, "UTF-8");
					maxFreqReader = new BufferedReader(in);
					String line;
					if (null != (line = maxFreqReader.readLine())) {
						line = line.trim();
						// Drops the last three digits, which divides the number by 1000, e.g.
						// "1200000" becomes "1200".
						String freq = line.substring(0, line.length() - 3);
						logger.info("CPU MAX Freq : " + freq);
						Feature f = new Feature("int", freq);
						capabilitiesMap.put(freq_name, f);
					}
				}
				catch (IOException e) {
					e.printStackTrace();
					return false;
				}
				finally {
					IOUtils.closeQuietly(fstream);
				}
			}
			else {
				logger.info("cpuinfo_max_freq file is missing");
				return false;
			}
			// Reached when the file exists; an empty file yields true with no entry added.
			return true;
	    }
		logger.info("Model not found");
		return false;
    }

    /**
     * @fn void getOtherCapabilities()
     * @brief Add information(Opengles texture format, core fpu architecture, bluetooth always on, platform version name, native api version, cpu frequency) to capabilities hashmap
     */
    private void getOtherCapabilities() {
    	// Must run after parseFiles because each derivation reads entries it created; the
    	// derivations only read parsed keys and write keys none of the others read, so their order
    	// among themselves does not matter, and each failure is only logged.
    	if (getOpenglesTextureFormat() == false) {
    		logger.info("opengles texture format not found");
    	}
    	if (getPlatformCoreFpuArch() == false) {
    		logger.info("platform core fpu arch not found");
    	}
    	if (getIsBluetoothAlwaysOn() == false) {
    		logger.info("bluetooth always on not found");
    	}
    	if (getPlatformVersionName() == false) {
    		logger.info("platform version name not found");
    	}
    	if (getNativeAPIVersion() == false) {
    		logger.info("native API version not found");
    	}
    	if (getCPUFreq() == false) {
    		logger.info("CPU freq not found");
    	}
    }

    /**
     * @fn boolean makeBuildinfo()
     * @brief Generate and make the buildinfo.xml file
     * @return Boolean, Detect the generation of the buildinfo.xml file
     */
    private boolean makeBuildinfo() {
    	logger.info("Writing buildinfo.xml");
    	File buildinfo = new File("/opt/tools/manager/tmp/buildinfo.xml");
    	if (buildinfo.exists()) {
    		logger.info("Removing pre-existing buildinfo.xml");
    	}
    	HashMap<String,String> tags=new HashMap<String,String>();
		tags.put("model","model_name");
		tags.put("manufacturer","manufacturer");
		tags.put("buildVersion","build.string");

    	Buildinfos buildInfos = new Buildinfos();
    	// HashMap iteration order is unspecified, so the order of elements in buildinfo.xml is not
    	// fixed.
    	for (String key: tags.keySet()){
    		Buildinfos.Buildinfo tag_info =  new Buildinfos.Buildinfo();
    		tag_info.setName(key);
    		String keyval = "http://ixvanix.org/system/" + tags.get(key);
    		// A missing key only omits that element; even with none present an empty Buildinfos is
    		// still written and counts as success.
    		if (capabilitiesMap.get(keyval) != null){
    			tag_info.setType("String");
    	    	tag_info.setSupport("true");
    	    	tag_info.setValue(capabilitiesMap.get(keyval).feature_val);
    	    	logger.info(tags.get(key) + " : " + capabilitiesMap.get(keyval).feature_val);
    	    	buildInfos.getBuildinfo().add(tag_info);
    		}
    		else{
    			logger.info(keyval + " is missing");
    		}
    	}
    	try {
    			// Creating this stream truncates any existing buildinfo.xml, which is how a
    			// previous copy gets replaced.
    			FileOutputStream outputStream= new FileOutputStream(buildinfo);
    			JAXBContext ctx = JAXBContext.newInstance(Buildinfos.class);
				Marshaller marsh = ctx.createMarshaller();
				marsh.marshal(buildInfos, outputStream);

			}
			catch (Exception e) {
				e.printStackTrace();
				// Deleting on any failure lets the existence check below report false, so
				// healthcheck falls back to the resource copy.
				buildinfo.delete();
			}
    	// Success is judged by the file existing after the write attempt; a failed write removes it.
    	if (buildinfo.exists()) {
    		logger.info("makeBuildInfo successful");
    		return true;
    	}
    	return false;
    }

    /**
     * @fn boolean makeCapabilities()
     * @brief Generate and make the capability.xml file
     * @return Boolean, Detect the generation of the capability.xml file
     */
    private boolean makeCapabilities() {
    	logger.info("Writing capability.xml");
    	File capability = new File("/opt/tools/manager/tmp/capability.xml");
    	if (capability.exists()) {
    		logger.info("Removing pre-existing capability.xml");
    	}
    	Capabilities capabilities = new Capabilities();
    	Capabilities.Capability tag_info =  new Capabilities.Capability();
    	// Each entry becomes one capability element; iteration order is unspecified, so element
    	// order varies.
    	for (String key: capabilitiesMap.keySet()){
    		tag_info =  new Capabilities.Capability();
    		tag_info.setName(key);
    		String type = capabilitiesMap.get(key).feature_type;
    		String value = capabilitiesMap.get(key).feature_val;
    		// Type names are translated: "int" to Integer and "string" to String, both with the
    		// value set and support "true".
    		if (type.equals("int")){
    			tag_info.setType("Integer");
    			tag_info.setValue(value);
    			tag_info.setSupport("true");
    		}
    		else if (type.equals("string")){
    			tag_info.setType("String");
    			tag_info.setValue(value);
    			tag_info.setSupport("true");
    		}
    		else if (type.equals("bool")){
    			// For booleans the stored value goes into support and no value is set, e.g. a
    			// "bool" entry "true" yields type boolean with support "true".
    			tag_info.setType("boolean");
    			tag_info.setSupport(value);
    		}
    		else{
    			// Any other type is logged and left out of capability.xml.
    			logger.info("capability type : " + type);
    			continue;
    		}
    		capabilities.getCapability().add(tag_info);
    	}
    	try {
    		FileOutputStream outputStream= new FileOutputStream(capability);
    		JAXBContext ctx = JAXBContext.newInstance(Capabilities.class);
    		Marshaller marsh = ctx.createMarshaller();
    		marsh.marshal(capabilities, outputStream);
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    		// Removing a partial file makes the check below return false, which triggers the
    		// resource fallback in healthcheck.
    		capability.delete();
    	}
    	if (capability.exists()) {
    		logger.info("makeCapabilities successful");
    		return true;
    	}
    	return false;
    }


    /**
     * @return Boolean, Detect of the result for performing the health check
     * @fn boolean healthcheck()
     * @brief Check whether buildinfo.xml and capability.xml are generated from the device or not
     * if it isn't, then copy the file from default resource directory.
     */
    @Override
    public boolean healthcheck() {
    	// The device id is read once and reused for every sdb command below, so all of them target
    	// the same device.
    	selDivId = DeviceList.getInstance().getSelectedDeviceId();
    	// First delete any previous model-config.xml, info.ini, cpuinfo_max_freq, cpuinfo in local tmp dir and then pull required files from device
    	extractFiles();
    	// Parsing of files and adding them into capabilitiesMap
    	parseFiles();
    	getOtherCapabilities();
    	// When the generated file is unavailable the resource copy is used; a copy that throws is
    	// only printed and the check continues, while a missing resource file ends the check with
    	// false.
    	if (!makeBuildinfo()) {
    		logger.info("Generating buildinfo.xml failed. Pushing the file from resource dir");
    		File buildinfo = new File(Constants.BUILDINFO_SOURCE_PATH);
    		File buildinfoFile = new File("/opt/tools/manager/tmp/buildinfo.xml");
    		if(buildinfo.exists()) {
    			logger.info("Copying buildinfo.xml from resource directory to temp directory");
    			try {
    				FileUtils.copyFile(buildinfo, buildinfoFile);
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		} else {
    			logger.error("buildinfo.xml file not found on given source path");
    			return false;
    		}

    	}
    	// Same fallback as for buildinfo.xml, using the capability resource.
    	if (!makeCapabilities()) {
    		logger.info("Generating capability.xml failed. Pushing the file from resource dir");
    		File capability = new File(Constants.CAPABILITY_SOURCE_PATH);
    		File capabilityFile = new File("/opt/tools/manager/tmp/capability.xml");
    		if(capability.exists()) {
    			logger.info("Copying capability.xml from resource directory to temp directory");
    			try {
    				FileUtils.copyFile(capability, capabilityFile);
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		} else {
    			logger.error("capability.xml file not found on given source path");
    			return false;
    		}
    	}

    	// Creates the target directory on the device first so the pushes below have somewhere to
    	// land.
    	sdbShellCmd(new String[]{"sdb", "-s", selDivId, "shell", "mkdir", "-p", Constants.getDEVICE_CAPABILITY_DIR_PATH()});
    	logger.info("Pushing capability.xml and buildinfo.xml into the device");
    	// A failed push is only printed; the grep verification below is what decides the result.
    	try {
    		SdbCommand.sdbPush("/opt/tools/manager/tmp/capability.xml", Constants.getDEVICE_CAPABILITY_PATH());
    		SdbCommand.sdbPush("/opt/tools/manager/tmp/buildinfo.xml", Constants.getDEVICE_BUILDINFO_PATH());
    		logger.info("Pushed capability.xml and buildinfo.xml into the device");
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	// ProcessBuilder does not interpret the pipe or redirection tokens, so they are passed as
    	// arguments to sdb; an empty result means the file is missing on the device or lacks the
    	// root element name.
    	String[] cmdLst = new String[] {"sdb", "-s", selDivId, "shell", "cat", Constants.getDEVICE_BUILDINFO_PATH(), "2>/dev/null", "|", "grep", "buildinfos"};
    	List<String> buildinfoCmdOut = sdbShellCmd(cmdLst);
    	cmdLst = new String[] {"sdb", "-s", selDivId, "shell", "cat", Constants.getDEVICE_CAPABILITY_PATH(), "2>/dev/null", "|", "grep", "capabilities"};
    	List<String> capabilityCmdOut = sdbShellCmd(cmdLst);
    	// Both files must produce at least one matching line for the health check to pass.
    	if (buildinfoCmdOut.size() == 0 || capabilityCmdOut.size() == 0) {
    		logger.error("Either one of or both buildinfo.xml and capability.xml are missing in device." +
    				" Healthcheck of getCap failed");
    		return false;
    	}
    	logger.info("Healthcheck of getCap pass");
    	return true;
    }
}
