/*
 * Decides whether a test run may start, using Swing dialogs on the host and sdb commands on the
 * device. It checks that a device is connected and selected, pulls the device's capability file,
 * and runs a health check. It also walks the selected suites through pre-configuration: their INI,
 * JSON and XML files are pulled from the device when missing on the host, the user fills in
 * inputs, and the results are written back and pushed to the device. The fields checkstatus and
 * finished link the health-check worker's callback to the blocking isHealthCheckPassed call.
 * Subclasses supply the panel that every dialog is attached to.
 */
package org.ixvanix.tct.tool.mgr.listener;

import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.device.view.ChooseDeviceDialog;
import org.ixvanix.tct.tool.mgr.lite.SdbCommand;
import org.ixvanix.tct.tool.mgr.lite.health.HealthCheckCallback;
import org.ixvanix.tct.tool.mgr.lite.health.HealthCheckWorker;
import org.ixvanix.tct.tool.mgr.lite.util.AnalyJSONFile;
import org.ixvanix.tct.tool.mgr.lite.util.AnalyPreInputsFile;
import org.ixvanix.tct.tool.mgr.lite.util.AnalyPreStepsFile;
import org.ixvanix.tct.tool.mgr.view.HealthCheckDlg;
import org.ixvanix.tct.tool.mgr.view.PreConfigurationDlg;

/**
 * Subclasses supply only getParent(); every check here reports its result as a boolean for the
 * caller to combine.
 */
public abstract class StartTestActionListener implements ActionListener {
    private final static Logger logger = Logger.getLogger(StartTestActionListener.class);
    /**
     * Written by the health-check callback through setCheckStatus, reset to HEALTH_CHECK_INIT
     * before each check, and read once the dialog returns.
     */
    private int checkstatus;
    /**
     * False while a health check is in progress and true once its dialog has returned; the
     * callback's isCanceled reports this value to the worker.
     */
    private boolean finished;

    /**
     * The panel that owns every dialog; getTopFrame casts its window ancestor, so the panel must
     * sit inside a JFrame.
     */
    protected abstract JPanel getParent();

    /**
     * @return The parent frame
     */
    protected JFrame getTopFrame() {
        return (JFrame) SwingUtilities.getWindowAncestor(getParent());
    }

