/*
 * Lets the user pick a test-case timeout in seconds from a fixed list, stores it in a local text
 * file and copies that file to the selected device through SdbCommand. The constructor reads the
 * file into ChooseTimeOut.TIMEOUT, creating it with Constants.TCT_DEFAULT_TIMEOUT_VALUE when
 * absent, and preselects that value. startDialog must then be called to place the built panel and
 * show the window. On OK the chosen value updates ChooseTimeOut.TIMEOUT and is written back to the
 * file. The file is pushed only when that write succeeded and a device is ready.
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
	private ContentPanel frame;
	protected final static String TIMEOUT_FILE_PATH="/opt/tools/manager/tmp/TC_Timeout.txt";
	
	/**
	 * Choices in seconds. setSelectedItem on a non-editable combo ignores values outside this
	 * list, so a stored 45 leaves the first item, 5, shown.
	 */
	Integer[] timeOutInt = {5, 20, 60, 90, 300, 600, 900};

	protected boolean checkTimeOutFile(String fileName) throws NullPointerException {
		File file = new File(fileName);
		return file.exists();
	}

	/**
	 * Creates the parent directories and the file, then writes the default timeout as its only
	 * content. Returns false without writing when createNewFile finds the file already present. A
	 * path with no parent skips creation and opens the file directly.
	 */
	protected boolean createTimeOutFile() throws IOException {
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		BufferedWriter bw = null;

		File f = new File(TIMEOUT_FILE_PATH);
		if (f.getParentFile() != null) {
			File dir = new File(f.getParentFile().getAbsolutePath());
			dir.mkdirs();
			if(!f.createNewFile()) {
				return false;
			}
		}

		fos = new FileOutputStream(f);
		osw = new OutputStreamWriter(fos, "UTF-8");
		bw = new BufferedWriter(osw);

		if (bw != null) {
			bw.write(String.valueOf(Constants.TCT_DEFAULT_TIMEOUT_VALUE));
		}

		if (bw != null) {
			bw.close();
		}
		if (osw != null) {
			osw.close();
		}
		if (fos != null) {
			fos.close();
		}

		return true;
	}

	/**
	 * Returns the file's first line parsed as an int, creating the file with the default first
	 * when it is absent. An empty file yields 90, and a first line "300" yields 300. Non-numeric
	 * text throws NumberFormatException, which is not an IOException and so reaches the caller.
	 */
	protected int readTimeOutFile() throws IOException {
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;

		if (!checkTimeOutFile(TIMEOUT_FILE_PATH)) {
			createTimeOutFile();
		}

		fis = new FileInputStream(TIMEOUT_FILE_PATH);
		isr = new InputStreamReader(fis, "UTF-8");
		br = new BufferedReader(isr);

		String st = br.readLine();

		if (br != null) {
			br.close();
		}
		if (fis != null) {
			fis.close();
		}
		if (isr != null) {
			isr.close();
		}

		if (st == null) {
			return 90;
		}

		else {
			return Integer.parseInt(st);
		}
	}

	/**
	 * Overwrites the file with the decimal text of time, for example "600". Closing the
	 * BufferedWriter flushes the buffered text, so a failure while closing also makes the result
	 * false, the same as a failure while opening or writing.
	 */
	protected boolean writeTimeOutFile(int time) {
		boolean saved = true;
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		BufferedWriter bw = null;

		try {
			fos = new FileOutputStream(TIMEOUT_FILE_PATH);
			osw = new OutputStreamWriter(fos, "UTF-8");
			bw = new BufferedWriter(osw);

			if (bw != null) {
				bw.write(String.valueOf(time));
			}
		} catch (IOException e) {
			e.printStackTrace();
			saved = false;
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
				if (osw != null) {
					osw.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				saved = false;
			}
		}
		return saved;
	}
	
	/**
	 * This method check device status
	 * 
	 */
	private boolean isDeviceReady() {
		boolean result = false;
		// Reloads the list on every call, so the answer reflects devices connected now. It is true
		// only when both availability checks pass.
		DeviceList deviceList = DeviceList.getInstance();
		deviceList.loadDeviceList();
		if (deviceList.isDeviceAvailable()
				&& deviceList.isSelectedDeviceAvailable())
			result = true;
		return result;
	}
	
	public ChooseTimeOutDlg(ContentPanel f) {
		frame = f;
		setTitle("Time out Selection");

		JPanel labelPanel = new JPanel(new FlowLayout());
		JLabel timeOutLabel = new JLabel("Choose Timeout");
		timeOutLabel.setFont(Constants.POPUP_TITLE_FONT);
		final JComboBox timeOutList = new JComboBox(timeOutInt);
		labelPanel.add(timeOutLabel);
		labelPanel.add(timeOutList);
		labelPanel.add(new JLabel("seconds"));

		try {
			ChooseTimeOut.TIMEOUT = readTimeOutFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		timeOutList.setSelectedItem(ChooseTimeOut.TIMEOUT);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		JButton okButton = new JButton("OK");
		okButton.setPreferredSize(Constants.BUTTON_DIMENSION);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The items are Integers, so toString followed by parseInt gives back the same
				// number.
				ChooseTimeOut.TIMEOUT = Integer.parseInt(timeOutList
						.getSelectedItem().toString());
				System.out.println("SET TIMEOUT" + "\t: " + ChooseTimeOut.TIMEOUT);
				// The window closes before the write and the push, so it is already gone if either
				// of them fails or takes time.
				dispose();
				// The file is written before the push so the device receives the new value. With
				// no ready device, only the local file changes; a file not written is not pushed.
				boolean saved = writeTimeOutFile(ChooseTimeOut.TIMEOUT);
				try {
					if (!saved) {
						JOptionPane.showMessageDialog(frame, "Fail to save the timeout file, it is not sent to the device.");
					} else if (isDeviceReady()) {
						// Copies the local timeout file into the device's share directory.
						SdbCommand.sdbPush(TIMEOUT_FILE_PATH, "/opt/usr/home/owner/share");
					}
				}catch (IOException es) {
					es.printStackTrace();
				}
			}
		});
		buttonPanel.add(okButton);

		panel = new JPanel(new BorderLayout());
		panel.add(labelPanel, BorderLayout.WEST);
		panel.add(buttonPanel, BorderLayout.SOUTH);
		panel.setPreferredSize(new Dimension(380, 100));
	}

	/**
	 * Adds the panel built by the constructor, fixes the window size around the panel's 380x100
	 * preferred size, and centres it over the content panel.
	 */
	public void startDialog() {
		getContentPane().add(panel);
		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
		setVisible(true);
	}
}
