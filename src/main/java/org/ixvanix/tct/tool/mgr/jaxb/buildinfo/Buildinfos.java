/*
 * JAXB writes and reads this binding through its fields, so no getters are needed for it to be
 * written. The root holds the items in a list that is created lazily. Each nested Buildinfo
 * carries name, type and support as attributes and value as a child element. Buildinfo has setters
 * only, so items are filled in code one by one before the root is written.
 */
package org.ixvanix.tct.tool.mgr.jaxb.buildinfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The device build information file (buildinfo.xml): a buildinfos root with one buildinfo element
 * per item, shaped like a capability.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "buildinfo" })
@XmlRootElement(name = "buildinfos")
public class Buildinfos {

    // Stays null until getBuildinfo is first called; a null list and an empty one both give a root
    // with no buildinfo elements.
    protected List<Buildinfos.Buildinfo> buildinfo;

    // Live list: callers add to it directly.
    public List<Buildinfos.Buildinfo> getBuildinfo() {
        if (buildinfo == null) {
            buildinfo = new ArrayList<Buildinfos.Buildinfo>();
        }
        return this.buildinfo;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class Buildinfo {

        // With neither @XmlAttribute nor @XmlValue, this maps to a child element named value, and
        // a null value leaves that element out.
        protected String value;
        @XmlAttribute(name = "name")
        protected String name;
        @XmlAttribute(name = "type")
        protected String type;
        @XmlAttribute(name = "support")
        protected String support;

        public void setValue(String value) {
            this.value = value;
        }

        // Sets the name attribute despite the parameter's name; the same holds for setType and
        // setSupport.
        public void setName(String value) {
            this.name = value;
        }

        public void setType(String value) {
            this.type = value;
        }

        public void setSupport(String value) {
            this.support = value;
        }

    }

}
