/*
 * Checks that PropReader.getProperty and HTMLGenerator.generateSummaryHTML release each file they
 * touch, by counting this process's open descriptors that resolve to that file after the call
 * returns. openHandles reads /proc/self/fd, so the counts only work where that directory exists.
 * The HTML test builds a temporary folder holding summary.xml and style/summary.xsl, and passes a
 * plan proxy whose every method returns an empty set.
 */
package org.ixvanix.tct.tool.mgr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashSet;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.junit.Test;

/** PropReader and HTMLGenerator leave no file open once they return. */
public class FileHandlesTest {

	/** Counts this process's descriptors that point at the given file. */
	public static int openHandles(File f) throws Exception {
		int n = 0;
		// Each entry is a link to whatever that descriptor has open, so a match against the file's
		// canonical path counts one handle.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				if (Files.readSymbolicLink(fd.toPath()).toString().equals(f.getCanonicalPath())) {
					n++;
				}
			} catch (Exception e) {
				// the descriptor of the listing itself is gone by now
			}
		}
		return n;
	}

	@Test
	public void propReaderClosesTheFile() throws Exception {
		File f = File.createTempFile("prop", ".properties");
		f.deleteOnExit();
		FileUtils.write(f, "KEY=value\n", "UTF-8");
		assertEquals("value", PropReader.getProperty(f.getPath(), "KEY", "x"));
		// Zero means the reader closed its stream before returning.
		assertEquals(0, openHandles(f));
	}

	@Test
	public void htmlGeneratorClosesStylesheetInputAndPage() throws Exception {
		File dir = Files.createTempDirectory("html").toFile();
		try {
			File xml = new File(dir, "summary.xml");
			File xsl = new File(dir, "style/summary.xsl");
			File out = new File(dir, "report.html");
			FileUtils.write(xml, "<a>hello</a>", "UTF-8");
			FileUtils.write(xsl, "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
					+ "<xsl:template match=\"/\"><html><xsl:value-of select=\"/a\"/></html></xsl:template></xsl:stylesheet>", "UTF-8");
			// The proxy answers every TctTestPlan call with a new empty HashSet, so the generator
			// sees a plan with no suites.
			HTMLGenerator.generateSummaryHTML(dir.getPath(), (TctTestPlan) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { TctTestPlan.class }, new InvocationHandler() {
						public Object invoke(Object p, Method m, Object[] a) {
							return new HashSet<String>();
						}
					}));
			assertTrue(FileUtils.readFileToString(out, "UTF-8").contains("hello"));
			// The sum must be zero, so the input, the stylesheet and the written page each have to
			// be closed.
			assertEquals(0, openHandles(xml) + openHandles(xsl) + openHandles(out));
		} finally {
			FileUtils.deleteQuietly(dir);
		}
	}
}
