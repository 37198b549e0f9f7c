package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class for capabilityType complex type: one capability a set needs, with its value.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "capabilityType", propOrder = { "value" })
public class CapabilityType {

	protected String value;
	@XmlAttribute(name = "name")
	protected String name;

}
