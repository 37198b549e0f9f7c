package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class summaryType.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="summaryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="start_at" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="end_at" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="test_plan_name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "summaryType", propOrder = { "startAt", "endAt" })
public class SummaryType {

    // start_at and end_at are raw strings. No date parsing or ordering check happens here.
    @XmlElement(name = "start_at", required = true)
    protected String startAt;
    @XmlElement(name = "end_at", required = true)
    protected String endAt;
    // An optional attribute, null when absent.
    @XmlAttribute(name = "test_plan_name")
    protected String testPlanName;

    /**
     * Gets the value of the startAt property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStartAt() {
        return startAt;
    }

    /**
     * Sets the value of the startAt property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStartAt(String value) {
        this.startAt = value;
    }

    /**
     * Gets the value of the endAt property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEndAt() {
        return endAt;
    }

    /**
     * Sets the value of the endAt property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEndAt(String value) {
        this.endAt = value;
    }

    /**
     * Gets the value of the testPlanName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTestPlanName() {
        return testPlanName;
    }

    /**
     * Sets the value of the testPlanName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTestPlanName(String value) {
        this.testPlanName = value;
    }

}
