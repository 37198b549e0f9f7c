/*
 * Turns XML result files into HTML using XSL stylesheets from the result folder's style subfolder.
 * Each suite named by the plan has name.xml rendered with testresult.xsl into name.html, and then
 * summary.xml is rendered with summary.xsl into report.html. makeHTML does one transform with the
 * Oracle XML parser. Any file or parse failure is printed and that file is skipped, so a missing
 * suite file does not stop the others.
 */
package org.ixvanix.tct.tool.mgr.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.apache.commons.io.IOUtils;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.xml.sax.SAXException;

public class HTMLGenerator {
	
	public static void generateSummaryHTML(String resultFolder, TctTestPlan plan) {
		
		for (String name : plan.getAllSuiteNames()) {
			makeHTML(new File(resultFolder + File.separator + name + ".xml"), new File(resultFolder + File.separator + "style" + File.separator + "testresult.xsl"),
					new File(resultFolder + File.separator + name + ".html"));	
		}
		makeHTML(new File(resultFolder + File.separator + "summary.xml"), new File(resultFolder + File.separator + "style" + File.separator + "summary.xsl"),
				new File(resultFolder + File.separator + "report.html"));	
	}
	private static void makeHTML (File xml, File xslFile, File out){
		
		XSLProcessor processor = new XSLProcessor();
		FileInputStream xslIn = null;
		FileInputStream xmlIn = null;
		FileOutputStream outStream = null;
		
		try {
			
			xslIn = new FileInputStream(xslFile);
			XSLStylesheet xslt = processor.newXSLStylesheet(xslIn);
			
			DOMParser parser = new DOMParser();
			parser.retainCDATASection(false);
			parser.setPreserveWhitespace(true);			
			xmlIn = new FileInputStream(xml);
			parser.parse(xmlIn);
			XMLDocument doc = parser.getDocument() ;
			// The output file is opened only after the stylesheet, the parse and this first
			// transform have all succeeded, so an earlier failure leaves no empty HTML file
			// behind; only the second call, given outStream, writes the result.
			processor.processXSL(xslt, doc ) ;
			outStream = new FileOutputStream(out);
			processor.processXSL(xslt, doc, outStream) ;
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XSLException e) {
			
			e.printStackTrace();
		} catch (XMLParseException e) {
			
			e.printStackTrace();
		} catch (SAXException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		} finally {
			// closeQuietly ignores null and swallows close errors, so streams that were never
			// opened are simply skipped.
			IOUtils.closeQuietly(xslIn);
			IOUtils.closeQuietly(xmlIn);
			IOUtils.closeQuietly(outStream);
		}
		
	}
	
	

}
