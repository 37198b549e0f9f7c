package org.ixvanix.tct.tool.mgr;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: finds the windows and dialogs the program opens, reads their text and presses
 * their buttons, so that modal dialogs can be answered from the test thread.
 */
public final class GuiTestSupport {

    private GuiTestSupport() {
    }

    /** Waits up to ms for a showing dialog whose title or text contains the given string. */
    public static JDialog waitForDialog(String contains, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JDialog d = (JDialog) w;
                    String title = d.getTitle() == null ? "" : d.getTitle();
                    if (contains == null || title.contains(contains) || text(d).contains(contains)) {
                        return d;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog showing with: " + contains);
    }

    /** All text of labels, buttons, text components and option panes in the container. */
    public static String text(Container c) {
        StringBuilder sb = new StringBuilder();
        for (Component comp : c.getComponents()) {
            if (comp instanceof JLabel) {
                sb.append(((JLabel) comp).getText()).append('\n');
            } else if (comp instanceof AbstractButton) {
                sb.append(((AbstractButton) comp).getText()).append('\n');
            } else if (comp instanceof JTextComponent) {
                sb.append(((JTextComponent) comp).getText()).append('\n');
            } else if (comp instanceof JOptionPane) {
                sb.append(String.valueOf(((JOptionPane) comp).getMessage())).append('\n');
            }
            if (comp instanceof Container) {
                sb.append(text((Container) comp));
            }
        }
        return sb.toString();
    }

    /** Presses the first button in the container whose text equals the given text. */
    public static void click(Container c, final String buttonText) throws Exception {
        final AbstractButton b = find(c, buttonText);
        if (b == null) {
            throw new AssertionError("no button '" + buttonText + "' in: " + text(c));
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    private static AbstractButton find(Container c, String buttonText) {
        for (Component comp : c.getComponents()) {
            if (comp instanceof AbstractButton && buttonText.equals(((AbstractButton) comp).getText())) {
                return (AbstractButton) comp;
            }
            if (comp instanceof Container) {
                AbstractButton b = find((Container) comp, buttonText);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** The first component of the given type in the container (depth first), or null. */
    public static <T> T findType(Container c, Class<T> type) {
        for (Component comp : c.getComponents()) {
            if (type.isInstance(comp)) {
                return type.cast(comp);
            }
            if (comp instanceof Container) {
                T t = findType((Container) comp, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Runs the call on the event thread and returns its value. */
    public static <T> T onEdt(final Callable<T> call) throws Exception {
        final Object[] res = new Object[1];
        final Exception[] err = new Exception[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    res[0] = call.call();
                } catch (Exception e) {
                    err[0] = e;
                }
            }
        });
        if (err[0] != null) {
            throw err[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) res[0];
        return t;
    }

    /** Starts the action on a new thread (for actions that open a modal dialog) and returns it. */
    public static Thread inBackground(Runnable action) {
        Thread t = new Thread(action, "gui-test-action");
        t.setDaemon(true);
        t.start();
        return t;
    }
}
