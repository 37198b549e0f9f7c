/*
 * Holds a test plan's suites and derives from them the per-type name lists, the run-page tree, the
 * status file, the report and the plan XML. Every name list is rebuilt by suiteNames from the
 * suite map and the execute type, so a change made through overridePlan or seteType shows at once
 * in counts, tree nodes and status output. While a run goes on, getSuiteFor*Execute and
 * setLast*Suite fill executedAutos and executedManuals. resetCounter empties them and starts a
 * fresh run. overridePlan reloads the suites from the package lists of the plan's profile, and
 * writeObjectIntoXml stores the plan definition in the plan repository.
 */
package org.ixvanix.tct.tool.mgr.model.plan;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.jaxb.plan.ExecuteTypeType;
import org.ixvanix.tct.tool.mgr.jaxb.plan.Testplan;
import org.ixvanix.tct.tool.mgr.jaxb.planstatus.PlanStatus;
import org.ixvanix.tct.tool.mgr.jaxb.planstatus.TasksType;
import org.ixvanix.tct.tool.mgr.lite.util.ResultMerger;
import org.ixvanix.tct.tool.mgr.lite.util.SummaryGenerator;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctAurumTestSuite;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.run.NamedVector;
import org.ixvanix.tct.tool.mgr.model.run.TreeNodeUserObject;

/**
 * The plan every factory method builds: its suites keyed by name, the execute type, and the suites
 * executed so far in this run. A suite counts as executed once the next one is asked for, or once
 * it is set as the last suite; serializeStatus writes that progress to plan_status.xml.
 */
public class DefaultTctTestPlan implements TctTestPlan {
	private static final Logger logger = Logger.getLogger(DefaultTctTestPlan.class);

	public static final String PLAN_STATUS_FILE = "plan_status.xml";

	private String name;
	private String profile;
	private ExecuteType eType;
	/**
	 * Insertion order is kept, so writeObjectIntoXml writes suites in the order they were given,
	 * while name lists are sorted separately. A later suite with the same name replaces the
	 * earlier one but keeps its position.
	 */
	private Map<String, TctTestSuite> suites = new LinkedHashMap<String, TctTestSuite>();
	private boolean selected;
	private boolean canceled;

	/**
	 * Names are kept in the order they were marked, each at most once. serializeStatus writes them
	 * as the executed tasks of each type.
	 */
	private List<String> executedAutos = new ArrayList<String>();
	private List<String> executedManuals = new ArrayList<String>();
	// the suite handed out last for execution, stopped by stopRunningSuite
	private TctTestSuite runningSuite;

	public DefaultTctTestPlan(String name, String profile, ExecuteType eType,
			List<TctTestSuite> suiteList) {
		this.name = name;
		this.profile = profile;
		this.eType = eType;
		setSuites(suiteList);
	}

	/**
	 * Suites the package list does not know come as null from the factory; they are left out.
	 */
	private void setSuites(List<TctTestSuite> suiteList) {
		// Clearing first makes a call through overridePlan replace the plan's suites instead of
		// adding to them.
		suites.clear();
		for (TctTestSuite suite : suiteList) {
			if (null != suite) {
				suites.put(suite.getName(), suite);
			}
		}
	}

	/*
	 * Names of the suites with cases of the given type that this plan's type runs, sorted
	 */
	private List<String> suiteNames(ExecuteType type) {
		List<String> names = new ArrayList<String>();
		// A plan of one type gives an empty list for the other type. For example, an AUTO plan
		// returns no manual names.
		if (eType == ExecuteType.ALL || eType == type) {
			for (TctTestSuite suite : suites.values()) {
				// A null or zero count leaves the suite out, so a suite with 3 auto and 0 manual
				// cases appears only in the auto list.
				Integer num = (type == ExecuteType.AUTO) ? suite.getAuto_num() : suite.getManual_num();
				if (null != num && num.intValue() > 0) {
					names.add(suite.getName());
				}
			}
		}
		// Sorting by name gives every caller the same order, whatever order the suites were
		// inserted in.
		Collections.sort(names);
		return names;
	}

	private static void markExecuted(List<String> executed, String suiteName) {
		// Ignoring null lets a first call pass no previous suite. The contains check keeps a suite
		// listed once even when it is marked again through setLast*Suite.
		if (null != suiteName && !executed.contains(suiteName)) {
			executed.add(suiteName);
		}
	}

	@Override
	public String getOriginPlanName() {
		return name;
	}

	/**
	 * lastSuite, the suite executed before, is recorded as executed.
	 */
	@Override
	public TctTestSuite getSuiteForAutoExecute(String suiteName, String lastSuite) {
		// The previous suite is marked before the lookup, so it counts as done even when suiteName
		// is unknown and null is returned.
		markExecuted(executedAutos, lastSuite);
		// runningSuite is replaced even by null, and stopRunningSuite then has nothing to stop.
		runningSuite = suites.get(suiteName);
		return runningSuite;
	}

