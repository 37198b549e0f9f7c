/*
 * Dialog that sets the user in the tool's config file. OK takes the field's text and rewrites
 * /opt/tools/TCT_CONFIG, replacing every match of Constants.getDEVICE_EXECUTION_MODE_30() on each
 * line with that text, then closes. The field starts with Constants.getUSER(), but Constants is
 * not updated here. The rewrite goes through a ".temp" copy, which replaces the original only when
 * the copy finished without an I/O error.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.regex.Matcher;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.ixvanix.tct.tool.mgr.Constants;

public class ChooseUserDlg extends JDialog {


	private static final long serialVersionUID = 7608997687221958912L;
private JPanel panel;
 private ContentPanel frame;
 
 /**
  * Set from the text field on OK just before ChangeUser uses it as the replacement.
  */
 private String user;

 public ChooseUserDlg(ContentPanel f) {
  frame = f;
  
  setTitle("Set User");

  JPanel userPanel = new JPanel(new FlowLayout());
  JLabel userLabel = new JLabel("User : ");
  userLabel.setFont(Constants.POPUP_TITLE_FONT);
  final JTextField userTextField = new JTextField(Constants.getUSER(),7);
  userTextField.setHorizontalAlignment(JTextField.RIGHT);
  userTextField.setVisible(true);
  userPanel.add(userLabel);
  userPanel.add(userTextField);

  JPanel buttonPanel = new JPanel(new FlowLayout());
  JButton okButton = new JButton("OK");
  okButton.setPreferredSize(Constants.BUTTON_DIMENSION);
  okButton.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
	user = userTextField.getText();
	ChangeUser();   
	dispose();
   }
  });
  buttonPanel.add(okButton);

  panel = new JPanel(new BorderLayout());
  panel.add(userPanel, BorderLayout.WEST);
  panel.add(buttonPanel, BorderLayout.SOUTH);
  panel.setPreferredSize(new Dimension(280, 80));
 }
 
 /**
  * Copies the config line by line into the ".temp" file with each line's matches replaced. For
  * example, with a target "abc" and a user "bob", the line "mode=abc" becomes "mode=bob". Both
  * reading and writing use the platform default charset. Each line, the last one included, ends
  * with the platform line separator. If the config is missing, FileInputStream throws before the
  * temp file is opened, so nothing is written.
  */
 protected void ChangeUser(){
	String path = "/opt/tools/TCT_CONFIG";
	File inFile = new File(path);
	File outFile = new File(path+".temp");
	 
	BufferedReader bufReader = null;
	BufferedWriter bufWriter = null;
	FileInputStream  fileIn = null;
	FileOutputStream fileOut = null;
	 
	boolean result = true;
	 
	try {
		fileIn = new FileInputStream(inFile);
		fileOut = new FileOutputStream(outFile);
	 
		bufReader = new BufferedReader(new InputStreamReader(fileIn));
		bufWriter = new BufferedWriter(new OutputStreamWriter(fileOut));
	 
		String target = Constants.getDEVICE_EXECUTION_MODE_30();
		String replace = user;
		String line = "";
		String str = "";
	 
		while ((line = bufReader.readLine()) != null) {
			// replaceAll treats target as a regex; the entered user is quoted, so "$" or "\" in it
			// is kept as typed.
			str = line.replaceAll(target, Matcher.quoteReplacement(replace));
			
			bufWriter.write(str, 0, str.length());
			bufWriter.newLine();
		}
	
	} catch (IOException e) {
		e.printStackTrace();
		result = false;
	}
	// Errors while closing are only printed; they do not affect result, which reflects only the
	// copy loop.
	try {
		if (bufWriter != null) {
			bufWriter.close();
		}
		if (bufReader != null) {
			bufReader.close();
		}
	} catch (IOException e) {
		e.printStackTrace();
	}
	// renameTo's handling of an existing target depends on the platform, so the original is
	// deleted first. If the copy failed, the original stays and the partial ".temp" file is left
	// beside it.
	if(result){
		inFile.delete();
		outFile.renameTo(new File(path));
	}
	
	
 }

 public void startDialog() {
  getContentPane().add(panel);
  setResizable(false);
  pack();
  setLocationRelativeTo(frame);
  setVisible(true);
 }
}
