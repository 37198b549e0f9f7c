package org.ixvanix.tct.tool.mgr.manual.run;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.Constants;
import org.junit.Test;

/** The Aurum script run for the manual cases of a suite. */
public class AurumTriggerThreadTest {

	@Test
	public void scriptWithMuchOutputFinishes() throws Exception {
		String v = Constants.get_tizenV();
		String home = v.startsWith("tizen_web_") || v.startsWith("tizen_csharp_")
				? "/opt/testkit/lite_web_csharp" : "/opt/testkit/lite_native";
		String suite = "aurum-much-output-tests";
		File cases = new File(home + "/aurum/" + suite + ".cases");
		File results = new File(home + "/aurum/" + suite + ".results");
		// cases without an entry: the script reports each as FAIL on its output, more than a pipe holds
		StringBuilder sb = new StringBuilder("#deviceid emulator-26101\n");
		for (int i = 0; i < 6000; i++) {
			sb.append("case_").append(i).append("\n");
		}
		FileUtils.writeStringToFile(cases, sb.toString(), StandardCharsets.UTF_8);
		int oldTimeout = Constants.TC_TIMEOUT_MANUAL_AUTO_VALUE;
		Constants.TC_TIMEOUT_MANUAL_AUTO_VALUE = 2;
		try {
			AurumTriggerThread t = new AurumTriggerThread(suite, "manual");
			t.setDaemon(true);
			t.start();
			t.join(45000);
			assertFalse("the script did not end: its output was not read", t.isAlive());
		} finally {
			Constants.TC_TIMEOUT_MANUAL_AUTO_VALUE = oldTimeout;
			cases.delete();
			results.delete();
		}
	}
}
