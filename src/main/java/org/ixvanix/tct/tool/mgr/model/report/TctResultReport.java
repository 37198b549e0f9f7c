/*
 * Models one stored test run, built from a folder's summary.xml and plan_status.xml.
 * createReportModel checks that both files exist, unmarshals them with JAXB and passes them to the
 * constructor. The constructor copies the plan name, profile, execution type and device model, and
 * splits the plan's auto and manual tasks into executed and still-executing suite lists. From
 * these it derives the set of all suites, a SuitePath per executed suite, and the two finished
 * flags shown by the report table.
 */
package org.ixvanix.tct.tool.mgr.model.report;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBException;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.jaxb.planstatus.PlanStatus;
import org.ixvanix.tct.tool.mgr.jaxb.planstatus.TasksType;
import org.ixvanix.tct.tool.mgr.jaxb.summary.ResultSummary;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.util.JAXBHelper;

public class TctResultReport implements Comparable<TctResultReport>{
	
	private String folderName;
	private String planName;
	private String profile;
	private String device;
	private boolean autoFinished;
	private boolean manualFinished;
	private boolean selected;
	//includes suite names which has finished
	private List<String> executedManuals;
	private Set<SuitePath> allSuitePath;
	private Set<String> allSuites;
	private Set<String> todoManulSuites;
	private Set<String> todoAutoSuites;
	private List<String> executedAutos;
	private ExecuteType et;
	
	private TctResultReport(String folderName,ResultSummary rs,
				PlanStatus ps){
		this.folderName = folderName;
		planName = ps.getName();
		profile = ps.getProfile();
		et = ExecuteType.createExecuteType(ps.getExecuteType());
		ResultSummary.Environment environment = rs.getEnvironment();
		if(null != environment){
			// The device stays null when the summary has no environment element.
			device = environment.getDeviceModel();
		}
		executedManuals = new ArrayList<String>();
		if(null != ps.getManualTasks()){
			executedManuals.addAll(ps.getManualTasks().getExecuted());
		}
		executedAutos = new ArrayList<String>();
		if(null != ps.getAutoTasks()){
			executedAutos.addAll(ps.getAutoTasks().getExecuted());
		}
		// SuitePath does not override equals, so the set holds one path per suite name only
		// because this union already drops duplicate names.
		Set<String> union = new HashSet<String>();
		if(null != ps.getAutoTasks()){
			union.addAll(ps.getAutoTasks().getExecuted());
		}
		union.addAll(executedManuals);
		allSuitePath = new HashSet<SuitePath>();
		if(!union.isEmpty()){
			for(String suiteName: union){
				// Paths resolve under the result folder as it is at construction time, in the
				// subfolder named after this report.
				allSuitePath.add(new SuitePath(suiteName,Constants.getRESULT_FOLDER()+File.separator+this.folderName));
			}
		}
		todoManulSuites = new HashSet<String>();
		if (null != ps.getManualTasks()){
			todoManulSuites.addAll(ps.getManualTasks().getExecuting());
		}
		todoAutoSuites = new HashSet<String>();
		if (null != ps.getAutoTasks()){
			todoAutoSuites.addAll(ps.getAutoTasks().getExecuting());
		}
		allSuites = new HashSet<String>();
		allSuites.addAll(executedManuals);
		allSuites.addAll(executedAutos);
		allSuites.addAll(todoManulSuites);
		allSuites.addAll(todoAutoSuites);
		// A task group that is absent counts as finished, so a plan with no manual tasks reports
		// manual as finished.
		autoFinished = checkFinished(ps.getAutoTasks());
		manualFinished = checkFinished(ps.getManualTasks());
	}
	
	@Deprecated
	public boolean isManualExcluded(){
		return executedManuals.isEmpty();
	}
	
	/**
	 * When finished,there is no record in the {@link TasksType#getExecuting()}
	 * @param type
	 * @return whether it is finished or not
	 */
	@SuppressWarnings("static-access")
	private static boolean checkFinished(TasksType type){
		if (null == type || null== type.getExecuting()
				|| type.getExecuting().isEmpty()){
			return true;
		}
		return false;
	}
	
	private static ResultSummary loadSummary(File summary){
		ResultSummary rs = null;
		try {
			rs = (ResultSummary) JAXBHelper.getInstance(ResultSummary.class)
					.createUnmarshaller().unmarshal(summary);
		} catch (JAXBException e) {
			// On a parse failure the trace is printed and null is returned, which
			// createReportModel treats as an unusable folder.
			e.printStackTrace();
		}
		return rs;
	}
	
	@SuppressWarnings("static-access")
	public static PlanStatus loadPlanStatus(File planStatusF){
		PlanStatus ps = null;
		try {
			ps = (PlanStatus)  JAXBHelper.getInstance(PlanStatus.class)
					.createUnmarshaller().unmarshal(planStatusF);
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return ps;
	}
	
	
	public static TctResultReport createReportModel(File summary){
		if (null == summary){
			return null;
		}
		File folder = summary.getParentFile();
		if (null == folder){
			return null;
		}
		// The plan status file must sit beside the summary in the same folder.
		File planStatusF = new File(folder.getAbsoluteFile()+
				File.separator+"plan_status.xml");
		if (!planStatusF.exists() || !summary.exists()){
			return null;
		}
		ResultSummary rs = loadSummary(summary);
		PlanStatus ps = loadPlanStatus(planStatusF);
		if (null == rs || null== ps)
			return null;
		// Only the folder's own name is kept, not its full path; getFolder rebuilds the path under
		// the result folder.
		return new TctResultReport(folder.getName(), rs, ps);
	}
	
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getFolderName() {
		return folderName;
	}
	public String getPlanName() {
		return planName;
	}
	public String getProfile() {
		return profile;
	}
	
	public ExecuteType getEt() {
		return et;
	}

	public String getDevice() {
		return device;
	}
	public boolean isAutoFinished() {
		return autoFinished;
	}
	public boolean isManualFinished() {
		return manualFinished;
	}

	public List<String> getExecutedManuals() {
		// Getters return read-only views over the internal collections, so callers cannot alter a
		// report's suite lists.
		return Collections.unmodifiableList(executedManuals);
	}
	
	public Set<String> getAllSuites() {
		return  Collections.unmodifiableSet(allSuites);
	}	
	public Set<SuitePath> getAllSuitePath() {
		return  Collections.unmodifiableSet(allSuitePath);
	}
	public Set<String> getTodoManualSuites() {
		return Collections.unmodifiableSet(todoManulSuites);
	}

	public Set<String> getTodoAutoSuites() {
		return Collections.unmodifiableSet(todoAutoSuites);
	}

	public List<String> getExecutedAutos() {
		return Collections.unmodifiableList(executedAutos);
	}

	public File getFolder() {
		return new File(Constants.getRESULT_FOLDER()+
				File.separator+folderName);
	}

	@Override
	public int compareTo(TctResultReport arg0) {
		// The comparison is reversed, so sorting puts folder b ahead of folder a.
		return arg0.folderName.compareTo(this.folderName);
	}
	
}
