/*
 * Holds the display data for one tree node. The name, case count and execute type are fixed at
 * construction, the live counters are set one by one through setters, and a suite result summary
 * is optional. getPass, getFail, getBlock and getNa read from that summary, so callers should
 * check summaryAvailable first, because these getters throw NullPointerException before
 * setResultSummary has been called.
 */
package org.ixvanix.tct.tool.mgr.model.run;

import org.ixvanix.tct.tool.mgr.model.ExecuteType;

public class TreeNodeUserObject {
	
	private String name;
	private int caseNum;
	private int executed;
	private int live_pass;
	private int live_fail;
	private int live_block;
	private int live_na;
	
	private SuiteResultSummary summary;
	private ExecuteType et;
	
	public TreeNodeUserObject(String name , int caseNum , ExecuteType et) {
		this.name = name;
		this.caseNum = caseNum;
		this.et = et;
	}
	
	/**
	 * True only for MANUAL, so a null execute type gives false.
	 */
	public boolean isManualNode() {
		return et == ExecuteType.MANUAL;
	}
	
	public void setResultSummary(SuiteResultSummary summary) {
		this.summary = summary;
		
	}
	
	public boolean summaryAvailable() {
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

	public int getLivePass() {
		return live_pass;
	}

	public void setLivePass(int live_pass) {
		this.live_pass = live_pass;
	}
	
	public int getLiveFail() {
		return live_fail;
	}

	public void setLiveFail(int live_fail) {
		this.live_fail = live_fail;
	}

	public int getLiveBlock() {
		return live_block;
	}

	public void setLiveBlock(int live_block) {
		this.live_block = live_block;
	}

	public int getLiveNa() {
		return live_na;
	}

	public void setLiveNa(int live_na) {
		this.live_na = live_na;
	}
	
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
