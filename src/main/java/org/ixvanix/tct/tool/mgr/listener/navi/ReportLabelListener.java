package org.ixvanix.tct.tool.mgr.listener.navi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.ixvanix.tct.tool.mgr.view.PlanJFrame;

/*
 * this class describes what behaviour should be done when "Report" label is
 * clicked
 */
public class ReportLabelListener implements ActionListener {

    private PlanJFrame mainFrameRef = null;

    public ReportLabelListener(PlanJFrame mainFrame) {
        super();
        this.mainFrameRef = mainFrame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Everything in the main frame is removed before the report contents are shown; the frame
        // reference must not be null.
        mainFrameRef.removeContentsAll();
        this.mainFrameRef.showReportContents();
    }
}
