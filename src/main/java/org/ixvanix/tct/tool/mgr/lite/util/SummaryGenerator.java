/*
 * Builds one aggregated result summary for a test plan run. Dump files are pulled from the device
 * first. Then each suite's result XML under dstPath is read in sorted order, and the first
 * environment block and first summary block found are kept, while start and end times are widened
 * across all suites. Device capabilities come from an existing summary.xml or else the capability
 * file. Everything is written to summary.xml with a stylesheet reference before the HTML summary
 * is generated.
 */
package org.ixvanix.tct.tool.mgr.lite.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.jaxb.capability.Capabilities;
import org.ixvanix.tct.tool.mgr.jaxb.definition.BuildInfoType;
import org.ixvanix.tct.tool.mgr.jaxb.definition.SummaryType;
import org.ixvanix.tct.tool.mgr.jaxb.definition.TestDefinition;
import org.ixvanix.tct.tool.mgr.jaxb.summary.ObjectFactory;
import org.ixvanix.tct.tool.mgr.jaxb.summary.ResultSummary;
import org.ixvanix.tct.tool.mgr.lite.CalculatResultThread;
import org.ixvanix.tct.tool.mgr.lite.SdbCommand;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SuiteResultSummary;
import org.ixvanix.tct.tool.mgr.util.HTMLGenerator;
import org.ixvanix.tct.tool.mgr.util.JAXBHelper;

public class SummaryGenerator {

	private static final Logger logger = Logger.getLogger(SummaryGenerator.class);
	public static final String SUMMARY_XSLT = "./style/summary.xsl";
	/**
	 * One format serves both parsing the suite timestamps and writing the merged ones back, so the
	 * output keeps the same shape as the input.
	 */
	public static final SimpleDateFormat RESULT_TIME_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd_HH_mm_ss");

	
	
