package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class spec_assertionType.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="spec_assertionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="category" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="section" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="specification" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="interface" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="element_name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="usage" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="element_type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spec_assertionType")
public class SpecAssertionType {

    /**
     * required = true describes the schema. The setters do not enforce it, so these fields can be
     * null until set.
     */
    @XmlAttribute(name = "category", required = true)
    protected String category;
    @XmlAttribute(name = "section", required = true)
    protected String section;
    @XmlAttribute(name = "specification", required = true)
    protected String specification;
    /**
     * Named _interface because interface is a Java keyword. The XML attribute name is still
     * "interface".
     */
    @XmlAttribute(name = "interface", required = true)
    protected String _interface;
    @XmlAttribute(name = "element_name")
    protected String elementName;
    /**
     * A Boolean object, so the field can record that the attribute was absent.
     */
    @XmlAttribute(name = "usage")
    protected Boolean usage;
    @XmlAttribute(name = "element_type")
    protected String elementType;

    /**
     * Gets the value of the category property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCategory() {
        return category;
    }

    /**
     * Sets the value of the category property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCategory(String value) {
        this.category = value;
    }

    /**
     * Gets the value of the section property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSection() {
        return section;
    }

    /**
     * Sets the value of the section property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSection(String value) {
        this.section = value;
    }

    /**
     * Gets the value of the specification property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSpecification() {
        return specification;
    }

    /**
     * Sets the value of the specification property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSpecification(String value) {
        this.specification = value;
    }

    /**
     * Gets the value of the interface property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInterface() {
        return _interface;
    }

    /**
     * Sets the value of the interface property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInterface(String value) {
        this._interface = value;
    }

    /**
     * Gets the value of the elementName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getElementName() {
        return elementName;
    }

    /**
     * Sets the value of the elementName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setElementName(String value) {
        this.elementName = value;
    }

    /**
     * Gets the value of the usage property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isUsage() {
        // An absent attribute reads as false, so callers cannot tell absent from an explicit
        // false.
        if (usage == null) {
            return false;
        } else {
            return usage;
        }
    }

    /**
     * Sets the value of the usage property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setUsage(Boolean value) {
        // Passing null removes the attribute from output, and isUsage then reads false.
        this.usage = value;
    }

    /**
     * Gets the value of the elementType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getElementType() {
        return elementType;
    }

    /**
     * Sets the value of the elementType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setElementType(String value) {
        this.elementType = value;
    }

}
