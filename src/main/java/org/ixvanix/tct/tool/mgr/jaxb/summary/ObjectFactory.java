/*
 * JAXB uses this registry of factory methods to create ResultSummary and its nested Capabilities,
 * Capability, Suite, Summary and Environment types when it reads or writes summary XML. Each
 * method returns a new, empty instance.
 */
package org.ixvanix.tct.tool.mgr.jaxb.summary;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
  
  /**
   * JAXB creates the registry by reflection, so it needs this public no-argument constructor.
   */
  public ObjectFactory() {
  }
  
  public ResultSummary.Capabilities.Capability createResultSummaryCapabilitiesCapability() {
    return new ResultSummary.Capabilities.Capability();
  }
  
  public ResultSummary.Capabilities createResultSummaryCapabilities() {
    return new ResultSummary.Capabilities();
  }
  
  public ResultSummary.Suite createResultSummarySuite() {
    return new ResultSummary.Suite();
  }
  
  public ResultSummary.Summary createResultSummarySummary() {
    return new ResultSummary.Summary();
  }
  
  public ResultSummary createResultSummary() {
    return new ResultSummary();
  }
  
  public ResultSummary.Environment createResultSummaryEnvironment() {
    return new ResultSummary.Environment();
  }
  
}
