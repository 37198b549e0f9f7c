package org.ixvanix.tct.tool.mgr.jaxb.definition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "notesAndPreConditionAndPostCondition" })
@XmlRootElement(name = "description")
public class Description {

    // Keeps the child elements in document order in one mixed list. pre_condition, post_condition
    // and notes arrive as JAXBElement<String>, told apart only by their QName. test_script_entry
    // and steps arrive as their own classes.
    @XmlElementRefs( {
    		@XmlElementRef(name = "test_script_entry", type = TestScriptEntry.class),
    		@XmlElementRef(name = "pre_condition", type = JAXBElement.class),
            @XmlElementRef(name = "steps", type = Steps.class),
            @XmlElementRef(name = "post_condition", type = JAXBElement.class),
            @XmlElementRef(name = "notes", type = JAXBElement.class) })
    protected List<Object> notesAndPreConditionAndPostCondition;

    /**
     * Gets the value of the notesAndPreConditionAndPostCondition property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the notesAndPreConditionAndPostCondition
     * property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getNotesAndPreConditionAndPostCondition().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TestScriptEntry } {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link Steps } {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * 
     */
    public List<Object> getNotesAndPreConditionAndPostCondition() {
        // Created on first access, so callers never get null, and an absent list reads the same as
        // an empty one.
        if (notesAndPreConditionAndPostCondition == null) {
            notesAndPreConditionAndPostCondition = new ArrayList<Object>();
        }
        return this.notesAndPreConditionAndPostCondition;
    }

}
