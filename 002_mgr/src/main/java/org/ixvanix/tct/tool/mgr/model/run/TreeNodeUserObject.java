/*
 * Holds the display data for one tree node: a name, a case count, an execution type and an
 * executed count. It can also carry a per-suite result summary, and once that summary is attached
 * the node reports its pass, fail, block and N/A counts.
 */
package org.ixvanix.tct.tool.mgr.model.run;

import org.ixvanix.tct.tool.mgr.model.ExecuteType;

public class TreeNodeUserObject {
	private String name;
	private int caseNum;
	private int executed;
	private SuiteResultSummary summary;
	private ExecuteType et;
	
	public TreeNodeUserObject(String name,int caseNum,ExecuteType et){
		this.name= name;
		this.caseNum = caseNum;
		this.et = et;
	}
	
	public boolean isManualNode(){
		return et == ExecuteType.MANUAL;
	}
	
	public void setResultSummary(SuiteResultSummary summary){
		this.summary = summary;
	}
	
	public boolean summaryAvailable(){
		return null != summary;
	}
	
	public String getName() {
		return name;
	}
	public int getCaseNum() {
		return caseNum;
	}

	public int getExecuted() {
		return executed;
	}
	public void setExecuted(int executed) {
		this.executed = executed;
	}
	/**
	 * These four count getters read the attached summary directly, so call them only after
	 * summaryAvailable returns true.
	 */
	public int getPass() {
		return summary.getPass();
	}
	public int getFail() {
		return summary.getFail();
	}
	public int getBlock() {
		return summary.getBlock();
	}
	
	public int getNa() {
		return summary.getNa();
	}
	
}
