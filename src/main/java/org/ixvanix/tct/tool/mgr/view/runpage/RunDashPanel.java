/*
 * Top strip of the run page: plan name and status labels stacked on the left, Suspend and Save
 * buttons on the right, and a percentage progress bar along the bottom. The update methods rewrite
 * the labels behind fixed prefixes and move the bar. setTestPlan and setResultFolder pass their
 * values to the single save listener attached to the Save button. Suspend starts disabled and Save
 * enabled, until the enable and disable methods change them.
 */
package org.ixvanix.tct.tool.mgr.view.runpage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.run.SaveReportActionListener;
import org.ixvanix.tct.tool.mgr.listener.run.StopActionListener;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.view.ContentPanel;

public class RunDashPanel extends JPanel {

    private static final long serialVersionUID = -666207244128023377L;

    private JLabel testingPlanLabel = null;
    private JProgressBar progressBar = null;
    /**
     * Used as prefixes: updatePlanName("A") shows " Executing plan: A", with the leading space as
     * part of the shown text.
     */
    private String title = " Executing plan: ";
    private String status = " Status:";
    private JLabel statusLable = null;
    private JButton stopButton = null;
    private JButton mSaveReportBtn;
    private TctTestPlan mPlan;
    private SaveReportActionListener mSaveListener;

    /**
     * The dash panel in the process of executing
     * 
     * @param contentPanel
     */
    public RunDashPanel(ContentPanel contentPanel) {
        super(new BorderLayout());
        testingPlanLabel = new JLabel(title);
        statusLable = new JLabel(status);
        testingPlanLabel.setFont(Constants.DASH_LABEL_FONT);
        statusLable.setFont(Constants.MAIN_TEXT_FONT);
        // Range 0 to 100, so updateProgress takes a percentage; JProgressBar clamps values outside
        // it to the nearest bound.
        progressBar = new JProgressBar(0, 100);
        progressBar.setStringPainted(true);
        JPanel multiLabelPan = new JPanel(new GridLayout(2, 1));
        multiLabelPan.add(testingPlanLabel);

        multiLabelPan.add(statusLable);
        stopButton = new JButton("Suspend");
        stopButton.setPreferredSize(Constants.BUTTON_DIMENSION);
        stopButton.setFont(Constants.BUTTON_LABEL_FONT);
        stopButton.addActionListener(new StopActionListener());
        // Suspend stays unavailable until enableStopButton is called.
        stopButton.setEnabled(false);
        JPanel stopBtnPane = new JPanel(new FlowLayout());
        stopBtnPane.add(stopButton);
        
        // One listener instance is kept, so later setTestPlan and setResultFolder calls reach the
        // same object the button fires.
        mSaveListener = new SaveReportActionListener();
        mSaveReportBtn = new JButton("Save");
        mSaveReportBtn.setPreferredSize(Constants.BUTTON_DIMENSION);
        mSaveReportBtn.setFont(Constants.BUTTON_LABEL_FONT);
        mSaveReportBtn.addActionListener(mSaveListener);
        stopBtnPane.add(mSaveReportBtn);

        this.add(multiLabelPan, BorderLayout.WEST);
        this.add(stopBtnPane, BorderLayout.EAST);

        this.add(progressBar, BorderLayout.SOUTH);
        this.setPreferredSize(new Dimension(Constants.FRAME_WIDTH, Constants.PLAN_DASH_HIGHT));
    }

    /**
     * Update the text of the label of testingPlanLabel.
     * 
     * @param planName
     */
    public void updatePlanName(String planName) {
        testingPlanLabel.setText(title + planName);

    }

    /**
     * Update the text of the label of statusLable.
     * 
     * @param status
     */
    public void updateStatus(String status) {
        statusLable.setText(this.status + status);
    }

    /**
     * Update the progress bar.
     * 
     * @param progress
     */
    public void updateProgress(Integer progress) {
        // A null progress fails on unboxing to int before the bar changes.
        progressBar.setValue(progress);
    }

    public void enableStopButton() {
        stopButton.setEnabled(true);
    }

    public void disableStopButton() {
        stopButton.setEnabled(false);
    }
    
    public void enableSaveButton() {
        mSaveReportBtn.setEnabled(true);
    }
    
    public void disableSaveButton() {
        mSaveReportBtn.setEnabled(false);
    }

    public void setTestPlan(TctTestPlan mPlan) {
        this.mPlan = mPlan;
        // Forwards the plan to the save listener used by the Save button.
        mSaveListener.setTestPlan(mPlan);
    }
    
    public void setResultFolder(String folder) {
        mSaveListener.setResultFolder(folder);
    }
}
