package org.ixvanix.tct.tool.mgr.device.view;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.device.SdbDevice;

/**
 * Choose Device Dialog class
 * 
 */
public class ChooseDeviceDialog extends JDialog {

	private static final long serialVersionUID = 4965963790690763054L;
	private JPanel panel;
    private String selectedDeviceId;
    private Window window;
    
    /**
     * Constructor.
     * 
     * @param window Parent Window
     * @param modal Dialog is modal?
     * @param sdbList Device list
     */
    public ChooseDeviceDialog(Window window, boolean modal, Collection<SdbDevice> sdbList) {
        // Application-wide modality makes setVisible(true) in startDialog block the caller until
        // the dialog is hidden.
        super(window, Dialog.ModalityType.APPLICATION_MODAL);
        // Kept so startDialog can centre the dialog over its parent.
        this.window = window;

        setTitle("Device Selection");
        JLabel titleLabel = new JLabel("Choose target device");
        titleLabel.setFont(Constants.POPUP_TITLE_FONT);

        ButtonGroup group = new ButtonGroup();
        JPanel devicePanel = new JPanel(new GridLayout(0, 1));

        // One radio button per device, all in one ButtonGroup, so at most one is selected. An
        // empty collection leaves only the label and the OK button.
        for (SdbDevice dinfo : sdbList) {
            JRadioButton radio = new JRadioButton();
            radio.setText(dinfo.toString());
            // The action command carries the device id, so selectedDeviceId holds an id, never the
            // display text.
            radio.setActionCommand(dinfo.getId());
            radio.setFont(Constants.POPUP_TEXT_FONT);
            radio.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    selectedDeviceId = e.getActionCommand();
                }
            });

            // Preselects the device that is currently chosen, so OK without a click keeps it. If
            // no id matches, selectedDeviceId stays null.
            if (dinfo.getId().equals(DeviceList.getInstance().getSelectedDeviceId())) {
            	radio.setSelected(true);
            	selectedDeviceId = dinfo.getId();
            }
            group.add(radio);
            devicePanel.add(radio);
        }

        JPanel buttonPanel = new JPanel(new FlowLayout());
        JButton bOK = new JButton("OK");
        bOK.setPreferredSize(Constants.BUTTON_DIMENSION);
        bOK.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // With nothing selected, OK does nothing and the dialog stays open.
                if (null != selectedDeviceId) {
                    DeviceList.getInstance().setSelectedDevice(selectedDeviceId);
                    setVisible(false);
                }
            }
        });
        buttonPanel.add(bOK);

        panel = new JPanel(new BorderLayout());
        panel.add(titleLabel, BorderLayout.NORTH);
        panel.add(devicePanel, BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Start Dialog
     */
    public void startDialog() {
        getContentPane().add(panel);
        setResizable(false); // You can set true to expand frame
        // pack comes after the content and resizability are set, so the size fits the final
        // layout.
        pack();

        // Positioned after pack, because centring depends on the packed size.
        setLocationRelativeTo(window);
        setVisible(true);
    }
}
