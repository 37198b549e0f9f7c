/*
 * Drives the "Install Behavior" menu item of the running manager window end to end and checks what
 * it leaves in a device folder tree on the local disk. A one-time setup starts the application and
 * finds the item. Each test clicks it on the event thread and then waits for the dialog it raises.
 * One test clears the installed files first and expects the success message, a full progress bar
 * and both files back. The other creates a marker file beside the device root and expects the
 * no-device message.
 */
package org.ixvanix.tct.tool.mgr.listener.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.GuiTestSupport;
import org.ixvanix.tct.tool.mgr.TctManager;
import org.ixvanix.tct.tool.mgr.view.PlanJFrame;
import org.ixvanix.tct.tool.mgr.view.ProgressDialog;
import org.junit.BeforeClass;
import org.junit.Test;

/** Operation > Install Behavior on the stand-in device (stubs/sdb). */
public class InstallBHTAppListenerTest {
    /**
     * SDB_DEVICE_ROOT wins when it is set; otherwise this fixed folder is used, and every path
     * both tests check is built under it.
     */
    private static final String DEVICE = System.getenv("SDB_DEVICE_ROOT") != null
            ? System.getenv("SDB_DEVICE_ROOT") : "/var/lib/sdb-stub/device";
    private static JMenuItem item;

    @BeforeClass
    public static void start() throws Exception {
        TctManager.main(new String[0]);
        // main returns before the window shows, so this polls every 50 ms, at most 200 times
        // (about 10 seconds); if no window appears, item stays null and getText below throws
        // instead of asserting.
        for (int i = 0; i < 200 && item == null; i++) {
            Thread.sleep(50);
            // Frames and menus are read on the event thread, the thread Swing components are meant
            // to be touched from.
            item = GuiTestSupport.onEdt(new Callable<JMenuItem>() {
                public JMenuItem call() {
                    for (Frame f : Frame.getFrames()) {
                        if (f instanceof PlanJFrame && f.isShowing()) {
                            // Menu index 1 is the second menu of the bar, and item 0 is its first
                            // entry.
                            return ((PlanJFrame) f).getJMenuBar().getMenu(1).getItem(0);
                        }
                    }
                    return null;
                }
            });
        }
        assertEquals("Install Behavior", item.getText());
    }

    @Test
    public void installsBehaviorPackageOnDevice() throws Exception {
        File suiteDir = new File(DEVICE, Constants.getDEVICE_SUITE_TARGET() + Constants.BEHAVIOR_PACKAGE_NAME);
        File app = new File(DEVICE, "opt/usr/globalapps/tct-behavior-tests");
        // Both outputs are removed first, so the file checks at the end pass only if this click
        // recreated them.
        FileUtils.deleteQuietly(suiteDir);
        FileUtils.deleteQuietly(app);
        // The click is queued on the event thread, which leaves this thread free to wait for the
        // dialog the listener opens.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                item.doClick();
            }
        });
        JDialog done = GuiTestSupport.waitForDialog("behavior test package", 60000);
        String outcome = GuiTestSupport.text(done);
        GuiTestSupport.click(done, "OK");
        assertTrue(outcome, outcome.contains("is installed on the device"));
        // If several ProgressDialog windows exist, the last one in the window list wins; if there
        // is none, progress stays null and the check fails.
        String progress = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof ProgressDialog) {
                progress = ((ProgressDialog) w).getProgressBar().getString();
            }
        }
        assertEquals("100%", progress);
        assertTrue(new File(suiteDir, "inst.sh").isFile());
        assertTrue(new File(app, "bin/tct-behavior-tests").isFile());
    }

    @Test
    public void noDeviceShowsMessage() throws Exception {
        // The no-device message is expected while this marker exists; finally deletes it so later
        // tests find the device again.
        File unplugged = new File(DEVICE + ".unplugged");
        unplugged.createNewFile();
        try {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    item.doClick();
                }
            });
            JDialog d = GuiTestSupport.waitForDialog("No device is connected", 10000);
            GuiTestSupport.click(d, "OK");
        } finally {
            unplugged.delete();
        }
    }
}
