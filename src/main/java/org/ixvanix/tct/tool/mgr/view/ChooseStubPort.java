/*
 * Each time it fires, this listener builds a new stub-port dialog over the content panel and shows
 * it.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ChooseStubPort implements ActionListener{

 private ContentPanel frame;

 public ChooseStubPort(ContentPanel f) {
  frame = f;
 }

 public void actionPerformed(ActionEvent e) {
  ChooseStubPortDlg sp = new ChooseStubPortDlg(frame);
  sp.startDialog();
 }
}
