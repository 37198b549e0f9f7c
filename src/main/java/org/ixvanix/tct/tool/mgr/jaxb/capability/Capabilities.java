package org.ixvanix.tct.tool.mgr.jaxb.capability;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The device capability file (capability.xml, device_capability.xml): a capabilities root with
 * one capability element per feature. Summary.xml keeps the same capability shape.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "capability" })
@XmlRootElement(name = "capabilities")
public class Capabilities {

    protected List<Capabilities.Capability> capability;

    // Live list: callers add to it directly.
    public List<Capabilities.Capability> getCapability() {
        if (capability == null) {
            capability = new ArrayList<Capabilities.Capability>();
        }
        return this.capability;
    }

    // name, type and support are attributes; value is a child element (left out for boolean
    // capabilities, whose state is in support).
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class Capability {

        protected String value;
        @XmlAttribute(name = "name")
        protected String name;
        @XmlAttribute(name = "type")
        protected String type;
        @XmlAttribute(name = "support")
        protected String support;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getType() {
            return type;
        }

        public void setType(String value) {
            this.type = value;
        }

        public String getSupport() {
            return support;
        }

        public void setSupport(String value) {
            this.support = value;
        }

    }

}
