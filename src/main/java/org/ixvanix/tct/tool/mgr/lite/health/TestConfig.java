/*
 * Makes sure the tct test configuration is on the selected device, installing it when it is
 * missing. healthcheck first greps the device config file; if nothing matches it resolves the
 * device arch, which here serves only as a gate, then installs and, on older versions, checks the
 * config again.
 */
package org.ixvanix.tct.tool.mgr.lite.health;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;

public class TestConfig extends HealthCheckManager{

    private String selDivId;

    /**
     * Any output line from the grep for tct counts as present; no output counts as absent.
     */
    private boolean checkconfig(){

        List<String> resultConfFileCheck = sdbShellCmd(
                new String []{"sdb", "-s",selDivId, "shell", "cat", Constants.getPRE_CONF_FILE_DEVICE(), "2>/dev/null", "|", "grep", "tct"});

        if(resultConfFileCheck.size() == 0)
            return false;
        else
            return true;
    }

    /**
     * Returns false only when the resource path cannot be listed or holds no tct-testconfig file.
     * An IOException during the push is printed and the method still returns true. After an
     * install from the package, the result is whether the device config is then found.
     */
    private boolean instTestconfig(String arch){

        String device_SUITE_TARGET = Constants.getDEVICE_SUITE_TARGET();
        String suite_INSTALL_SCRTPT = Constants.getSUITE_INSTALL_SCRTPT();

        if(Constants.get_tizenV().contains("6.0") == true
                || Constants.get_tizenV().contains("6.5") == true
                || Constants.get_tizenV().contains("7.0") == true
                || Constants.get_tizenV().contains("7.5") == true
                || Constants.get_tizenV().contains("8.0") == true
                || Constants.get_tizenV().contains("9.0") == true) {

            // On these versions the host-side inst.py does the install, its outcome is ignored,
            // and the method falls through to return true without rechecking.
            exec(new String [] { "python", res + "/tct-testconfig/" +"inst.py" }, false);

        } else {
            try {
                File f = new File(res);
                if(f.listFiles() == null)
                    return false;
                File[] files = f.listFiles();
                String tct_testconfig = null;

                // If several names contain tct-testconfig, the last one in listing order wins, and
                // listFiles promises no order.
                for(File file : files){
                    if(file.isFile())
                        if((file.getName()).contains("tct-testconfig"))
                            tct_testconfig = file.getName();
                }

                if(tct_testconfig != null) {

                    final String [] pushTestConfigCmd = new String[] { "sdb", "-s", selDivId, "push",
                            res+"/"+tct_testconfig, device_SUITE_TARGET+tct_testconfig};
                    final String [] unzipCmd = new String[] { "sdb", "-s", selDivId, "shell", "unzip",
                            "-o", device_SUITE_TARGET+tct_testconfig, "-d", device_SUITE_TARGET, ">", "/dev/null", "2>&1"};
                    String[] instCmd = new String[] { "sdb", "-s", selDivId, "shell",
                            device_SUITE_TARGET+ "opt/tct-testconfig/"+suite_INSTALL_SCRTPT };

                    // Push, unzip into the suite target and run the install script in that order;
                    // their outcomes are not checked, only the final config lookup decides the
                    // result.
                    pushHealdata(pushTestConfigCmd);
                    exec(unzipCmd,false);
                    exec(instCmd,false);
                    return checkconfig();

                } else {
                    return false;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public boolean healthcheck(){

        selDivId = DeviceList.getInstance().getSelectedDeviceId();

        if(checkconfig()) {
            return true;
        } else {
            String arch = null;
            try {
                arch = getDeviceArch();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // getDeviceArch yields null here only when it threw, so this stops the install when
            // the device cannot be queried.
            if(arch == null)
                return false;

            if(instTestconfig(arch))
                return true;
            else
                return false;
        }

    }
}
