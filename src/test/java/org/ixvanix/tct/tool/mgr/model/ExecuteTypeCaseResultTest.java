package org.ixvanix.tct.tool.mgr.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import org.ixvanix.tct.tool.mgr.jaxb.definition.ExecutionTypeSimpleType;
import org.ixvanix.tct.tool.mgr.jaxb.plan.ExecuteTypeType;
import org.ixvanix.tct.tool.mgr.lite.CalculatResultThread;
import org.junit.Test;

/**
 * The strings that plan files, plan_status.xml, result files and the combos hold map back to the
 * same ExecuteType / CaseResult.
 */
public class ExecuteTypeCaseResultTest {

	@Test
	public void stringsRoundTrip() {
		List<String> combo = Arrays.asList(ExecuteType.getAllAvailableExecuteType());
		assertEquals(Arrays.asList("All", "Automated", "Manual"), combo);
		for (ExecuteType t : ExecuteType.values()) {
			// plan file execute_type and plan_status executeType are written from toString()
			assertSame(t, ExecuteType.createExecuteType(ExecuteTypeType.fromValue(t.toString()).value()));
			// the combo is selected by toString(), AUTO by "Automated", and read back
			String item = t == ExecuteType.AUTO ? "Automated" : t.toString();
			assertSame(t, ExecuteType.createExecuteType(combo.get(combo.indexOf(item))));
		}
		assertSame(ExecuteType.AUTO, ExecuteType.createCaseExecuteType(ExecutionTypeSimpleType.AUTO.toString()));
		assertSame(ExecuteType.MANUAL, ExecuteType.createCaseExecuteType(ExecutionTypeSimpleType.MANUAL.toString()));
		assertEquals("", ExecuteType.ALL.toLiteParam());

		// the result combo items, as written to testcase/@result, are what CalculatResultThread counts
		assertArrayEquals(new String[] { CalculatResultThread.TESTCASE_PASS, CalculatResultThread.TESTCASE_FAIL,
				CalculatResultThread.TESTCASE_BLOCK, CalculatResultThread.TESTCASE_NA }, CaseResult.getAvailableResult());
		for (String r : CaseResult.getAvailableResult()) {
			assertEquals(r, CaseResult.getCaseResultInstance(r).toString());
		}
		assertSame(CaseResult.PASS, CaseResult.getCaseResultInstance("pass"));
		assertSame(CaseResult.NA, CaseResult.getCaseResultInstance(null));
	}
}
