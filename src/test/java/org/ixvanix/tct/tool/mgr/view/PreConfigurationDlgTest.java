/*
 * Builds PreConfigurationDlg with three packages of twenty manual steps each and no other
 * settings, packs it on the event dispatch thread, and reads the preferred height of its
 * JTextPane. A height above 400 pixels shows that the text pane sizes itself to all sixty steps,
 * so a surrounding scroll area can reach the last one.
 */
package org.ixvanix.tct.tool.mgr.view;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.ixvanix.tct.tool.mgr.GuiTestSupport;
import org.junit.Test;

public class PreConfigurationDlgTest {

    /** Manual steps taller than the visible area stay reachable: the step text grows past 400 pixels. */
    @Test
    public void longManualStepsGrowTheScrollableText() throws Exception {
        final Map<String, ArrayList<String>> manual = new HashMap<String, ArrayList<String>>();
        for (int p = 0; p < 3; p++) {
            ArrayList<String> steps = new ArrayList<String>();
            for (int i = 1; i <= 20; i++) {
                // Each line is numbered and names its package, so no two of the sixty steps are
                // the same.
                steps.add(i + ".Run command " + i + " of package " + p);
            }
            manual.put("tct-pkg-" + p, steps);
        }
        int height = GuiTestSupport.onEdt(new Callable<Integer>() {
            public Integer call() {
                PreConfigurationDlg dlg = new PreConfigurationDlg(null, true, new JPanel(),
                        new HashMap<String, Map<String, String>>(), manual);
                dlg.pack();
                // findType returns the first JTextPane under the content pane.
                int h = GuiTestSupport.findType(dlg.getContentPane(), JTextPane.class).getPreferredSize().height;
                dlg.dispose();
                return h;
            }
        });
        assertTrue("text height " + height, height > 400);
    }
}
