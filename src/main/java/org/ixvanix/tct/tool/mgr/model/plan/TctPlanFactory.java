/*
 * Builds TctTestPlan objects for several run modes. The edit-manual, resume, empty and temp plans
 * go through createNewPlan, which looks up each requested suite name in the profile's
 * FullTctSuites and wraps the resulting list in a DefaultTctTestPlan. The edit-manual and resume
 * plans then wrap that base plan in EditManualTctTestPlan or ResumeTctTestPlan. createRerunPlan
 * builds its own suite list and DefaultTctTestPlan before wrapping it. readObjectFromXml rebuilds
 * a DefaultTctTestPlan from a saved plan XML through JAXB.
 */
package org.ixvanix.tct.tool.mgr.model.plan;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.xml.bind.Unmarshaller;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.jaxb.plan.SuiteType;
import org.ixvanix.tct.tool.mgr.jaxb.plan.Testplan;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctRerunTestSuite;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.report.SuitePath;
import org.ixvanix.tct.tool.mgr.model.report.TctResultReport;
import org.ixvanix.tct.tool.mgr.util.JAXBHelper;

public class TctPlanFactory {

	/*
	 * Create an plan for edit-manual execution mode
	 */
	public static TctTestPlan createEditManualPlan(String planname,
			String profile, ExecuteType eType, List<String> suitenames,
			String resultFolder) {
		TctTestPlan plan = TctPlanFactory.createNewPlan(planname, profile,
				eType, suitenames);
		// The edit-manual plan wraps the newly built plan together with the result folder.
		return new EditManualTctTestPlan(plan, resultFolder);

	}

	/*
	 * Create an resume plan
	 */
	public static TctTestPlan createResumePlan(TctResultReport report) {
		// The resume plan is rebuilt from the report's own plan name, profile, execute type and
		// full suite list, so it covers every suite the report lists; the report itself is then
		// handed to the wrapper.
		TctTestPlan plan = TctPlanFactory.createNewPlan(report.getPlanName(),
				report.getProfile(), report.getEt(), report.getAllSuites());

		return new ResumeTctTestPlan(plan, report);
	}

	/*
	 * Create an rerun plan
	 */
	public static TctTestPlan createRerunPlan(String profile,
			ExecuteType eType, Set<SuitePath> suites, String resultFolder) {

		String planname = "Rerun_known_failure";

		List<TctTestSuite> suitelist = new ArrayList<TctTestSuite>();

		// Suites are appended in the Set's iteration order. Each suite is read from the profile's
		// folder under the suites repository (profile "mobile" gives getSUITES_REPOSITORY() +
		// "/mobile"), using the rerun name as the file and the plain suite name as its name, then
		// wrapped as a rerun suite tied to resultFolder.
		for (SuitePath suitepath : suites) {
			TctTestSuite tmpsuite = TctTestSuite.createTctTestSuite(
					Constants.getSUITES_REPOSITORY() + "/" + profile, new File(
							suitepath.getSuiteRerunName()), suitepath
							.getSuiteName());
			TctRerunTestSuite testsuite = TctRerunTestSuite.createRerunSuite(
					tmpsuite, resultFolder);
			suitelist.add(testsuite);
		}

		DefaultTctTestPlan plan = new DefaultTctTestPlan(planname, profile,
				eType, suitelist);
		// The rerun plan wraps an edit-manual plan, and both the suites and that wrapper get the
		// same resultFolder.
		return new RerunTctTestPlan(new EditManualTctTestPlan(plan, resultFolder));
	}

	/*
	 * Create an empty plan
	 */
	public static TctTestPlan createEmptyPlan() {
		// Null name and profile with an empty name list, so the suite loop in createNewPlan adds
		// nothing.
		return createNewPlan(null, null, ExecuteType.ALL, new ArrayList<String>());
	}

	/*
	 * Create an temp test plan
	 */
	public static TctTestPlan createTempPlan(String profile, ExecuteType eType,
			List<String> suitenames) {
		return createNewPlan("temp", profile, eType, suitenames);
	}

	/*
	 * Create an test plan
	 */
	public static TctTestPlan createNewPlan(String planname, String profile,
			ExecuteType eType, Collection<String> suiteNames) {
		List<TctTestSuite> suitelist = new ArrayList<TctTestSuite>();

		try {
			// If loading the profile's suites throws, the plan is still built, holding whatever
			// suites were added before the failure, which is none when extraction itself fails.
			FullTctSuites suites = FullTctSuites
					.extractSuiteFromPackageLists(profile);
			for (String suiteName : suiteNames) {
				// Whatever getSuite returns is added as is, in suiteNames order, so a duplicate
				// name gives a duplicate entry.
				suitelist.add(suites.getSuite(suiteName));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Catching InterruptedException clears the thread's interrupt flag, so it is set again
			// here for callers to see.
			Thread.currentThread().interrupt();
		}

		return new DefaultTctTestPlan(planname, profile, eType, suitelist);
	}

	/*
	 * read object from the test plan xml
	 */
	public static TctTestPlan readObjectFromXml(String filePath) {
		DefaultTctTestPlan tctTestPlan = null;
		try {
			Unmarshaller unmar = JAXBHelper.getInstance(Testplan.class)
					.createUnmarshaller();
			FileInputStream inputstream = null;
			try {
				inputstream = new FileInputStream(filePath);
				Testplan plan = (Testplan) unmar.unmarshal(inputstream);
				String name = plan.getName();
				String profile = plan.getProfile();
				// The XML execute type value is trimmed before parsing, so whitespace around it in
				// the file is ignored.
				ExecuteType executeType = ExecuteType.createExecuteType(plan
						.getExecuteType().value().trim());
				List<SuiteType> jsuites = plan.getSuite();
				List<TctTestSuite> suites = null;
				suites = new ArrayList<TctTestSuite>();
				// Each XML suite entry becomes one TctTestSuite, kept in document order.
				for (SuiteType suiteType : jsuites) {
					TctTestSuite suite = new TctTestSuite(suiteType);
					suites.add(suite);
				}
				tctTestPlan = new DefaultTctTestPlan(name, profile,
						executeType, suites);

			} finally {
				// Closing in finally releases the file even when unmarshalling fails; a failure
				// while closing is caught by the outer handler.
				if (inputstream != null) {
					inputstream.close();
				}
			}

		} catch (Exception e) {
			// Every exception is printed and swallowed; if it happens before the plan is built,
			// null is returned, so callers need to check for it.
			e.printStackTrace();
		}

		return tctTestPlan;

	}
}
