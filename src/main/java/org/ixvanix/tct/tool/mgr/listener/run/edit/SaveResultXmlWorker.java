package org.ixvanix.tct.tool.mgr.listener.run.edit;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.ixvanix.tct.tool.mgr.view.ProgressInformable;

/**
 * Saves the manual XML of each selected suite in the background. Progress advances by one per
 * suite, then the button is re-enabled and the dialog closed; a failed save is shown.
 */
public class SaveResultXmlWorker extends SwingWorker<String, String> {
    private EditSuiteCallback callback;
    private ProgressInformable informable;
    private JButton button;

    public SaveResultXmlWorker(EditSuiteCallback callback,
            ProgressInformable informable, JButton button) {
        this.callback = callback;
        this.informable = informable;
        this.button = button;
    }

    @Override
    protected String doInBackground() throws Exception {
        int i = 1;
        Iterator<String> iterator = callback.getSavingSuiteIterator();
        while (iterator.hasNext()) {
            String suite = iterator.next();
            publish(new String[] { "Saving the manual XML for the suite: "
                    + suite });
            callback.saveSelectedSuite(suite);
            getInformable().setProgress(i++);
        }
        return "Done";
    }

    @Override
    protected void done() {
        // Runs on the event thread once the saving ends, also when a save failed.
        button.setEnabled(true);
        informable.closeDialog();
        try {
            get();
        } catch (ExecutionException e) {
            JOptionPane.showMessageDialog(button, "Failed to save the manual results: "
                    + e.getCause().getMessage(), "Save failed", JOptionPane.ERROR_MESSAGE);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void process(List<String> chunks) {
        // Runs on the event thread and receives the published messages in order, possibly several
        // per call.
        for (String s : chunks) {
            informable.messageChanged(s);
        }
    }

    protected EditSuiteCallback getCallback() {
        return callback;
    }

    protected ProgressInformable getInformable() {
        return informable;
    }

    protected JButton getButton() {
        return button;
    }
}
