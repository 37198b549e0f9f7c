package org.ixvanix.tct.tool.mgr.jaxb.definition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class specsType.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="specsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="spec" type="{}specType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "specsType", propOrder = { "spec" })
public class SpecsType {

    // The schema wants at least one spec, but an empty list is not rejected here.
    @XmlElement(required = true)
    protected List<SpecType> spec;

    /**
     * Gets the value of the spec property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the spec property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSpec().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SpecType }
     * 
     * 
     */
    public List<SpecType> getSpec() {
        // Created on first access, so callers never get null. The returned list is live.
        if (spec == null) {
            spec = new ArrayList<SpecType>();
        }
        return this.spec;
    }

}
