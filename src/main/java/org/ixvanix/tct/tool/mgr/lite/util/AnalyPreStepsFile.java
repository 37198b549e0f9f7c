/*
 * Reads a test definition XML file with JAXB and builds a map from each set name to a numbered
 * list of the step descriptions of that set's testcases. load fills the map, and isFound and items
 * then answer lookups on it, so load must be called first. Calling load again adds to the same
 * map. A set name seen again gets a fresh list that replaces the earlier one. A missing file makes
 * load throw FileNotFoundException, while XML binding errors are printed and load returns
 * normally.
 */
package org.ixvanix.tct.tool.mgr.lite.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Set;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Suite;
import org.ixvanix.tct.tool.mgr.jaxb.definition.TestDefinition;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Testcase;
import org.ixvanix.tct.tool.mgr.model.editablesuite.CaseStep;
import org.ixvanix.tct.tool.mgr.model.editablesuite.ManualCaseResult;
import org.ixvanix.tct.tool.mgr.util.JAXBHelper;

public class AnalyPreStepsFile {
    private static final Logger logger = Logger.getLogger(AnalyPreStepsFile.class);
    private static final Class<TestDefinition> DEFINITION_JAXB_CLASS = TestDefinition.class;
    /**
     * Filled only by load, with one list per set name.
     */
    private Map<String, ArrayList<String>> stepsBySet = new HashMap<String, ArrayList<String>>();

    /**
     * key exists return true
     * 
     * @param setName
     * @return
     */
    public boolean isFound(String setName) {
        // Returns false before any load, and also for a set that has no testcases, because the put
        // in load runs only inside the testcase loop.
        return stepsBySet.containsKey(setName);
    }

    /**
     * get step contents form stepsBySet
     * 
     * @return
     */
    public ArrayList<String> items(String setName) {
        // Returns null for a name that is not in the map; otherwise returns the list held in the
        // map itself, so changes to it show in later calls.
        return stepsBySet.get(setName);
    }

    /**
     * load file form given location
     * 
     * @param xmlfile
     * @throws FileNotFoundException
     */
    public void load(String xmlfile) throws FileNotFoundException {
        logger.debug("Entering load(xmlfile:" + xmlfile + ")");

        File definitionFile;
        definitionFile = new File(xmlfile);
        TestDefinition td = null;
        FileInputStream in = null;
        // Opening the stream throws FileNotFoundException straight to the caller when the file is
        // missing, before any parsing.
        try {
            in = new FileInputStream(definitionFile);
            td = (TestDefinition) JAXBHelper.getInstance(DEFINITION_JAXB_CLASS)
                    .createUnmarshaller()
                    .unmarshal(in);
            List<ManualCaseResult> caseList_ = new ArrayList<ManualCaseResult>();
            ManualCaseResult caseRst_;
            ArrayList<String> setSteps = null;
            int i = 0;
            // Only Suite entries are read; the other kinds of entries in the same list are
            // skipped.
            for (Object o : td.getEnvironmentAndSummaryAndSuite()) {
                if (o instanceof Suite) {
                    Suite s = (Suite) o;
                    for (Set set : s.getSet()) {
                        String setName = set.getName();
                        // One list per set, gathering the steps of all its testcases.
                        setSteps = new ArrayList<String>();
                        for (Testcase tc : set.getTestcase()) {
                            caseRst_ = ManualCaseResult.createInstance(tc);
                            CaseStep[] steps = caseRst_.getSteps();
                            // A testcase whose step array is null adds no lines, but the put below
                            // still records its set.
                            if (steps != null) {
                                caseList_.add(caseRst_);
                                // Numbering restarts for each testcase: cases with two and three
                                // steps in one set give "1.a", "2.b", "1.c", "2.d", "3.e".
                                i = 0;
                                for (CaseStep step : steps) {
                                    // Each entry is the number, a dot, then the description; step
                                    // 3 described as "Open app" becomes "3.Open app".
                                    StringBuffer strb = new StringBuffer();
                                    i = i + 1;
                                    strb.append(i);
                                    strb.append(".");
                                    strb.append(step.getStep_desc());
                                    setSteps.add(strb.toString());
                                }
                            }
                            // Runs once per testcase; the set's list already holds the steps
                            // of this testcase and the ones before it.
                            stepsBySet.put(setName, setSteps);
                        }
                    }
                }
            }

        } catch (JAXBException e) {
            // Prints the trace and the file's absolute path to standard output; the caller gets no
            // exception.
            e.printStackTrace();
            System.out.println("XML: " + definitionFile.getAbsolutePath());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
