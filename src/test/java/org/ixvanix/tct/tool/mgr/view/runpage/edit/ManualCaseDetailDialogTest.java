/*
 * Builds a Testcase whose purpose has 80 lines, wraps it with ManualCaseResult.createInstance, and
 * opens ManualCaseDetailDialog on the event dispatch thread. It then compares the view height of
 * the first scroll pane with its visible extent. A view taller than the extent means the whole
 * text sits inside the scroll pane and can be scrolled to its end.
 */
package org.ixvanix.tct.tool.mgr.view.runpage.edit;

import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.concurrent.Callable;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.ixvanix.tct.tool.mgr.GuiTestSupport;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Testcase;
import org.ixvanix.tct.tool.mgr.model.editablesuite.ManualCaseResult;
import org.junit.Test;

public class ManualCaseDetailDialogTest {

    /** A case whose text is taller than the dialog can be scrolled to its end. */
    @Test
    public void longCaseTextCanBeScrolled() throws Exception {
        Testcase tc = new Testcase();
        tc.setId("long_case");
        StringBuilder purpose = new StringBuilder();
        for (int i = 1; i <= 80; i++) {
            purpose.append("Check item ").append(i).append('\n');
        }
        tc.setPurpose(purpose.toString());
        // The dialog shows the case through this result object rather than the Testcase directly.
        final ManualCaseResult result = ManualCaseResult.createInstance(tc);
        Dimension[] sizes = GuiTestSupport.onEdt(new Callable<Dimension[]>() {
            public Dimension[] call() {
                ManualCaseDetailDialog dlg = new ManualCaseDetailDialog(null, false, result);
                JViewport port = GuiTestSupport.findType(dlg.getContentPane(), JScrollPane.class).getViewport();
                // Both sizes are read before dispose, while the dialog's components still exist.
                Dimension[] s = { port.getViewSize(), port.getExtentSize() };
                dlg.dispose();
                return s;
            }
        });
        // The message prints both sizes, so a failure shows how tall the text was against the
        // visible area.
        assertTrue("text " + sizes[0] + " in " + sizes[1], sizes[0].height > sizes[1].height);
    }
}
