package org.ixvanix.tct.tool.mgr.jaxb.definition;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class for capabilitiesType complex type: the capabilities a set needs.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "capabilitiesType", propOrder = { "capability" })
public class CapabilitiesType {

	protected List<CapabilityType> capability;

}
