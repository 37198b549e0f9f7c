/*
 * Runs as a thread that finds one suite's result XML file, counts its testcase outcomes and hands
 * the resulting summary to a UI callback. `run` builds the file path from the folder, the suite
 * name and a suffix that depends on the execute type. It then calls `loadResultXML` to unmarshal
 * the file with JAXB and `statics` to tally the results. The summary is kept in a volatile field
 * so other threads can read the counts through the getters once `run` has stored it.
 */
package org.ixvanix.tct.tool.mgr.lite;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.ixvanix.tct.tool.mgr.jaxb.definition.Set;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Suite;
import org.ixvanix.tct.tool.mgr.jaxb.definition.TestDefinition;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Testcase;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.model.run.SuiteResultSummary;
import org.ixvanix.tct.tool.mgr.util.JAXBHelper;
import org.ixvanix.tct.tool.mgr.view.runpage.Informable;

public class CalculatResultThread extends Thread {
	public static final String TESTCASE_PASS = "PASS";
	public static final String TESTCASE_FAIL = "FAIL";
	public static final String TESTCASE_BLOCK = "BLOCK";
	public static final String TESTCASE_NA = "N/A";

	private String resultFolder;
	private String suiteName;
	private Informable informable;
	private ExecuteType et;
	/**
	 * Counters are static and shared by every instance and filled by each statics call; the
	 * getters return this thread's own suite summary instead.
	 */
	private static int pass_c;
	private static int fail_c;
	private static int block_c;
	private static int na_c;
	/**
	 * Written once by run and read by the getters from other threads; it stays null before run
	 * stores it, or when the file is missing or cannot be parsed.
	 */
	private volatile SuiteResultSummary summary;

	/**
	 * 
	 * @param resultFolder
	 *            user's local result folder in TCT
	 * @param suiteName
	 *            test suite name
	 * @param et
	 *            AUTO for automatic execution, otherwise manual execution
	 * @param informable
	 *            java obj for result info in UI page
	 */
	public CalculatResultThread(String resultFolder, String suiteName, ExecuteType et, Informable informable) {
		this.resultFolder = resultFolder;
		this.suiteName = suiteName;
		this.informable = informable;
		this.et = et;
	}

	/**
	 * Load file ,if exists
	 */
	public static TestDefinition loadResultXML(File file) {
		// Stays null, and is returned as null, when the file does not exist or when JAXB or stream
		// reading fails; such errors are only printed.
		TestDefinition definition = null;
		if (file.exists()) {
			try {
				Unmarshaller u = JAXBHelper.getInstance(TestDefinition.class).createUnmarshaller();
				try (FileInputStream fis = new FileInputStream(file)) {
					definition = (TestDefinition) u.unmarshal(fis);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (JAXBException e) {
				e.printStackTrace();
			}
		}
		return definition;

	}

	/**
	 * Synchronized on the class because the counters are static and reset by every call; a null
	 * definition returns null and leaves the counters untouched.
	 */
	public static synchronized SuiteResultSummary statics(TestDefinition definition, String suiteName) {
		SuiteResultSummary suiteResultSummary = null;
		if (null != definition) {

			pass_c = 0;
			fail_c = 0;
			block_c = 0;
			na_c = 0;

			// Only Suite entries are counted; other entries in this mixed list are skipped.
			for (Object object : definition.getEnvironmentAndSummaryAndSuite()) {
				if (object instanceof Suite) {
					Suite suite = (Suite) object;
					Iterator<Set> setIt = suite.getSet().iterator();
					while (setIt.hasNext()) {
						Set set = setIt.next();
						for (Testcase testcase : set.getTestcase()) {
							final String result = testcase.getResult();
							if (TESTCASE_PASS.equalsIgnoreCase(result)) {
								pass_c++;
							} else if (TESTCASE_FAIL.equalsIgnoreCase(result)) {
								fail_c++;
							} else if (TESTCASE_BLOCK.equalsIgnoreCase(result)) {
								block_c++;
							} else {
								// Any result other than pass, fail or block falls here, including
								// null or empty, since equalsIgnoreCase returns false for null;
								// for example, a set with PASS, fail and "" gives pass 1, fail 1,
								// block 0, na 1.
								na_c++;
							}
						}
					}
				}
			}
			suiteResultSummary = new SuiteResultSummary(pass_c, fail_c, block_c, na_c, suiteName);
		}
		return suiteResultSummary;
	}

	@Override
	public void run() {
		File file = null;
		TestDefinition definition = null;
		SuiteResultSummary suiteResultSummary = null;
		StringBuffer sb = new StringBuffer();
		// With folder "/r" and suite "s", the path becomes "/r" + separator + "s" + the plan's
		// auto or manual suffix.
		if (ExecuteType.AUTO == et) {
			sb.append(resultFolder);
			sb.append(File.separator);
			sb.append(suiteName);
			sb.append(SingleRunningPlan.getInstance().getAutoResultSuffix());
			file = new File(sb.toString());
		} else {
			sb.append(resultFolder);
			sb.append(File.separator);
			sb.append(suiteName);
			sb.append(SingleRunningPlan.getInstance().getManualResultSuffix());
			file = new File(sb.toString());
		}
		definition = loadResultXML(file);
		suiteResultSummary = statics(definition, suiteName);
		summary = suiteResultSummary;

		// The UI is notified even when the summary is null because loading failed.
		if (ExecuteType.AUTO == et) {
			informable.updateAutoSuiteResult(suiteResultSummary);
		} else {
			informable.updateManualSuiteResult(suiteResultSummary);
		}

	}

	/**
	 * These getters return 0 until run has stored a summary, or when it stored null.
	 */
	public int getPass() {
		return null == summary ? 0 : summary.getPass();
	}

	public int getFail() {
		return null == summary ? 0 : summary.getFail();
	}

	public int getBlock() {
		return null == summary ? 0 : summary.getBlock();
	}

	public int getNa() {
		return null == summary ? 0 : summary.getNa();
	}

}