	@Override
	public TctTestSuite getSuiteForManualExecute(String suiteName, String lastSuite) {
		markExecuted(executedManuals, lastSuite);
		runningSuite = suites.get(suiteName);
		return runningSuite;
	}

	@Override
	public TctTestSuite getSuiteForManualInstall(String suiteName) {
		return suites.get(suiteName);
	}

	@Override
	public void resetCounter() {
		// With both lists empty, serializeStatus lists every suite as executing again.
		executedAutos.clear();
		executedManuals.clear();
		runningSuite = null;
	}

	@Override
	public void uninstallManualSuites() {
		for (String suiteName : getManuSortedSuiteNames()) {
			TctTestSuite suite = suites.get(suiteName);
			try {
				// The uninstall runs only when sdbCheckSuite returns true. An IOException for one
				// suite is logged, and the remaining suites are still processed.
				if (suite.sdbCheckSuite()) {
					suite.sdbUninstall();
				}
			} catch (IOException e) {
				logger.error("Fail to uninstall the suite '" + suiteName + "'; [Message]:" + e.getMessage());
			}
		}
	}

	@Override
	public void stopRunningSuite() {
		if (null != runningSuite) {
			runningSuite.stopLite();
		}
	}

	@Override
	public String[] getAutoSortedSuiteNames() {
		List<String> names = suiteNames(ExecuteType.AUTO);
		return names.toArray(new String[names.size()]);
	}

	@Override
	public String[] getManuSortedSuiteNames() {
		List<String> names = suiteNames(ExecuteType.MANUAL);
		return names.toArray(new String[names.size()]);
	}

	@Override
	public int getSuitTasksNum() {
		// Under ALL, a suite with both auto and manual cases counts as two tasks, one per type.
		return suiteNames(ExecuteType.AUTO).size() + suiteNames(ExecuteType.MANUAL).size();
	}

	@Override
	public int getAutoSuitTasksNum() {
		return suiteNames(ExecuteType.AUTO).size();
	}

	@Override
	public boolean containExecutingManualSuite() {
		return !suiteNames(ExecuteType.MANUAL).isEmpty();
	}

	@Override
	public boolean containExecutingAutoSuite() {
		return !suiteNames(ExecuteType.AUTO).isEmpty();
	}

	@Override
	public void setLastAutoSuite(String suitName) {
		markExecuted(executedAutos, suitName);
	}

	@Override
	public void setLastManualSuite(String suitName) {
		markExecuted(executedManuals, suitName);
	}

	@Override
	public Set<String> getAllSuiteNames() {
		// A new sorted copy, so changes to the returned set do not reach the suite map.
		return new TreeSet<String>(suites.keySet());
	}

	/**
	 * A new list on each call: ResultMerger removes names from it.
	 */
	@Override
	public List<String> getAutoSuiteNames() {
		return suiteNames(ExecuteType.AUTO);
	}

