package org.ixvanix.tct.tool.mgr.jaxb.definition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class anonymous complex type: one suite of a test definition, holding its sets.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "set" })
@XmlRootElement(name = "suite")
public class Suite {

	protected List<Set> set;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "launcher")
	protected String launcher;
	@XmlAttribute(name = "category")
	protected String category;

	/**
	 * Gets the live list of the set elements; items added or removed change the suite.
	 */
	public List<Set> getSet() {
		if (set == null) {
			set = new ArrayList<Set>();
		}
		return this.set;
	}

	public String getName() {
		return name;
	}

	public String getLauncher() {
		return launcher;
	}

	public String getCategory() {
		return category;
	}

}
