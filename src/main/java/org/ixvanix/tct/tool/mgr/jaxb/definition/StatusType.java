package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class StatusType.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="status_type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="designed"/>
 *     &lt;enumeration value="ready"/>
 *     &lt;enumeration value="approved"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "status_type")
@XmlEnum
public enum StatusType {

    /**
     * The XML uses the lower-case strings, not the constant names.
     */
    @XmlEnumValue("designed")
    DESIGNED("designed"), @XmlEnumValue("ready")
    READY("ready"), @XmlEnumValue("approved")
    APPROVED("approved");
    private final String value;

    StatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. Any other value, including null, throws
     * IllegalArgumentException.
     */
    public static StatusType fromValue(String v) {
        for (StatusType c : StatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
