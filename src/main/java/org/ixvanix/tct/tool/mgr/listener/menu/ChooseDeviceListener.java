/*
 * Menu action that reloads the device list on each click, then either tells the user that no
 * device is connected or opens a ChooseDeviceDialog listing the connected devices.
 */
package org.ixvanix.tct.tool.mgr.listener.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.device.view.ChooseDeviceDialog;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;

public class ChooseDeviceListener implements ActionListener {

    private ContentPanel frame;

    public ChooseDeviceListener(ContentPanel frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        DeviceList deviceList = DeviceList.getInstance();
        // A null singleton ends the action without any message to the user.
        if (deviceList == null) {

            return;
        }
        // show dialog
        deviceList.loadDeviceList();
        if (!deviceList.isDeviceAvailable()) {
            JOptionPane.showMessageDialog(this.frame,
                    "No device is connected, please check or try to reconnect it again.");
        } else {
            // The dialog's owner is the window of the content panel's parent, not the window of
            // the panel itself.
            new ChooseDeviceDialog(SwingUtilities.getWindowAncestor(this.frame.getParent()), true,
                    deviceList.getSdbDeviceList()).startDialog();
        }
    }
}
