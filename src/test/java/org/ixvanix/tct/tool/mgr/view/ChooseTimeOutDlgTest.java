/*
 * Drives the Set Timeout dialog through the main window's menu. The test writes 300 and 50 into
 * the two timeout files, checks that the dialog's combo boxes show them, then selects 900 and 60
 * and presses OK. After that it expects the new values in both local files, in
 * Constants.TC_TIMEOUT_VALUE and in the copies under the device's /tmp. The device folder comes
 * from SDB_DEVICE_ROOT or a fixed default. Its two files are deleted first, so only this run's
 * push can satisfy the last checks.
 */
package org.ixvanix.tct.tool.mgr.view;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.GuiTestSupport;
import org.junit.Test;

/**
 * Settings > Set Timeout through the main window's menu: shows the saved values, and OK writes both
 * files and pushes them to the stand-in device's /tmp.
 */
public class ChooseTimeOutDlgTest {

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).trim();
    }

    /**
     * Depth-first search that keeps components in order, so index 0 is the test-case timeout box
     * and index 1 is the manual/auto box.
     */
    private static List<JComboBox<?>> combos(Container c, List<JComboBox<?>> found) {
        for (Component comp : c.getComponents()) {
            if (comp instanceof JComboBox) {
                found.add((JComboBox<?>) comp);
            } else if (comp instanceof Container) {
                combos((Container) comp, found);
            }
        }
        return found;
    }

    @Test
    public void showsSavedValuesAndWritesAndPushesBoth() throws Exception {
        String root = System.getenv("SDB_DEVICE_ROOT");
        String device = (root == null ? "/var/lib/sdb-stub/device" : root) + "/tmp/";
        new File(device, "TC_Timeout.txt").delete();
        new File(device, "TC_Timeout_manual_auto.txt").delete();
        // Creates the parent folder so the writes below work on a fresh home.
        new File(ChooseTimeOutDlg.TIMEOUT_FILE_PATH).getParentFile().mkdirs();
        Files.write(Paths.get(ChooseTimeOutDlg.TIMEOUT_FILE_PATH), "300".getBytes());
        Files.write(Paths.get(ChooseTimeOutDlg.TIMEOUT_MANUAL_AUTO_FILE_PATH), "50".getBytes());

        Constants.setTctHomePath(Constants.getTizenVerList()[0]);
        PlanJFrame frame = GuiTestSupport.onEdt(() -> new PlanJFrame());
        JMenuItem item = frame.getJMenuBar().getMenu(0).getItem(1);
        assertEquals("Set Timeout", item.getText());
        // invokeLater rather than invokeAndWait, because the dialog is modal and would block the
        // calling thread until it closes.
        SwingUtilities.invokeLater(item::doClick);
        JDialog dialog = GuiTestSupport.waitForDialog("Time out Selection", 10000);
        List<JComboBox<?>> list = combos(dialog.getContentPane(), new ArrayList<JComboBox<?>>());
        // Compared as Integer, so the combo items are boxed ints rather than strings.
        assertEquals(300, list.get(0).getSelectedItem());
        assertEquals(50, list.get(1).getSelectedItem());

        // The selections change on the event dispatch thread, where Swing components must be
        // touched.
        GuiTestSupport.onEdt(() -> {
            list.get(0).setSelectedItem(900);
            list.get(1).setSelectedItem(60);
            return null;
        });
        GuiTestSupport.click(dialog, "OK");
        assertEquals("900", read(ChooseTimeOutDlg.TIMEOUT_FILE_PATH));
        assertEquals("60", read(ChooseTimeOutDlg.TIMEOUT_MANUAL_AUTO_FILE_PATH));
        // OK updates the in-memory value as well as the file.
        assertEquals(900, Constants.TC_TIMEOUT_VALUE);
        assertEquals("900", read(device + "TC_Timeout.txt"));
        assertEquals("60", read(device + "TC_Timeout_manual_auto.txt"));
    }
}
