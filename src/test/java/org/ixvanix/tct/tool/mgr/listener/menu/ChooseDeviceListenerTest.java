/*
 * Drives the Choose Device item of the first menu of a PlanJFrame and checks the Device Selection
 * dialog against DeviceList. One frame is built on the event thread before all tests, and both
 * tests share it. clickMenu posts the click with invokeLater, so a modal dialog opened by the item
 * does not block the test thread, which then waits for the dialog by its title. radios collects
 * every radio button in the dialog so the listed devices can be counted and inspected. The second
 * test creates a file named after the device root plus .unplugged and expects the no-device
 * message while that file exists.
 */
package org.ixvanix.tct.tool.mgr.listener.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.GuiTestSupport;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.view.PlanJFrame;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Settings > Choose Device through the main window's menu, against the stand-in device of stubs/sdb.
 */
public class ChooseDeviceListenerTest {

    private static final String SERIAL = "emulator-26101";
    private static PlanJFrame frame;

    @BeforeClass
    public static void openFrame() throws Exception {
        // Sets the home path to the first entry of the version list before the frame is built,
        // since the frame is created after this.
        Constants.setTctHomePath(Constants.getTizenVerList()[0]);
        frame = GuiTestSupport.onEdt(() -> new PlanJFrame());
    }

    private static void clickMenu(String text) {
        // Index 0 of the menu bar is taken as the Settings menu; null items, such as separators,
        // are skipped.
        JMenu settings = frame.getJMenuBar().getMenu(0);
        for (int i = 0; i < settings.getItemCount(); i++) {
            JMenuItem item = settings.getItem(i);
            if (item != null && text.equals(item.getText())) {
                SwingUtilities.invokeLater(item::doClick);
                return;
            }
        }
        // Fails at once instead of waiting out the dialog timeout.
        throw new AssertionError("no menu item " + text);
    }

    /**
     * Descends depth first into every nested container and appends to the caller's list; a radio
     * button's own children are not searched.
     */
    private static List<JRadioButton> radios(Container c, List<JRadioButton> found) {
        for (Component comp : c.getComponents()) {
            if (comp instanceof JRadioButton) {
                found.add((JRadioButton) comp);
            } else if (comp instanceof Container) {
                radios((Container) comp, found);
            }
        }
        return found;
    }

    @Test
    public void listsDevicePreselectsAndKeepsChoice() throws Exception {
        // A selected device that is gone is reported, and the dialog then preselects nothing.
        DeviceList.getInstance().setSelectedDevice("gone-device");
        // The device list is reloaded, and the stored choice is then reported as absent.
        assertFalse(DeviceList.loadDeviceList().isSelectedDeviceAvailable());
        clickMenu("Choose Device");
        JDialog dialog = GuiTestSupport.waitForDialog("Device Selection", 10000);
        List<JRadioButton> list = radios(dialog.getContentPane(), new ArrayList<JRadioButton>());
        assertEquals(1, list.size());
        assertTrue(list.get(0).getText().contains(SERIAL));
        assertFalse(list.get(0).isSelected());
        // The click runs on the event thread, so the selection and its listeners complete there
        // before OK is pressed.
        GuiTestSupport.onEdt(() -> { list.get(0).doClick(); return null; });
        GuiTestSupport.click(dialog, "OK");
        assertEquals(SERIAL, DeviceList.getInstance().getSelectedDeviceId());

        // Opening the dialog a second time checks that the device chosen above is now preselected.
        clickMenu("Choose Device");
        dialog = GuiTestSupport.waitForDialog("Device Selection", 10000);
        assertTrue(radios(dialog.getContentPane(), new ArrayList<JRadioButton>()).get(0).isSelected());
        GuiTestSupport.click(dialog, "OK");
        assertEquals(SERIAL, DeviceList.getInstance().getSelectedDeviceId());
    }

    @Test
    public void noDeviceShowsMessage() throws Exception {
        String root = System.getenv("SDB_DEVICE_ROOT");
        // Uses SDB_DEVICE_ROOT when it is set and the fixed path otherwise, then appends
        // .unplugged.
        File unplugged = new File((root == null ? "/var/lib/sdb-stub/device" : root) + ".unplugged");
        JDialog dialog;
        unplugged.createNewFile();
        try {
            clickMenu("Choose Device");
            dialog = GuiTestSupport.waitForDialog("No device is connected", 10000);
        } finally {
            // The file is removed in finally, even when the dialog never appears, so later tests
            // still see the device.
            unplugged.delete();
        }
        GuiTestSupport.click(dialog, "OK");
        // After OK, the device list reports that no device is available.
        assertFalse(DeviceList.getInstance().isDeviceAvailable());
    }
}
