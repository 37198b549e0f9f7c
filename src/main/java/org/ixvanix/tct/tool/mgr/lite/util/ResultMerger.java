/*
 * Combines the per-suite result XML files in a workspace directory, where each file name is a
 * suite name plus one of the suffix constants. mergeRerunResult folds each rerun result file into
 * the matching auto or manual result file: rerun testcases replace existing ones with the same id,
 * and new suites or sets are added. mergeResult writes the final suiteName.xml files. For ALL
 * runs, suites listed as both auto and manual are merged into one document, and the rest are
 * copied through the stylesheet; for AUTO or MANUAL runs, only the matching suite list is copied.
 * Files are read with CalculatResultThread.loadResultXML and written with the Constants helpers.
 * Errors are printed and the remaining suites are still processed.
 */
package org.ixvanix.tct.tool.mgr.lite.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.jdom.JDOMException;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.jaxb.definition.BuildInfoType;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Set;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Suite;
import org.ixvanix.tct.tool.mgr.jaxb.definition.TestDefinition;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Testcase;
import org.ixvanix.tct.tool.mgr.lite.CalculatResultThread;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.plan.RerunTctTestPlan;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;

public class ResultMerger {

    public static final String RERUN_DEF_SUFFIX = ".rerun.xml";
    public static final String RERUN_AUTO_RESULT_SUFFIX = ".auto.rerun.xml";
    public static final String RERUN_MANUAL_RESULT_SUFFIX = ".manual.rerun.xml";
    public static final String AUTO_RESULT_SUFFIX = ".auto.xml";
    public static final String MANUAL_RESULT_SUFFIX = ".manual.xml";
    /**
     * Relative path to the stylesheet, used when the final suiteName.xml files are written; rerun
     * merges write back without it.
     */
    public static final String SUITE_XSLT = "./style/testresult.xsl";

    public static void mergeRerunResult(String workspace, RerunTctTestPlan plan) {
        List<String> myAutoTestSuiteName = plan.getAutoSuiteNames();
        List<String> myManualTestSuiteName = plan.getManualSuiteNames();
        // This counter is passed through every call to mergeRerunSuite, so build info is appended
        // at most once across all auto and manual suites.
        int mergedBuildinfoTimes = 0;
        for (String autoSuite: myAutoTestSuiteName) {
            File rerunfile = new File(workspace + File.separator + autoSuite + RERUN_AUTO_RESULT_SUFFIX);
            File resultFile = new File(workspace + File.separator + autoSuite + AUTO_RESULT_SUFFIX);
            TestDefinition rerunTestDef = CalculatResultThread.loadResultXML(rerunfile);
            // When loading yields null, that suite is skipped and its result file is left
            // unchanged.
            if (null != rerunTestDef) {
                mergedBuildinfoTimes = mergeRerunSuite(mergedBuildinfoTimes, rerunTestDef, resultFile);
            }
        }

        for (String manualSuite : myManualTestSuiteName) {
            File rerunfile = new File(workspace + File.separator + manualSuite
                    + RERUN_MANUAL_RESULT_SUFFIX);
            File resultFile = new File(workspace + File.separator + manualSuite
                    + MANUAL_RESULT_SUFFIX);
            TestDefinition rerunTestDef = CalculatResultThread.loadResultXML(rerunfile);
            if (null != rerunTestDef) {
                mergedBuildinfoTimes = mergeRerunSuite(mergedBuildinfoTimes, rerunTestDef, resultFile);
            }
        }
    }

