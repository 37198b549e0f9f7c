/*
 * A test suite whose manual run writes a start line to the shared output stream and then runs the
 * suite through the lite path in manual mode. It can be built from an existing suite, keeping that
 * suite's category or replacing it.
 */
package org.ixvanix.tct.tool.mgr.model;

import java.io.IOException;

import org.ixvanix.tct.tool.mgr.Constants;

public class TctAurumTestSuite extends TctTestSuite {

	public TctAurumTestSuite(String name, Integer auto, Integer manual,
			String pkgName, String launcher, String category) {
		super(name, auto, manual, pkgName, launcher, category);
	}

	public TctAurumTestSuite(TctTestSuite testSuite) {
		super(testSuite.getName(), testSuite.getAuto_num(),
				testSuite.getManual_num(), testSuite.getSuitePkgName(),
				testSuite.getLauncher(), testSuite.getCategory());
	}

	@Override
	public void executeManual(String output) throws IOException {
		// Line format is "[Manual Aurum Suite] Start to executing ;name;category", encoded as
		// UTF-8.
		Constants.POUT.write(("[Manual Aurum Suite] Start to executing ;"
				+ this.getName() + ";" + this.getCategory() + "\n").getBytes("UTF-8"));
		this.executeInLite(output, ExecuteType.MANUAL);
	}

	/**
	 * Unlike the copy constructor, this takes the category from the argument instead of the source
	 * suite.
	 */
	public static TctAurumTestSuite createAurumSuite(TctTestSuite testSuite,
			String category) {
		return new TctAurumTestSuite(testSuite.getName(),
				testSuite.getAuto_num(), testSuite.getManual_num(),
				testSuite.getSuitePkgName(), testSuite.getLauncher(), category);
	}
}
