/*
 * Base for device health checks, supplying helpers that run host commands, mostly sdb, through
 * ProcessBuilder and read their output. Each helper reads stdout to the end and then stderr,
 * logging both; they differ in what they return: a success flag, the list of stdout lines, or the
 * last stdout line. The builder, process and reader fields are overwritten by every call, so they
 * only hold the most recent command's state. getDeviceArch caches its answer in a static field
 * shared by all instances, so the first device queried decides it for later calls. Subclasses
 * implement healthcheck.
 */
package org.ixvanix.tct.tool.mgr.lite.health;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;

/**
 * @ingroup CLI_healthcheck
 * @class HealthCheckManager
 * @brief Health check manager class
 */

public abstract class HealthCheckManager {
    private static final Logger logger = Logger.getLogger(HealthCheckWorker.class);
    private ProcessBuilder builder = null;
    private Process proc = null;
    private BufferedReader stdOut = null;
    private BufferedReader stdError = null;
    private String outStr = null;
    private String errorStr = null;
    /**
     * Both are read once when the class is loaded and shared by all subclasses.
     */
    protected static String res = Constants.getRESOURCE_PATH();
    protected static String tizen_ver = Constants.get_tizenV();
    /**
     * Null means not yet queried; getDeviceArch fills it and afterwards returns it without running
     * sdb again.
     */
    protected static String devArchType = null;

