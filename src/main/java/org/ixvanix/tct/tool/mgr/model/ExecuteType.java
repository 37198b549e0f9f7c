package org.ixvanix.tct.tool.mgr.model;

/**
 * Which cases of the chosen suites a plan runs: all, the automated ones or the manual ones.
 * <p>
 * toString() is the text written to the plan file and plan_status.xml and shown in the UI ("All",
 * "Auto", "Manual", the values of the plan file's execute_type). The Execution Type combo shows
 * AUTO as "Automated".
 * <p>
 * toLiteParam() is the option given to the runner (testkit-lite_native, testkit-lite_web_csharp):
 * "-A" runs only the auto cases of the -f file, "-M" only the manual ones, and "" (ALL) runs both.
 */
public enum ExecuteType {
	ALL("All", "All", ""), AUTO("Auto", "Automated", "-A"), MANUAL("Manual", "Manual", "-M");

	private final String value;
	private final String label;
	private final String liteParam;

	private ExecuteType(String value, String label, String liteParam) {
		this.value = value;
		this.label = label;
		this.liteParam = liteParam;
	}

	/**
	 * Takes the plan file value, the plan_status.xml value or the combo text, in any case. Returns
	 * null for any other text.
	 */
	public static ExecuteType createExecuteType(String type) {
		if (null != type) {
			String t = type.trim();
			for (ExecuteType et : values()) {
				if (et.value.equalsIgnoreCase(t) || et.label.equalsIgnoreCase(t)
						|| et.name().equalsIgnoreCase(t)) {
					return et;
				}
			}
		}
		return null;
	}

	/**
	 * Takes the execution type of a test case ("AUTO"/"auto"); anything else is a manual case.
	 */
	public static ExecuteType createCaseExecuteType(String type) {
		return null != type && AUTO.name().equalsIgnoreCase(type.trim()) ? AUTO : MANUAL;
	}

	/** The items of the Execution Type combo. */
	public static String[] getAllAvailableExecuteType() {
		ExecuteType[] types = values();
		String[] labels = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			labels[i] = types[i].label;
		}
		return labels;
	}

	public String toLiteParam() {
		return liteParam;
	}

	@Override
	public String toString() {
		return value;
	}
}
