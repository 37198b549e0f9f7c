/*
 * Builds the application's main window, with a logo panel on top and a content panel in the center
 * that switches between the plan, execute and report pages. It also adds a menu bar whose actions
 * work on that content panel. The frame listens to its own window events and turns off the default
 * close action, so windowClosing decides whether the program exits. If a plan is running, it asks
 * whether to quit at once, stop execution first, or stay open. The panels must be built before the
 * menu bar, because the menu listeners are handed the content panel.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingWorker;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.menu.AboutActionListener;
import org.ixvanix.tct.tool.mgr.listener.menu.ChooseDeviceListener;
import org.ixvanix.tct.tool.mgr.listener.menu.HelpActionListener;
import org.ixvanix.tct.tool.mgr.listener.toolbar.InstallBHTAppListener;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.navi.LogoPanel;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;
import org.ixvanix.tct.tool.mgr.view.safequit.SafeQuitDialog;
import org.ixvanix.tct.tool.mgr.view.safequit.SafeQuitWorker;

/**
 * The main frame.
 * 
 */
public class PlanJFrame extends JFrame implements WindowListener {
    private static final long serialVersionUID = 231749724272699189L;

    private LogoPanel titlePanel;
    /**
     * Shared by the page-switching methods and handed to the menu and toolbar listeners; it stays
     * null until initGUI assigns it.
     */
    private ContentPanel contents;

    public PlanJFrame() {
        // initGUI must run before createMenuBar, otherwise the menu listeners would be constructed
        // with a null contents reference.
        initGUI();
        this.setTitle("Tizen Compliance Tests");
        this.addWindowListener(this);
        this.setJMenuBar(createMenuBar());
    }

    private void initGUI() {
        try {
            // Closing the window does nothing by itself; windowClosing is the only place that ends
            // the program.
            this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

            titlePanel = new LogoPanel(this);
            getContentPane().add(titlePanel, BorderLayout.NORTH);
            // The logo panel is created first because ContentPanel takes it in its constructor,
            // and the plan label is highlighted to match the plan page shown by initPlanPage
            // below.
            titlePanel.highLightPlanLabel();
            contents = new ContentPanel(titlePanel);
            getContentPane().add(contents, BorderLayout.CENTER);
            contents.initPlanPage();

            // pack lays out the children, then setSize replaces the packed size with the fixed
            // frame size; the minimum keeps the full width but allows the height to shrink to 600.
            this.pack();
            this.setSize(Constants.FRAME_WIDTH, Constants.FRAME_HEIGHT);
            final Dimension dim = new Dimension(Constants.FRAME_WIDTH, 600);
            this.setMinimumSize(dim);

            // set icons
            final List<java.awt.Image> iconlist = new ArrayList<java.awt.Image>();
            // Reads one icon per configured classpath path so the window system can pick the best
            // size; a missing resource or unreadable image throws into the catch below.
            for (int i = 0; i < Constants.FRAME_IMAGE_PATHS.length; i++) {
                iconlist.add(javax.imageio.ImageIO.read(PlanJFrame.class
                        .getResourceAsStream(Constants.FRAME_IMAGE_PATHS[i])));
            }
            this.setIconImages(iconlist);

            // bind the beans in the swing components
            ResourceMap resmap =
                    org.jdesktop.application.Application.getInstance().getContext()
                            .getResourceMap(getClass());
            // Applies resource values from the application's resource map for this class to the
            // components in the content pane.
            resmap.injectComponents(this.getContentPane());

        } catch (final Exception e) {
            // Any failure here, such as an icon that fails to load, skips the remaining setup
            // steps of initGUI but still leaves the frame constructed.
            e.printStackTrace();
        }
    }

