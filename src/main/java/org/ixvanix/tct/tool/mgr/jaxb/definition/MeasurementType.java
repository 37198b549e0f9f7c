package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class for measurementType complex type: a measured value of a performance test case.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "measurementType")
public class MeasurementType {

	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "unit")
	protected String unit;

}