    private static int mergeRerunSuite(int mergedBuildinfoTimes, TestDefinition rerunTestDef, File resultFile) {
        // If the result file loads as null, no suite, set or build info can be merged into it,
        // because the lookups below return null.
        TestDefinition resultTestDef = CalculatResultThread.loadResultXML(resultFile);
        for (Object o : rerunTestDef.getEnvironmentAndSummaryAndSuite()) {
            if (o instanceof Suite) {
                Suite rerunSuite = (Suite) o;
                Suite resultSuite = containSuite(resultTestDef, rerunSuite);
                if (null != resultSuite) {
                    for (Set rerunSet : rerunSuite.getSet()) {
                        Set resultSet = containSet(resultSuite, rerunSet);
                        if (null != resultSet) {
                            // Each rerun testcase removes the first existing testcase with the
                            // same id and is appended at the end: a set [t1, t2, t3] rerun with t2
                            // becomes [t1, t3, t2']. A rerun testcase with no match is simply
                            // appended.
                            for (Testcase rerunTc : rerunSet.getTestcase()) {
                                resultSet = removeTestcase(resultSet, rerunTc);
                                resultSet.getTestcase().add(rerunTc);
                            }
                        } else {
                            // A set that is missing from the result suite is added whole.
                            resultSuite.getSet().add(rerunSet);
                        }
                    }
                } else if (null != resultTestDef) {
                    resultTestDef.getEnvironmentAndSummaryAndSuite().add(rerunSuite);
                }
            }
            if (o instanceof BuildInfoType) {
                BuildInfoType rerunBuildinfo = (BuildInfoType) o;
                BuildInfoType bit = containBuildInfoType(resultTestDef);
                // Only the first BuildInfoType found in the result is changed, and only on the
                // first merge of the whole run; device "A" with rerun device "B" becomes "A, B",
                // and the build id is joined the same way.
                if (null != bit && 0 == mergedBuildinfoTimes) {
                    bit.setDeviceId(bit.getDeviceId() + ", "
                            + rerunBuildinfo.getDeviceId());
                    bit.setBuildId(bit.getBuildId() + ", "
                            + rerunBuildinfo.getBuildId());
                    mergedBuildinfoTimes++;
                }
            }
        }

        try {
            // The merged document overwrites the same result file it was read from, with no
            // stylesheet.
            Constants.writeObjIntoXml(resultFile, TestDefinition.class, resultTestDef, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (JAXBException e) {
            e.printStackTrace();
        } catch (XMLStreamException e) {
            e.printStackTrace();
        }
        return mergedBuildinfoTimes;
    }

    private static Set removeTestcase(Set set, Testcase tc) {
        Iterator<Testcase> iter = set.getTestcase().iterator();
        while (iter.hasNext()) {
            Testcase next = iter.next();
            // Ids are compared with equals on the existing testcase, so each existing testcase in
            // the set needs a non-null id.
            if (next.getId().equals(tc.getId())) {
                iter.remove();
                break;
            }
        }
        return set;
    }

    public static void mergeResult(String workspace, TctTestPlan plan) {
        // Any type other than ALL, including AUTO and MANUAL, goes to the non-ALL path.
        if (ExecuteType.ALL == plan.geteType()) {
            mergeResultforAll(workspace, plan);
        } else {
            mergeResultforNotAll(workspace, plan);
        }
    }

    private static void mergeResultforAll(String workspace, TctTestPlan plan) {
        List<String> myAutoTestSuiteName = plan.getAutoSuiteNames();
        List<String> myManualTestSuiteName = plan.getManualSuiteNames();
        List<String> intersection = new ArrayList<String>();
        java.util.Set<String> manualSuiteSet = new HashSet<String>(myManualTestSuiteName);// fast lookup of manual suite names
        // For example, auto [a, b] and manual [b, c] give intersection [b], auto [a] and manual
        // [c]. The removals change the lists that the plan returned.
        for (Iterator<String> it = myAutoTestSuiteName.iterator(); it.hasNext();) {
            String autoTestSuiteName = it.next();
            if (manualSuiteSet.contains(autoTestSuiteName)) {
                it.remove(); // suites present in both lists are merged separately
                // remove(Object) drops only the first occurrence of the name from the manual list.
                myManualTestSuiteName.remove(autoTestSuiteName);
                intersection.add(autoTestSuiteName);
            }
        }
        // Keys are source file names and values are target file names, so a suite name repeated in
        // a list is copied only once.
        Map<String, String> unMergeMap = new HashMap<String, String>();
        for (String autoSuite : myAutoTestSuiteName) {
            unMergeMap.put(autoSuite + AUTO_RESULT_SUFFIX, autoSuite + ".xml");
        }

        for (String manualSuite : myManualTestSuiteName) {
            unMergeMap.put(manualSuite + MANUAL_RESULT_SUFFIX, manualSuite + ".xml");
        }

        // The merged suites and the copied suites never share a name, so the two steps cannot
        // write the same target file.
        mergeAutoManual(intersection, workspace);

        copyUnmergingResult(unMergeMap, workspace);
    }

    private static void mergeResultforNotAll(String workspace, TctTestPlan plan) {
        Map<String, String> outputNames = new HashMap<String, String>();
        // A type that is neither AUTO nor MANUAL writes nothing.
        if (ExecuteType.AUTO == plan.geteType()) {
            for (String autoSuite : plan.getAutoSuiteNames()) {
                outputNames.put(autoSuite + AUTO_RESULT_SUFFIX, autoSuite + ".xml");
            }
            copyUnmergingResult(outputNames, workspace);
        } else if (ExecuteType.MANUAL == plan.geteType()) {
            for (String manualSuite : plan.getManualSuiteNames()) {
                outputNames.put(manualSuite + MANUAL_RESULT_SUFFIX, manualSuite + ".xml");
            }
            copyUnmergingResult(outputNames, workspace);
        }
    }

    private static void copyUnmergingResult(Map<String, String> unMergeMap, String workspace) {
        File result = null;
        File toxml = null;
        for (Iterator<String> it = unMergeMap.keySet().iterator(); it.hasNext();) {
            String sourceName = it.next();
            String targetName = unMergeMap.get(sourceName);
            result = new File(workspace + File.separator + sourceName);
            toxml = new File(workspace + File.separator + targetName);
            // A source file that does not exist is skipped without notice, and no target is
            // written for it.
            if (result.exists()) {
                try {
                    Constants.copyXml(result, toxml, SUITE_XSLT);
                } catch (JDOMException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds the manual document's suites into the auto document, which is changed and returned.
     * Manual testcases are appended after the auto ones in sets with the same name, with no check
     * for duplicate ids. Non-Suite entries of the manual document are not carried over.
     */
    private static TestDefinition mergeSuiteAutoManual(TestDefinition autoTd, TestDefinition mTd) {
        for (Object o : mTd.getEnvironmentAndSummaryAndSuite()) {
            if (o instanceof Suite) {
                Suite mSuite = (Suite) o;
                Suite aSuite = containSuite(autoTd, mSuite);
                if (null != aSuite) {
                    for (Set mSet : mSuite.getSet()) {
                        Set aSet = containSet(aSuite, mSet);
                        if (null != aSet) {
                            aSet.getTestcase().addAll(mSet.getTestcase());
                        } else {
                            aSuite.getSet().add(mSet);
                        }
                    }

                } else {
                    autoTd.getEnvironmentAndSummaryAndSuite().add(mSuite);
                }
            }
        }
        return autoTd;
    }

    private static void mergeAutoManual(List<String> intersection, String workspace) {
        File autoFile = null;
        File manuFile = null;
        File mergeFile = null;
        for (String suiteName : intersection) {
            autoFile = new File(workspace + File.separator + suiteName + AUTO_RESULT_SUFFIX);
            manuFile = new File(workspace + File.separator + suiteName + MANUAL_RESULT_SUFFIX);
            mergeFile = new File(workspace + File.separator + suiteName + ".xml");
            TestDefinition resultXML = null;
            TestDefinition autoTd = CalculatResultThread.loadResultXML(autoFile);
            TestDefinition mTd = CalculatResultThread.loadResultXML(manuFile);
            // When both files load as null, resultXML stays null and no merged file is written for
            // that suite.
            if (null != autoTd && null != mTd) {
                resultXML = mergeSuiteAutoManual(autoTd, mTd);
            } else if (null != autoTd) {
                resultXML = autoTd;
            } else {
                resultXML = mTd;
            }

            if (null != resultXML) {
                try {
                    // Unlike the rerun merge, the final merged file is written with the
                    // stylesheet.
                    Constants.writeObjIntoXml(mergeFile, TestDefinition.class, resultXML,
                            SUITE_XSLT);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (JAXBException e) {
                    e.printStackTrace();
                } catch (XMLStreamException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the first BuildInfoType entry, or null when td is null or has none.
     */
    private static BuildInfoType containBuildInfoType(TestDefinition td) {
        BuildInfoType bit = null;
        if (null != td) {
            for (Object o : td.getEnvironmentAndSummaryAndSuite()) {
                if (o instanceof BuildInfoType) {
                    bit = (BuildInfoType) o;
                    break;
                }

            }
        }
        return bit;
    }

    /**
     * Matches by name with equals on the existing suite, so existing suites need non-null names; a
     * null td gives null.
     */
    private static Suite containSuite(TestDefinition td, Suite targetSuite) {
        Suite suite = null;
        if (null != td) {
            for (Object o : td.getEnvironmentAndSummaryAndSuite()) {
                if (o instanceof Suite) {
                    Suite ss = (Suite) o;
                    if (ss.getName().equals(targetSuite.getName())) {
                        suite = ss;
                        break;
                    }
                }
            }
        }
        return suite;
    }

    /**
     * Returns the first set with the same name, or null when there is none; the suite itself must
     * not be null.
     */
    private static Set containSet(Suite suite, Set targetSet) {
        Set set = null;
        for (Set ss : suite.getSet()) {
            if (ss.getName().equals(targetSet.getName())) {
                set = ss;
                break;
            }
        }

        return set;
    }
}
