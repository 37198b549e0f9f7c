/*
 * Navigation action for the plan label: it clears all of the main frame's contents first, so the
 * plan page is put back on an empty frame.
 */
package org.ixvanix.tct.tool.mgr.listener.navi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.ixvanix.tct.tool.mgr.view.PlanJFrame;

public class PlanLabelListener implements ActionListener {

    private PlanJFrame mainFrameRef = null;

    public PlanLabelListener(PlanJFrame mainFrame) {
        super();
        this.mainFrameRef = mainFrame;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        this.mainFrameRef.removeContentsAll();
        this.mainFrameRef.returnPlanContents();
    }

}
