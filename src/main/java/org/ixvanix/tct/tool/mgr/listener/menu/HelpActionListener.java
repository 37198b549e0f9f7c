/*
 * Opens the manager's PDF guide from a fixed install path with an external command chosen by
 * operating system. A launch failure is only printed, so the user sees nothing.
 */
package org.ixvanix.tct.tool.mgr.listener.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import org.ixvanix.tct.tool.mgr.Constants;

public class HelpActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent arg0) {

        try {

            // On Windows, a PDF reader is started through cmd start with the path prefixed by the
            // working directory's drive. Other systems hand the path to xdg-open, which opens it
            // with the desktop's default handler.
            if (Constants.getCurrentOS().toLowerCase().contains("windows")) {

                String userDir = System.getProperty("user.dir");
                String disk = "";
                if (userDir != null && userDir.length() > 0) {
                    // e.g., d:
                    disk = userDir.substring(0, userDir.indexOf(":") + 1);
                }

                String exec = " cmd /c start AcroRd32.exe \"" + disk
                        + "/opt/tools/manager/doc/TCT-manager-guide.pdf" + "\"";

                Runtime.getRuntime().exec(exec);
            } else {
                StringBuffer exec = new StringBuffer();
                exec.append(" xdg-open ");
                exec.append("/opt/tools/manager/doc/TCT-manager-guide.pdf");
                Runtime.getRuntime().exec(exec.toString());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
