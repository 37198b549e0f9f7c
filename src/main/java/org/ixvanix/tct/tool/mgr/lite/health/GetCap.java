/*
 * Builds the capability.xml and buildinfo.xml files for the selected device from data pulled off
 * that device, then checks that both landed on it. healthcheck runs the steps in a fixed order.
 * For the listed 6.5 to 9.0 platform versions it first runs a model-config script on the device;
 * extractFiles then pulls raw files into /opt/tools/manager/tmp, parseFiles loads them into
 * capabilitiesMap, getOtherCapabilities derives extra entries from the map, and makeBuildinfo and
 * makeCapabilities marshal the map to XML. If either XML cannot be written, a packaged copy from
 * the Constants resource paths is used, and the result is judged by reading both files back from
 * the device.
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
import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.jaxb.buildinfo.Buildinfos;
import org.ixvanix.tct.tool.mgr.jaxb.capability.Capabilities;
import org.ixvanix.tct.tool.mgr.jaxb.modelconfig.ModelConfig;
import org.ixvanix.tct.tool.mgr.lite.SdbCommand;
import org.ixvanix.tct.tool.mgr.util.JAXBHelper;

/**
 * Implements the healthcheck hook of HealthCheckManager. capabilitiesMap is never cleared, so a
 * second healthcheck on the same instance starts from the first run's entries, and new values
 * overwrite equal keys.
 */
public class GetCap extends HealthCheckManager {
    private final static Logger logger = Logger.getLogger(HealthCheckWorker.class);
    private String launchId = null;
    /**
     * Serial of the device selected in DeviceList. It is set at the start of healthcheck and
     * passed with -s to each sdbShellCmd call there.
     */
    private String selDivId = null;
    private boolean hasTpk = false;

    //HashMap to store the extracted (i.e non-unmarshalled) capabilities
    private HashMap<String, Feature> capabilitiesMap = new HashMap<>();

    //Pushes custom_model_config.sh to the device, runs it and removes it again
    private boolean getCustomModelConfig() {

        //Checking if custom_model_config.sh is present in path
        String script_source = Constants.getRESOURCE_PATH() + "/" + "custom_model_config.sh";
        File source = new File(script_source);
        // This is the only false return. A missing local script stops healthcheck, while any later
        // failure in this method is just logged and still yields true.
        if (!source.exists()) {
            logger.error("custom_model_config.sh file not found on given Source path");
            return false;
        } else {

            // remount the device root file system as read-write
            try {
                // The push into /etc/ and the later rm both write to the root file system. A
                // failed remount is only logged, and the steps go on.
                SdbCommand.sdbShell("mount -o rw,remount /");
            } catch (Exception e) {
                logger.warn("can not mount rw");
            }

            String pushFromCmd = Constants.getRESOURCE_PATH() + "/" + "custom_model_config.sh";
            String pushToCmd = "/etc/";
            try {
                logger.info("push CustomModelConfig script in DEVICE_ETC_PATH");
                SdbCommand.sdbPush(pushFromCmd, pushToCmd);
            } catch (Exception e) {
                logger.warn("File missing in device : " + pushFromCmd);
            }

            // The script runs from where it was pushed and is then removed. The rm is tried even
            // when execution threw, so the script stays on the device only if the rm itself fails.
            String execCmd = "/etc/custom_model_config.sh";
            String rmCmd = "rm /etc/custom_model_config.sh";
            try {
                logger.info("Executing CustomModelCoonfig script");
                SdbCommand.sdbShell(execCmd);
            } catch (Exception e) {
                logger.warn("Script not executed : " + pushFromCmd);
            }

            try {
                logger.info("Deleting CustomModelCoonfig script from DEVICE_ETC_PATH");
                SdbCommand.sdbShell(rmCmd);
            } catch (Exception e) {
                logger.warn("Script not deleted from /etc: " + pushFromCmd);
            }
            return true;
        }
    }

