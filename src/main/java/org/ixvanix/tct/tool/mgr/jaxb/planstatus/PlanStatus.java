package org.ixvanix.tct.tool.mgr.jaxb.planstatus;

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
 *         &lt;element name="auto_tasks" type="{http://www.example.org/plan_status/}tasksType"/>
 *         &lt;element name="manual_tasks" type="{http://www.example.org/plan_status/}tasksType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="profile" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="executeType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "autoTasks", "manualTasks" })
@XmlRootElement(name = "plan_status")
public class PlanStatus {

	// Both task lists are required and are written in propOrder order, auto_tasks before
	// manual_tasks. An unmarshalled document lacking one leaves that field null, so callers must
	// check before reading its lists.
	@XmlElement(name = "auto_tasks", required = true)
	protected TasksType autoTasks;
	@XmlElement(name = "manual_tasks", required = true)
	protected TasksType manualTasks;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "profile")
	protected String profile;
	// Unlike the plan package, this executeType is a plain String attribute with a camelCase XML
	// name. No enum check is made, so any text is accepted and written back unchanged.
	@XmlAttribute(name = "executeType")
	protected String executeType;

	/**
	 * Gets the value of the autoTasks property.
	 * 
	 * @return possible object is {@link TasksType }
	 * 
	 */
	public TasksType getAutoTasks() {
		return autoTasks;
	}

	/**
	 * Sets the value of the autoTasks property.
	 * 
	 * @param value
	 *            allowed object is {@link TasksType }
	 * 
	 */
	public void setAutoTasks(TasksType value) {
		this.autoTasks = value;
	}

	/**
	 * Gets the value of the manualTasks property.
	 * 
	 * @return possible object is {@link TasksType }
	 * 
	 */
	public TasksType getManualTasks() {
		return manualTasks;
	}

	/**
	 * Sets the value of the manualTasks property.
	 * 
	 * @param value
	 *            allowed object is {@link TasksType }
	 * 
	 */
	public void setManualTasks(TasksType value) {
		this.manualTasks = value;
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

	/**
	 * Gets the value of the executeType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExecuteType() {
		return executeType;
	}

	/**
	 * Sets the value of the executeType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExecuteType(String value) {
		this.executeType = value;
	}

}
