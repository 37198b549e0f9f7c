package org.ixvanix.tct.tool.mgr.model.plan;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;

/**
 * A test plan: its suites, how they are handed out for auto or manual execution on a device, the
 * selection state and XML persistence.
 */
public interface TctTestPlan {

	public String getOriginPlanName();

	/*
	 * Get TctTestSuite instance for execution used by AutoExecuter
	 */
	public TctTestSuite getSuiteForAutoExecute(String suiteName,
			String lastSuite);

	/*
	 * Get TctTestSuite instance for execution used by ManuallyUIHelper
	 */
	public TctTestSuite getSuiteForManualExecute(String suiteName,
			String lastSuite);

	/*
	 * Get TctTestSuite instance for installing used by ManuallyUIHelper
	 */
	public TctTestSuite getSuiteForManualInstall(String suiteName);

	public void resetCounter();

	/*
	 * After finishing all manual suites, uninstall all the manual suites
	 */
	public void uninstallManualSuites();

	/*
	 * After stopping the testing, the suites in running status should be
	 * stopped.
	 */
	public void stopRunningSuite();

	/*
	 * Get the sorted names of the suites to be tested
	 */
	public String[] getAutoSortedSuiteNames();

	/**
	 * Manual counterpart of getAutoSortedSuiteNames.
	 */
	public String[] getManuSortedSuiteNames();

	/*
	 * Get the number of suites plus failure suites
	 */
	public int getSuitTasksNum();

	/**
	 * Counterpart of getSuitTasksNum for auto suites only.
	 */
	public int getAutoSuitTasksNum();

	/*
	 * Whether there exists a manual suite
	 */
	public boolean containExecutingManualSuite();

	/*
	 * Whether there exists an auto suite
	 */
	public boolean containExecutingAutoSuite();

	/*
	 * The last executed auto suite
	 */
	public void setLastAutoSuite(String suitName);

	/*
	 * The last executed manual suite
	 */
	public void setLastManualSuite(String suitName);

	/*
	 * Get all suites
	 */
	public Set<String> getAllSuiteNames();

	/*
	 * Get all auto suites
	 */
	public List<String> getAutoSuiteNames();

	/*
	 * Get all manual suites
	 */
	public List<String> getManualSuiteNames();

	public boolean isSelected();

	public void setSelected(boolean selected);

	public boolean isIncludedSuite(String suitename);

	/*
	 * Convert the plan to tree node used by Runtable
	 */
	public Vector toRunPageTreeNodes();

	/*
	 * Modify a existed plan with Test Runner selections
	 */
	public void overridePlan(ExecuteType eType, List<String> suiteNames);

	/**
	 * Takes the same arguments as overridePlan.
	 */
	public boolean isChanged(ExecuteType eType, List<String> suiteNames);

	public void serializeStatus(String targetPath);

	public void prepareReport(String resultPath);

	/**
	 * TctPlanFactory.readObjectFromXml reads a plan file back into a DefaultTctTestPlan.
	 */
	public void writeObjectIntoXml(String filePath) throws IOException,
			JAXBException, XMLStreamException;

	public String getName();

	public String getProfile();

	public void setProfile(String tctProfile);
	/*
	 * Modify test plan name
	 */
	public void setName(String name);

	public ExecuteType geteType();

	public void seteType(ExecuteType eType);

	public boolean isCanceled();

	public void setCanceled(boolean isCanceled);
}
