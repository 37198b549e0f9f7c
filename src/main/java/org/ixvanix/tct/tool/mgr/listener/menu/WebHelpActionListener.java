/*
 * Opens the web tester user guide PDF for the current version by running an external command. The
 * version is taken as the third underscore-separated part of Constants.get_tizenV(). The fixed 6.0
 * PDF is the fallback when the versioned file is absent. On Windows the path is prefixed with the
 * drive of the working directory and passed to cmd start; on other systems xdg-open opens it. An
 * IOException during launch is printed and not rethrown.
 */
package org.ixvanix.tct.tool.mgr.listener.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import org.ixvanix.tct.tool.mgr.Constants;

public class WebHelpActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            StringBuffer bf = new StringBuffer();
            String tizenV = Constants.get_tizenV();
            // For example, a_b_7.0 gives 7.0, which selects
            // Web_TCT_7.0_Tester_User_Guide_v1.0.pdf.
            String tizenVer = tizenV.split("_")[2];
            String docFile = "/opt/tools/manager/doc/Web_TCT_" + tizenVer
                    + "_Tester_User_Guide_v1.0.pdf";

            String result = null;
            // exec(String) tokenizes on whitespace, so the surrounding spaces only keep the
            // command and the appended path apart.
            bf.append(" xdg-open ");

            File file = new File(docFile);
            boolean docExists = file.exists();
            if (Constants.getCurrentOS().toLowerCase().contains("windows")) {
                String path = System.getProperty("user.dir");
                String disk = "";

                // With working directory E:\tools the drive prefix is E:; when there is no colon,
                // indexOf returns -1 and disk stays empty.
                if (path != null && path.length() > 0)
                    disk = path.substring(0, path.indexOf(":") + 1);
                if (docExists) {
                    result = " cmd /c start AcroRd32.exe" + " \" " + disk
                            + docFile + "\"";
                } else {
                    result = " cmd /c start AcroRd32.exe" + " \" " + disk
                            + "/opt/tools/manager/doc/Web_TCT_6.0_Tester_User_Guide_v1.0.pdf"
                            + "\"";
                }
                Runtime.getRuntime().exec(result);
            } else {
                if (docExists) {
                    result = bf.append(docFile).toString();
                } else {
                    result = bf
                            .append("/opt/tools/manager/doc/Web_TCT_6.0_Tester_User_Guide_v1.0.pdf")
                            .toString();
                }
                Runtime.getRuntime().exec(result);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

}
