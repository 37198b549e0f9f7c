package org.ixvanix.tct.tool.mgr;

import javax.swing.SwingUtilities;

import org.ixvanix.tct.tool.mgr.view.PlanJFrame;

/**
 * Starts the manager: selects the first version of manager.properties, loads the saved timeouts
 * and shows the main window on the Plan page.
 */
public class TctManager {

    public static void main(String[] args) {
        // PlanDashPanel selects the version equal to get_tizenV() and loads plans from the plan
        // repository, both "" until setTctHomePath runs.
        Constants.setTctHomePath(Constants.getTizenVerList()[0]);
        Constants.set_timeout();
        Constants.set_timeout_manual_auto();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new PlanJFrame().setVisible(true);
            }
        });
    }
}
