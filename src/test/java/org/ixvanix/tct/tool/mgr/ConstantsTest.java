package org.ixvanix.tct.tool.mgr;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;

/** Picking the latest test runner session from its results folder. */
public class ConstantsTest {
	private final File results = new File("/opt/testkit/lite_native/results");

	@After
	public void tearDown() {
		FileUtils.deleteQuietly(results);
	}

	@Test
	public void latestSessionIsTheNewestAndAMissingFolderDoesNotCrash() throws Exception {
		Constants.setTctHomePath("tizen_native_6.0");
		FileUtils.deleteQuietly(results);
		Constants.getLITE_LATEST_RESULT_FOLDER_WINDOWS();
		for (String name : new String[] { "a-session", "b-session", "c-session", "d-session" }) {
			new File(results, name).mkdirs();
		}
		// the entry the listing gives last is made the oldest, the first the newest
		File[] listed = results.listFiles();
		for (int i = 0; i < listed.length; i++) {
			listed[i].setLastModified(2000000000000L - i * 60000L);
		}
		assertEquals(listed[0].getPath(), Constants.getLITE_LATEST_RESULT_FOLDER_WINDOWS());
	}
}
