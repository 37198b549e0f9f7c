/*
 * Radio button whose action command holds its numeric id as text, which the dialog parses back
 * into the choice, with a RadioListener bound to the given OK button.
 */
package org.ixvanix.tct.tool.mgr.view.planpage;

import javax.swing.JButton;
import javax.swing.JRadioButton;

import org.ixvanix.tct.tool.mgr.Constants;

/*
 * Custom radio button.
 */
class OptionRadio extends JRadioButton {

	private static final long serialVersionUID = -5628219693554028570L;

	public OptionRadio(String label, JButton okBtn, int id) {
		super(label);
		this.setFont(Constants.MAIN_TEXT_FONT);
		this.addActionListener(new RadioListener(okBtn));
		this.setActionCommand(Integer.toString(id));
	}

}