	/**
	 * Copies the style folder from the fixed install location into outputPath/style, so the
	 * relative path in SUMMARY_XSLT points into it. A copy failure is only printed.
	 */
	public static void deployStyle(String outputPath) {
		try {
			FileUtils.copyDirectory(new File("/opt/tools/manager/style/"),
					new File(outputPath + "/style/"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the file does not exist or cannot be unmarshalled. Callers treat null as
	 * having no prior summary.
	 */
	public static ResultSummary loadExistedSummary(File summaryXML) {
		ResultSummary summary = null;
		if (summaryXML.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(summaryXML);
				Unmarshaller unmarshaller = JAXBHelper.getInstance(ResultSummary.class).createUnmarshaller();
				summary = (ResultSummary) unmarshaller.unmarshal(fis);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fis != null) fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return summary;
	}
	
	// Load device capabilities from device_capability.xml
	public static Capabilities loadDeviceCapability() {
		// Stays null when the capability file is absent or its parsing fails, which leads
		// copyCapibilities to return null as well.
		Capabilities deviceCapabilities = null;
		File capXML = new File("/opt/tools/manager/device_capability.xml");
		if(capXML.exists()) {
			try {
				Unmarshaller unmarshaller = JAXBHelper.getInstance(Capabilities.class).createUnmarshaller();
				try {
					deviceCapabilities = (Capabilities) unmarshaller.unmarshal(new FileInputStream(capXML));
				} catch (FileNotFoundException e) { 
					e.printStackTrace();
				}
			} catch (JAXBException e) { 
				e.printStackTrace();
			}
		}
		return deviceCapabilities;	
	}
	
	/**
	 * Converts each loaded device capability into the summary schema's capability type, copying
	 * its name, support, type and value. Returns null if nothing could be loaded, and an empty
	 * container if the file lists no capabilities.
	 */
	private static ResultSummary.Capabilities copyCapibilities() {
		ResultSummary.Capabilities capabilities = null;
		Capabilities deviceCapabilities = loadDeviceCapability();

		if (null != deviceCapabilities) {
			org.ixvanix.tct.tool.mgr.jaxb.summary.ObjectFactory summaryObjectFactory = new org.ixvanix.tct.tool.mgr.jaxb.summary.ObjectFactory();
			capabilities = summaryObjectFactory.createResultSummaryCapabilities();
			
			for(Capabilities.Capability deviceCapability : deviceCapabilities.getCapability()) {
				ResultSummary.Capabilities.Capability summaryCapability = summaryObjectFactory.createResultSummaryCapabilitiesCapability();
				summaryCapability.setName(deviceCapability.getName());
				summaryCapability.setSupport(deviceCapability.getSupport());
				summaryCapability.setType(deviceCapability.getType());
				summaryCapability.setValue(deviceCapability.getValue());
				capabilities.getCapability().add(summaryCapability);
			}
		}
		return capabilities;
		
	}
	
	private static ResultSummary.Capabilities extractCapability(File summaryXML) {
		ResultSummary summary = loadExistedSummary(summaryXML);
		ResultSummary.Capabilities capabilities = null;
		// Capabilities already recorded in summary.xml are kept, so regenerating the summary does
		// not replace them. The device file is read only when they are absent or the list is
		// empty.
		if(summary != null && summary.getCapabilities() != null && summary.getCapabilities().getCapability() != null &&!summary.getCapabilities().getCapability().isEmpty()) {
			capabilities = summary.getCapabilities();
		} else {
			capabilities = copyCapibilities();
		}
		
		return capabilities;
				
	}
	
	public static void generateSummary(String dstPath, TctTestPlan aggregatePlan) {
		// Dump files are pulled before anything else, so they land in dstPath/dump even if no
		// suite result is found later.
		exportDumpFiles(dstPath);

		StringBuffer summaryXMLPath = new StringBuffer();
		summaryXMLPath.append(dstPath).append(File.separator)
				.append("summary.xml");
		File summaryXML = new File(summaryXMLPath.toString());

		ResultSummary.Environment reqEnv = null;
		ResultSummary.Summary summaryPiece = null;
		Calendar startTime = null;
		Calendar endTime = null;

		List<SuiteResultSummary> suiteSummaryList = new ArrayList<SuiteResultSummary>();
		TestDefinition suiteResult = null;

		Set<String> suiteSet = aggregatePlan.getAllSuiteNames();	
		List<String> suiteList = new ArrayList<String>();
		for (String str : suiteSet) {
			suiteList.add(str);
		}

		// Case-insensitive sorting gives a stable suite order in the summary, e.g. Alpha, beta,
		// Gamma rather than Alpha, Gamma, beta.
		Collections.sort(suiteList, String.CASE_INSENSITIVE_ORDER);
				
		for (String suiteName : suiteList) {
			// Each suite's result is expected at dstPath/suiteName.xml. A missing or unreadable
			// file gives null, and that suite is left out of the summary entirely.
			File suiteResultXML = new File(dstPath + File.separator + suiteName + ".xml");
			suiteResult = CalculatResultThread.loadResultXML(suiteResultXML);
			if (null != suiteResult) {
				for (Object o : suiteResult.getEnvironmentAndSummaryAndSuite()) {

					// Only the first BuildInfoType and first SummaryType across all suites are
					// copied. Later summary blocks contribute only their times.
					if (null == reqEnv || null == summaryPiece) {
						/*
						 * request environment part
						 */
						if (null == reqEnv && o instanceof BuildInfoType) {
							reqEnv = copyEnvironment((BuildInfoType) o);
						}
						/*
						 * Summary part
						 */
						else if (null == summaryPiece
								&& o instanceof SummaryType) {
							summaryPiece = copySummary((SummaryType) o);
							startTime = transTimestamp(summaryPiece.getStartAt());
							endTime = transTimestamp(summaryPiece.getEndAt());
						}
					}

					/*
					 * time compare
					 */
					if (null != summaryPiece && o instanceof SummaryType) {
						SummaryType summaryInstance = (SummaryType) o;

						startTime = compareTime(startTime,
								summaryInstance.getStartAt(), true);
						endTime = compareTime(endTime,
								summaryInstance.getEndAt(), false);
					}
				}
				// Every suite that loaded adds its statistics, whether or not it had environment
				// or summary blocks.
				suiteSummaryList.add(CalculatResultThread.statics(
						suiteResult, suiteName));
			}
		}

		if (summaryPiece != null && RESULT_TIME_FORMAT != null) {
			// A time that failed to parse stays null here, so the copied original string is kept
			// unchanged.
			if (startTime != null) {
				summaryPiece.setStartAt(RESULT_TIME_FORMAT.format(startTime
						.getTime()));
			}
			if (endTime != null) {
				summaryPiece
						.setEndAt(RESULT_TIME_FORMAT.format(endTime.getTime()));
			}
		}

		/*
		 * Init Profile
		 */
		if (null != reqEnv) {
			// The profile always comes from the plan, replacing whatever the copied environment
			// implies.
			reqEnv.setTctProfile(aggregatePlan.getProfile());
		}

		// If no suite result loaded, summary.xml is neither written nor changed, but the HTML
		// generation below still runs.
		if (!suiteSummaryList.isEmpty()) {
			ResultSummary root = createSummaryRoot(reqEnv, summaryPiece,
					suiteSummaryList);
			root.setPlanName(aggregatePlan.getOriginPlanName());
			
			// The existing summary.xml must be read here, before the write below overwrites it, or
			// its recorded capabilities would be lost.
			ResultSummary.Capabilities deviceCapabilities = extractCapability(summaryXML);
			if(null != deviceCapabilities) {
				root.setCapabilities(deviceCapabilities);				
			}
			
			try {
				// Write failures are only printed, so HTML generation still proceeds on whatever
				// summary.xml exists.
				Constants.writeObjIntoXml(summaryXML, ResultSummary.class, root,
						SUMMARY_XSLT);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (JAXBException e) {
				e.printStackTrace();
			} catch (XMLStreamException e) {
				e.printStackTrace();
			}
		}
		HTMLGenerator.generateSummaryHTML(dstPath, aggregatePlan);
	}

	
	private static void exportDumpFiles(String outputPath) {
		try {
			// Dumps are fetched only when the device reports a dump path. mkdir creates just the
			// last directory level, so outputPath itself must already exist.
			String remotePath = SdbCommand.getDumpDirPath();
			if (remotePath != null) {
				File localPath = new File(outputPath + "/dump");
				if (!localPath.exists()) {
					localPath.mkdir();
				}
				SdbCommand.sdbPull(remotePath, localPath.getAbsolutePath());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static ResultSummary createSummaryRoot(
			ResultSummary.Environment environment,
			ResultSummary.Summary summaryPiece,
			List<SuiteResultSummary> suiteSummaryList) {

		org.ixvanix.tct.tool.mgr.jaxb.summary.ObjectFactory summaryObjectFactory = new org.ixvanix.tct.tool.mgr.jaxb.summary.ObjectFactory();
		// Environment or summary may be null when no suite supplied those blocks, and the root is
		// built without them.
		ResultSummary root = summaryObjectFactory.createResultSummary();

		root.setEnvironment(environment);
		root.setSummary(summaryPiece);

		for (SuiteResultSummary suiteS : suiteSummaryList) {
			root.getSuite().add(suiteS.toSummarySuite());
		}

		return root;
	}

	private static ResultSummary.Environment copyEnvironment(BuildInfoType buildInfo) {
		org.ixvanix.tct.tool.mgr.jaxb.summary.ObjectFactory summaryObjectFactory = new org.ixvanix.tct.tool.mgr.jaxb.summary.ObjectFactory();
		ResultSummary.Environment environment = summaryObjectFactory
				.createResultSummaryEnvironment();

		environment.setBuildId(buildInfo.getBuildId());
		// The TCT version comes from the tool's own constant rather than from the build info of
		// the suite.
		environment.setTctVersion(Constants.getTCTbinaryV());

		environment.setDeviceId(buildInfo.getDeviceId());
		environment.setDeviceModel(buildInfo.getDeviceModel());
		environment.setDeviceName(buildInfo.getDeviceName());
		environment.setHost(buildInfo.getHost());
		environment.setOsVersion(buildInfo.getOsVersion());
		environment.setOther(buildInfo.getOther());
		environment.setResolution(buildInfo.getResolution());
		environment.setScreenSize(buildInfo.getScreenSize());
		environment.setManufacturer(buildInfo.getManufacturer());

		return environment;
	}

	private static ResultSummary.Summary copySummary(SummaryType origin) {
		org.ixvanix.tct.tool.mgr.jaxb.summary.ObjectFactory summaryObjectFactory = new org.ixvanix.tct.tool.mgr.jaxb.summary.ObjectFactory();
		ResultSummary.Summary summary = summaryObjectFactory
				.createResultSummarySummary();

		summary.setTestPlanName(origin.getTestPlanName());

		summary.setStartAt(origin.getStartAt());
		summary.setEndAt(origin.getEndAt());

		return summary;
	}

	/**
	 * Returns the earlier of the two times when small is true, and the later otherwise. An
	 * unparseable or missing new time keeps now, and a null now takes the new time. Equal times
	 * give the same instant either way.
	 */
	private static Calendar compareTime(Calendar now, String time, boolean small) {
		Calendar newTime = transTimestamp(time);

		if (null == now) {
			return newTime;
		}
		if (null == newTime) {
			return now;
		}

		if (now.after(newTime)) {
			if (small) {
				return newTime;
			} else {
				return now;
			}
		} else {
			if (small) {
				return now;
			} else {
				return newTime;
			}
		}
	}
	
	/**
	 * Returns null both for a null input and for text that does not match RESULT_TIME_FORMAT,
	 * after printing the parse error.
	 */
	private static Calendar transTimestamp(String timeStamp) {
		Calendar cal = null;
		if (null != timeStamp) {
			cal = Calendar.getInstance();
			try {
				cal.setTime(RESULT_TIME_FORMAT.parse(timeStamp));
			} catch (ParseException e) {
				e.printStackTrace();
				cal = null;
			}
		}
		return cal;
	}

}
