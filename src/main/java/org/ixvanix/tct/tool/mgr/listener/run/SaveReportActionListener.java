/*
 * Saves a run's results into a new timestamped folder under the configured result root. The source
 * folder's contents are copied in, and then the test plan stores its status and prepares its
 * report there. Both setters must have supplied non-null values before the action fires. Otherwise
 * the action only prints the missing values to stdout.
 */
package org.ixvanix.tct.tool.mgr.listener.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;

public class SaveReportActionListener implements ActionListener
{
	private TctTestPlan mPlan;
	private String mSrcResultFolder;

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (mPlan != null && mSrcResultFolder != null) {
			File srcFile = null;
			File destFile = null;
			try {
				// create folder and copy files to result folder
				String resultFolder = createResultFolder();
				srcFile = new File(mSrcResultFolder);
				destFile = new File(resultFolder);
				// The destination already exists at this point, so the contents of the source
				// folder are copied into it.
				FileUtils.copyDirectory(srcFile, destFile);
				// store test plan to result folder
				mPlan.serializeStatus(resultFolder);
				// prepare report and store to result folder
				mPlan.prepareReport(resultFolder);

			} catch (IOException e1) {
				// A failure while creating or copying the folder skips both plan steps, and the
				// user sees no message.
				e1.printStackTrace();
			}
		} else {
			System.out.println("Save report with TctTestPlan: " + mPlan);
			System.out.println("Save report with SrcResultFolder: "
					+ mSrcResultFolder);
		}
	}

	/**
	 * Builds the result root, a separator and a timestamp with milliseconds, then creates that
	 * folder along with any missing parents. forceMkdir throws if it cannot, so the returned path
	 * always exists.
	 */
	private String createResultFolder() throws IOException
	{
		StringBuffer buf = null;
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");
		buf = new StringBuffer();
		buf.append(Constants.getRESULT_FOLDER());
		buf.append(File.separator);
		buf.append(sdf.format(calendar.getTime()));

		String dirPath = buf.toString();
		FileUtils.forceMkdir(new File(dirPath));

		return dirPath;
	}

	/**
	 * The plan and the folder stay stored until they are replaced, so later actions reuse them.
	 */
	public void setTestPlan(TctTestPlan plan)
	{
		mPlan = plan;
	}

	public void setResultFolder(String path)
	{
		mSrcResultFolder = path;
	}
}
