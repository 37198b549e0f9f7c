/*
 * Shows a modal dialog asking whether a plan runs manually or automatically, and records the
 * answer as an int. The constructor builds two grouped radio buttons above Cancel and OK, then
 * shows itself. Because the dialog is application modal, setVisible(true) blocks until OK or
 * Cancel hides it, so the caller reads getChoice only after the constructor returns.
 */
package org.ixvanix.tct.tool.mgr.view.planpage;

import java.awt.ComponentOrientation;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;

/**
 * This class presents the dialog when corresponding parameter set true.
 * 
 * It provide options for executing plan: Manual or Auto .
 */
public class SelectManualExecutionTypeDialog extends JDialog implements
        ActionListener {
    private static final long serialVersionUID = 564422121333132L;
    public static final String MANUAL_OPTION = "Manual Run";
    public static final String AUTO_OPTION = "Auto Run";
    public static final String TITLE = "Select Execution Option";

    /**
     * Stays -1 when the dialog is closed by Cancel or by the window frame; OK sets it to 1 or 0
     * from the chosen radio's action command.
     */
    private int option = -1;
    private ButtonGroup group;

    /**
     * Initialization for dialog, create panel, and add radios and buttons.
     * 
     * Add action listener to buttons in the dialog.
     * 
     * @param owner the window the dialog is modal to and centered on
     */
    public SelectManualExecutionTypeDialog(Window owner, TctTestPlan plan) {
        super(owner, Dialog.ModalityType.APPLICATION_MODAL);
        JPanel mainPanel = new JPanel(new GridLayout(2, 1));
        JPanel firstRow = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        JPanel radioPanel = new JPanel(new GridLayout(2, 1));
        JPanel secondRow = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 10));

        JButton button = new ConfirmButton("OK");
        JButton cancelBtn = new ConfirmButton("Cancel");
        // OK starts disabled; each OptionRadio is handed this button along with its command value.
        button.setEnabled(false);
        button.addActionListener(this);
        button.setPreferredSize(new Dimension(90, 30));

        cancelBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
                dispose();
            }
        });
        cancelBtn.setPreferredSize(new Dimension(90, 30));

        // action commands: 1 = manual, 0 = auto
        OptionRadio manual = new OptionRadio(MANUAL_OPTION, button, 1);
        OptionRadio auto = new OptionRadio(AUTO_OPTION, button, 0);

        // Grouping makes the two radios exclusive, so at most one is selected when OK reads the
        // choice.
        group = new ButtonGroup();

        radioPanel.add(manual);
        radioPanel.add(auto);
        firstRow.add(radioPanel);

        group.add(manual);
        group.add(auto);

        secondRow.add(cancelBtn);
        secondRow.add(button);

        mainPanel.add(firstRow);
        mainPanel.add(secondRow);

        setTitle(TITLE);
        this.getContentPane().applyComponentOrientation(
                ComponentOrientation.getOrientation(this.getContentPane()
                        .getLocale()));
        this.getContentPane().add(mainPanel);

        setResizable(false);
        pack();
        setLocationRelativeTo(owner);
        // Must stay last: on a modal dialog this call blocks until the dialog is hidden, so
        // anything placed after it runs only after the user has answered.
        setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Reads the selected radio's action command, e.g. the manual radio yields 1; this needs
        // some radio to be selected when OK fires.
        option = Integer.parseInt(group.getSelection().getActionCommand());
        setVisible(false);
        dispose();
    }

    public int getChoice() {
        return option;
    }
}
