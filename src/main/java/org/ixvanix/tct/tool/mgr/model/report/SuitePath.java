/*
 * Builds, from a suite name and a folder prefix, the four result file paths kept for that suite:
 * auto, manual, rerun and combined.
 */
package org.ixvanix.tct.tool.mgr.model.report;

import java.io.File;

public class SuitePath {
	private String suiteName;
	private String suiteRerunName;
	private String suiteResultName;
	private String suiteManaulName;
	private String suiteAutoName;
	
	public SuitePath(String suiteName,String prefix){
		super();
		this.suiteName = suiteName;
		// For suite s1 and prefix r on a Unix-like system this yields r/s1.auto.xml; the other
		// three differ only in suffix, and the combined one is r/s1.xml.
		suiteAutoName = prefix+File.separator+suiteName+".auto.xml";
		suiteManaulName  = prefix+File.separator+suiteName+".manual.xml";
		suiteRerunName = prefix+File.separator+suiteName+".rerun.xml";
		suiteResultName = prefix+File.separator+suiteName+".xml";
		
	}
	
	public String getSuiteName() {
		return suiteName;
	}
	public String getSuiteRerunName() {
		return suiteRerunName;
	}
	public String getSuiteResultName() {
		return suiteResultName;
	}
	public String getSuiteManaulName() {
		return suiteManaulName;
	}
	public String getSuiteAutoName() {
		return suiteAutoName;
	}
}
