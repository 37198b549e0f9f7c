package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class specType.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="specType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="spec_assertion" type="{}spec_assertionType"/>
 *         &lt;element name="spec_url" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="spec_statement" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "specType", propOrder = { "specAssertion", "specUrl",
        "specStatement" })
public class SpecType {

    // All three elements are required and must appear in propOrder order. A renamed field needs a
    // matching propOrder change.
    @XmlElement(name = "spec_assertion", required = true)
    protected SpecAssertionType specAssertion;
    // Kept as plain text; no URL parsing takes place.
    @XmlElement(name = "spec_url", required = true)
    protected String specUrl;
    @XmlElement(name = "spec_statement", required = true)
    protected String specStatement;

    /**
     * Gets the value of the specAssertion property.
     * 
     * @return possible object is {@link SpecAssertionType }
     * 
     */
    public SpecAssertionType getSpecAssertion() {
        return specAssertion;
    }

    /**
     * Sets the value of the specAssertion property.
     * 
     * @param value
     *            allowed object is {@link SpecAssertionType }
     * 
     */
    public void setSpecAssertion(SpecAssertionType value) {
        this.specAssertion = value;
    }

    /**
     * Gets the value of the specUrl property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSpecUrl() {
        return specUrl;
    }

    /**
     * Sets the value of the specUrl property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSpecUrl(String value) {
        this.specUrl = value;
    }

    /**
     * Gets the value of the specStatement property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSpecStatement() {
        return specStatement;
    }

    /**
     * Sets the value of the specStatement property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSpecStatement(String value) {
        this.specStatement = value;
    }

}
