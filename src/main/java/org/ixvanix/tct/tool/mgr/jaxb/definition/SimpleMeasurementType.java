package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class for simpleMeasurementType complex type: one measured point of a series.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "simpleMeasurementType")
public class SimpleMeasurementType {

	@XmlAttribute(name = "index")
	protected String index;
	@XmlAttribute(name = "value")
	protected String value;

}
