/*
 * Dialog that shows a manual test case's purpose, optional pre-condition and numbered steps as
 * bold headings over plain text in a read-only text pane, with an OK button that hides it. The
 * constructor builds and shows the dialog itself, so creating one displays it. When the dialog is
 * modal, the constructor returns only after the dialog is hidden.
 */
package org.ixvanix.tct.tool.mgr.view.runpage.edit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.editablesuite.CaseStep;
import org.ixvanix.tct.tool.mgr.model.editablesuite.ManualCaseResult;

public class ManualCaseDetailDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 9077428502052030079L;

	/**
	 * Appends text at the end, bold or not, and adds a trailing newline when it is missing, so
	 * each call starts a new line; passing "\n" alone adds one blank line. Inserting at the
	 * document's current length is always a valid offset.
	 */
	public void insertDocument(JTextPane textArea, String text, boolean bold) {
		SimpleAttributeSet set = new SimpleAttributeSet();
		StyleConstants.setBold(set, bold);
		Document doc = textArea.getStyledDocument();
		if (!text.endsWith("\n")) {
			text += "\n";
		}
		try {
			doc.insertString(doc.getLength(), text, set);
		} catch (BadLocationException e) {

		}
	}

	public ManualCaseDetailDialog(JFrame frame, boolean modal,
			ManualCaseResult result) {
		super(frame, modal);
		JPanel panel = new JPanel(new BorderLayout());
		JLabel id = new JLabel("Case ID: " + result.getId());
		id.setFont(Constants.POPUP_TITLE_FONT);
		id.setOpaque(true);
		JPanel content = new JPanel(new GridLayout(0, 1));
		JTextPane textArea = new JTextPane();
		textArea.setEditable(false);
		textArea.setFont(Constants.POPUP_TEXT_FONT);
		content.add(textArea);

		insertDocument(textArea, "Purpose:", true);
		insertDocument(textArea, result.getPurpose(), false);
		insertDocument(textArea, "\n", false);

		// The pre-condition section appears only when the value is non-empty.
		String preCondition = result.getPre_condition();
		if (preCondition != null && preCondition.length() > 0) {
			insertDocument(textArea, "Pre-Condition:",
					true);
			insertDocument(textArea, preCondition, false);
			insertDocument(textArea, "\n", false);
		}

		// Steps are numbered from 1 in array order; for example, two steps give the headings
		// Step1: and Step2:, each followed by its description and expected result.
		int stepIndex = 1;
		CaseStep[] manualsteps = result.getSteps();
		if (manualsteps != null && manualsteps.length > 0) {
			for (CaseStep step : manualsteps) {

				insertDocument(textArea, "Step"
						+ stepIndex + ":", true);
				insertDocument(textArea,
						"<Description>"
								+ "\n"
								+ step.getStep_desc(), false);
				insertDocument(textArea, "<Expected>"
						+ "\n"
						+ step.getExpected_result(), false);
				insertDocument(textArea, "\n", false);
				stepIndex++;
			}
		}
		// A Swing component has only one parent, so wrapping textArea in the scroll pane moves it
		// out of content, which then holds only the scroll pane.
		JScrollPane panelscroll = new JScrollPane(textArea);
		// The scroll pane, not the text, gets the fixed size, so longer text can be scrolled to.
		panelscroll.setPreferredSize(new Dimension(580, 400));
		content.add(panelscroll);

		content.setBorder(new EmptyBorder(5, 5, 5, 5));
		JButton closeButton = new JButton("OK");
		closeButton.addActionListener(this);
		closeButton.setPreferredSize(Constants.BUTTON_DIMENSION);
		closeButton.setFont(Constants.BUTTON_LABEL_FONT);

		JPanel tail = new JPanel(new FlowLayout());
		tail.add(closeButton);

		panel.add(id, BorderLayout.NORTH);
		panel.add(content, BorderLayout.CENTER);
		panel.add(tail, BorderLayout.SOUTH);

		// This fixed preferred size, together with setResizable(false), keeps the dialog at the
		// size pack computes from it.
		panel.setPreferredSize(new Dimension(600, 400));
		this.getContentPane().add(panel);

		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only hides the dialog; it is not disposed.
		setVisible(false);
	}

}
