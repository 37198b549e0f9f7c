/*
 * Changes the version, profile and plan combos of a PlanPanel on the event thread and checks the
 * plan, execution type and ticked suites that follow. Before each test the home path is reset to
 * tizen_native_6.0, and a new panel is built and initialised, so each test starts from the
 * mobile_all plan. choose finds a combo by an item it holds rather than by its position.
 * assertPage sorts the ticked suites, so expected names are given in alphabetical order.
 */
package org.ixvanix.tct.tool.mgr.listener.plan;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.view.planpage.PlanPanel;
import org.junit.Before;
import org.junit.Test;

/**
 * The version, profile and plan combos of the Plan page, changed as a user does, on the sample
 * content (tizen_native_6.0 and tizen_web_6.0, profiles mobile and wearable).
 */
public class ItemChangedListenersTest {
    private PlanPanel panel;

    @Before
    public void showPlanPage() throws Exception {
        Constants.setTctHomePath("tizen_native_6.0");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // invokeAndWait returns only after the panel is built and initialised, so the
                // field is set before the test method reads it.
                panel = new PlanPanel(null);
                panel.initPlanPage();
            }
        });
    }

    /** Selects the item in the combo that lists it, on the event thread. */
    private void choose(final String item) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                combo(panel, item).setSelectedItem(item);
            }
        });
    }

    /**
     * Returns the first combo, searched depth first, whose items include the given text, or null;
     * a combo higher in the tree wins over one nested later.
     */
    private static JComboBox<?> combo(Container c, String item) {
        for (Component comp : c.getComponents()) {
            if (comp instanceof JComboBox) {
                JComboBox<?> b = (JComboBox<?>) comp;
                for (int i = 0; i < b.getItemCount(); i++) {
                    if (item.equals(b.getItemAt(i))) {
                        return b;
                    }
                }
            }
            // When a nested container holds a match, the recursive search runs twice: once for the
            // test and once for the returned value.
            if (comp instanceof Container && combo((Container) comp, item) != null) {
                return combo((Container) comp, item);
            }
        }
        return null;
    }

    private void assertPage(String plan, String eType, String... suites) {
        // Sorting a copy leaves the panel's own collection in its order.
        List<String> ticked = new ArrayList<String>(panel.getSelectedSuites());
        Collections.sort(ticked);
        assertEquals(plan, panel.getSelectedPlan());
        assertEquals(eType, panel.getSelectedEType());
        assertEquals(Arrays.asList(suites), ticked);
    }

    @Test
    public void choosingAPlanTicksItsSuitesAndSetsItsExecutionType() throws Exception {
        assertPage("mobile_all", "All", "tct-storage-native-utc");
        choose("mobile_auto");
        assertPage("mobile_auto", "Automated", "tct-app-native-utc", "tct-sensor-native-itc");
    }

    @Test
    public void switchingTheProfileShowsThatProfilesPlansAndSuites() throws Exception {
        choose("wearable");
        assertEquals("wearable", panel.getProfile());
        assertPage("wear_all", "All", "tct-app-native-utc", "tct-watch-native-itc");
    }

    @Test
    public void switchingTheVersionReloadsThatVersionsPlansAndSuites() throws Exception {
        choose("tizen_web_6.0");
        // Changing the version also moves the plan repository to that version's folder.
        assertEquals("/opt/tct/tizen_web_6.0/manager/plan", Constants.getPLAN_REPOSITORY());
        assertPage("mobile_all", "All", "tct-notification-web-tests");
        choose("mobile_auto");
        assertPage("mobile_auto", "Automated", "tct-appcontrol-web-tests", "tct-dom-web-tests");
    }
}
