/*
 * Holds one test step's description and expected result, copied from a JAXB Step when the object
 * is built.
 */
package org.ixvanix.tct.tool.mgr.model.editablesuite;

import org.ixvanix.tct.tool.mgr.jaxb.definition.Step;

public class CaseStep implements Comparable<CaseStep> {
    private String step_desc;
    private String expected_result;

    public CaseStep(Step step) {
        this.step_desc = step.getStepDesc();
        this.expected_result = step.getExpected();
    }

    /**
     * Every step compares equal, so the stable Arrays.sort in getSteps keeps steps in load order.
     */
    public int compareTo(CaseStep o) {
        return 0;
    }

    public String getStep_desc() {
        return step_desc;
    }

    public String getExpected_result() {
        return expected_result;
    }

}
