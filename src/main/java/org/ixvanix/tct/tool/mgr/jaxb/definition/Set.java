package org.ixvanix.tct.tool.mgr.jaxb.definition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "capabilities", "testcase" })
@XmlRootElement(name = "set")
public class Set {

    // Child elements map in propOrder: capabilities first, then the testcase entries.
    protected CapabilitiesType capabilities;
    // Stays null until getTestcase is first called.
    protected List<Testcase> testcase;
    // Optional attributes are null when absent from the XML.
    @XmlAttribute(name = "launcher")
    protected String launcher;
    @XmlAttribute(name = "set_debug_msg")
    protected String setDebugMsg;
    // Required in the schema and typed anyURI, but held as a plain String. Nothing here checks its
    // presence or form.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String name;
    @XmlAttribute(name = "type")
    protected String type;

    /**
     * Gets the value of the capabilities property.
     * 
     * @return possible object is {@link CapabilitiesType }
     * 
     */
    public CapabilitiesType getCapabilities() {
        return capabilities;
    }

    /**
     * Sets the value of the capabilities property.
     * 
     * @param value
     *            allowed object is {@link CapabilitiesType }
     * 
     */
    public void setCapabilities(CapabilitiesType value) {
        this.capabilities = value;
    }

    /**
     * Gets the value of the testcase property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the testcase property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTestcase().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Testcase }
     * 
     * 
     */
    public List<Testcase> getTestcase() {
        // Created on first access, so callers never get null. The returned list is live.
        if (testcase == null) {
            testcase = new ArrayList<Testcase>();
        }
        return this.testcase;
    }

    /**
     * Gets the value of the launcher property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLauncher() {
        return launcher;
    }

    /**
     * Sets the value of the launcher property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLauncher(String value) {
        this.launcher = value;
    }

    /**
     * Gets the value of the setDebugMsg property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSetDebugMsg() {
        return setDebugMsg;
    }

    /**
     * Sets the value of the setDebugMsg property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSetDebugMsg(String value) {
        this.setDebugMsg = value;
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
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setType(String value) {
        this.type = value;
    }

}
