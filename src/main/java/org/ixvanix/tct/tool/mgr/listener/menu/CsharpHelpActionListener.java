/*
 * Opens the C# tester user guide for the current version by starting an external process. The
 * version is the third underscore-separated part of Constants.get_tizenV(). If the versioned file
 * is missing, a fixed 6.0 guide is used instead. On Windows the path gets the drive of the working
 * directory and is passed to cmd start; on other systems it goes to xdg-open. An IOException from
 * the launch is only printed.
 */
package org.ixvanix.tct.tool.mgr.listener.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import org.ixvanix.tct.tool.mgr.Constants;

public class CsharpHelpActionListener  implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            StringBuffer bf = new StringBuffer();
            String tizenV = Constants.get_tizenV();
            // For example, a value a_b_7.0 splits to 7.0 and names
            // Csharp_TCT_7.0_Tester_User_Guide_v1.0.docx.
            String tizenVer = tizenV.split("_")[2];
            String docFile = "/opt/tools/manager/doc/Csharp_TCT_" + tizenVer
                    + "_Tester_User_Guide_v1.0.docx";

            String result = null;
            // exec(String) splits the command on whitespace, so these padding spaces just keep
            // xdg-open apart from the appended path.
            bf.append(" xdg-open ");

            File file = new File(docFile);
            boolean docExists = file.exists();
            if (Constants.getCurrentOS().toLowerCase().contains("windows")) {
                String path = System.getProperty("user.dir");
                String disk = "";

                // With the working directory C:\tct, disk becomes C: and the path becomes
                // C:/opt/...; if there is no colon, indexOf returns -1 and substring(0, 0) leaves
                // disk empty.
                if (path != null && path.length() > 0)
                    disk = path.substring(0, path.indexOf(":") + 1);
                if (docExists) {
                    result = " cmd /c start AcroRd32.exe" + " \" " + disk
                            + docFile + "\"";
                } else {
                    result = " cmd /c start AcroRd32.exe" + " \" " + disk
                            + "/opt/tools/manager/doc/NET_TCT_6.0_Tester_User_Guide_v1.0.docx"
                            + "\"";
                }
                Runtime.getRuntime().exec(result);
            } else {
                if (docExists) {
                    result = bf.append(docFile).toString();
                } else {
                    result = bf
                            .append("/opt/tools/manager/doc/NET_TCT_6.0_Tester_User_Guide_v1.0.docx")
                            .toString();
                }
                Runtime.getRuntime().exec(result);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