    //Attempts to pull model-config.xml, info.ini, cpuinfo_max_freq, cpuinfo from device and place in local tmp dir
    private void extractFiles() {

        // sdbPull below places each pulled file at one of these four local paths, and parseFiles
        // and getCPUFreq read them from here.
        File modelConfig = new File("/opt/tools/manager/tmp/model-config.xml");
        File modelInfo = new File("/opt/tools/manager/tmp/info.ini");
        File freq = new File("/opt/tools/manager/tmp/cpuinfo_max_freq");
        File cpuinfo = new File("/opt/tools/manager/tmp/cpuinfo");

        // Stale copies are deleted first, so a pull that fails this time cannot leave an earlier
        // run's file for parseFiles or getCPUFreq to read as current.
        if (modelConfig.exists()) {
            logger.info("Deleting pre-existing model-config.xml in local tmp dir");
            modelConfig.delete();
            logger.info("Deleted succesfully");
        }
        if (modelInfo.exists()) {
            logger.info("Deleting pre-existing info.ini in local tmp dir");
            modelInfo.delete();
            logger.info("Deleted succesfully");
        }
        if (freq.exists()) {
            logger.info("Deleting pre-existing cpuinfo_max_freq in local tmp dir");
            freq.delete();
            logger.info("Deleted succesfully");
        }
        if (cpuinfo.exists()) {
            logger.info("Deleting pre-existing cpuinfo in local tmp dir");
            cpuinfo.delete();
            logger.info("Deleted succesfully");
        }

        //For these platform versions, model-config.xml is pulled from /tmp instead of /etc/config
        if (Constants.get_tizenV().equals("tizen_native_6.5") || Constants.get_tizenV().equals("tizen_web_6.5") || Constants.get_tizenV().equals("tizen_csharp_6.5")
                || Constants.get_tizenV().equals("tizen_native_7.0") || Constants.get_tizenV().equals("tizen_web_7.0") || Constants.get_tizenV().equals("tizen_csharp_7.0")
                || Constants.get_tizenV().equals("tizen_native_7.5") || Constants.get_tizenV().equals("tizen_web_7.5") || Constants.get_tizenV().equals("tizen_csharp_7.5")
                || Constants.get_tizenV().equals("tizen_native_8.0") || Constants.get_tizenV().equals("tizen_web_8.0") || Constants.get_tizenV().equals("tizen_csharp_8.0")
                || Constants.get_tizenV().equals("tizen_native_9.0") || Constants.get_tizenV().equals("tizen_web_9.0") || Constants.get_tizenV().equals("tizen_csharp_9.0")) {
            // healthcheck runs custom_model_config.sh before this pull for exactly the same
            // version list, so on these versions the /tmp copy is read after that script has run.
            try {
                logger.info("Pull /tmp/model_config.xml = /etc/config/model-config.xml AND /hal/etc/config/model-config.xml");
                SdbCommand.sdbPull("/tmp/model-config.xml", "/opt/tools/manager/tmp");

            } catch (Exception e) {
                logger.warn("File missing in device : " + "/tmp/model-config.xml");
            }
        } else {
            try {
                logger.info("Pull /etc/config/model-config.xml");
                SdbCommand.sdbPull("/etc/config/model-config.xml", "/opt/tools/manager/tmp");
            } catch (Exception e) {
                logger.warn("File missing in device : " + "/etc/config/model-config.xml");
            }
        }

        //Pulling info.ini, cpuinfo_max_freq, cpuinfo from the device and placing in the tmp dir
        String srcPaths[] = {"/etc/info.ini", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "/proc/cpuinfo"};
        // Each pull is tried on its own, so a missing source only leaves that one local file
        // absent. getCPUFreq later checks for whichever of cpuinfo or cpuinfo_max_freq it needs.
        for (String srcPath : srcPaths) {
            try {
                SdbCommand.sdbPull(srcPath, "/opt/tools/manager/tmp");

            } catch (Exception e) {
                logger.warn("File missing in device : " + srcPath);
            }
        }
    }

