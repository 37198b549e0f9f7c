package org.ixvanix.tct.tool.mgr.listener;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JPanel;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class StartTestActionListenerTest {

    static {
        // The temporary folder on its own file system (tmpfs), as /tmp is on many hosts.
        System.setProperty("java.io.tmpdir", "/dev/shm");
    }

    /** The escaped colons of a stored properties file are replaced in the file itself. */
    @Test
    public void escapedColonsAreReplacedInTheConfigFile() throws Exception {
        File dir = new File("target/start-test");
        dir.mkdirs();
        File config = new File(dir, "ITC_Config.txt");
        FileUtils.writeStringToFile(config, "#Configuration File\nURL=http\\://host\\:80/\n", "UTF-8");
        new StartTestActionListener() {
            public void actionPerformed(ActionEvent e) {
            }

            protected JPanel getParent() {
                return new JPanel();
            }
        }.replaceSpecialCharacterFromFile(config);
        assertEquals("#Configuration File\nURL=http://host:80/\n", FileUtils.readFileToString(config, "UTF-8"));
        FileUtils.deleteDirectory(dir);
    }
}
