package org.ixvanix.tct.tool.mgr.jaxb.definition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *         &lt;element ref="{http://www.example.org/def/}description"/>
 *         &lt;element ref="{http://www.example.org/def/}categories" minOccurs="0"/>
 *         &lt;element ref="{http://www.example.org/def/}measurement" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.example.org/def/}series" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.example.org/def/}specs" minOccurs="0"/>
 *         &lt;element ref="{http://www.example.org/def/}result_info" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="priority" use="required" type="{http://www.example.org/def/}priority_simpleType" />
 *       &lt;attribute name="execution_type" use="required" type="{http://www.example.org/def/}execution_type_simpleType" />
 *       &lt;attribute name="component" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="requirement_ref" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="status" use="required" type="{http://www.example.org/def/}statusType" />
 *       &lt;attribute name="type" use="required" type="{http://www.example.org/def/}case_typeType" />
 *       &lt;attribute name="purpose" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="result" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "description", "categories", "measurement", "series", "specs", "resultInfo" })
@XmlRootElement(name = "testcase")
public class Testcase {

	// JAXB binds the fields directly, so the getters and setters are skipped on read and write.
	// The lazy lists and the onloadDelay default below therefore never reach the XML.
	// required=true only marks the element as mandatory in a generated schema.
	@XmlElement(required = true)
	protected Description description;
	protected Categories categories;
	// Unannotated fields are still bound under FIELD access and take the field name as the element
	// name. Each list item becomes one repeated measurement or series element, written in
	// propOrder position.
	protected List<MeasurementType> measurement;
	protected List<SeriesType> series;
	protected SpecsType specs;
	// The Java name differs from the XML name, and propOrder must use the Java name resultInfo,
	// not result_info.
	@XmlElement(name = "result_info")
	protected ResultInfoType resultInfo;
	// Without a schema set on the unmarshaller, a missing required attribute simply leaves the
	// field null. Callers of these getters must allow for null.
	@XmlAttribute(name = "id", required = true)
	protected String id;
	@XmlAttribute(name = "priority", required = true)
	protected PrioritySimpleType priority;
	@XmlAttribute(name = "execution_type", required = true)
	protected ExecutionTypeSimpleType executionType;
	@XmlAttribute(name = "component")
	protected String component;
	// @XmlSchemaType only affects schema generation. The value stays a plain String and is not
	// parsed as a URI.
	@XmlAttribute(name = "requirement_ref")
	@XmlSchemaType(name = "anyURI")
	protected String requirementRef;
	@XmlAttribute(name = "status", required = true)
	protected StatusType status;
	@XmlAttribute(name = "type", required = true)
	protected CaseTypeType type;
	@XmlAttribute(name = "purpose")
	protected String purpose;
	@XmlAttribute(name = "result")
	protected String result;
	// This attribute is not in the schema fragment above. It is an Integer so that an absent
	// attribute stays null and is left out when marshalling.
	@XmlAttribute(name = "onload_delay")
	protected Integer onloadDelay;

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link Description }
	 * 
	 */
	public Description getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link Description }
	 * 
	 */
	public void setDescription(Description value) {
		this.description = value;
	}

	/**
	 * Gets the value of the categories property.
	 * 
	 * @return possible object is {@link Categories }
	 * 
	 */
	public Categories getCategories() {
		return categories;
	}

	/**
	 * Sets the value of the categories property.
	 * 
	 * @param value
	 *            allowed object is {@link Categories }
	 * 
	 */
	public void setCategories(Categories value) {
		this.categories = value;
	}

	/**
	 * Gets the value of the measurement property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the measurement property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMeasurement().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MeasurementType }
	 * 
	 * 
	 */
	public List<MeasurementType> getMeasurement() {
		// The list is created on first access, so this never returns null. An empty list marshals
		// to no measurement elements at all.
		if (measurement == null) {
			measurement = new ArrayList<MeasurementType>();
		}
		return this.measurement;
	}

	/**
	 * Gets the value of the series property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the series property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSeries().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SeriesType }
	 * 
	 * 
	 */
	public List<SeriesType> getSeries() {
		// The list is created on first access, so this never returns null. An empty list marshals
		// to no series elements.
		if (series == null) {
			series = new ArrayList<SeriesType>();
		}
		return this.series;
	}

	/**
	 * Gets the value of the specs property.
	 * 
	 * @return possible object is {@link SpecsType }
	 * 
	 */
	public SpecsType getSpecs() {
		return specs;
	}

	/**
	 * Sets the value of the specs property.
	 * 
	 * @param value
	 *            allowed object is {@link SpecsType }
	 * 
	 */
	public void setSpecs(SpecsType value) {
		this.specs = value;
	}

	/**
	 * Gets the value of the resultInfo property.
	 * 
	 * @return possible object is {@link ResultInfoType }
	 * 
	 */
	public ResultInfoType getResultInfo() {
		return resultInfo;
	}

	/**
	 * Sets the value of the resultInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link ResultInfoType }
	 * 
	 */
	public void setResultInfo(ResultInfoType value) {
		this.resultInfo = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the priority property.
	 * 
	 * @return possible object is {@link PrioritySimpleType }
	 * 
	 */
	public PrioritySimpleType getPriority() {
		return priority;
	}

	/**
	 * Sets the value of the priority property.
	 * 
	 * @param value
	 *            allowed object is {@link PrioritySimpleType }
	 * 
	 */
	public void setPriority(PrioritySimpleType value) {
		this.priority = value;
	}

	/**
	 * Gets the value of the executionType property.
	 * 
	 * @return possible object is {@link ExecutionTypeSimpleType }
	 * 
	 */
	public ExecutionTypeSimpleType getExecutionType() {
		return executionType;
	}

	/**
	 * Sets the value of the executionType property.
	 * 
	 * @param value
	 *            allowed object is {@link ExecutionTypeSimpleType }
	 * 
	 */
	public void setExecutionType(ExecutionTypeSimpleType value) {
		this.executionType = value;
	}

	/**
	 * Gets the value of the component property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComponent() {
		return component;
	}

	/**
	 * Sets the value of the component property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setComponent(String value) {
		this.component = value;
	}

	/**
	 * Gets the value of the requirementRef property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequirementRef() {
		return requirementRef;
	}

	/**
	 * Sets the value of the requirementRef property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRequirementRef(String value) {
		this.requirementRef = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link StatusType }
	 * 
	 */
	public StatusType getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link StatusType }
	 * 
	 */
	public void setStatus(StatusType value) {
		this.status = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link CaseTypeType }
	 * 
	 */
	public CaseTypeType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link CaseTypeType }
	 * 
	 */
	public void setType(CaseTypeType value) {
		this.type = value;
	}

	/**
	 * Gets the value of the purpose property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPurpose() {
		return purpose;
	}

	/**
	 * Sets the value of the purpose property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPurpose(String value) {
		this.purpose = value;
	}

	/**
	 * Gets the value of the result property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getResult() {
		return result;
	}

	/**
	 * Sets the value of the result property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setResult(String value) {
		this.result = value;
	}

	/**
	 * Gets the value of the onloadDelay property, or 3 when it is not set.
	 * 
	 */
	public int getOnloadDelay() {
		// When the attribute is absent the delay is 3. Callers cannot tell an absent attribute
		// from an explicit 3, because the field is read directly only by JAXB.
		if (onloadDelay == null) {
			return 3;
		} else {
			return onloadDelay;
		}
	}

	// Passing null clears the value, so the attribute is omitted on marshal and the getter falls
	// back to 3.
	public void setOnloadDelay(Integer value) {
		this.onloadDelay = value;
	}

}
