/*
 * Lets the user pick two timeouts: the auto execution timeout in seconds and the manual auto
 * execution timeout in minutes. Each value is kept as a number in its own text file under a fixed
 * local folder. The constructor reads both files into ChooseTimeOut's static fields, creating the
 * files with defaults when they are absent, and preselects the values in combo boxes. OK writes
 * the choices to those fields, to Constants and to the files, and then pushes the files to the
 * device's /tmp with sdb. The dialog is built in the constructor but shown only by startDialog,
 * which adds the panel to the content pane.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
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

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.lite.SdbCommand;

public class ChooseTimeOutDlg extends JDialog {
	
	
	private static final long serialVersionUID = 4965963790690763054L;
	
		
	private JPanel panel;
	
	protected static final String TIMEOUT_FILE_PATH = "/opt/tools/manager/tmp/TC_Timeout.txt";
	protected static final String TIMEOUT_MANUAL_AUTO_FILE_PATH = "/opt/tools/manager/tmp/TC_Timeout_manual_auto.txt";
	private ContentPanel frame;
	
	
	   /**
	    * Choices in seconds for the auto timeout. setSelectedItem matches by equals, so a stored
	    * value that is not in this list, such as 45, leaves the combo box on its first entry, 5,
	    * and pressing OK then saves 5.
	    */
	   Integer[] timeOutInt = { 
				  Integer.valueOf(5), 
				  Integer.valueOf(20), 
				  Integer.valueOf(60), 
				  Integer.valueOf(90),
				  Integer.valueOf(300), 
				  Integer.valueOf(600), 
				  Integer.valueOf(900)};
	   
	   /**
	    * Choices in minutes for the manual auto timeout. The same matching rule applies, so a
	    * stored 90 would show, and be saved on OK, as 30.
	    */
	   Integer[] timeOutInt_ManualAuto = { 
				  Integer.valueOf(30), 
				  Integer.valueOf(40), 
				  Integer.valueOf(50), 
				  Integer.valueOf(60)
				  };
    
	/**
	 * Checks existence only, so a directory at the path also counts as present.
	 */
	protected boolean checkTimeOutFile (String filePathName) throws NullPointerException{
		File file = new File(filePathName);
		return file.exists();
	}
	
	/**
	 * Creates the parent directories, then writes the default: 30 when manualAuto, otherwise 60. If
	 * the path has a parent and the file already exists, createNewFile fails and nothing is
	 * written.
	 */
	protected boolean createTimeOutFile (String filePathName ,boolean manualAuto)  throws IOException{
		boolean result = false;
		FileOutputStream fileoutputstream = null;
		OutputStreamWriter outputstreamwriter = null;
		BufferedWriter bufferwriter = null;
		File file = new File(filePathName);
		File parent = file.getParentFile();
		if(parent != null){
			//make parent directories
			File directory = new File(parent.getAbsolutePath());
			directory.mkdirs();
			result = file.createNewFile();
			if(!result) return false;
		}else{
			// With no parent directory, the FileOutputStream below creates the file or truncates
			// an existing one.
			result = true;			
		}
		fileoutputstream = new FileOutputStream(file);
		outputstreamwriter = new OutputStreamWriter(fileoutputstream, "UTF-8");
		bufferwriter = new BufferedWriter(outputstreamwriter);
		if (bufferwriter != null) {
			if(manualAuto){
				bufferwriter.write(String.valueOf(Constants.TCT_DEFAULT_TIMEOUT_MANUAL_AUTO_VALUE));//default time out 
			}else{
				bufferwriter.write(String.valueOf(Constants.TCT_DEFAULT_TIMEOUT_VALUE));//default time out 
			}

		}
		
		if (bufferwriter != null) {
			bufferwriter.close();
		}
		if (outputstreamwriter != null) {
			outputstreamwriter.close();
		}
		if (fileoutputstream != null) {
			fileoutputstream.close();
		}
		
		return true;
	}
	
	/**
	 * Returns the first line of the file as an int, creating the file with its default first if
	 * absent. An empty file gives 30 for manualAuto, otherwise 90. A first line that is not a plain
	 * integer throws NumberFormatException, which is not an IOException and so leaves the
	 * constructor.
	 */
	protected int readTimeOutFile (String filePathName,boolean manualAuto)  throws IOException{
		FileInputStream fileinputstream=null;
		InputStreamReader inputstreamreader=null;
		BufferedReader bufferreader=null;		
		boolean isFileExist = true;
		int timeout = 0;
		isFileExist = checkTimeOutFile(filePathName);
		if(!isFileExist){
			if(manualAuto){
				createTimeOutFile(filePathName,true);//default value
			}else{
				createTimeOutFile(filePathName,false);//default value			
			}
		}
		
		
			fileinputstream= new FileInputStream(filePathName);
			inputstreamreader = new InputStreamReader(fileinputstream, "UTF-8");
			bufferreader = new BufferedReader(inputstreamreader);
			String time_out = bufferreader.readLine();
			// Closing the BufferedReader also closes the reader and the stream beneath it, so the
			// later close calls have nothing left to close.
			if(bufferreader!=null){
				bufferreader.close();
			}
			if(fileinputstream!=null){
				fileinputstream.close();
			}
			if(inputstreamreader!=null){
				inputstreamreader.close();
			}
			
			if(time_out == null){
				if(manualAuto){
					timeout =  Constants.TCT_DEFAULT_TIMEOUT_MANUAL_AUTO_VALUE;
				}else{
					timeout = 90;
				}
			}else{
				timeout = Integer.parseInt(time_out);
			}
		
		return timeout;
	}
	
	
	/**
	 * Replaces the whole file with just the number. I/O errors are printed, not thrown; the result
	 * tells whether the file was written.
	 */
	protected boolean writeTimeOutFile (int timeoutValue, String filePathName){
		boolean saved = true;
		FileOutputStream fileoutputstream = null;
		OutputStreamWriter outputstreamwriter = null;
		BufferedWriter bufferwriter = null;
		try {
			fileoutputstream = new FileOutputStream(filePathName);
			outputstreamwriter = new OutputStreamWriter(fileoutputstream, "UTF-8");
			bufferwriter = new BufferedWriter(outputstreamwriter);
			if (bufferwriter != null) {
				bufferwriter.write(String.valueOf(timeoutValue));
			}
		} catch (IOException e) {
			e.printStackTrace();
			saved = false;
		} finally {
			try {
				if (bufferwriter != null) {
					bufferwriter.close();
				}
				if (outputstreamwriter != null) {
					outputstreamwriter.close();
				}
				if (fileoutputstream != null) {
					fileoutputstream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				saved = false;
			}
		}
		return saved;
	}
	
	
	/**
	 * Reloads the device list on each call, so the check reflects the devices present when OK is
	 * pressed; both some device and the selected device must be available.
	 */
	private boolean isDeviceReady() {
		
		DeviceList list = DeviceList.getInstance();
		list.loadDeviceList();
		if (list.isDeviceAvailable() && list.isSelectedDeviceAvailable()) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Each timeout is read before its combo box selection is set, so the boxes open on the stored
	 * values. If a read throws IOException, the error is printed, the static field keeps its
	 * previous value and the selection follows that value.
	 */
	public ChooseTimeOutDlg(ContentPanel frame) {
		
		this.frame = frame;
		setTitle("Time out Selection");
		
		JPanel labelPanel = new JPanel(new FlowLayout());	
		
		JLabel selectLabel = new JLabel("Choose Auto Execution Timeout             ");
        selectLabel.setFont(Constants.POPUP_TITLE_FONT);
        labelPanel.add(selectLabel);
     
		JComboBox timeOutList = new JComboBox(timeOutInt);
		labelPanel.add(timeOutList);
		
		JLabel labelSecond = new JLabel("seconds");
		labelPanel.add(labelSecond);
		
	try {
		ChooseTimeOut.TIMEOUT = readTimeOutFile(TIMEOUT_FILE_PATH,false);
	} catch (IOException e) {
		
		e.printStackTrace();
	}
		// The int is autoboxed to Integer so that equals can match an entry in the list.
		timeOutList.setSelectedItem(ChooseTimeOut.TIMEOUT);
        
        JPanel labelAutoPanel = new JPanel(new FlowLayout());	
        
		JLabel selectManualLabel = new JLabel("Choose Manual Auto Execution Timeout  ");
		selectManualLabel.setFont(Constants.POPUP_TITLE_FONT);
        labelAutoPanel.add(selectManualLabel);
     
		JComboBox timeOutList_ManualAuto = new JComboBox(timeOutInt_ManualAuto);
		labelAutoPanel.add(timeOutList_ManualAuto);
		
		JLabel labelMinute = new JLabel("minutes");
		labelAutoPanel.add(labelMinute);
		
	try {
		ChooseTimeOut.TIMEOUT_ManualAuto = readTimeOutFile(TIMEOUT_MANUAL_AUTO_FILE_PATH,true);
	} catch (IOException e) {
		
		e.printStackTrace();
	}
		timeOutList_ManualAuto.setSelectedItem(ChooseTimeOut.TIMEOUT_ManualAuto);        

		JPanel buttonPanel = new JPanel(new FlowLayout());
		JButton ok = new JButton("OK");	
		        
		ok.setPreferredSize(Constants.BUTTON_DIMENSION);
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// The value is parsed back from the selected Integer's text; the combo boxes are
				// not editable, so the text is one of the listed numbers.
				ChooseTimeOut.TIMEOUT=Integer.parseInt(timeOutList.getSelectedItem().toString());
				System.out.println("SET TIMEOUT\t: " + ChooseTimeOut.TIMEOUT);
				// dispose releases the window, but the rest of this handler still runs.
				dispose();
				// Constants is updated along with ChooseTimeOut, so code reading either one sees
				// the new value.
				Constants.TC_TIMEOUT_VALUE = ChooseTimeOut.TIMEOUT;
				boolean saved = writeTimeOutFile (ChooseTimeOut.TIMEOUT, TIMEOUT_FILE_PATH);
				//==============================manual_auto=======================================//
				ChooseTimeOut.TIMEOUT_ManualAuto=Integer.parseInt(timeOutList_ManualAuto.getSelectedItem().toString());				
				dispose();
				Constants.TC_TIMEOUT_MANUAL_AUTO_VALUE = ChooseTimeOut.TIMEOUT_ManualAuto;
				// The write is evaluated before the && with saved, so it runs even if the first
				// write failed, and saved ends up false if either write failed.
				saved = writeTimeOutFile (ChooseTimeOut.TIMEOUT_ManualAuto, TIMEOUT_MANUAL_AUTO_FILE_PATH) && saved;
				
				try {
					
					// A file that could not be written is not pushed. Without a ready device the
					// push is skipped, but the local files still hold the new values.
					if (!saved) {
						JOptionPane.showMessageDialog(frame, "Fail to save the timeout files, they are not sent to the device.");
					} else if (isDeviceReady()) {      
						// Both files go to /tmp on the device; an IOException from the first push
						// skips the second.
						SdbCommand.sdbPush(TIMEOUT_FILE_PATH, "/tmp");
						SdbCommand.sdbPush(TIMEOUT_MANUAL_AUTO_FILE_PATH, "/tmp");
					}
		      
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
			}
		});
		
		buttonPanel.add(ok);
		// One row per subpanel. GridLayout ignores the BorderLayout constraints passed to add, so
		// the three panels stack top to bottom in the order they are added.
		panel= new JPanel(new GridLayout(3,1));

		panel.add(labelPanel,BorderLayout.WEST);
		panel.add(labelAutoPanel,BorderLayout.WEST);
		panel.add(buttonPanel,BorderLayout.SOUTH);		
		panel.setPreferredSize(new Dimension(580,150));
	}
	public void startDialog()
	{
		// pack sizes the dialog from the panel's preferred size of 580 by 150, and
		// setLocationRelativeTo centres it over the content panel.
		getContentPane().add(panel);

		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
		// No modality is set, so the dialog is modeless and setVisible returns at once while the
		// dialog stays open.
		setVisible(true);

	}
}
