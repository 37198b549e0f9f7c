/*
 * Reduces a test definition in place to its testcases that did not pass. Passed testcases are
 * removed, and the remaining ones have their result and result info set to null. Sets and suites
 * left empty are removed, as is every entry of the top-level list that is not a Suite. Returns the
 * same object, or null when the input or its list is null or when nothing is left.
 */
package org.ixvanix.tct.tool.mgr.lite.util;

import java.util.Iterator;

import org.ixvanix.tct.tool.mgr.jaxb.definition.Set;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Suite;
import org.ixvanix.tct.tool.mgr.jaxb.definition.TestDefinition;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Testcase;
import org.ixvanix.tct.tool.mgr.model.CaseResult;

public class ResultFilter {

    public static TestDefinition filterPassResult(TestDefinition tctDefinition) {

        if (null == tctDefinition || null == tctDefinition.getEnvironmentAndSummaryAndSuite()) {
            return null;
        }

        Iterator<Object> iterObj = tctDefinition.getEnvironmentAndSummaryAndSuite().iterator();

        while (iterObj.hasNext()) {
            Object entry = iterObj.next();

            if (entry instanceof Suite) {
                Suite suite = (Suite) entry;
                // Removal goes through the iterators so that entries can be deleted while the
                // lists are being walked.
                Iterator<Set> setIter = suite.getSet().iterator();
                while (setIter.hasNext()) {
                    Set set = setIter.next();
                    Iterator<Testcase> tcIter = set.getTestcase().iterator();
                    while (tcIter.hasNext()) {
                        Testcase testcase = tcIter.next();
                        CaseResult caseResult = CaseResult.getCaseResultInstance(testcase
                                .getResult());
                        if (CaseResult.PASS == caseResult) {
                            tcIter.remove();
                        } else {
                            // A kept testcase loses its recorded result and result info.
                            testcase.setResult(null);
                            testcase.setResultInfo(null);
                        }
                    }

                    // For example, a set whose two testcases both passed is empty now and is
                    // dropped; a suite whose sets were all dropped is then dropped at the check
                    // below.
                    if (set.getTestcase().isEmpty()) {
                        setIter.remove();
                    }
                }

                if (suite.getSet().isEmpty()) {
                    iterObj.remove();
                }

            } else {
                // Environment, summary and any other non-Suite entries are always removed, so the
                // top-level list can be left empty even though it held data.
                iterObj.remove();
            }
        }

        // An empty list becomes a null return, which the caller must handle.
        if (tctDefinition.getEnvironmentAndSummaryAndSuite().isEmpty()) {
            tctDefinition = null;
        }
        return tctDefinition;
    }
}
