/*
 * Runs host commands, mostly sdb calls against the selected device, and reads their output for the
 * health checks that extend this type. Each subclass implements healthcheck on top of these
 * helpers: exec gives pass or fail by stderr, sdbShellCmd returns captured stdout lines,
 * pushHealdata returns the last stdout line, and killProcess stops a device process by name.
 * getDeviceArch turns the CPU type the device reports into a short arch name that subclasses use
 * to pick resource folders, and caches it in a static field shared by every instance.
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

public abstract class HealthCheckManager {

    private final static Logger logger = Logger.getLogger(HealthCheckWorker.class);
    /**
     * The process, the readers and the last-read lines are fields that every helper below reuses,
     * so each call overwrites what the previous one left; calls on one instance must not overlap.
     */
    private ProcessBuilder builder = null;
    private Process proc = null;
    private BufferedReader stdOut = null;
    private BufferedReader stdError = null;

    private String outStr = null;
    private String errorStr = null;

    /**
     * Read once when the class loads; res is the host resource folder that subclasses build push
     * paths from.
     */
    protected static  String res = Constants.getRESOURCE_PATH();
    protected static  String tizen_ver = Constants.get_tizenV();
    /**
     * Static cache for getDeviceArch, shared by all subclasses; once set, including to NotSupport,
     * it is returned for the rest of the run even if another device is selected.
     */
    protected static  String devArchType = null;

    /**
     * Runs a command and logs its output. Returns false if anything appeared on stderr, otherwise
     * true. An IOException is printed and yields false. With firstLine set, it returns true
     * on the first stdout line without reading stderr, so a long-running process can keep running.
     */
    protected boolean exec(String[] command, boolean firstLine) {
        boolean result = true;
        builder = new ProcessBuilder(command);
        try {
            proc = builder.start();
            stdOut = new BufferedReader(new InputStreamReader(proc.getInputStream(),"UTF-8"));
            stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream(),"UTF-8"));
            try {
                // Empty lines are not logged but still count as the first line when firstLine is
                // set.
                while((outStr=stdOut.readLine()) != null){
                    if(outStr.length() > 0){
                        logger.info(outStr);
                    }
                    result = true;
                    if(firstLine == true){
                        return true;
                    }
                }
            } finally{
                stdOut.close();
            }

            try {
                // Any stderr line, even an empty one, turns the result false whatever stdout held.
                while((errorStr=stdError.readLine()) != null){
                    result = false;
                    logger.error(errorStr);
                }
            } finally {
                stdError.close();
            }

        } catch (IOException e){
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Echoes the command to the console, then returns every stdout line in order, empty ones
     * included. Stderr is only logged and never changes the list. If the process cannot start, the
     * empty list is returned, so callers see failure and no output alike; the list is never null.
     */
    public List<String> sdbShellCmd(String[] command){
        List<String> result = new ArrayList<String>();

        for(String c: command) {
           System.out.print(c + " ");
        }
        System.out.println("");
        builder = new ProcessBuilder(command);
        try {
            proc = builder.start();
        } catch (IOException e1) {
            e1.printStackTrace();
            return result;
        }

        try {
            stdOut = new BufferedReader(new InputStreamReader(proc.getInputStream(),"UTF-8"));
            stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream(),"UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            while((outStr=stdOut.readLine()) != null) {
                result.add(outStr);
                logger.info(outStr);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            try {
                stdOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            while((errorStr=stdError.readLine()) != null){
                logger.error(errorStr);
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
     * Force-kills only the first PID the device listing returns; with no match nothing is run, and
     * true is returned whatever happens.
     */
    public boolean killProcess (String procssName){
        String selDivId = DeviceList.getInstance().getSelectedDeviceId();

        // The pipes and quotes are plain arguments to the local sdb process, since ProcessBuilder
        // runs no shell.
        List<String> resultKill = sdbShellCmd(new String[]{"sdb", "-s", selDivId, "shell",
                "ps", "aux", "|", "grep", procssName, "|", "grep", "-v", "grep",
                "|", "awk", "'{print", "$2}'"});

        if(resultKill.size() >0) {
            exec(new String[]{"sdb", "-s", selDivId, "shell", "kill", "-9", resultKill.get(0), ">", "/dev/null", "2>&1"}, false);
        }

        return true;
    }

    public String getDeviceArch() throws IOException{
        if(devArchType != null)
            return devArchType;

        String[] buildConfArchCmd = new String[] { "sdb", "-s", DeviceList.getInstance().getSelectedDeviceId(), "shell",
                "cat", "/etc/tizen-build.conf", "|", "grep", "TZ_BUILD_ARCH"};
        String[] unameCmd = new String[] { "sdb", "-s", DeviceList.getInstance().getSelectedDeviceId(), "shell",
                "uname", "-m"};

        // Versions whose string contains 6.0 through 9.0 read TZ_BUILD_ARCH from the build config,
        // others ask uname -m; only the first output line is used.
        List<String> cpuArchResult = null;
        if(Constants.get_tizenV().contains("6.0")
                || Constants.get_tizenV().contains("6.5")
                || Constants.get_tizenV().contains("7.0")
                || Constants.get_tizenV().contains("7.5")
                || Constants.get_tizenV().contains("8.0")
                || Constants.get_tizenV().contains("9.0")) {
            cpuArchResult = sdbShellCmd(buildConfArchCmd);
        }else{
            cpuArchResult = sdbShellCmd(unameCmd);
        }

        if(cpuArchResult.size() == 0) {
            logger.error("Failed to get device cpu_arch type");
            devArchType ="NotSupport";
            return devArchType;
        }

        String cpuArch = cpuArchResult.get(0);

        // Order matters: armv7l matches here through the arm substring, while aarch64 holds no arm
        // substring and falls through; x86_64 is tested before x86 since it also contains x86.
        // Example: uname printing x86_64 gives ia64, and TZ_BUILD_ARCH=aarch64 on a 7.0 device
        // gives aarch64.
        if(cpuArch.contains("armv7") || cpuArch.contains("armv8") || cpuArch.contains("arm")){
            devArchType ="arm";
        } else if (cpuArch.contains("aarch64")) {
            if(Constants.get_tizenV().contains("6.0")
                    || Constants.get_tizenV().contains("6.5")
                    || Constants.get_tizenV().contains("7.0")
                    || Constants.get_tizenV().contains("7.5")
                    || Constants.get_tizenV().contains("8.0")
                    || Constants.get_tizenV().contains("9.0")) {
                devArchType ="aarch64";
            } else {
                // Older versions map a 64-bit ARM device to the arm name.
                devArchType ="arm";
            }
        } else if (cpuArch.contains("x86_64")) {
            devArchType ="ia64";
        } else if (cpuArch.contains("i686") || cpuArch.contains("i386") || cpuArch.contains("x86")) {
            devArchType ="ia";
        } else if (cpuArch.contains("riscv64")) {
            devArchType ="riscv64";
        } else {
            // An unknown value is cached unchanged, so resource paths built from it use the raw
            // output as folder name.
            devArchType =cpuArch;
            logger.error("Unsupported arch type : " + cpuArch);
        }

        logger.info("Dev arch type : " + devArchType);

        return devArchType;
    }

    /**
     * Returns the last stdout line, or null when stdout was empty or stderr printed anything.
     * Unlike the other helpers, a start or read failure is thrown to the caller.
     */
    public String pushHealdata(String command[]) throws IOException {
        String result = null;
        builder = new ProcessBuilder(command);
        proc = builder.start();
        stdOut = new BufferedReader(new InputStreamReader(proc.getInputStream(),"UTF-8"));
        stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream(),"UTF-8"));
        try {
            while((outStr=stdOut.readLine()) != null){
                result = outStr;
                logger.info(outStr);
            }
        } finally{
            stdOut.close();
        }

        try {
            while((errorStr=stdError.readLine()) != null){
                result = null;
                logger.error(errorStr);
            }
        } finally {
            stdError.close();
        }

        return result;
    }

    public abstract boolean healthcheck();
}
