/*
 * Enables the button given to the constructor on every action it receives; nothing here disables
 * it again.
 */
package org.ixvanix.tct.tool.mgr.view.planpage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class RadioListener implements ActionListener{    
    private JButton ok;
     
	RadioListener(JButton ok){    
		    this.ok=ok;    
	}       
     
	@Override
	public void actionPerformed(ActionEvent e) {    
			ok.setEnabled(true);
	}
}
