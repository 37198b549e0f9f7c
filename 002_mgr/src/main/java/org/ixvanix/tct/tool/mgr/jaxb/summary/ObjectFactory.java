/*
 * Registers the summary binding classes with JAXB: the XmlRegistry annotation lets a JAXB context
 * built from this package find each factory method, and each method returns a new, empty instance
 * of the root class or one of its nested classes.
 */
package org.ixvanix.tct.tool.mgr.jaxb.summary;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ResultSummary.Summary createResultSummarySummary() {
        return new ResultSummary.Summary();
    }

    public ResultSummary.Suite createResultSummarySuite() {
        return new ResultSummary.Suite();
    }

    public ResultSummary createResultSummary() {
        return new ResultSummary();
    }

    public ResultSummary.Environment createResultSummaryEnvironment() {
        return new ResultSummary.Environment();
    }

    public ResultSummary.Capabilities createResultSummaryCapabilities() {
        return new ResultSummary.Capabilities();
    }

    public ResultSummary.Capabilities.Capability createResultSummaryCapabilitiesCapability() {
        return new ResultSummary.Capabilities.Capability();
    }

}
