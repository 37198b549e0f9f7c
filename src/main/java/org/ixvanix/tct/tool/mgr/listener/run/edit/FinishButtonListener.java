/*
 * Runs the finish step when the button is clicked. The button is disabled at once, and the user
 * may save unsaved result changes first. The plan is then announced as finished, its manual suites
 * are uninstalled if the callback asks for it, the edit ends, and the executor is unregistered.
 * Saving and uninstalling run as workers in a ProgressDialog, and those workers re-enable the
 * button when they end. The check right after savingResults expects startWorker to return only
 * once saving is over.
 */
package org.ixvanix.tct.tool.mgr.listener.run.edit;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

import org.ixvanix.tct.tool.mgr.lite.WorkerStatus;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.ProgressDialog;
import org.ixvanix.tct.tool.mgr.view.runpage.Informable;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;

public class FinishButtonListener extends MouseInputAdapter {
    private EditSuiteCallback callback;
    private JButton button = null;
    private Informable informable;
    private JPanel parent = null;

    public FinishButtonListener(EditSuiteCallback callback, JButton button, Informable informable, JPanel parent) {
        this.callback = callback;
        this.button = button;
        this.informable = informable;
        this.parent = parent;
    }

    /**
     * All suites are selected first, so the progress maximum and the worker's iterator cover every
     * suite.
     */
    private void savingResults() {
        callback.selectAllSuites();
        int number = callback.getSavingSuiteNumber();
        ProgressDialog dialog = new ProgressDialog(
                (JFrame) SwingUtilities.getWindowAncestor(parent), true, number, null);
        dialog.startWorker(new SaveResultXmlWorker(callback,
                dialog, button));
    }

    /**
     * Without an uninstall, the plan is finished and the button re-enabled right here. Otherwise
     * FinishUninstallWorker finishes the plan and its done re-enables the button.
     */
    private void uninstallManualSuites() {
        if (callback.needUninstall()) {
            callback.selectAllSuites();
            int number = callback.getSavingSuiteNumber();
            ProgressDialog dialog = new ProgressDialog(
                    (JFrame) SwingUtilities.getWindowAncestor(parent), true,
                    number, null);
            dialog.startWorker(new FinishUninstallWorker(callback,
                    dialog, button));
        } else {
            SingleRunningPlan.getInstance()
                    .finishedPlan(callback.getResultFolder());
            button.setEnabled(true);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A listener built with a null button ignores every click.
        if (null != button) {
            synchronized (button) {
                // The button's enabled flag is the guard, so clicks made while a finish is in
                // progress are ignored.
                if (button.isEnabled()) {
                    button.setEnabled(false);

                    boolean isChanged = callback.isChanged();
                    if (isChanged) {
                        int rtn = JOptionPane
                                .showConfirmDialog(
                                        SwingUtilities.getWindowAncestor(parent),
                                        "Result changes are not saved yet, save them?",
                                        "Unsaved changes",
                                        JOptionPane.YES_NO_CANCEL_OPTION);
                        // "No" skips saving but still finishes the plan. Only Cancel, closing
                        // the dialog or a failed save (its changes stay unsaved) aborts.
                        if (rtn == JOptionPane.YES_OPTION) {
                            savingResults();
                            // When changes remain after a failed save, the method returns and the
                            // save worker's done has already re-enabled the button.
                            if (callback.isChanged()) {
                                return;
                            }
                        } else if (rtn == JOptionPane.CANCEL_OPTION
                                || rtn == JOptionPane.CLOSED_OPTION) {
                            button.setEnabled(true);
                            return;
                        }
                    }
                    // A running plan must exist here, or getName throws NullPointerException.
                    String planName = SingleRunningPlan.getInstance()
                            .getRunningPlan().getName();
                    informable.messageChanged(new WorkerStatus(planName,
                            "Plan '" + planName + "' is finished", 0, ""));
                    // finishEdit and the executor unregistration run as soon as
                    // uninstallManualSuites returns.
                    uninstallManualSuites();
                    informable.finishEdit();
                    ExecutorRegister.getInstance().unregisterExecutor();
                }
            }
        }
    }
}
