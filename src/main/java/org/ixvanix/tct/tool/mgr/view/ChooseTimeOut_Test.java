/*
 * JUnit tests call ChooseTimeOut.actionPerformed under two TCT home paths and check which of its
 * dialog fields is set. The first test checks the result directly. The second test starts a helper
 * thread that checks every half second that only the error dialog is set, then disposes it.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import org.junit.Assert;
import org.junit.Test;
import org.ixvanix.tct.tool.mgr.Constants;

public class ChooseTimeOut_Test {

	@Test
	public void timeout_dlg_action_test1(){
		ContentPanel frame = new ContentPanel();
		ChooseTimeOut cto = new ChooseTimeOut(frame);
		Constants.setTctHomePath("tizen_native_2.4"); 
		cto.actionPerformed(new ActionEvent(cto, 0, null));
		Assert.assertNotNull(cto.cTimeOutDlg);
		Assert.assertNull(cto.errorMsgDlg);
		
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}
	
	@Test
	public void timeout_dlg_action_test2(){
		ContentPanel frame = new ContentPanel();
		ChooseTimeOut cto = new ChooseTimeOut(frame);
		Constants.setTctHomePath("tizen_web_2.4"); 
		// The checker starts before actionPerformed so that its checks run alongside that call.
		Thread thread = new Thread(new CheckThread(cto));
		thread.start();
		
		cto.actionPerformed(new ActionEvent(cto, 0, null));
		
	}
	
	class TestJFrame extends JFrame{
		
		public TestJFrame(){

		}
		
	}
	
	class CheckThread implements Runnable{

		private ChooseTimeOut cto = null;
		public CheckThread(ChooseTimeOut cto){
			this.cto = cto;
		}
		@Override
		public void run() {
			// The loop has no exit, so it checks and disposes the dialog every 500 ms for as long
			// as the thread runs.
			while(true){
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Assert.assertNull(cto.cTimeOutDlg);
				Assert.assertNotNull(cto.errorMsgDlg);
				cto.disposeDialog();
			}
			
		}
		
	}
	
}
