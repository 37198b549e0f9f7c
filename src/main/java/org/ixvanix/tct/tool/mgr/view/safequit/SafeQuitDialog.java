package org.ixvanix.tct.tool.mgr.view.safequit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.ixvanix.tct.tool.mgr.view.ProgressDialog;

/**
 * Progress dialog of "stop execution and quit": shows what SafeQuitWorker is waiting for while
 * the running plan is stopped, its suites uninstalled and its report written.
 */
public class SafeQuitDialog extends ProgressDialog {
    private static final long serialVersionUID = 3514873165049420566L;

    public SafeQuitDialog(JFrame frame, boolean modal, int max) {
        super(frame, modal, max, null);
        setTitle("Stop execution and quit");
        messageChanged("Stopping the running plan...");
    }

    /**
     * The worker may be done before startWorker has shown the dialog; hiding it on the event
     * thread comes after the showing, so the modal startWorker always returns.
     */
    @Override
    public void closeDialog() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                SafeQuitDialog.super.closeDialog();
            }
        });
    }
}
