package org.ixvanix.tct.tool.mgr.listener.run.edit;

import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingWorker;

import org.ixvanix.tct.tool.mgr.view.ProgressInformable;

/**
 * Saves the manual XML of each selected suite in the background. Progress advances by one per
 * suite, then the button is re-enabled and the dialog closed.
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
        // Reached only if every saveSelectedSuite call returns normally.
        button.setEnabled(true);
        informable.closeDialog();
        return "Done";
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
