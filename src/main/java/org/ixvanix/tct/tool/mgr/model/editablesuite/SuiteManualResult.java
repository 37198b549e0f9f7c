/*
 * Loads one suite's manual result file into a JAXB tree and wraps each test case in it as a
 * ManualCaseResult. The wrappers hold the testcases inside that tree, so results edited through
 * them are written out when save marshals the whole tree back to the same file. isChanged reports
 * the wrappers' change flags, and save clears them.
 */
package org.ixvanix.tct.tool.mgr.model.editablesuite;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Set;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Suite;
import org.ixvanix.tct.tool.mgr.jaxb.definition.TestDefinition;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Testcase;
import org.ixvanix.tct.tool.mgr.lite.CalculatResultThread;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;

public class SuiteManualResult {

    /**
     * Handed out as the live list; PlanManualResult copies its elements into its own arrays, so
     * both share the same wrappers.
     */
    private List<ManualCaseResult> manualCases;
    private TestDefinition resultRoot;
    private File resultXml;

    private SuiteManualResult(String suiteName, TestDefinition root,
            List<ManualCaseResult> manualCases, File resultXml) {
        this.resultRoot = root;
        this.manualCases = manualCases;
        this.resultXml = resultXml;
    }

    public List<ManualCaseResult> getManualCases() {
        return manualCases;
    }

    /**
     * The wrappers write their results into resultRoot, so saving writes the whole tree to
     * resultXml. Change flags are cleared only once the file is written.
     */
    public void save() throws FileNotFoundException, JAXBException,
        XMLStreamException {
        Constants.writeObjIntoXml(resultXml, TestDefinition.class, resultRoot,
                null);
        for (ManualCaseResult mcr : manualCases) {
            mcr.setSaved();
        }
    }

    public boolean isChanged() {
        // Stops at the first edited case; the list is never empty, because load only builds a
        // result when cases were found.
        boolean changed = false;
        for (ManualCaseResult mcr : manualCases) {
            changed = mcr.isChanged();
            if (changed) {
                break;
            }
        }
        return changed;
    }

    public static SuiteManualResult loadSuiteManualResult(String resultFolder,
            String suiteName) {
        // The path is the result folder, a separator, the suite name and the running plan's manual
        // result suffix, so folder r and suite S give r/S followed by that suffix on Unix.
        String resultPath = resultFolder + File.separator + suiteName
                + SingleRunningPlan.getInstance().getManualResultSuffix();
        File resultXml = new File(resultPath);
        TestDefinition root = CalculatResultThread.loadResultXML(resultXml);
        List<ManualCaseResult> manualCases = new ArrayList<ManualCaseResult>();
        // A null root from loadResultXML yields no cases.
        if (null != root) {
            List<Object> objs = root.getEnvironmentAndSummaryAndSuite();
            // Only Suite entries are walked, and every testcase of every set becomes one wrapper,
            // in file order.
            for (Object obj : objs) {
                if (obj instanceof Suite) {
                    Suite suite = (Suite) obj;
                    List<Set> sets = suite.getSet();
                    for (Set set : sets) {
                        List<Testcase> tcs = set.getTestcase();
                        for (Testcase tc : tcs) {
                            ManualCaseResult mcr = ManualCaseResult
                                    .createInstance(tc);
                            manualCases.add(mcr);
                        }
                    }
                }
            }
        }

        SuiteManualResult smr = null;
        // Returns null rather than an empty result when no testcase was found, which lets
        // PlanManualResult skip the suite.
        if (!manualCases.isEmpty()) {
            smr = new SuiteManualResult(suiteName, root, manualCases, resultXml);
        }
        return smr;
    }

}
