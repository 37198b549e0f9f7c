package org.ixvanix.tct.tool.mgr.jaxb.definition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for seriesType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="seriesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="measurement" type="{}simple_measurementType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="group" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="unit" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="interval" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="interval_unit" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="power" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "seriesType", propOrder = {
    "measurement"
})
public class SeriesType {

    // Field access means JAXB reads and writes these fields directly, not through the accessors
    // below. required=true only marks the element in the schema; unmarshalling a series with no
    // measurement children without validation can still leave this field null.
    @XmlElement(required = true)
    protected List<SimpleMeasurementType> measurement;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "group")
    protected String group;
    @XmlAttribute(name = "unit")
    protected String unit;
    // interval is kept as raw text and nothing here parses or checks it. Any numeric use must
    // convert it and handle bad text itself.
    @XmlAttribute(name = "interval")
    protected String interval;
    // The XML attribute is interval_unit; only this annotation links it to the camelCase field, so
    // renaming the field does not change the XML.
    @XmlAttribute(name = "interval_unit")
    protected String intervalUnit;
    // Like the other attributes, power is free text and stays null when the attribute is absent.
    @XmlAttribute(name = "power")
    protected String power;

    /**
     * Gets the value of the measurement property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the measurement property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMeasurement().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SimpleMeasurementType }
     * 
     * 
     */
    public List<SimpleMeasurementType> getMeasurement() {
        // The list is created on first access so callers can append without a null check. After
        // this call the field is never null again. A null field and an empty list both marshal to
        // no measurement elements.
        if (measurement == null) {
            measurement = new ArrayList<SimpleMeasurementType>();
        }
        return this.measurement;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the group property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGroup(String value) {
        this.group = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnit(String value) {
        this.unit = value;
    }

    /**
     * Gets the value of the interval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInterval() {
        return interval;
    }

    /**
     * Sets the value of the interval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInterval(String value) {
        this.interval = value;
    }

    /**
     * Gets the value of the intervalUnit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIntervalUnit() {
        return intervalUnit;
    }

    /**
     * Sets the value of the intervalUnit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIntervalUnit(String value) {
        this.intervalUnit = value;
    }

    /**
     * Gets the value of the power property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPower() {
        return power;
    }

    /**
     * Sets the value of the power property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPower(String value) {
        this.power = value;
    }

}
