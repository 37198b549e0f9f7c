package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * 
 * java class anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="test_script_expected_result" type="{http://www.w3.org/2001/XMLSchema}string" default="0" />
 *       &lt;attribute name="timeout" type="{http://www.w3.org/2001/XMLSchema}int" default="90" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
@XmlRootElement(name = "test_script_entry")
public class TestScriptEntry {

    // The element's text content; the other two fields are attributes of the same element.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "test_script_expected_result")
    protected String testScriptExpectedResult;
    @XmlAttribute(name = "timeout")
    protected Integer timeout;

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the testScriptExpectedResult property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTestScriptExpectedResult() {
        // An absent attribute reads as "0", the schema default. The field stays null, so output
        // still omits the attribute.
        if (testScriptExpectedResult == null) {
            return "0";
        } else {
            return testScriptExpectedResult;
        }
    }

    /**
     * Sets the value of the testScriptExpectedResult property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTestScriptExpectedResult(String value) {
        this.testScriptExpectedResult = value;
    }

    /**
     * Gets the value of the timeout property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public int getTimeout() {
        // An absent timeout reads as 90, the schema default. Unboxing is avoided when the field is
        // null.
        if (timeout == null) {
            return 90;
        } else {
            return timeout;
        }
    }

    /**
     * Sets the value of the timeout property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setTimeout(Integer value) {
        // Passing null restores the default of 90 on read and drops the attribute on output.
        this.timeout = value;
    }

}
