/*
 * Asks, in a modal dialog, what to do with a test plan: override it, create a new plan or run it
 * as a temporary plan. The constructor builds the layout and shows the dialog itself, so it blocks
 * until OK or Cancel disposes it; the caller then reads getChoice. OK stores the selected radio's
 * action command as the choice, while Cancel or closing the window leaves it at -1.
 */
package org.ixvanix.tct.tool.mgr.view.planpage;

import java.awt.ComponentOrientation;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;

/**
 * This class is for plan changed dialog.
 */
public class PlanChangedDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = -3672810401509930776L;
	public static final String TITLE = "Test Plan Changed";
	public static final String EMPTY_TITLE = "Create Test Plan";
	public static final String CHANGED = " Changes have been made to the test plan 'PLANNAME'.";
	public static final String EMPTY_DESC = " No plan exists.";
	public static final String QUESTION = " What would you like to to?";
	public static final String OVERRIDE_OPTION = "Override 'PLANNAME' plan";
	public static final String TEMP_OPTION = "Execute as 'temp' plan";
	public static final String CREATE_OPTION = "Create a new plan";

	/**
	 * Choice codes: 2 override, 1 create, 0 temp, -1 when nothing was confirmed.
	 */
	private int option = -1;

	private ButtonGroup group;

	/**
	 * Constructor.
	 * 
	 * @param frame
	 *            frame.
	 * @param selectedPlan
	 *            plan selected.
	 */
	public PlanChangedDialog(Window frame, TctTestPlan selectedPlan) {
		super(frame, Dialog.ModalityType.APPLICATION_MODAL);

		// content panel
		JPanel contentPanel = new JPanel(new GridLayout(3, 1));
		// dialog panel
		JPanel textPanel = new JPanel(new GridLayout(3, 1));
		// option panel
		JPanel optionPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		// button panel
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20,
				10));

		// ok button
		JButton okButton = new ConfirmButton("OK");
		// cancel button
		JButton cancelButton = new ConfirmButton("Cancel");

		// ok button action
		okButton.setEnabled(false);
		// The dialog handles OK through its own actionPerformed, which reads the group's
		// selection.
		okButton.addActionListener(this);

		// cancel button action
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				PlanChangedDialog.this.setVisible(false);
				PlanChangedDialog.this.dispose();
			}
		});

		// 'override src plan' radio
		JRadioButton overrideRadio = new OptionRadio(OVERRIDE_OPTION, okButton,
				2);
		// 'create a new plan' radio
		JRadioButton createPlanRadio = new OptionRadio(CREATE_OPTION, okButton, 1);
		// 'execute as temp plan' radio
		JRadioButton execRadio = new OptionRadio(TEMP_OPTION, okButton, 0);

		// add radio into group
		group = new ButtonGroup();
		// title text label
		JLabel titleLabel = new JLabel();
		titleLabel.setFont(Constants.MAIN_TEXT_FONT);
		// question text label
		JLabel changeLabel = new JLabel(QUESTION);
		changeLabel.setFont(Constants.MAIN_TEXT_FONT);

		// option grid panel
		JPanel optionsGrid;

		// A plan without a name is treated as no plan: the override radio is left out of both the
		// grid and the group, and the grid has two rows instead of three.
		if (null == selectedPlan.getName()) {
			this.setTitle(EMPTY_TITLE);
			titleLabel.setText(EMPTY_DESC);
			optionsGrid = new JPanel(new GridLayout(2, 1));
		} else {
			this.setTitle(TITLE);
			// For a plan named base, the label reads: Changes have been made to the test plan
			// 'base'.
			titleLabel.setText(CHANGED.replace("PLANNAME",
					selectedPlan.getName()));
			overrideRadio.setText(OVERRIDE_OPTION.replace("PLANNAME",
					selectedPlan.getName()));
			optionsGrid = new JPanel(new GridLayout(3, 1));
			optionsGrid.add(overrideRadio);
			group.add(overrideRadio);
		}

		optionsGrid.add(createPlanRadio);
		optionsGrid.add(execRadio);
		
		optionPanel.add(optionsGrid);

		group.add(createPlanRadio);
		group.add(execRadio);

		buttonPanel.add(cancelButton);
		buttonPanel.add(okButton);

		textPanel.add(titleLabel);
		textPanel.add(changeLabel);

		contentPanel.add(textPanel);
		contentPanel.add(optionPanel);
		contentPanel.add(buttonPanel);

		// Lays the content out right to left when the content pane's locale calls for it.
		this.getContentPane().applyComponentOrientation(
				ComponentOrientation.getOrientation(this.getContentPane()
						.getLocale()));
		this.getContentPane().add(contentPanel);
		this.setResizable(false);
		this.pack();
		this.setLocationRelativeTo(frame);
		// Application modal, so this call does not return until the dialog is disposed.
		this.setVisible(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae) {
		// Expects one radio in the group to be selected; its action command, set from the
		// OptionRadio id, becomes the choice.
		option = Integer.parseInt(group.getSelection().getActionCommand());
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Get choice.
	 * 
	 * @return user's choice.
	 */
	public int getChoice() {
		return option;
	}
}
