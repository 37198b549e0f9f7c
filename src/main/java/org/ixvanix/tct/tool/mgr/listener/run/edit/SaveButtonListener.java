/*
 * Saves the XML of the selected suites via SaveResultXmlWorker in a progress dialog. It then
 * starts one manual CalculatResultThread per suite, all using the same result folder. The button
 * stays disabled until the worker's done re-enables it.
 */
package org.ixvanix.tct.tool.mgr.listener.run.edit;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

import org.ixvanix.tct.tool.mgr.lite.CalculatResultThread;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.view.ProgressDialog;
import org.ixvanix.tct.tool.mgr.view.runpage.Informable;

public class SaveButtonListener extends MouseInputAdapter {
    private EditSuiteCallback callback;
    private JButton button = null;
    private Informable informable = null;
    private JPanel parent = null;

    public SaveButtonListener(EditSuiteCallback callback, JButton button,
            Informable informable, JPanel parent) {
        this.callback = callback;
        this.button = button;
        this.informable = informable;
        this.parent = parent;
    }

    @Override
    public synchronized void mouseClicked(MouseEvent e) {
        if (null != button) {
            synchronized (button) {
                if (button.isEnabled()) {
                    button.setEnabled(false);
                    // Unlike the finish button, this does not select all suites, so only the
                    // current selection is counted and saved.
                    int number = callback.getSavingSuiteNumber();
                    ProgressDialog dialog = new ProgressDialog(
                            (JFrame) SwingUtilities.getWindowAncestor(parent), true,
                            number, null);
                    dialog.startWorker(new SaveResultXmlWorker(callback,
                            dialog, button));
                    // The modal dialog returns once the worker has ended, so the calculation
                    // threads start after the XML saving.
                    Iterator<String> iterator = callback
                            .getSavingSuiteIterator();
                    while (iterator.hasNext()) {
                        new CalculatResultThread(callback.getResultFolder(),
                                iterator.next(), ExecuteType.MANUAL, informable)
                                .start();
                    }
                }
            }
        }
    }

}
