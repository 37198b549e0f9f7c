/*
 * Dialog for editing the testkit-stub port held in Constants; the field starts with the current
 * value. OK stores the typed text only when checkPortNumber accepts it and then closes the dialog.
 * On rejection an error popup appears and the dialog stays open for another try. startDialog must
 * be called after construction to show it.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ServerSocket;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.ixvanix.tct.tool.mgr.Constants;

public class ChooseStubPortDlg extends JDialog {


	private static final long serialVersionUID = 7608997687221958912L;
private JPanel panel;
 private ContentPanel frame;

 public ChooseStubPortDlg(ContentPanel f) {
  frame = f;
  setTitle("Set Testkit-stub port");

  JPanel portPanel = new JPanel(new FlowLayout());
  JLabel stubPortLabel = new JLabel("Testkit-Stub Port : ");
  stubPortLabel.setFont(Constants.POPUP_TITLE_FONT);
  final JTextField stubPortTextField = new JTextField(Constants.getSTUB_PORT(),7);
  stubPortTextField.setHorizontalAlignment(JTextField.RIGHT);
  stubPortTextField.setVisible(true);
  portPanel.add(stubPortLabel);
  portPanel.add(stubPortTextField);

  JPanel buttonPanel = new JPanel(new FlowLayout());
  JButton okButton = new JButton("OK");
  okButton.setPreferredSize(Constants.BUTTON_DIMENSION);
  okButton.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    String str= stubPortTextField.getText();
    if(! checkPortNumber(str))
    	return;
    Constants.setSTUB_PORT(str);
    dispose();
   }
  });
  buttonPanel.add(okButton);

  panel = new JPanel(new BorderLayout());
  panel.add(portPanel, BorderLayout.WEST);
  panel.add(buttonPanel, BorderLayout.SOUTH);
  panel.setPreferredSize(new Dimension(280, 80));
 }
 
 /**
  * Accepts the text only if it parses as an int and a ServerSocket can bind that port on this host
  * right now. "8000" passes when the port is free. "80.5" passes parseDouble but fails parseInt.
  * "70000" or "-1" fails ServerSocket's range check with IllegalArgumentException. A port already
  * in use fails with IOException. "0" passes because ServerSocket binds any free port for it.
  */
 protected boolean checkPortNumber(String str){
	 try{
		 Double.parseDouble(str);
		 
		 // probe that the port can be bound, then release it again
		 new ServerSocket(Integer.parseInt(str)).close();
		 
	 } catch(NumberFormatException e){
		 JOptionPane.showMessageDialog(frame, e.getMessage());
		 return false;
	 } catch(IOException e){
		 JOptionPane.showMessageDialog(frame, e.getMessage());
		 return false;
	 }catch(IllegalArgumentException e){
		 JOptionPane.showMessageDialog(frame, e.getMessage());
		 return false;
	 }
	 
	 return true;
 }

 public void startDialog() {
  getContentPane().add(panel);
  setResizable(false);
  pack();
  setLocationRelativeTo(frame);
  setVisible(true);
 }
}
