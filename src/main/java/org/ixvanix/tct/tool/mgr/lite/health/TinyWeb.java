/*
 * Ensures the tinyweb server is installed and running on the selected device. healthcheck looks
 * for the binary; if present it checks the process list and launches the server when none is
 * found, and if absent it pushes the server, its CGI helpers, libraries and certificate for the
 * device arch, sets permissions and library links, then launches. Launching uses exec in
 * first-line mode so the server keeps running on the device after the method returns.
 */
package org.ixvanix.tct.tool.mgr.lite.health;

import java.io.IOException;
import java.util.List;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;

public class TinyWeb extends HealthCheckManager{

    private String selDivId;

    private boolean checkTinyweb(){

        List<String> lsOutput =null;

        lsOutput = sdbShellCmd(
                new String []{"sdb", "-s", selDivId, "shell", "ls", "/opt/home/developer/", "|", "grep", "tinyweb"});

        if(lsOutput.size() == 0) {
            return false;
        } else{
            if((lsOutput.get(0)).contains("tinyweb")){
                return true;
            } else return false;
        }
    }

    private boolean installtinyweb(String arch){
        String resPath = Constants.getRESOURCE_PATH();

        try {
            final String [] pushTinywebCmd = new String[] { "sdb", "-s", selDivId, "push", resPath + "/tinyweb/"+arch+"/tinyweb", "/opt/home/developer/"};
            final String [] pushCookieCmd = new String[] { "sdb", "-s", selDivId, "push", resPath + "/tinyweb/"+arch+"/cgi-getcookie", "/opt/home/developer/"};
            final String [] pushFieldCmd = new String[] { "sdb", "-s", selDivId, "push", resPath + "/tinyweb/"+arch+"/cgi-getfield", "/opt/home/developer/"};
            final String [] pushMongooseCmd = new String[] { "sdb", "-s", selDivId, "push", resPath + "/tinyweb/"+arch+"/libmongoose.so", "/opt/home/developer/"};
            final String [] pushEchoCmd = new String[] { "sdb", "-s", selDivId, "push", resPath + "/tinyweb/"+arch+"/echo.so", "/opt/home/developer/"};
            final String [] pushServerCmd = new String[] { "sdb", "-s", selDivId, "push", resPath + "/tinyweb/"+arch+"/server.pem", "/opt/home/developer/"};

            // Pushes run one by one; a thrown IOException skips the remaining pushes, but the
            // permission and link steps below still run.
            pushHealdata(pushTinywebCmd);
            pushHealdata(pushCookieCmd);
            pushHealdata(pushFieldCmd);
            pushHealdata(pushMongooseCmd);
            pushHealdata(pushEchoCmd);
            pushHealdata(pushServerCmd);

        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Executables get a+x and data files 666; the links put libssl.so and libcrypto.so in
            // /opt/home/developer, which the launch places on LD_LIBRARY_PATH.
            final String [] chmodTinywebCmd = new String[] { "sdb", "-s", selDivId, "shell", "chmod", "a+x", "/opt/home/developer/tinyweb", ">", "/dev/null", "2>&1"};
            final String [] chmodCookieCmd = new String[] { "sdb", "-s", selDivId, "shell", "chmod", "a+x", "/opt/home/developer/cgi-getcookie", ">", "/dev/null", "2>&1"};
            final String [] chmodFieldCmd = new String[] { "sdb", "-s", selDivId, "shell", "chmod", "a+x", "/opt/home/developer/cgi-getfield", ">", "/dev/null", "2>&1"};
            final String [] chmodMongooseCmd = new String[] { "sdb", "-s", selDivId, "shell", "chmod", "666", "/opt/home/developer/libmongoose.so", ">", "/dev/null", "2>&1"};
            final String [] chmodEchoCmd = new String[] { "sdb", "-s", selDivId, "shell", "chmod", "666", "/opt/home/developer/echo.so", ">", "/dev/null", "2>&1"};
            final String [] chmodServerCmd = new String[] { "sdb", "-s", selDivId, "shell", "chmod", "666", "/opt/home/developer/server.pem", ">", "/dev/null", "2>&1"};
            final String [] linkLibsslCmd = new String[] { "sdb", "-s", selDivId, "shell", "ln", "-s", "/usr/lib/libssl.so.1.0.0",
                    "/opt/home/developer/libssl.so", ">", "/dev/null", "2>&1"};
            final String [] linkLibcryptoCmd = new String[] { "sdb", "-s", selDivId, "shell", "ln", "-s", "/usr/lib/libcrypto.so.1.0.0",
                    "/opt/home/developer/libcrypto.so", ">", "/dev/null", "2>&1"};
            final String [] linkLibssl64Cmd = new String[] { "sdb", "-s", selDivId, "shell", "ln", "-s", "/usr/lib64/libssl.so.1.0.0",
                    "/opt/home/developer/libssl.so", ">", "/dev/null", "2>&1"};
            final String [] linkLibcrypto64Cmd = new String[] { "sdb", "-s", selDivId, "shell", "ln", "-s", "/usr/lib64/libcrypto.so.1.0.0",
                    "/opt/home/developer/libcrypto.so", ">", "/dev/null", "2>&1"};

            sdbShellCmd(chmodTinywebCmd);
            sdbShellCmd(chmodCookieCmd);
            sdbShellCmd(chmodFieldCmd);
            sdbShellCmd(chmodMongooseCmd);
            sdbShellCmd(chmodEchoCmd);
            sdbShellCmd(chmodServerCmd);

            // The cached arch picks the library folder: aarch64, ia64 and riscv64 link from
            // /usr/lib64, every other name from /usr/lib.
            String device_type = getDeviceArch();
            if(device_type.equals("aarch64") ||device_type.equals("ia64") || device_type.equals("riscv64")) {
                sdbShellCmd(linkLibssl64Cmd);
                sdbShellCmd(linkLibcrypto64Cmd);
            } else{
                sdbShellCmd(linkLibsslCmd);
                sdbShellCmd(linkLibcryptoCmd);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    private boolean launchTinyweb(){

        // The device PATH is read first so the launch can extend it with /opt/home/developer
        // instead of replacing it; with no output the launch is not tried.
        List<String> path = sdbShellCmd(
                new String []{"sdb", "-s", selDivId, "shell", "printenv", "PATH"});
        String devicePath = "";

        if(path != null && !path.isEmpty())
            devicePath = path.get(0);
        else
            return false;

        Constants.get_tizenV();

        // With firstLine set, exec returns true on the server's first stdout line and leaves it
        // running; it returns false only when stderr printed something or the command could not
        // start.
        if(exec(new String[] { "sdb", "-s", selDivId, "shell", "env",
                "LD_LIBRARY_PATH=/opt/home/developer", "PATH="+devicePath+":/opt/home/developer",
                "tinyweb",
                "-ssl_certificate", "/opt/home/developer/server.pem",
                "-document_root", Constants.getDEVICE_SUITE_TARGET(),
                "-listening_ports", "80,8080,8081,8082,8083,8443s;",
                "sleep","3s"},true)){
            return true;
        }
        return false;
    }

    private boolean checkLaunchTinyweb(){

        List<String> psOutput =null;
        psOutput = sdbShellCmd(
                new String []{"sdb", "-s", selDivId, "shell", "ps", "aux", "|", "grep", "tinyweb"});

        // A line counts only if it contains -ssl_certificate, so the grep tinyweb entry itself
        // never matches.
        for(int i = 0; i < psOutput.size(); i++) {
            if(psOutput.get(i).contains("-ssl_certificate"))
                return true;
        }
        return false;
    }

    public boolean healthcheck(){

        selDivId = DeviceList.getInstance().getSelectedDeviceId();

        if(checkTinyweb()) {
            if(!checkLaunchTinyweb()){
                if(!launchTinyweb())
                    return false;
            }
        }
        else
        {
            String arch = null;
            try {
                arch = getDeviceArch();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if(arch == null)
                return false;

            // installtinyweb always returns true, so after an install the result is the launch
            // result; the first branch returns true both when the server was already running and
            // after a successful relaunch.
            if(installtinyweb(arch)) {
                if(!launchTinyweb())
                    return false;
                else
                    return true;
            }
        }
        return true;
    }
}
