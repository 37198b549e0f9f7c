package org.ixvanix.tct.tool.mgr.jaxb.definition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "environmentAndSummaryAndSuite" })
@XmlRootElement(name = "test_definition")
public class TestDefinition {

	// One list holds environment, summary and suite entries in document order. The element name
	// picks the class, so every item is a BuildInfoType, SummaryType or Suite.
	@XmlElements({ 
		@XmlElement(name = "environment", required = true, type = BuildInfoType.class),
		@XmlElement(name = "summary", required = true, type = SummaryType.class), 
		@XmlElement(name = "suite", required = true, type = Suite.class) 
	})
	protected List<Object> environmentAndSummaryAndSuite;

	/**
	 * Gets the value of the environmentAndSummaryAndSuite property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the environmentAndSummaryAndSuite property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEnvironmentAndSummaryAndSuite().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BuildInfoType } {@link SummaryType } {@link Suite }
	 * 
	 * 
	 */
	public List<Object> getEnvironmentAndSummaryAndSuite() {
		// Created on first access, so callers never get null. The returned list is live.
		if (environmentAndSummaryAndSuite == null) {
			environmentAndSummaryAndSuite = new ArrayList<Object>();
		}
		return this.environmentAndSummaryAndSuite;
	}

}
