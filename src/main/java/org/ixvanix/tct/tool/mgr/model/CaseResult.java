package org.ixvanix.tct.tool.mgr.model;

/**
 * Result of a test case. toString() is the text written to testcase/@result and
 * result_info/actual_result, shown in the result combo, and counted by CalculatResultThread.
 */
public enum CaseResult {
	PASS("PASS"), FAIL("FAIL"), BLOCK("BLOCK"), NA("N/A");

	private final String value;

	private CaseResult(String value) {
		this.value = value;
	}

	/**
	 * Maps a result text back, ignoring case; null or any other text (no result yet) is NA, as
	 * CalculatResultThread counts it.
	 */
	public static CaseResult getCaseResultInstance(String result) {
		if (null != result) {
			String r = result.trim();
			for (CaseResult cr : values()) {
				if (cr.value.equalsIgnoreCase(r) || cr.name().equalsIgnoreCase(r)) {
					return cr;
				}
			}
		}
		return NA;
	}

	/** The items of the result combo. */
	public static String[] getAvailableResult() {
		CaseResult[] results = values();
		String[] values = new String[results.length];
		for (int i = 0; i < results.length; i++) {
			values[i] = results[i].value;
		}
		return values;
	}

	@Override
	public String toString() {
		return value;
	}
}
