/*
 * Ensures the testkit-stub binary exists in the developer home on the device. When it is present,
 * any running copy is killed and the check passes; when absent, the binary for the device arch is
 * pushed, made executable and labelled. Only a failed arch lookup makes healthcheck return false.
 */
package org.ixvanix.tct.tool.mgr.lite.health;

import java.io.IOException;
import java.util.List;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;

public class TestkitStub extends HealthCheckManager {

    private String selDivId;

    private boolean checkstub(){

        List<String> resultStub = sdbShellCmd(
                new String []{"sdb", "-s", selDivId, "shell", "ls", "/opt/home/developer/", "|", "grep", "testkit-stub"});

        if(resultStub.size() == 0) {
            return false;
        } else{
            // Finding the binary also stops any running stub before reporting success.
            if((resultStub.get(0)).contains("testkit-stub")){
                killProcess("testkit-stub");
                return true;
            } else return false;
        }
    }

    private boolean installStub(String arch){
        String testkitStubPath = Constants.getRESOURCE_PATH();
        String profileSuffix = "";
        // Only riscv64 has per-profile builds: arch riscv64 with profile tv gives
        // res/testkit-stub/riscv64_tv/testkit-stub, while other profiles keep the plain riscv64
        // folder.
        if ("riscv64".equals(arch)) {
            String profile = Constants.getSelectProfile();
            if (profile.equals("tv")) {
                profileSuffix = "_tv";
            } else if (profile.equals("headed")) {
                profileSuffix = "_headed";
            }
        }
        testkitStubPath = testkitStubPath + "/testkit-stub/"+arch+profileSuffix+"/testkit-stub";
        System.out.println("testkitStubPath: "+testkitStubPath);

        try {
            final String [] pushCmd = new String[] { "sdb", "-s", selDivId, "push", testkitStubPath, "/opt/home/developer/testkit-stub"};
            final String [] chmodCmd = new String[] { "sdb", "-s", selDivId, "shell", "chmod", "+x", "/opt/home/developer/testkit-stub", ">", "/dev/null", "2>&1"};
            final String [] chsmackCmd = new String[] { "sdb", "-s", selDivId, "shell", "chsmack", "-e", "\"User\"", "/opt/home/developer/testkit-stub"};

            // Push, chmod and chsmack run in order with results unchecked; a push failure is
            // printed and the method still returns true.
            pushHealdata(pushCmd);
            exec(chmodCmd, false);
            sdbShellCmd(chsmackCmd);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    public boolean healthcheck(){

        selDivId = DeviceList.getInstance().getSelectedDeviceId();

        if(checkstub()) {
            return true;
        } else {
            String arch = null;
            try {
                arch = getDeviceArch();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if(arch == null)
                return false;

            if(installStub(arch))
                return true;
        }
        return true;
    }

}
