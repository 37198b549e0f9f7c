/*
 * Runs an external bash script for one suite and category and reacts to how it ends. The script
 * gets the selected profile and version as arguments and has a time limit in minutes. Two daemon
 * reader threads drain the script's stdout and stderr while it runs. On timeout the thread shows
 * an error dialog, destroys the process and stops the running plan. After a timely finish it waits
 * for the stderr reader: the "[ERROR]2" marker only logs a skip, and other stderr text is shown in
 * a dialog before the plan is stopped.
 */
package org.ixvanix.tct.tool.mgr.manual.run;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;

public class AurumTriggerThread extends Thread {

	private static final Logger logger = Logger
			.getLogger(AurumTriggerThread.class);

	public static final String MANUAL_DLOG = "please execute manual cases";
	/**
	 * Passed to the script as its first argument, with category as the second.
	 */
	private String suiteName;
	private String category;

	public AurumTriggerThread(String name, String category) {
		this.suiteName = name;
		this.category = category;
	}

	@Override
	public void run() {
		logger.info("Auto execution of manual TC is being started");
		Process process = null;
		StreamReaderThread outReader = null;
		StreamReaderThread errReader = null;
		try {
			// Argument order after the script path is suite name, category, selected profile, then
			// version; exec throws IOException and leaves process null if bash cannot be started.
			process = Runtime.getRuntime().exec(
					new String[] { "bash",
							"/opt/tools/manager/aurum/execute_aurum_script.sh",
							suiteName, category, Constants.getSelectProfile(),
							Constants.get_tizenV() });
			// Both streams are read while the script runs, so a full pipe cannot block it.
			outReader = new StreamReaderThread(process.getInputStream());
			errReader = new StreamReaderThread(process.getErrorStream());
			outReader.start();
			errReader.start();
			logger.info("waiting time for auto execution of Manual TCs : "
					+ Constants.TC_TIMEOUT_MANUAL_AUTO_VALUE + " minutes");
			// Returns false when the limit elapses with the script still running, and true once it
			// has exited.
			boolean isSignaled = process.waitFor(
					Constants.TC_TIMEOUT_MANUAL_AUTO_VALUE, TimeUnit.MINUTES);
			if (!isSignaled) {
				String msg = "No response from auto execution script. Execution will stop now.";
				logger.info(msg);
				JOptionPane.showMessageDialog(null, msg, "Timeout Error...!",
						JOptionPane.ERROR_MESSAGE);
				// The early return skips the stderr handling below, so a timed-out run never shows
				// the script's error text.
				process.destroy();
				SingleRunningPlan.getInstance().stop();
				return;
			} else {
				logger.info("Execution completed within specified time");
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// the script could not be started at all
		if (process == null) {
			return;
		}
		// Stderr is used only once the script has finished within the limit. The whole output is
		// collected so a single dialog can show it.
		BufferedReader reader = null;
		try {
			// The reader reaches end of stream only once the script's stderr closes, so joining
			// guarantees the whole text is buffered before it is scanned.
			errReader.join();
			reader = new BufferedReader(new StringReader(errReader.text.toString()));
			String line = "";
			String content = "";
			while ((line = reader.readLine()) != null) {
				System.out.println(line);
				content = content + line + "\n";
			}
			// The marker wins over the generic error branch, so stderr containing "[ERROR]2"
			// leaves the plan running.
			if (content.contains("[ERROR]2")) {
				logger.info("Module not aurum supported, hence skipping");
				return;
			} else if (content != "") {
				logger.info("Error occured from Aurum script");
				JDialog dialog = new JDialog();
				JOptionPane.showMessageDialog(dialog, content);
				SingleRunningPlan.getInstance().stop();
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		logger.info("Manual TC execution finished");
	}

	/** Reads a stream of the script to its end, keeping its lines. */
	private static class StreamReaderThread extends Thread {
		private final InputStream in;
		/**
		 * A StringBuffer is synchronized; it is filled on the reader thread and read by the owning
		 * thread after join.
		 */
		private final StringBuffer text = new StringBuffer();

		StreamReaderThread(InputStream in) {
			this.in = in;
			// Daemon, so a reader still blocked on a timed-out script's stream cannot keep the JVM
			// alive.
			setDaemon(true);
		}

		@Override
		public void run() {
			// Decodes with the platform default charset and drops the original line endings,
			// appending "\n" instead.
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					text.append(line).append("\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
