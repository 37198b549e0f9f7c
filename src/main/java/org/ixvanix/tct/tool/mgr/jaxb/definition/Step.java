package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;sequence>
 *     &lt;element name="step_desc" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *     &lt;element name="expected" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *   &lt;/sequence>
 *   &lt;attribute name="order" type="{http://www.w3.org/2001/XMLSchema}int" />
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "stepDesc", "expected" })
@XmlRootElement(name = "step")
public class Step {

    // step_desc must precede expected, as propOrder sets. Both are required in the schema but not
    // checked here.
    @XmlElement(name = "step_desc", required = true)
    protected String stepDesc;
    @XmlElement(required = true)
    protected String expected;
    // An Integer, so a missing order stays null.
    @XmlAttribute(name = "order")
    protected Integer order;

    /**
     * Gets the value of the stepDesc property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStepDesc() {
        return stepDesc;
    }

    /**
     * Sets the value of the stepDesc property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStepDesc(String value) {
        this.stepDesc = value;
    }

    /**
     * Gets the value of the expected property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExpected() {
        return expected;
    }

    /**
     * Sets the value of the expected property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setExpected(String value) {
        this.expected = value;
    }

    /**
     * Gets the value of the order property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getOrder() {
        // May return null. Unboxing into an int then throws NullPointerException.
        return order;
    }

    /**
     * Sets the value of the order property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setOrder(Integer value) {
        this.order = value;
    }

}