    /**
     * @return whether device is ready
     */
    protected boolean isDeviceReady() {
        logger.debug("Entering isDeviceReady()");
        DeviceList deviceList = null;
        boolean ready = true;

        // A RuntimeException while loading is only printed, so deviceList stays null and the
        // checks below are skipped, leaving ready true.
        try {
            deviceList = DeviceList.loadDeviceList();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        if (deviceList != null) {
            if (!deviceList.isDeviceAvailable()) {
                ready = false;
                JOptionPane.showMessageDialog(getParent(),
                        "No device is connected, please check or try to reconnect it again.");
            } else {
                // Devices exist but the selected one does not, so the user picks one; ready stays
                // true whatever the dialog returns.
                if (!deviceList.isSelectedDeviceAvailable()) {
                    ChooseDeviceDialog dialog = new ChooseDeviceDialog(getTopFrame(), true,
                            deviceList.getSdbDeviceList());
                    dialog.startDialog();
                }
            }
        }
        logger.debug("Return from isDeviceReady, return value:" + ready);
        return ready;
    }

    /**
     * Deletes the previous local copy so the existence check after extraction reflects only the
     * current pull.
     */
    private void removeDeviceCapability() {
        File deviceCapability = new File(Constants.LOCAL_CAPABILITY_PATH);
        if (deviceCapability.exists()) {
            FileUtils.deleteQuietly(deviceCapability);
        }
    }

    /**
     * Extract device's capability.xml to TCT host and check whether
     * extracted xml exists or not.
     * 
     * @return true if the capability.xml is available on the host or the
     *         native profile is used
     */
    public boolean extractDeviceCapability() {
        // The native profile needs no capability file, so it reports success without touching the
        // host file.
        if(Constants.get_tizenV().contains("native")) {
            return true;
        }
        removeDeviceCapability();
        // A failed pull is only printed; the existence check below then decides the result.
        try {
            SdbCommand.getCapabilityBack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (checkFileExist(Constants.LOCAL_CAPABILITY_PATH)) {
            return true;
        }

        JOptionPane.showMessageDialog(getParent(),
                "Fail to extract the capability.xml from device: " + Constants.getDEVICE_CAPABILITY_PATH()
                        + ".\n Please try it later or re-execute tct-config-device again.");

        return false;
    }

    /**
     * @return finished
     */
    public boolean getClosed() {
        return finished;
    }

    /**
     * Called from the health-check callback's finalize to store the worker's result code.
     */
    public void setCheckStatus(int statuscode) {
        checkstatus = statuscode;
    }

    /**
     * @return the isHealthCheck
     */
    public boolean isHealthCheckPassed() {
        logger.debug("Entering isHealthCheck()");
        HealthCheckDlg chkDlg = new HealthCheckDlg(getTopFrame(), true, getParent());
        // finalize passes the worker's status into checkstatus; isCanceled returns finished, which
        // becomes true only after the dialog returns.
        HealthCheckCallback hkcallback = new HealthCheckCallback() {
            @Override
            public void finalize(int statuscode) {
                setCheckStatus(statuscode);
            }

            @Override
            public boolean isCanceled() {
                return getClosed();
            }

        };

        // Reset before the worker starts so a status left from an earlier check cannot count for
        // this one.
        finished = false;
        checkstatus = Constants.HEALTH_CHECK_INIT;
        // checkstatus is read right after startDialog returns, so the result depends on finalize
        // having run by then.
        new HealthCheckWorker(chkDlg, hkcallback).execute();
        chkDlg.startDialog();
        finished = true;
        logger.debug("Return from isHealthCheckPassed(), return value:" + checkstatus);
        // Only HEALTH_CHECK_OK counts as a pass; HEALTH_CHECK_INIT (the reset value) and any other
        // code mean failure.
        if (checkstatus == Constants.HEALTH_CHECK_OK) {
            return true;
        }

        return false;
    }

    /**
     * Empties the device's crash dump folder, so the report of this run holds only its own dumps.
     */
    protected void resetDumpDirectory() {
        try {
            String dumpDir = SdbCommand.getDumpDirPath();
            if (null != dumpDir) {
                SdbCommand.sdbShell("rm -rf " + dumpDir + "*");
            }
        } catch (IOException e) {
            logger.error("Fail to reset the dump directory. [Message]: " + e.getMessage());
        }
    }

    private boolean checkFileExist(String filepath) {
        File file = new File(filepath);
        return file.exists();
    }

    /**
     * Copies every item of every suite into both parsers, then saves each one to its host file;
     * the INI value goes under the suite's section, while the JSON call gets only the item key and
     * value, with 0 as its first argument.
     */
    public void
            writeToConfig(AnalyPreInputsFile parser, AnalyJSONFile jparser, Map<String, Map<String, String>> suiteConfigItems) {
        logger.debug("Entering writeToConfig()");
        Iterator<String> iter = suiteConfigItems.keySet().iterator();
        String key;
        while (iter.hasNext()) {
            key = iter.next();

            Iterator<String> itemIter = suiteConfigItems.get(key).keySet().iterator();
            String itemKey;
            while (itemIter.hasNext()) {
                itemKey = itemIter.next();
                parser.setItemValue(key, itemKey, suiteConfigItems.get(key).get(itemKey));
                jparser.addItem(0, itemKey, suiteConfigItems.get(key).get(itemKey));
            }

        }

        // Both files are saved only after every item has been applied, so each is written once.
        parser.write(Constants.PRE_CONF_FILE_INI);
        jparser.write(Constants.PRE_CONF_HOST_JSON);
    }

    public void replaceSpecialCharacterFromFile(File file) {

        FileWriter fw = null;
        Reader fr = null;
        BufferedReader br = null;

        try {
            // As a regex this matches a literal backslash followed by a colon.
            String oldSubStr = "\\\\" + ":";
            String newSubStr = ":";
            // Made in the config file's own folder, so the rename below stays on one file system.
            File tempFile = File.createTempFile("buffer", ".tmp", file.getParentFile());
            fw = new FileWriter(tempFile);
            fr = new FileReader(file);
            br = new BufferedReader(fr);

            String str = "";

            // Every line read is written back ending in "\n", whatever line ending the file had.
            while (br.ready()) {
                str = br.readLine();
                if (str != null) {

                    str = str.replaceAll(oldSubStr, newSubStr);
                    fw.write(str + "\n");
                }
            }
            // Closed first so all lines are on disk; the temp file's contents then replace the
            // original config file.
            fw.close();
            // If the rename fails, the original file is left unchanged and the temp file stays in
            // the folder; only an error is logged.
            if (!tempFile.renameTo(file)) {
                logger.error("Fail to replace " + file.getPath() + " with " + tempFile.getPath());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        finally {
            // fw was already closed after the copy; closing a FileWriter again has no effect.
            try {
                if (fw != null) {
                    fw.close();
                }
                if (br != null) {
                    br.close();
                }
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Flattens all suite maps into one properties set, dropping suite names, so a key found in
     * several suites keeps the value from whichever map the HashMap iterates last. The set is then
     * stored to the config file, its colons are unescaped, and the file is pushed to /tmp on the
     * device.
     */
    public void writeToConfigProperties(Properties preConfigurePropeties, Map<String, Map<String, String>> suiteConfigItems) {
        logger.debug("Entering writeToConfig()");
        Iterator<Map<String, String>> it = suiteConfigItems.values().iterator();
        Map<String, String> value;
        while (it.hasNext()) {
            value = it.next();
            for (String key : value.keySet()) {
                logger.info(key + "::" + value.get(key));
                preConfigurePropeties.put(key, value.get(key));
            }
        }

        // Write data To Properties file
        FileOutputStream fos = null;
        try {
            File configFile = new File(Constants.TCT_CONFIG_FILE_NAME);
            fos = new FileOutputStream(configFile);

            preConfigurePropeties.store(fos, "Configuration File");
            // Closed before the rewrite so everything store wrote is on disk when the file is read
            // back.
            fos.close();
            replaceSpecialCharacterFromFile(configFile);

        } catch (FileNotFoundException e1) {
            logger.debug("Failed to save Preconfig properties file :: ITC_Config.txt not found");
            e1.printStackTrace();
        } catch (IOException e) {
            logger.debug("Failed to save Preconfig properties file :: ITC_Config.txt");
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The push runs even when saving failed above, sending whatever file is present.
        try {
            SdbCommand.sdbPush(Constants.TCT_CONFIG_FILE_NAME, "/tmp");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the isPreconfig
     */
    public boolean isPreconfigPassed(List<String> selectedSuites, boolean useDefault) {
        // Returns true when no selected suite has steps. Returns false when a file cannot be
        // obtained, an IO error occurs, the dialog returns null, or the JSON push fails.
        logger.debug("Entering isPreconfigPassed()");
        boolean passed = false;
        int checknum = 0;
        AnalyPreInputsFile iniparser = new AnalyPreInputsFile();
        AnalyPreStepsFile xmlparser = new AnalyPreStepsFile();
        AnalyJSONFile jsonparser = new AnalyJSONFile();

        Map<String, Map<String, String>> inputsteps = new HashMap<String, Map<String, String>>();
        Map<String, ArrayList<String>> manualsteps = new HashMap<String, ArrayList<String>>();

        try {
            // Each of the three files is pulled only when missing on the host, so an existing
            // local copy is used as it stands.
            if (!checkFileExist(Constants.PRE_CONF_FILE_INI)) {
                SdbCommand.sdbPull(Constants.getPRE_CONF_FILE_DEVICE(), Constants.PRE_CONF_FILE_INI);
                if (!checkFileExist(Constants.PRE_CONF_FILE_INI)) {
                    return false;
                }
            }
            if (!checkFileExist(Constants.PRE_CONF_HOST_JSON)) {
                SdbCommand.sdbPull(Constants.getPRE_CONF_DATA_DEVICE(), Constants.PRE_CONF_HOST_JSON);
                if (!checkFileExist(Constants.PRE_CONF_HOST_JSON)) {
                    return false;
                }
            }
            if (!checkFileExist(Constants.PRE_CONF_XML_HOST)) {
                SdbCommand.sdbPull(Constants.getPRE_CONF_XML_DEVICE(), Constants.PRE_CONF_XML_HOST);
                if (!checkFileExist(Constants.PRE_CONF_XML_HOST)) {
                    return false;
                }
            }

            iniparser.load(Constants.PRE_CONF_FILE_INI);
            xmlparser.load(Constants.PRE_CONF_XML_HOST);
            jsonparser.load(Constants.PRE_CONF_HOST_JSON);

            String suiteName = null;
            Map<String, String> configItem = null;
            ArrayList<String> stepItem = null;
            // checknum counts what was found: one per new key on native, one per suite with inputs
            // otherwise, plus one per suite with manual steps.
            for (int i = 0; i < selectedSuites.size(); i++) {
                suiteName = selectedSuites.get(i);
                if (iniparser.isFound(suiteName)) {
                    configItem = iniparser.items(suiteName);

                    // for native, skip config keys already collected from another suite
                    if (Constants.get_tizenV().contains("native")) {
                        Set<String> configName = configItem.keySet();
                        Map<String, String> configItemToInsert = new HashMap<String, String>();
                        for (String szConfigName : configName) {
                            boolean bKeyAlreadyAdded = false;
                            Set<String> mdName = inputsteps.keySet();
                            for (String szModName : mdName) {
                                Map<String, String> Item = inputsteps.get(szModName);
                                Set<String> itemName = Item.keySet();
                                for (String szItemName : itemName) {
                                    if (szConfigName.equals(szItemName)) {
                                        bKeyAlreadyAdded = true;
                                        break;
                                    }
                                }
                            }
                            if (!bKeyAlreadyAdded) {
                                ++checknum;
                                configItemToInsert.put(szConfigName, configItem.get(szConfigName));
                            }
                        }
                        if (configItemToInsert.size() > 0) {
                            inputsteps.put(suiteName, configItemToInsert);
                        }
                    } else {
                        ++checknum;
                        inputsteps.put(suiteName, configItem);
                    }
                }
                if (xmlparser.isFound(suiteName)) {
                    ++checknum;
                    stepItem = xmlparser.items(suiteName);
                    manualsteps.put(suiteName, stepItem);
                }
            }
        } catch (IOException e) {
            logger.error("isPreconfigPassed: get IO error");
            return false;
        }

        // With no inputs or manual steps there is nothing to ask or write, and the JSON is not
        // pushed.
        if (checknum == 0) {
            logger.info("isPreconfigPassed: no steps found");
            return true;
        }

        Properties testConfigureProperties = new Properties();
        // Native runs reuse the host config file when present; otherwise the source template is
        // loaded. A failed load is only printed, so later writes start from whatever was read,
        // possibly nothing.
        if(Constants.get_tizenV().contains("native")) {
            File appHCfgFile = new File(Constants.TCT_CONFIG_FILE_NAME);
            FileInputStream inputStream = null;
            if(appHCfgFile.exists() && !appHCfgFile.isDirectory()) {
                try {
                    inputStream = new FileInputStream(appHCfgFile);
                    testConfigureProperties.load(inputStream);
                } catch(IOException e) {
                    logger.debug("Return Preconfig properties file ::" + Constants.TCT_CONFIG_FILE_NAME + " input problem ");
                    e.printStackTrace();
                } finally {
                    try {
                        if(inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    // Load the properties file
                    inputStream = new FileInputStream(Constants.TCT_CONFIG_FILE_SRC_PATH);
                    testConfigureProperties.load(inputStream);
                } catch (FileNotFoundException e) {
                    logger.debug("Return Preconfig properties file :: " + Constants.TCT_CONFIG_FILE_SRC_PATH + " not found ");
                    e.printStackTrace();
                } catch (IOException e) {
                    logger.debug("Return Preconfig properties file :: " + Constants.TCT_CONFIG_FILE_SRC_PATH + " input problem ");
                    e.printStackTrace();
                } finally {
                    try {
                        if(inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // With useDefault the dialog and all file writes are skipped, but the JSON is still pushed
        // below.
        if (!useDefault && (inputsteps.size() > 0 || manualsteps.size() > 0)) {
            PreConfigurationDlg prfDlg = new PreConfigurationDlg(getTopFrame(), true, getParent(), inputsteps,
                    manualsteps);

            // A null result ends the method with false before anything is written or pushed.
            if (prfDlg.startDialog() == null) {
                return false;
            }

            // inputsteps was handed to the dialog, so whatever the dialog leaves in that map is
            // what reaches the files.
            writeToConfig(iniparser, jsonparser, inputsteps);
            if (Constants.get_tizenV().contains("native")) {
                writeToConfigProperties(testConfigureProperties, inputsteps);
            }
        }

        try {
            // Only the outcome of this push decides the return value once the steps have been
            // handled.
            SdbCommand.sdbPush(Constants.PRE_CONF_HOST_JSON, Constants.getPRE_CONF_DEVICE_JSON());
            passed = true;
        } catch (IOException e) {
            e.printStackTrace();
            passed = false;
        }
        logger.debug("Return from isPreconfigPassed, return value:" + passed);

        return passed;
    }
}
