/*
 * Each time it fires, this listener builds a new user dialog over the content panel and shows it.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ChooseUser implements ActionListener{

 private ContentPanel frame;

 public ChooseUser(ContentPanel f) {
  frame = f;
 }

 public void actionPerformed(ActionEvent e) {
  ChooseUserDlg cu = new ChooseUserDlg(frame);
  cu.startDialog();
 }
}
