/*
 * Keeps one JAXBContext per supported root class and creates each one on its first request.
 * getInstance is synchronized, so concurrent callers cannot build two contexts for the same class.
 * A class outside the supported set yields null. So does a class whose context fails to build: the
 * stack trace is printed, and the field stays null so the next call tries again.
 */
package org.ixvanix.tct.tool.mgr.util;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.ixvanix.tct.tool.mgr.jaxb.capability.Capabilities;
import org.ixvanix.tct.tool.mgr.jaxb.definition.TestDefinition;
import org.ixvanix.tct.tool.mgr.jaxb.modelconfig.ModelConfig;
import org.ixvanix.tct.tool.mgr.jaxb.plan.Testplan;
import org.ixvanix.tct.tool.mgr.jaxb.planstatus.PlanStatus;
import org.ixvanix.tct.tool.mgr.jaxb.summary.ResultSummary;

public class JAXBHelper {

    /**
     * Each field is null until its first successful build and is reused after that; it is read and
     * written only inside the synchronized getInstance.
     */
    private static JAXBContext testPlaninst;
    private static JAXBContext testDefinitioninst;
    private static JAXBContext resultSummaryinst;
    private static JAXBContext capabilitiesinst;
    private static JAXBContext planstatusinst;
    private static JAXBContext modelconfiginst;

    /**
     * Matches classes by exact equality, so a subclass of a supported type is not recognised and
     * gets null.
     */
    public static synchronized JAXBContext getInstance(Class c) {
        JAXBContext inst = null;
        try {
            if (c.equals(Testplan.class)) {
                if (testPlaninst == null) {
                    testPlaninst = JAXBContext.newInstance(Testplan.class);
                }
                inst = testPlaninst;
            } else if (c.equals(TestDefinition.class)) {
                if (testDefinitioninst == null) {
                    testDefinitioninst = JAXBContext
                            .newInstance(TestDefinition.class);
                }
                inst = testDefinitioninst;
            } else if (c.equals(ResultSummary.class)) {
                if (resultSummaryinst == null) {
                    resultSummaryinst = JAXBContext
                            .newInstance(ResultSummary.class);
                }
                inst = resultSummaryinst;
            } else if (c.equals(Capabilities.class)) {
                if (capabilitiesinst == null) {
                    capabilitiesinst = JAXBContext
                            .newInstance(Capabilities.class);
                }
                inst = capabilitiesinst;
            } else if (c.equals(PlanStatus.class)) {
                if (planstatusinst == null) {
                    planstatusinst = JAXBContext
                            .newInstance(PlanStatus.class);
                }
                inst = planstatusinst;
            } else if (c.equals(ModelConfig.class)) {
                if (modelconfiginst == null) {
                    modelconfiginst = JAXBContext
                            .newInstance(ModelConfig.class);
                }
                inst = modelconfiginst;
            }
        } catch (JAXBException e) {
            e.printStackTrace();
        }

        return inst;
    }
}
