package org.ixvanix.tct.tool.mgr.jaxb.definition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "step" })
@XmlRootElement(name = "steps")
public class Steps {

    // Steps keep document order; the order attribute of each Step is not used to sort them.
    protected List<Step> step;

    /**
     * Gets the value of the step property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the step property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getStep().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Step }
     * 
     * 
     */
    public List<Step> getStep() {
        // Created on first access, so callers never get null. The returned list is live.
        if (step == null) {
            step = new ArrayList<Step>();
        }
        return this.step;
    }

}
