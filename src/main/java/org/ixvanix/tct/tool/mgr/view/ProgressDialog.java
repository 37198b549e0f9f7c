/*
 * A progress dialog that shows a message label above a progress bar labelled as "value/max" or as
 * a percentage. A caller creates it with a maximum and calls startWorker. The worker then reports
 * through the ProgressInformable methods, and closeDialog hides the dialog when the work is done.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

/**
 * One simple progress dialog
 * 
 */
public class ProgressDialog extends JDialog implements ProgressInformable {

    private static final long serialVersionUID = -378127601187202049L;
    private JProgressBar progress;
    private JLabel title;

    private JPanel panel;
    private JFrame frame;

    /**
     * Used when the constructor gets a null size.
     */
    private static final Dimension defaultDim = new Dimension(600, 100);

    public ProgressDialog(JFrame frame, boolean modal, int max, Dimension dim) {
        super(frame, modal);

        this.frame = frame;

        panel = new JPanel(new BorderLayout());
        title = new JLabel("Progress...");
        progress = new JProgressBar();
        progress.setStringPainted(true);
        progress.setMaximum(max);
        progress.setMinimum(0);
        // Starts the label at "0/max", for example "0/100", before any progress is reported.
        progress.setString("0" + "/" + max);

        panel.add(title, BorderLayout.CENTER);
        panel.add(progress, BorderLayout.SOUTH);

        if (dim == null) {
            panel.setPreferredSize(defaultDim);
        } else {
            panel.setPreferredSize(dim);
        }

        this.getContentPane().add(panel);
        this.setResizable(false);
    }

    /**
     * Start the progress worker.
     * 
     * @param worker
     */
    public void startWorker(SwingWorker worker) {
        // The worker starts before setVisible, because for a modal dialog setVisible blocks until
        // the dialog is hidden, for example by closeDialog.
        worker.execute();

        this.pack();
        this.setLocationRelativeTo(frame);
        this.setVisible(true);
    }

    protected JPanel getMainPanel() {
        return panel;
    }

    public JProgressBar getProgressBar() {
        return progress;
    }

    @Override
    public void messageChanged(String message) {
        title.setText(message);
    }

    @Override
    public void closeDialog() {
        // a little delay
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        this.setVisible(false);
    }
    
    @Override
    public void failProcess() {
    }
    
    @Override
    public void setProgress(int value) {
        progress.setValue(value);
        // Shows the value against the maximum; for example, 3 with a maximum of 10 shows "3/10".
        progress.setString(new StringBuilder(String.valueOf(value)).append("/")
                .append(progress.getMaximum()).toString());
    }
    
    public void setInstallBHTAppProgress(int value) {
        progress.setValue(value);
        // Shows only the value followed by "%", so 45 shows "45%" whatever the maximum is, while
        // the bar still fills in proportion to the maximum.
        progress.setString(new StringBuilder(String.valueOf(value)).append("%").toString());
    }
}
