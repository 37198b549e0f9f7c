/*
 * Builds rerun definitions that keep only non-passing test cases, working off the event thread for
 * a set of suites. For each suite that is not a web UIFW suite, it loads the result XML and
 * filters out passing cases. If anything remains, it writes the filtered definition to the suite's
 * rerun file and records the suite name. Status text goes through publish to process, which
 * forwards it to the progress dialog on the event thread. The returned list holds the names of the
 * written suites, or is null when none was written.
 */
package org.ixvanix.tct.tool.mgr.listener.report;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.jaxb.definition.TestDefinition;
import org.ixvanix.tct.tool.mgr.lite.CalculatResultThread;
import org.ixvanix.tct.tool.mgr.lite.util.ResultFilter;
import org.ixvanix.tct.tool.mgr.model.report.SuitePath;
import org.ixvanix.tct.tool.mgr.view.ProgressDialog;
import org.ixvanix.tct.tool.mgr.view.ProgressInformable;

public class PrepareRerunXmlWorker extends SwingWorker<List<String>, String> {
	private ProgressInformable informable;
	private Set<SuitePath> allSuitePath;

	public PrepareRerunXmlWorker(ProgressInformable informable,
			Set<SuitePath> allSuitePath) {
		this.informable = informable;
		this.allSuitePath = allSuitePath;
	}

	/**
	 * Matching is case-insensitive and by substring, so a name such as tct-UiFw-tests counts. A
	 * match also shows an information dialog anchored to the informable, which is cast to
	 * ProgressDialog for that. A null name is never treated as UIFW.
	 */
	private boolean checkUifw(String suiteName) {
		boolean isUifw = false;
		if (suiteName != null) {
			String lowcase = suiteName.toLowerCase();
			if (lowcase.indexOf("uifw") != -1) {
				isUifw = true;
				JOptionPane
						.showMessageDialog(
								(ProgressDialog) informable,
								new StringBuilder(
										"This is a limitation for web UIFW. TCT doesn't support to rerun Web UIFW suite '")
										.append(suiteName).append("'.")
										.toString(), "UIFW Limitation",
								JOptionPane.INFORMATION_MESSAGE);
			}
		}
		return isUifw;
	}

	@Override
	protected List<String> doInBackground() throws Exception {
		int progress = 1;
		List<String> result = null;
		File resultXml = null;
		File rerunXml = null;
		TestDefinition suiteXml = null;
		// Suites are visited in the set's iteration order.
		for (SuitePath suitePath : allSuitePath) {
			// Skipped suites do not advance the progress count, so with three suites of which one
			// is UIFW, progress reaches 2 rather than 3.
			if(checkUifw(suitePath.getSuiteName())){
				continue;
			}
			publish(new StringBuilder("Filter suite '")
					.append(suitePath.getSuiteName())
					.append("' for removeing PASS test cases").toString());

			resultXml = new File(suitePath.getSuiteResultName());
			rerunXml = new File(suitePath.getSuiteRerunName());

			suiteXml = CalculatResultThread.loadResultXML(resultXml);
			suiteXml = ResultFilter.filterPassResult(suiteXml);
			// A null after filtering is treated as a suite with no not-pass cases, and that suite
			// is left out of the result.
			if (suiteXml != null) {
				publish(new StringBuilder("Saving suite '")
						.append(suitePath.getSuiteName())
						.append("' filtered rerun definition.").toString());
				Constants.writeObjIntoXml(rerunXml, TestDefinition.class,
						suiteXml, null);
				// The list is created lazily, so a run that writes nothing returns null instead of
				// an empty list.
				if (result == null) {
					result = new ArrayList<String>();
				}
				result.add(suitePath.getSuiteName());
			} else {
				publish(new StringBuilder("Suite '")
						.append(suitePath.getSuiteName())
						.append("' contain no Not-Pass testcases, skipped.")
						.toString());
			}
			informable.setProgress(progress);
			progress++;
		}
		// This is reached only when the loop finishes without an exception; a failure skips it and
		// surfaces through get() in the caller.
		informable.closeDialog();
		return result;
	}

	@Override
	protected void process(List<String> chunks) {
		for (String message : chunks) {
			informable.messageChanged(message);
		}
	}
}
