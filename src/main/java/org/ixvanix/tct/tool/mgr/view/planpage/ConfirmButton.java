/*
 * Button that applies the shared button size and label font from Constants, so dialog buttons in
 * this package look alike.
 */
package org.ixvanix.tct.tool.mgr.view.planpage;

import javax.swing.JButton;

import org.ixvanix.tct.tool.mgr.Constants;

/*
 * Custom button. 
 */
class ConfirmButton extends JButton {
	
	private static final long serialVersionUID = -1238053823129372345L;

	public ConfirmButton(String label) {
		super(label);
		this.setPreferredSize(Constants.BUTTON_DIMENSION);
		this.setFont(Constants.BUTTON_LABEL_FONT);
	}

}
