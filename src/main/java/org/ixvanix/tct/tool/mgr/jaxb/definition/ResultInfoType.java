package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class for result_infoType complex type: the result_info element of a test case.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "result_infoType", propOrder = { "actualResult" })
public class ResultInfoType {

	@XmlElement(name = "actual_result")
	protected String actualResult;

	public void setActualResult(String value) {
		this.actualResult = value;
	}

}