    /**
     * Builds the Settings, Operation and Help menus in that order; the Settings and Operation
     * actions receive the shared contents panel, while the Help actions do not.
     */
    public JMenuBar createMenuBar() {
        final JMenuBar menuBar = new JMenuBar();
        JMenuItem menuItem = null;
        JMenu menu = null;
        /* create the Setting menu */
        JMenu settingMenu = new JMenu("Settings");
        settingMenu.setMnemonic(KeyEvent.VK_S);
        settingMenu.setFont(Constants.MAIN_BOLD_TEXT_FONT);
        settingMenu.setForeground(Constants.MENU_BAR_LABEL_COLOR);
        // choose the device
        menuItem = new JMenuItem("Choose Device", KeyEvent.VK_D);
        menuItem.setFont(Constants.MAIN_BOLD_TEXT_FONT);
        menuItem.addActionListener(new ChooseDeviceListener(this.contents));
        settingMenu.add(menuItem);  
        // set timeout of all testcases
        menuItem = new JMenuItem("Set Timeout", KeyEvent.VK_D);
        menuItem.setFont(Constants.MAIN_BOLD_TEXT_FONT);
        menuItem.addActionListener(new ChooseTimeOut(this.contents));
        settingMenu.add(menuItem);

        /* create Operation menu */
        JMenu operationMenu = null;
        operationMenu = new JMenu("Operation");
        operationMenu.setMnemonic(KeyEvent.VK_O);
        operationMenu.setFont(Constants.MAIN_BOLD_TEXT_FONT);
        operationMenu.setForeground(Constants.MENU_BAR_LABEL_COLOR);

        menuItem = new JMenuItem("Install Behavior", KeyEvent.VK_B);
        menuItem.setFont(Constants.MAIN_BOLD_TEXT_FONT);
        menuItem.addActionListener(new InstallBHTAppListener(this.contents));
        operationMenu.add(menuItem);

        /* create the help menu */
        menu = new JMenu(" Help");
        menu.setFont(Constants.MAIN_BOLD_TEXT_FONT);
        menu.setMnemonic(KeyEvent.VK_H);
        JMenuItem guide = new JMenuItem("User Guide", KeyEvent.VK_G);
        JMenuItem about = new JMenuItem("About TCT-Manager", KeyEvent.VK_A);
        guide.setFont(Constants.MAIN_BOLD_TEXT_FONT);
        about.setFont(Constants.MAIN_BOLD_TEXT_FONT);
        guide.addActionListener(new HelpActionListener());
        about.addActionListener(new AboutActionListener(about));
        menu.setForeground(Constants.MENU_BAR_LABEL_COLOR);
        menu.add(guide);
        menu.addSeparator();
        menu.add(about);

        menuBar.add(settingMenu);
        menuBar.add(operationMenu);
        menuBar.add(menu);

        return menuBar;
    }

    /**
     * Builds a toolbar with three buttons; the BHT button uses the same install listener as the
     * Install Behavior menu item.
     */
    public JToolBar createToolBar() {
        final JToolBar toolBar = new JToolBar();
        toolBar.setOpaque(true);
        toolBar.setForeground(Color.RED);
        toolBar.setFont(Constants.MAIN_BOLD_TEXT_FONT);
        // add the buttons
        final JButton hostBtn = new JButton("HOST");
        final JButton deviceBtn = new JButton("DEVICE");
        final JButton bhtBtn = new JButton("BHT");
        bhtBtn.addActionListener(new InstallBHTAppListener(this.contents));

        toolBar.add(hostBtn);
        toolBar.add(deviceBtn);
        toolBar.add(bhtBtn);

        return toolBar;
    }

    /**
     * These methods only delegate to the content panel, which owns the page switching.
     */
    public void removeContentsAll() {
        this.contents.removeAll();
    }

    public void returnPlanContents() {
        this.contents.initPlanPage();
    }

    public void showReportContents() {
        this.contents.initReportPage();
    }

    public void showExecutePage() {
        this.contents.initExecutePage();
    }

    @Override
    public void windowOpened(WindowEvent e) {
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // A non-null running plan means a test run is in progress, so the user is asked before the
        // program exits.
        TctTestPlan plan = SingleRunningPlan.getInstance().getRunningPlan();
        if (plan != null) {
            // The reply is the index in the options array: 0 quits at once, 1 stops and quits, 2
            // cancels. Cancel or dismissing the dialog (-1) matches neither branch, so the frame
            // stays open.
            int reply =
                    JOptionPane
                            .showOptionDialog(
                                    this,
                                    "The plan '" + plan.getName()
                                            + "' is executing. Do you still want to quit?",
                                    "Stop execution?", JOptionPane.YES_NO_CANCEL_OPTION,
                                    JOptionPane.QUESTION_MESSAGE, null, new String[] {
                                            "Yes, quit immediately", "Yes, stop execution and quit",
                                            "Cancel" }, "default");

            if (reply == 0) {// directly exit
                // Stops the plan's running suite right away, then exits without waiting for
                // anything to finish.
                plan.stopRunningSuite();
                System.exit(0);
            } else if (reply == 1) {// safe quit
                // Stops the running plan, then runs the safe-quit worker over the registered
                // executors, with a progress dialog of maximum 100. The exit follows once
                // startWorker returns.
                SingleRunningPlan.getInstance().stop();
                SafeQuitDialog dialog = new SafeQuitDialog(this, true, 100);

                SwingWorker<Integer, String> worker =
                        new SafeQuitWorker(dialog, ExecutorRegister.getInstance());
                dialog.startWorker(worker);
                System.exit(0);
            }
        } else {
            // No plan is running, so the program exits without asking.
            System.exit(0);
        }
    }

    @Override
    public void windowClosed(WindowEvent e) {
    }

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    @Override
    public void windowActivated(WindowEvent e) {
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
    }
}