    /**
     * @brief Execute command and get it's return value
     * @fn boolean exec(String[], boolean)
     * @param command Commands to be executed
     * @param firstLine Return right after the first output line if set
     * @return return true when there is no error message, return false otherwise.
     */
    protected boolean exec(String[] command, boolean firstLine) {
        // The result depends only on whether stderr produced a line or an IOException occurred,
        // not on the process exit status.
        boolean success = true;
        builder = new ProcessBuilder(command);
        try {
            proc = builder.start();
            stdOut = new BufferedReader(new InputStreamReader(proc
                    .getInputStream(),"UTF-8"));
            stdError = new BufferedReader(new InputStreamReader(proc
                    .getErrorStream(),"UTF-8"));
            try {
                // Empty stdout lines are not logged but still keep success true.
                while ((outStr = stdOut.readLine()) != null) {
                    if (outStr.length() > 0) {
                        logger.info(outStr);
                    }
                    success = true;
                    // The stdout reader is still closed by the finally block before this return,
                    // while stderr is left unread.
                    if (firstLine) {
                        // With firstLine set, the method returns true at the first stdout line
                        // without reading stderr.
                        return true;
                    }
                }
            } finally {
                stdOut.close();
            }
            try {
                // Any single stderr line turns the result false.
                while ((errorStr = stdError.readLine()) != null) {
                    success = false;
                    logger.error(errorStr);
                    continue;
                }
            } finally {
                stdError.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * @brief Execute sdb shell command and get it's return value
     * @fn List<String> sdbShellCmd(String[])
     * @param args Commands to be executed
     * @return List of executed command messages
     */
    public List<String> sdbShellCmd(String[] args) {
        // An empty list is what callers treat as failure, e.g. getDeviceArch and GetCap's
        // on-device verification.
        List<String> result = new ArrayList<String>();
        for (String i : args) {
            // The command is echoed to the console before it runs.
            System.out.print(i + " ");
        }
        System.out.println("");
        builder = new ProcessBuilder(args);
        try {
            proc = builder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // If the process cannot start, the empty list is returned without reading anything.
            return result;
        }
        try {
            stdOut = new BufferedReader(new InputStreamReader(proc
                    .getInputStream(),"UTF-8"));
            stdError = new BufferedReader(new InputStreamReader(proc
                    .getErrorStream(),"UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // Every stdout line is kept in order, including empty ones.
            while ((outStr = stdOut.readLine()) != null) {
                result.add(outStr);
                logger.info(outStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stdOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // stderr lines are only logged and never change the returned list.
            while ((errorStr = stdError.readLine()) != null) {
                logger.error(errorStr);
                continue;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stdError.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * @brief Kill the process inside device using processName
     * @fn boolean killProcess(String)
     * @param processName a process name which is running inside device
     * @return 'true', if executes the process with kill command
     */
    public boolean killProcess(String processName) {
        String selDivId = DeviceList.getInstance().getSelectedDeviceId();
        // The awk program is split into two tokens, "'{print" and "$2}'", which the device shell
        // joins back; only the first PID printed is killed.
        List<String> ret = sdbShellCmd(new String[] { "sdb", "-s", selDivId, "shell", "ps", "aux", "|", "grep", processName, "|",
                "grep", "-v", "grep", "|", "awk", "'{print", "$2}'"});
        if ( ret.size() > 0 ){
        	exec(new String[] {"sdb", "-s", selDivId, "shell", "kill", "-9", ret.get(0), ">", "/dev/null", "2>&1"}, false);
        }
        // True is returned whether or not a matching process was found or killed.
        return true;
    }

    /**
     * @brief Get connected device type
     * @fn String getDeviceArch()
     * @return device type
     */
    public String getDeviceArch() throws IOException {
        // Also returns a cached "NotSupport" or unrecognized value, so a failed lookup is not
        // retried.
        if (devArchType != null) {
            return devArchType;
        }

        String[] getCPUCmd = {"sdb", "-s", DeviceList.getInstance().getSelectedDeviceId(), "shell", "cat",
                "/etc/config/model-config.xml", "|", "grep", "ixvanix.org/feature/platform.core.cpu.arch"};
        String[] uNameCmd = {"sdb", "-s", DeviceList.getInstance().getSelectedDeviceId(), "shell", "uname", "-m"};
        List<String> msgList = null;

        // Version strings containing 3.0, 4.0, 5.0, 5.5 or 6.0 take the architecture from the
        // model-config key line; any other version uses uname -m.
        if (Constants.get_tizenV().contains("3.0") || Constants.get_tizenV().contains("4.0") || Constants.get_tizenV().contains("5.0")|| Constants.get_tizenV().contains("5.5")|| Constants.get_tizenV().contains("6.0")) {
            msgList = sdbShellCmd(getCPUCmd);
        } else {
            msgList = sdbShellCmd(uNameCmd);
        }

        // No output caches "NotSupport", so every later call returns it too.
        if (msgList.size() == 0) {
            logger.error("Failed to get device cpu_arch type");
            devArchType = "NotSupport";
            return devArchType;
        }
        String archType = msgList.get(0);
        // Only the first output line is inspected, and checks run in order, so a line matching the
        // arm test wins over the later ones.
        if (archType.contains("armv7") || archType.contains("armv8")) {
            devArchType = "arm";
        } else if (archType.contains("aarch64")) {
            if (Constants.get_tizenV().contains("3.0") || Constants.get_tizenV().contains("4.0") || Constants.get_tizenV().contains("5.0") || Constants.get_tizenV().contains("5.5") || Constants.get_tizenV().contains("6.0")) {
                // aarch64 is reported as such only for the listed versions; other versions map it
                // to arm.
                devArchType = "aarch64";
            } else {
                devArchType = "arm";
            }
        } else if (archType.contains("x86_64")) {
            // Tested before the plain x86 check because "x86_64" also contains "x86"; e.g.
            // "x86_64" gives "ia64" while "i686" gives "ia".
            devArchType = "ia64";
        } else if (archType.contains("i686") || archType.contains("i386") || archType.contains("x86")) {
            devArchType = "ia";
        } else {
            // An unrecognized line is cached and returned as it stands, so callers may receive raw
            // output.
            devArchType = archType;
            logger.error("Unsupported arch type : " + archType);
        }
        logger.info("Dev arch type : " + devArchType);
        return devArchType;
    }

    /**
     * @fn String pushHealdata(String[])
     * @brief return the result of the push healthdata
     * @return result message
     */
    public String pushHealdata(String[] args) throws IOException {
        // Unlike the other helpers, a failure to start the process throws IOException to the
        // caller instead of being caught.
        String msg = null;
        builder = new ProcessBuilder(args);
        proc = builder.start();
        stdOut = new BufferedReader(new InputStreamReader(proc
                .getInputStream(),"UTF-8"));
        stdError = new BufferedReader(new InputStreamReader(proc
                .getErrorStream(),"UTF-8"));
        try {
            while ((outStr = stdOut.readLine()) != null) {
                // Each line overwrites the previous one, so the result is the last stdout line, or
                // null when there is none.
                msg = outStr;
                logger.info(outStr);
            }
        } finally {
            stdOut.close();
        }
        try {
            while ((errorStr = stdError.readLine()) != null) {
                // Any stderr line makes the result null, even after stdout produced lines.
                msg = null;
                logger.error(errorStr);
                continue;
            }
        } finally {
            stdError.close();
        }
        return msg;
    }

    /**
     * @fn boolean healthcheck()
     * @brief interface for performing health check
     */
    public abstract boolean healthcheck();
}