	@Override
	public List<String> getManualSuiteNames() {
		return suiteNames(ExecuteType.MANUAL);
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isIncludedSuite(String suitename) {
		return suites.containsKey(suitename);
	}

	/**
	 * One total node (level 1) holding the auto group and then the manual group (level 2), each
	 * with a TreeNodeUserObject per suite; TreeLogSplitPane finds the groups by that order.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Vector toRunPageTreeNodes() {
		// The group label is the node string, the suite count and a closing parenthesis, e.g.
		// AUTO_NODE_STR followed by 3 and ")".
		NamedVector total = new NamedVector(name, 1);
		ExecuteType[] types = { ExecuteType.AUTO, ExecuteType.MANUAL };
		for (ExecuteType type : types) {
			List<String> names = suiteNames(type);
			NamedVector group = new NamedVector((type == ExecuteType.AUTO ? Constants.AUTO_NODE_STR
					: Constants.MANUAL_NODE_STR) + names.size() + ")", 2);
			for (String suiteName : names) {
				TctTestSuite suite = suites.get(suiteName);
				// suiteNames returned only suites whose count here is non-null and above zero, so
				// the unboxing always has a value.
				int caseNum = (type == ExecuteType.AUTO ? suite.getAuto_num() : suite.getManual_num());
				group.add(new TreeNodeUserObject(suiteName, caseNum, type));
			}
			total.add(group);
		}
		Vector nodes = new Vector();
		nodes.add(total);
		return nodes;
	}

	@Override
	public void overridePlan(ExecuteType eType, List<String> suiteNames) {
		List<TctTestSuite> suiteList = new ArrayList<TctTestSuite>();
		try {
			// If reading the package lists fails, the exception is only printed. suiteList keeps
			// what was added so far, so the plan can end up with fewer suites or none.
			FullTctSuites fullSuites = FullTctSuites.extractSuiteFromPackageLists(profile);
			for (String suiteName : suiteNames) {
				// A null returned here is dropped later by setSuites.
				suiteList.add(fullSuites.getSuite(suiteName));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The new type is set even when loading failed.
		this.eType = eType;
		setSuites(suiteList);
	}

	/**
	 * As overridePlan; the manual suites are then run through the Aurum script.
	 */
	public void overrideAurumPlan(ExecuteType eType, List<String> suiteNames) {
		// overridePlan has to run first so that getManuSortedSuiteNames already reflects the new
		// type and suites.
		overridePlan(eType, suiteNames);
		for (String suiteName : getManuSortedSuiteNames()) {
			TctTestSuite suite = suites.get(suiteName);
			// Putting an existing key keeps its place in the map, so the Aurum suite takes the
			// original suite's position.
			suites.put(suiteName, TctAurumTestSuite.createAurumSuite(suite, suite.getCategory()));
		}
	}

	@Override
	public boolean isChanged(ExecuteType eType, List<String> suiteNames) {
		// Order and duplicates in suiteNames do not count: [b, a, a] matches a plan holding a and
		// b.
		return this.eType != eType || !new HashSet<String>(suiteNames).equals(suites.keySet());
	}

	/**
	 * Executed names keep their recorded order, and the rest of all, still sorted, become
	 * executing. A name that was executed but is no longer in all is still listed as executed.
	 */
	private TasksType toTasks(List<String> executed, List<String> all) {
		TasksType tasks = new org.ixvanix.tct.tool.mgr.jaxb.planstatus.ObjectFactory().createTasksType();
		tasks.getExecuted().addAll(executed);
		for (String suiteName : all) {
			if (!executed.contains(suiteName)) {
				tasks.getExecuting().add(suiteName);
			}
		}
		return tasks;
	}

	@Override
	public void serializeStatus(String targetPath) {
		PlanStatus status = new org.ixvanix.tct.tool.mgr.jaxb.planstatus.ObjectFactory().createPlanStatus();
		status.setName(name);
		status.setProfile(profile);
		status.setExecuteType(eType.toString());
		status.setAutoTasks(toTasks(executedAutos, suiteNames(ExecuteType.AUTO)));
		status.setManualTasks(toTasks(executedManuals, suiteNames(ExecuteType.MANUAL)));
		try {
			// Any failure while writing is logged and not thrown, so the caller goes on without a
			// status file.
			Constants.writeObjIntoXml(new File(targetPath, PLAN_STATUS_FILE), PlanStatus.class, status, null);
		} catch (Exception e) {
			logger.error("Fail to write the plan status into '" + targetPath + "'; [Message]:" + e.getMessage());
		}
	}

	/**
	 * The report styles are copied into the folder first: the suite and summary XML refer to
	 * ./style/*.xsl, and the HTML pages are made from them.
	 */
	@Override
	public void prepareReport(String resultPath) {
		SummaryGenerator.deployStyle(resultPath);
		// Both report steps receive this plan, so they work from its current suite lists and name.
		ResultMerger.mergeResult(resultPath, this);
		SummaryGenerator.generateSummary(resultPath, this);
	}

	/**
	 * filePath is the file name inside the plan repository.
	 */
	@Override
	public void writeObjectIntoXml(String filePath) throws IOException,
			JAXBException, XMLStreamException {
		Testplan plan = new org.ixvanix.tct.tool.mgr.jaxb.plan.ObjectFactory().createTestplan();
		plan.setName(name);
		plan.setProfile(profile);
		// valueOf on eType.name() needs a constant of the same name in ExecuteTypeType, or it
		// throws IllegalArgumentException.
		plan.setExecuteType(ExecuteTypeType.valueOf(eType.name()));
		for (TctTestSuite suite : suites.values()) {
			plan.getSuite().add(suite.toJaxbObject());
		}
		File file = new File(Constants.getPLAN_REPOSITORY(), filePath);
		// Missing parent folders are created, so a filePath with subfolders can be written.
		FileUtils.forceMkdir(file.getParentFile());
		Constants.writeObjIntoXml(file, Testplan.class, plan, null);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getProfile() {
		return profile;
	}

	@Override
	public void setProfile(String tctProfile) {
		this.profile = tctProfile;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public ExecuteType geteType() {
		return eType;
	}

	@Override
	public void seteType(ExecuteType eType) {
		this.eType = eType;
	}

	@Override
	public boolean isCanceled() {
		return canceled;
	}

	@Override
	public void setCanceled(boolean isCanceled) {
		this.canceled = isCanceled;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n[Plan]:").append(this.getName());
		sb.append("\n{").append("\n");
		sb.append("[Class]:").append(this.getClass()).append("\n");
		sb.append("[ExecuteType]:").append(this.geteType()).append("\n");
		sb.append("[Suites]:").append(this.getAllSuiteNames()).append("\n");
		sb.append("}").append("\n");

		return sb.toString();
	}
}
