/*
 * Checks that result XML survives a read through a JAXB context from JAXBHelper and a write
 * through Constants.writeObjIntoXml. The helper rewrite puts the given text in a temporary file,
 * unmarshals it, writes the object back over the same file and unmarshals it again, so every
 * assertion sees only what lasted one full cycle. The round-trip test then reads values through
 * getters and writes once more to check raw text that no getter exposes. The second test writes an
 * empty definition and checks that no handle on the file is left open.
 */
package org.ixvanix.tct.tool.mgr.jaxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.xml.bind.JAXBContext;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.jaxb.definition.BuildInfoType;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Suite;
import org.ixvanix.tct.tool.mgr.jaxb.definition.TestDefinition;
import org.ixvanix.tct.tool.mgr.util.FileHandlesTest;
import org.ixvanix.tct.tool.mgr.util.JAXBHelper;
import org.junit.Test;

/**
 * A result file read through JAXBHelper and written back through Constants.writeObjIntoXml keeps
 * its elements and attributes.
 */
public class JaxbFilesTest {

	/**
	 * Both unmarshallers come from one context: the first reads the file as written, the second
	 * reads what writeObjIntoXml put back into the same file.
	 */
	private static Object rewrite(String xml, Class<?> root, String xsl) throws Exception {
		File f = File.createTempFile("jaxb", ".xml");
		f.deleteOnExit();
		Files.write(f.toPath(), xml.getBytes("UTF-8"));
		JAXBContext ctx = JAXBHelper.getInstance(root);
		Constants.writeObjIntoXml(f, root, ctx.createUnmarshaller().unmarshal(f), xsl);
		return ctx.createUnmarshaller().unmarshal(f);
	}

	@Test
	public void testDefinitionRoundTrip() throws Exception {
		String xml = "<test_definition><environment build_id=\"B1\" device_id=\"emulator-26101\" device_model=\"Emulator\"/>"
				+ "<suite name=\"tct-foo-tests\" launcher=\"WRTLauncher\" category=\"Web APIs\"><set name=\"Foo\">"
				+ "<testcase id=\"Foo_001\" execution_type=\"auto\" priority=\"P1\" status=\"approved\" type=\"compliance\" result=\"PASS\">"
				+ "<description><test_script_entry>/opt/foo.html</test_script_entry></description>"
				+ "<categories><category>Mobile</category></categories>"
				+ "<result_info><actual_result>PASS</actual_result></result_info></testcase></set></suite></test_definition>";
		TestDefinition td = (TestDefinition) rewrite(xml, TestDefinition.class, "./style/testresult.xsl");
		// The mixed list keeps document order, so index 0 is the environment element and index 1
		// the suite; a reordered input would fail these casts.
		BuildInfoType env = (BuildInfoType) td.getEnvironmentAndSummaryAndSuite().get(0);
		assertEquals("B1", env.getBuildId());
		assertEquals("Emulator", env.getDeviceModel());
		Suite suite = (Suite) td.getEnvironmentAndSummaryAndSuite().get(1);
		assertEquals("tct-foo-tests|WRTLauncher|Web APIs", suite.getName() + "|" + suite.getLauncher() + "|" + suite.getCategory());
		// Any underscores in the enum constant's name are dropped before comparing, so the check
		// matches "P1" however the constant spells it.
		assertEquals("P1", suite.getSet().get(0).getTestcase().get(0).getPriority().name().replace("_", ""));
		// the written file keeps what no getter reads
		File f = File.createTempFile("jaxb", ".xml");
		f.deleteOnExit();
		Constants.writeObjIntoXml(f, TestDefinition.class, td, "./style/testresult.xsl");
		String out = new String(Files.readAllBytes(f.toPath()), "UTF-8");
		// The written text is the assertion message, so a failure prints the whole file; the href
		// check expects the stylesheet path passed in to appear in the output.
		assertTrue(out, out.contains("<actual_result>PASS</actual_result>") && out.contains("<category>Mobile</category>")
				&& out.contains("href=\"./style/testresult.xsl\"") && out.contains("<test_definition>"));
	}

	@Test
	public void writeObjIntoXmlClosesTheFile() throws Exception {
		File f = File.createTempFile("jaxb", ".xml");
		f.deleteOnExit();
		TestDefinition td = new TestDefinition();
		// A null stylesheet is passed, and the file must still name the root element.
		Constants.writeObjIntoXml(f, TestDefinition.class, td, null);
		// Zero open handles are expected once writeObjIntoXml has returned.
		assertEquals(0, FileHandlesTest.openHandles(f));
		assertTrue(new String(Files.readAllBytes(f.toPath()), "UTF-8").contains("test_definition"));
	}
}
