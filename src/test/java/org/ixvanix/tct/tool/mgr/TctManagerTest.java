/*
 * Starts the application through its main method with no arguments. It then checks that a plan
 * frame appears, that the Tizen version is the first one listed, and that a showing plan page sits
 * in the frame's content.
 */
package org.ixvanix.tct.tool.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.concurrent.Callable;

import org.ixvanix.tct.tool.mgr.view.PlanJFrame;
import org.ixvanix.tct.tool.mgr.view.planpage.PlanPanel;
import org.junit.Test;

public class TctManagerTest {

    @Test
    public void startShowsFrameOnPlanPageForFirstVersion() throws Exception {
        TctManager.main(new String[0]);
        PlanJFrame frame = null;
        // The frame may not be showing yet when main returns, so frames are polled every 50 ms, up
        // to 200 times (about 10 seconds).
        for (int i = 0; i < 200 && frame == null; i++) {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof PlanJFrame && f.isShowing()) {
                    frame = (PlanJFrame) f;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull("main window shown", frame);
        assertEquals(Constants.getTizenVerList()[0], Constants.get_tizenV());
        final Container content = frame.getContentPane();
        // The component tree is walked on the event thread, where Swing expects it to be read.
        assertNotNull("Plan page shown", GuiTestSupport.onEdt(new Callable<Component>() {
            public Component call() {
                return find(content, PlanPanel.class);
            }
        }));
    }

    /**
     * Depth-first search for the first component of the type that is also showing, so a hidden
     * page of the same class is skipped.
     */
    private static Component find(Container c, Class<?> type) {
        for (Component comp : c.getComponents()) {
            if (type.isInstance(comp) && comp.isShowing()) {
                return comp;
            }
            if (comp instanceof Container) {
                Component found = find((Container) comp, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
