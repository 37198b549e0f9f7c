package org.ixvanix.tct.tool.mgr.jaxb.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="execute_type" type="{http://www.example.org/plan/}execute_typeType"/>
 *         &lt;element ref="{http://www.example.org/plan/}suite" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="profile" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "executeType", "suite" })
@XmlRootElement(name = "testplan")
public class Testplan {

	// required=true marks the element as mandatory in a generated schema only. An unmarshalled
	// plan lacking it leaves executeType null.
	@XmlElement(name = "execute_type", required = true)
	protected ExecuteTypeType executeType;
	// The schema needs at least one suite, but an empty list marshals to no suite element. Each
	// list item becomes one repeated suite element after execute_type, as set by propOrder.
	@XmlElement(required = true)
	protected List<SuiteType> suite;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "profile")
	protected String profile;

	/**
	 * Gets the value of the executeType property.
	 * 
	 * @return possible object is {@link ExecuteTypeType }
	 * 
	 */
	public ExecuteTypeType getExecuteType() {
		return executeType;
	}

	/**
	 * Sets the value of the executeType property.
	 * 
	 * @param value
	 *            allowed object is {@link ExecuteTypeType }
	 * 
	 */
	public void setExecuteType(ExecuteTypeType value) {
		this.executeType = value;
	}

	/**
	 * Gets the value of the suite property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the suite property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSuite().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SuiteType }
	 * 
	 * 
	 */
	public List<SuiteType> getSuite() {
		// The list is created on first access, so this never returns null. Items added through the
		// returned list are what gets marshalled.
		if (suite == null) {
			suite = new ArrayList<SuiteType>();
		}
		return this.suite;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the profile property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProfile() {
		return profile;
	}

	/**
	 * Sets the value of the profile property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProfile(String value) {
		this.profile = value;
	}

}
