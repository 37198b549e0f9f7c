/*
 * Wraps one JAXB Testcase as an editable manual result. The constructor copies its id, purpose,
 * result, pre-condition and steps, and setResult writes a new result back into that same Testcase,
 * so saving the tree it came from persists the edit. A changed flag records result edits until
 * setSaved clears it after a save. Ordering, equality and hashing all use the id alone, so sorted
 * arrays of cases come out in id order.
 */
package org.ixvanix.tct.tool.mgr.model.editablesuite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.ixvanix.tct.tool.mgr.jaxb.definition.Description;
import org.ixvanix.tct.tool.mgr.jaxb.definition.ObjectFactory;
import org.ixvanix.tct.tool.mgr.jaxb.definition.ResultInfoType;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Step;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Steps;
import org.ixvanix.tct.tool.mgr.jaxb.definition.Testcase;
import org.ixvanix.tct.tool.mgr.model.CaseResult;

public class ManualCaseResult implements Comparable<Object> {

    private Testcase tc;
    private String id;
    private String purpose;
    private String pre_condition;
    /**
     * Null when the description has no Steps element; getSteps then returns null.
     */
    private List<CaseStep> steps;

    private String comments;
    private CaseResult result;

    private boolean changed = false;

    private ManualCaseResult(Testcase tc) {
        this.tc = tc;

        this.id = tc.getId();
        this.purpose = tc.getPurpose();
        this.result = CaseResult.getCaseResultInstance(tc.getResult());

        // Notes are scanned in order. A pre_condition element keeps its trimmed text, and each
        // Steps element replaces the list, so with two Steps elements only the last one's steps
        // remain.
        Description description = tc.getDescription();
        if (null != description) {
            List<Object> notes = description
                    .getNotesAndPreConditionAndPostCondition();
            for (Object note : notes) {
                if (note instanceof JAXBElement<?>) {
                    @SuppressWarnings("unchecked")
                    JAXBElement<String> jaxbe = (JAXBElement<String>) note;
                    if ("pre_condition".equalsIgnoreCase(jaxbe.getName()
                            .getLocalPart())) {
                        this.pre_condition = jaxbe.getValue().trim();
                    }
                }
                if (note instanceof Steps) {
                    Steps steps = (Steps) note;
                    this.steps = new ArrayList<CaseStep>();
                    List<Step> stepList = steps.getStep();
                    for (Step step : stepList) {
                        this.steps.add(new CaseStep(step));
                    }
                }

            }
        }
    }

    public static ManualCaseResult createInstance(Testcase tc) {
        ManualCaseResult result = null;
        if (null != tc) {
            result = new ManualCaseResult(tc);
        }

        // A null tc leaves result null, so the caller gets a NullPointerException rather than a
        // null wrapper.
        if (result == null) {
            throw new NullPointerException();
        }
        return result;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Comments live only on this wrapper: they are not written into tc and do not set the changed
     * flag, so they are not saved.
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    public CaseResult getResult() {
        return result;
    }

    public void setResult(CaseResult result) {
        // The check is by reference, so passing the current value leaves changed as it was, for
        // example still false right after a save.
        if (this.result != result) {
            changed = true;
        }
        this.result = result;

        // The toString form goes both to the testcase's result and to its result info's actual
        // result; a result info is created when the testcase has none.
        this.tc.setResult(result.toString());
        ResultInfoType resultInfo = this.tc.getResultInfo();

        if (null != resultInfo) {
            resultInfo.setActualResult(result.toString());
        } else {
            resultInfo = new ObjectFactory().createResultInfoType();
            resultInfo.setActualResult(result.toString());
            this.tc.setResultInfo(resultInfo);
        }
    }

    public String getId() {
        return id;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getPre_condition() {
        return pre_condition;
    }

    public CaseStep[] getSteps() {
        CaseStep[] stepArr = null;
        // Returns a fresh sorted array each call, or null rather than an empty array when there
        // are no steps.
        if (null != steps && !steps.isEmpty()) {
            stepArr = steps.toArray(new CaseStep[steps.size()]);
            Arrays.sort(stepArr);
        }
        return stepArr;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setSaved() {
        this.changed = false;
    }

    /**
     * Casts without a check, so any other type throws ClassCastException; ids compare as strings,
     * so "10" sorts before "9".
     */
    public int compareTo(Object arg0) {
        ManualCaseResult o = (ManualCaseResult) arg0;
        return this.id.compareTo(o.id);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ManualCaseResult other = (ManualCaseResult) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

}
