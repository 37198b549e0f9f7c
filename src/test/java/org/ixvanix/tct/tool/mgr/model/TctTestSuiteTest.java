package org.ixvanix.tct.tool.mgr.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Rows of the suite list. */
public class TctTestSuiteTest {

	@Test
	public void rowOfSuiteWithoutPackage() {
		// a tests.xml whose suite zip is in neither folder gives a null package name
		Object[] row = new TctTestSuite("foo-tests", 2, 1, null, null, null).toRowData(null);
		assertEquals("foo-tests", row[1]);
		assertEquals(3, row[4]);
		assertEquals("", row[5]);
		assertEquals("1.2.3", new TctTestSuite("foo-tests", 2, 1, "common/foo-tests-1.2.3.zip", null, null).getVersion());
	}
}
