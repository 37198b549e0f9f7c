/*
 * Holds one suite's pass, fail, block and N/A case counts and converts them into the JAXB summary
 * suite element with totals and percentage rates.
 */
package org.ixvanix.tct.tool.mgr.model.run;

import java.text.DecimalFormat;

import org.ixvanix.tct.tool.mgr.jaxb.summary.ObjectFactory;
import org.ixvanix.tct.tool.mgr.jaxb.summary.ResultSummary;

public class SuiteResultSummary {
	private int pass,fail,block,na;
	private String suiteName;
	
	
	public SuiteResultSummary(int pass, int fail, int block, int na, String suiteName) {
		super();
		this.pass = pass;
		this.fail = fail;
		this.block = block;
		this.na = na;
		this.suiteName = suiteName;
	}
	
	
	public ResultSummary.Suite toSummarySuite(){
		ObjectFactory f = new ObjectFactory();
		ResultSummary.Suite suite = f.createResultSummarySuite();
		suite.setName(suiteName);
		// The total is the sum of the four counts; for pass 3, fail 1, block 0 and N/A 0 it is 4,
		// which gives rates of 75.00, 25.00, 0.00 and 0.00.
		int total = getBlock()+getFail()+getNa()+getPass();
		suite.setTotalCase(total);
		suite.setBlockCase(getBlock());
		suite.setFailCase(getFail());
		suite.setNaCase(getNa());
		suite.setPassCase(getPass());
		
		DecimalFormat df = new DecimalFormat("#0.00");
		// A zero total gets fixed 0.00 rates instead of dividing, since float division by zero
		// here would yield NaN.
		if(total > 0){
			suite.setBlockRate(df.format(getBlock()*100f/total));
			suite.setFailRate(df.format(getFail()*100f/total));
			suite.setNaRate(df.format(getNa()*100f/total));
			suite.setPassRate(df.format(getPass()*100f/total));
		} else {
			suite.setBlockRate("0.00");
			suite.setFailRate("0.00");
			suite.setNaRate("0.00");
			suite.setPassRate("0.00");
		}		
		return suite;
	}

	
	public int getPass() {
		return pass;
	}
	public int getFail() {
		return fail;
	}
	public int getBlock() {
		return block;
	}
	public int getNa() {
		return na;
	}
	
	public String getSuiteName() {
		return suiteName;
	}
	
}
