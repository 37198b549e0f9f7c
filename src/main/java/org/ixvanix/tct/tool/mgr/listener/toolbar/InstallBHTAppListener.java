/*
 * Runs on a toolbar click. It refreshes the sdb device list and stops with a message if no device
 * is connected, and asks the user to pick a device if the selected one is gone. It then looks for
 * the behavior package zip in the current profile's folder and then in common. The push,
 * uninstall, install, remove and check steps run in a SwingWorker behind a modal progress dialog.
 * The worker's step messages reach the dialog through process on the event thread, and done
 * reports either success or the failure's cause.
 */
package org.ixvanix.tct.tool.mgr.listener.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.device.view.ChooseDeviceDialog;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;
import org.ixvanix.tct.tool.mgr.view.ProgressDialog;

/**
 * Installs the behavior test package (the tct-behavior-tests zip that the suite list leaves out)
 * on the selected device, with the same push and install steps as a test suite.
 */
public class InstallBHTAppListener implements ActionListener {
    private static final Logger logger = Logger.getLogger(InstallBHTAppListener.class);

    private ContentPanel contents;

    public InstallBHTAppListener(ContentPanel contents) {
        this.contents = contents;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DeviceList deviceList = DeviceList.getInstance();
        try {
            // loadDeviceList is static and refreshes the same shared instance that deviceList
            // already refers to, so the checks below see the new list.
            deviceList.loadDeviceList();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!deviceList.isDeviceAvailable()) {
            JOptionPane.showMessageDialog(contents,
                    "No device is connected, please check or try to reconnect it again.");
            return;
        }
        // As before a run (StartTestActionListener): if the selected device is gone, the user
        // picks another one.
        if (!deviceList.isSelectedDeviceAvailable()) {
            new ChooseDeviceDialog(SwingUtilities.getWindowAncestor(contents), true,
                    deviceList.getSdbDeviceList()).startDialog();
        }
        // "opt/tct-behavior-tests/" gives the package name "tct-behavior-tests".
        String name = new File(Constants.BEHAVIOR_PACKAGE_NAME).getName();
        // Profile folder first, then common: with profile mobile, the suites repository's mobile
        // folder is searched before its common folder.
        String pkg = findPackage(Constants.getSelectProfile(), name);
        if (pkg == null) {
            pkg = findPackage("common", name);
        }
        if (pkg == null) {
            JOptionPane.showMessageDialog(contents, "The behavior test package '" + name
                    + "' is not found in " + Constants.getSUITES_REPOSITORY());
            return;
        }
        final String pkgName = pkg;
        // Only its name and its sdb steps are used here.
        final TctTestSuite suite = new TctTestSuite(name, 0, 0, pkg, null, null);
        // The cast requires contents to sit inside a JFrame; any other ancestor window throws
        // ClassCastException here.
        final ProgressDialog dialog = new ProgressDialog(
                (JFrame) SwingUtilities.getWindowAncestor(contents), true, 100, null);
        dialog.setTitle("Install Behavior");
        dialog.startWorker(new SwingWorker<String, String>() {
            @Override
            protected String doInBackground() throws Exception {
                // Same steps as a suite installed for manual testing: push, uninstall an
                // existing copy, install, remove the pushed zip.
                publish("Pushing " + pkgName);
                // Progress goes 10, 30, 60, 90 and 100 around push, uninstall check, install,
                // remove and the final check, all set from the background thread.
                dialog.setInstallBHTAppProgress(10);
                suite.sdbPush();
                dialog.setInstallBHTAppProgress(30);
                // An installed copy is removed first, so the install never meets an existing
                // package of the same name.
                if (suite.sdbCheckSuite()) {
                    publish("Uninstalling the old " + suite.getName());
                    suite.sdbUninstall();
                }
                publish("Installing " + suite.getName());
                dialog.setInstallBHTAppProgress(60);
                suite.sdbInstall();
                dialog.setInstallBHTAppProgress(90);
                suite.sdbRemove();
                // sdb calls report no failure, so the outcome is read from the device.
                if (!suite.sdbCheckSuite()) {
                    // Thrown here, it reaches done() wrapped in an ExecutionException.
                    throw new IOException("it is not on the device after the install");
                }
                dialog.setInstallBHTAppProgress(100);
                return suite.getName();
            }

            @Override
            protected void process(java.util.List<String> chunks) {
                for (String s : chunks) {
                    dialog.messageChanged(s);
                }
            }

            @Override
            protected void done() {
                // Runs on the event thread; the progress dialog closes before either message box
                // opens.
                dialog.closeDialog();
                try {
                    get();
                    JOptionPane.showMessageDialog(contents, "The behavior test package '"
                            + suite.getName() + "' is installed on the device "
                            + DeviceList.getInstance().getSelectedDeviceId() + ".");
                } catch (Exception ex) {
                    logger.error("Fail to install the behavior test package", ex);
                    // get() wraps a worker exception in ExecutionException, so the cause holds the
                    // real message; an exception with no cause, such as an interruption, is shown
                    // as is.
                    Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                    JOptionPane.showMessageDialog(contents,
                            "Fail to install the behavior test package '" + suite.getName()
                                    + "'. [Message]:" + cause.getMessage(), "Install Behavior",
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        });
    }

    /**
     * The zip name (folder/file, as TctTestSuite keeps it) under the suites repository that starts
     * with the package name, or null.
     */
    private static String findPackage(String folder, String name) {
        // listFiles returns null for a missing or unreadable folder, and that case falls through
        // to null.
        File[] files = new File(Constants.getSUITES_REPOSITORY(), folder).listFiles();
        if (files != null) {
            for (File f : files) {
                // This is a prefix match, so any longer zip name that starts with the package name
                // also matches; the first file in the listing, whose order is not fixed, is taken.
                if (f.getName().startsWith(name) && f.getName().endsWith(Constants.PKG_SUFFIX)) {
                    return folder + File.separator + f.getName();
                }
            }
        }
        return null;
    }
}