    //Reads model-config.xml and info.ini from the local tmp dir into capabilitiesMap
    private void parseFiles() {

        // Stays null when the file is absent or when reading or unmarshalling throws. Those
        // exceptions are printed, not rethrown, so parsing info.ini still goes ahead.
        ModelConfig modelConfig = null;
        File file = new File("/opt/tools/manager/tmp/model-config.xml");
        if (file.exists()) {
            logger.info("Parsing model-config.xml");
            try {
                Unmarshaller um = JAXBHelper.getInstance(ModelConfig.class).createUnmarshaller();
                try (FileInputStream fis = new FileInputStream(file)) {
                    modelConfig = (ModelConfig) um.unmarshal(fis);
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            } catch (JAXBException e1) {
                e1.printStackTrace();
            }
        }
        logger.info("Parsing of model-config.xml done");

        if (modelConfig != null) {
            logger.info("Adding model-config data into map");
            for (ModelConfig.Platform.Key key : modelConfig.getPlatform().getKey()) {
                String feature = "http://" + key.getName();
                String feature_type = key.getType();
                String feature_val = key.getValue();
                // The profile value is upper-cased, e.g. mobile becomes MOBILE.
                // getIsBluetoothAlwaysOn compares it ignoring case, so it reads the same either
                // way.
                if (feature.equals("http://ixvanix.org/feature/profile")) {
                    feature_val = feature_val.toUpperCase();
                }
                Feature temp = new Feature(feature_type, feature_val);
                // A later key with the same name replaces an earlier one, as do later puts from
                // info.ini or getOtherCapabilities for an equal key.
                capabilitiesMap.put(feature, temp);
            }
        } else {
            logger.info("No information obtained from model-config.xml. Either the file is missing or it is corrupt.");
        }

        file = new File("/opt/tools/manager/tmp/info.ini");
        if (file.exists()) {
            logger.info("Parsing info.ini");
            try {
                // Properties reads info.ini as key/value lines, accepting = or : as the separator.
                // The lookups below are case-sensitive, so Build matches but BUILD does not.
                Properties property = new Properties();
                try (FileInputStream fis = new FileInputStream(file)) {
                    property.load(fis);
                }

                HashMap<String, String> buildInfoMap = new HashMap<>();

                buildInfoMap.put("Model", "model");
                buildInfoMap.put("Build", "string");
                buildInfoMap.put("Release", "release");
                buildInfoMap.put("Type", "type");
                buildInfoMap.put("Date", "date");
                buildInfoMap.put("Time", "time");
                buildInfoMap.put("Variant", "variant");
                buildInfoMap.put("ID", "id");

                for (String s : buildInfoMap.keySet()) {
                    if (property.getProperty(s) != null) {
                        String feature = "http://ixvanix.org/system/build." + buildInfoMap.get(s);
                        String type = "string";
                        // The value is trimmed before every semicolon is removed. So Build=abc;
                        // gives abc, while Build=abc ; gives abc with a trailing space.
                        String val = property.getProperty(s).trim().replaceAll(";", "");
                        Feature buildTemp = new Feature(type, val);
                        capabilitiesMap.put(feature, buildTemp);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            logger.info("Info.ini file is missing.");
        }

    }

    /**
     * Joins, in array order, the format names whose opengles.texture_format.<name> entry has the
     * exact value true, e.g. etc and pvrtc true gives etc/pvrtc. Missing entries, or values such
     * as TRUE, are left out. The joined string is stored as a string feature under the base key
     * and true is returned; with no match nothing is stored and the result is false.
     */
    private boolean getOpenglesTextureFormat() {
        logger.info("Looking for opengles texture format");
        String feature = "http://ixvanix.org/feature/opengles.texture_format";
        String opengl_format = "";
        String format_separator = "/";
        String formats[] = {"utc",
                "ptc",
                "etc",
                "3dc",
                "atc",
                "pvrtc"};
        for (String s : formats) {
            String temp_feature = feature + "." + s;
            if (capabilitiesMap.get(temp_feature) != null && capabilitiesMap.get(temp_feature).feature_val.equals("true")) {
                // The separator goes before every name but the first, so the result has no leading
                // or trailing slash.
                if (!opengl_format.equals("")) {
                    opengl_format += format_separator;
                }
                opengl_format += s;
            }
        }
        if (!opengl_format.equals("")) {
            logger.info("Opengles format : " + opengl_format);
            Feature opengles_texture_format = new Feature("string", opengl_format);
            capabilitiesMap.put(feature, opengles_texture_format);
            return true;
        } else {
            logger.info("No opengles format");
            return false;
        }
    }

    /**
     * Uses the same scheme as getOpenglesTextureFormat for the FPU arch flags, joined with space,
     * bar, space. For example, sse2 and ssse3 true gives the string feature sse2 | ssse3.
     */
    private boolean getPlatformCoreFpuArch() {
        logger.info("Looking for platform core fpu arch");
        String feature = "http://ixvanix.org/feature/platform.core.fpu.arch";
        String arch = "";
        String arch_separator = " | ";
        String arch_vals[] = {"sse2",
                "sse3",
                "ssse3",
                "vfpv2",
                "vfpv3",
                "vfpv4"};
        for (String s : arch_vals) {
            String temp_feature = feature + "." + s;
            if (capabilitiesMap.get(temp_feature) != null && capabilitiesMap.get(temp_feature).feature_val.equals("true")) {
                if (!arch.equals("")) {
                    arch += arch_separator;
                }
                arch += s;
            }
        }
        if (!arch.equals("")) {
            logger.info("Core FPU Arch : " + arch);
            Feature platform_core_fpu_arch = new Feature("string", arch);
            capabilitiesMap.put(feature, platform_core_fpu_arch);
            return true;
        } else {
            logger.info("No core fpu arch");
            return false;
        }
    }


    /**
     * Derives the bool capability network.bluetooth.always_on from the profile entry that
     * parseFiles took from model-config.xml.
     */
    private boolean getIsBluetoothAlwaysOn() {
        logger.info("Looking into is Bluetooth always on");
        String feature = "http://ixvanix.org/capability/network.bluetooth.always_on";
        String profile = "http://ixvanix.org/feature/profile";
        String val = "";
        // Returns false only when the profile key is absent. Otherwise a bool entry is always
        // stored, and only a value equal to "tv" in any case yields "true".
        if (capabilitiesMap.get(profile) != null) {
            String profileVal = capabilitiesMap.get(profile).feature_val;
            if (profileVal.equalsIgnoreCase("mobile")) {
                val = "false";
            } else if (profileVal.equalsIgnoreCase("tv")) {
                val = "true";
            } else if (profileVal.equalsIgnoreCase("wearable")) {
                val = "false";
            } else {
                val = "false";
            }
            Feature network_bluetooth_always_on = new Feature("bool", val);
            capabilitiesMap.put(feature, network_bluetooth_always_on);
            return true;
        } else {
            logger.info("Profile not found");
            return false;
        }
    }

    /**
     * Copies the platform.name system entry to feature/platform.version.name. Both keys then point
     * at the same Feature object, so the type travels with it; a string name stays a String
     * capability.
     */
    private boolean getPlatformVersionName() {
        logger.info("Looking into version name");
        String feature = "http://ixvanix.org/feature/platform.version.name";
        String system = "http://ixvanix.org/system/platform.name";
        if (capabilitiesMap.get(system) != null) {
            Feature platform_version_name = capabilitiesMap.get(system);
            capabilitiesMap.put(feature, platform_version_name);
            return true;
        } else {
            logger.info("Platform name not found");
            return false;
        }
    }

    /**
     * Does the same copy as getPlatformVersionName, from platform.native.api.version to
     * platform.core.api.version. It returns false only when the source key is absent.
     */
    private boolean getNativeAPIVersion() {
        logger.info("Looking into native API version");
        String feature = "http://ixvanix.org/feature/platform.core.api.version";
        String system = "http://ixvanix.org/feature/platform.native.api.version";
        if (capabilitiesMap.get(system) != null) {
            Feature platform_core_api_version = capabilitiesMap.get(system);
            capabilitiesMap.put(feature, platform_core_api_version);
            return true;
        } else {
            logger.info("Platform native api version not found");
            return false;
        }
    }

    /**
     * Stores platform.core.cpu.frequency as an int feature in MHz, reading a different pulled file
     * depending on the model_name entry. It returns false when model_name or the needed file is
     * absent, or when reading throws. Otherwise it returns true, even if the file held no value to
     * store.
     */
    private boolean getCPUFreq() {
        String feature = "";
        String model = "";
        File file = null;
        String model_key = "http://ixvanix.org/system/model_name";
        if (capabilitiesMap.get(model_key) != null) {
            feature = "http://ixvanix.org/feature/platform.core.cpu.frequency";
            model = capabilitiesMap.get(model_key).feature_val;
            logger.info("Model : " + model);
            // Only the exact model name Emulator selects the cpuinfo copy. Any other model reads
            // cpuinfo_max_freq, which extractFiles pulls from the cpufreq sysfs node.
            if (model.equals("Emulator")) {
                file = new File("/opt/tools/manager/tmp/cpuinfo");
                if (file.exists()) {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        String key = "cpu MHz";
                        InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                        BufferedReader br = new BufferedReader(isr);
                        String temp_freq = "";
                        while ((temp_freq = br.readLine()) != null) {
                            if (temp_freq.startsWith(key)) {
                                // For example, cpu MHz : 2394.454 splits at the colon to 2394.454,
                                // and dropping the fraction gives 2394. The break keeps only the
                                // first matching line.
                                String freq = temp_freq.split(":")[1].trim().split("\\.")[0];
                                logger.info("CPU MAX Freq : " + freq);
                                Feature cpufreq = new Feature("int", freq);
                                capabilitiesMap.put(feature, cpufreq);
                                break;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    logger.info("cpuinfo file is missing");
                    return false;
                }
            } else {
                file = new File("/opt/tools/manager/tmp/cpuinfo_max_freq");
                if (file.exists()) {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                        BufferedReader br = new BufferedReader(isr);
                        String temp_freq = "";
                        // Only the first line is read. That node holds one number in kHz, e.g.
                        // 2400000, which the substring below turns into 2400.
                        if ((temp_freq = br.readLine()) != null) {
                            temp_freq = temp_freq.trim();
                            // value is in kHz, drop the last three digits to get MHz
                            String freq = temp_freq.substring(0, temp_freq.length() - 3);
                            logger.info("CPU MAX Freq : " + freq);
                            Feature cpufreq = new Feature("int", freq);
                            capabilitiesMap.put(feature, cpufreq);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    logger.info("cpuinfo_max_freq file is missing");
                    return false;
                }
            }
        } else {
            logger.info("Model not found");
            return false;
        }
        return true;
    }

    //Gets additional custom capabilities not present in the unmarshalled capabilities
    private void getOtherCapabilities() {

        // The derivations run in this order and each reads capabilitiesMap as parseFiles left it.
        // None reads another's output, and a false result is only logged.
        if (!getOpenglesTextureFormat()) {
            logger.info("opengles texture format not found");
        }

        if (!getPlatformCoreFpuArch()) {
            logger.info("platform core fpu arch not found");
        }

        if (!getIsBluetoothAlwaysOn()) {
            logger.info("bluetooth always on not found");
        }

        if (!getPlatformVersionName()) {
            logger.info("platform version name not found");
        }

        if (!getNativeAPIVersion()) {
            logger.info("native API version not found");
        }

        if (!getCPUFreq()) {
            logger.info("CPU freq not found");
        }
    }

    //Generates buildinfo.xml from data obtained from capabilitiesMap
    private boolean makeBuildinfo() {
        logger.info("Writing buildinfo.xml");
        // The FileOutputStream below truncates any existing file, so the old content is replaced
        // even though nothing is deleted here.
        File file = new File("/opt/tools/manager/tmp/buildinfo.xml");
        if (file.exists()) {
            logger.info("Removing pre-existing buildinfo.xml");

        }
        HashMap<String, String> buildInfoMap = new HashMap<>();

        buildInfoMap.put("model", "model_name");
        buildInfoMap.put("manufacturer", "manufacturer");
        buildInfoMap.put("buildVersion", "build.string");

        Buildinfos buildInfos = new Buildinfos();
        for (String s : buildInfoMap.keySet()) {
            Buildinfos.Buildinfo entry = new Buildinfos.Buildinfo();
            entry.setName(s);
            String feature = "http://ixvanix.org/system/" + buildInfoMap.get(s);
            // A missing key drops only that entry. If all three are missing, an empty buildinfos
            // document is still written and counted as success.
            if (capabilitiesMap.get(feature) != null) {
                entry.setType("String");
                entry.setSupport("true");
                entry.setValue(capabilitiesMap.get(feature).feature_val);
                logger.info(buildInfoMap.get(s) + " : " + capabilitiesMap.get(feature).feature_val);
                buildInfos.getBuildinfo().add(entry);
            } else {
                logger.info(feature + " is missing");
            }
        }
        try {
            // Any failure while opening or marshalling deletes the file. The existence check below
            // then reports false, and healthcheck falls back to the packaged copy.
            FileOutputStream fos = new FileOutputStream(file);
            JAXBContext jaxbContext = JAXBContext.newInstance(Buildinfos.class);
            Marshaller marshaller = jaxbContext.createMarshaller();
            marshaller.marshal(buildInfos, fos);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }

        // Success is judged by the file existing after the write attempt; a failed write removes it.
        if (file.exists()) {
            logger.info("makeBuildInfo successful");

            return true;
        } else {
            return false;
        }
    }

    //Generates capability.xml from data obtained from capabilitiesMap
    private boolean makeCapabilities() {
        logger.info("Writing capability.xml");
        File file = new File("/opt/tools/manager/tmp/capability.xml");
        if (file.exists()) {
            logger.info("Removing pre-existing capability.xml");

        }
        Capabilities capabilities = new Capabilities();

        // Every map entry becomes at most one capability, in HashMap iteration order rather than
        // the order of model-config.xml.
        for (String s : capabilitiesMap.keySet()) {
            Capabilities.Capability cap = new Capabilities.Capability();
            cap.setName(s);
            String val_type = capabilitiesMap.get(s).feature_type;
            String val = capabilitiesMap.get(s).feature_val;
            // The int type maps to Integer and string to String, each with its value and support
            // true. A bool puts its value into support and sets no value, so a bool false gives
            // support false. Any other type, compared case-sensitively, is logged and skipped.
            if (val_type.equals("int")) {
                cap.setType("Integer");
                cap.setValue(val);
                cap.setSupport("true");
            } else if (val_type.equals("string")) {
                cap.setType("String");
                cap.setValue(val);
                cap.setSupport("true");
            } else if (val_type.equals("bool")) {
                cap.setType("boolean");
                cap.setSupport(val);
            } else {
                logger.info("capability type : " + val_type);
                continue;
            }
            capabilities.getCapability().add(cap);
        }
        try {
            // As in makeBuildinfo, a failed write deletes the file so that the check below returns
            // false.
            FileOutputStream fos = new FileOutputStream(file);
            JAXBContext jaxbContext = JAXBContext.newInstance(Capabilities.class);
            Marshaller marshaller = jaxbContext.createMarshaller();
            marshaller.marshal(capabilities, fos);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }

        if (file.exists()) {
            logger.info("makeCapabilities successful");

            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean healthcheck() {
        // Read once per call. The three sdbShellCmd invocations below target this serial with -s.
        selDivId = DeviceList.getInstance().getSelectedDeviceId();

        //Getting the info.ini, model-config.xml, cpuinfo_max_freq, CPUinfo files necessary for capability.xml generation from the device/emulator

        if (Constants.get_tizenV().equals("tizen_native_6.5") || Constants.get_tizenV().equals("tizen_web_6.5") || Constants.get_tizenV().equals("tizen_csharp_6.5")
                || Constants.get_tizenV().equals("tizen_native_7.0") || Constants.get_tizenV().equals("tizen_web_7.0") || Constants.get_tizenV().equals("tizen_csharp_7.0")
                || Constants.get_tizenV().equals("tizen_native_7.5") || Constants.get_tizenV().equals("tizen_web_7.5") || Constants.get_tizenV().equals("tizen_csharp_7.5")
                || Constants.get_tizenV().equals("tizen_native_8.0") || Constants.get_tizenV().equals("tizen_web_8.0") || Constants.get_tizenV().equals("tizen_csharp_8.0")
                || Constants.get_tizenV().equals("tizen_native_9.0") || Constants.get_tizenV().equals("tizen_web_9.0") || Constants.get_tizenV().equals("tizen_csharp_9.0")) {
            // Only a missing local script ends the check here. Failures on the device inside
            // getCustomModelConfig are logged and the run continues.
            if (!getCustomModelConfig()) {
                logger.error("custom_model_config.sh script not found");
                return false;
            }
        }

        // These three calls fill capabilitiesMap and must run in this order before either XML file
        // is written.
        extractFiles();

        parseFiles();

        getOtherCapabilities();

        // On failure the packaged file at Constants.BUILDINFO_SOURCE_PATH is copied to the tmp
        // path. A copy that throws is only printed, and the run goes on to the push.
        if (!makeBuildinfo()) {
            logger.info("Generating buildinfo.xml failed. Pushing the file from resource dir");

            File srcFile = new File(Constants.BUILDINFO_SOURCE_PATH);
            File destFile = new File("/opt/tools/manager/tmp/buildinfo.xml");

            // Returning false here skips capability.xml generation and the device push entirely.
            if (!srcFile.exists()) {
                logger.error("buildinfo.xml file not found on given source path");
                return false;
            } else {
                logger.info("Copying buildinfo.xml from resource directory to temp directory");
                try {
                    FileUtils.copyFile(srcFile, destFile);

                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
        // Uses the same fallback as for buildinfo.xml, from Constants.CAPABILITY_SOURCE_PATH. A
        // missing source returns false before anything is pushed.
        if (!makeCapabilities()) {
            logger.info("Generating capability.xml failed. Pushing the file from resource dir");
            File srcFile = new File(Constants.CAPABILITY_SOURCE_PATH);
            File destFile = new File("/opt/tools/manager/tmp/capability.xml");

            if (!srcFile.exists()) {
                logger.error("capability.xml file not found on given source path");
                return false;
            } else {
                logger.info("Copying capability.xml from resource directory to temp directory");
                try {
                    FileUtils.copyFile(srcFile, destFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Command to create the capability directory in the device
        sdbShellCmd(new String[]{"sdb", "-s", selDivId, "shell", "mkdir", "-p", Constants.getDEVICE_CAPABILITY_DIR_PATH()});

        // mkdir -p leaves an existing directory as it is, so the pushes below have a target on
        // repeated runs too.
        logger.info("Pushing capability.xml and buildinfo.xml into the device");
        // Both pushes share one try, so if the first throws the second is not attempted. The
        // exception is only printed, and the read-back below decides the result.
        try {
            SdbCommand.sdbPush("/opt/tools/manager/tmp/capability.xml", Constants.getDEVICE_CAPABILITY_PATH());
            SdbCommand.sdbPush("/opt/tools/manager/tmp/buildinfo.xml", Constants.getDEVICE_BUILDINFO_PATH());
            logger.info("Pushed capability.xml and buildinfo.xml into the device");

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each command reads a pushed file back on the device and keeps the lines containing its
        // root tag name. The returned lines are what decide pass or fail.
        String buildInfoCmd[] = new String[]{"sdb", "-s", selDivId, "shell", "cat", Constants.getDEVICE_BUILDINFO_PATH(), "2>/dev/null", "|", "grep", "buildinfos"};

        String capabilityCmd[] = new String[]{"sdb", "-s", selDivId, "shell", "cat", Constants.getDEVICE_CAPABILITY_PATH(), "2>/dev/null", "|", "grep", "capabilities"};

        List<String> buildinfocmdOut = sdbShellCmd(buildInfoCmd);

        List<String> capabilityCmdOut= sdbShellCmd(capabilityCmd);
        // Passing needs at least one output line from each command. An empty list from either,
        // such as when that file is absent on the device, makes the health check fail.
        if(buildinfocmdOut.size() != 0 && capabilityCmdOut.size() != 0) {
            logger.info("Healthcheck of getCap pass");
            return true;
        }
        else {
            logger.error("Either one of or both buildinfo.xml and capability.xml are missing in device. Healthcheck of getCap failed");
            return false;
        }


    }

}
