package org.ixvanix.tct.tool.mgr.listener.navi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.ixvanix.tct.tool.mgr.view.PlanJFrame;

/*
 * this class describes what behaviour should be done when "Execute" label is
 * clicked
 */
public class ExecuteLabelListener implements ActionListener {

    private PlanJFrame mainFrameRef = null;

    /*
     * this method gets a reference of main frame to switch window
     */
    public ExecuteLabelListener(PlanJFrame mainFrame) {
        super();
        this.mainFrameRef = mainFrame;
    }

    /*
     * behaviour: to clear the main frame and switch window to execute page
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // All contents are removed first, then the execute page is shown; the frame reference must
        // not be null.
        this.mainFrameRef.removeContentsAll();
        this.mainFrameRef.showExecutePage();
    }

}
