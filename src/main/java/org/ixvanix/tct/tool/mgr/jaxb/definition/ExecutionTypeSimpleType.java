/*
 * Binds the schema strings "auto" and "manual" to two enum constants. value() returns a constant's
 * string, and fromValue looks a string back up.
 */
package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class ExecutionTypeSimpleType.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="execution_type_simple_type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="auto"/>
 *     &lt;enumeration value="manual"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "execution_type_simple_type")
@XmlEnum
public enum ExecutionTypeSimpleType {

    @XmlEnumValue("auto")
    AUTO("auto"), @XmlEnumValue("manual")
    MANUAL("manual");
    private final String value;

    ExecutionTypeSimpleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive: "auto" gives AUTO, while "Auto", null or any other
     * string falls through to an IllegalArgumentException carrying that string.
     */
    public static ExecutionTypeSimpleType fromValue(String v) {
        for (ExecutionTypeSimpleType c : ExecutionTypeSimpleType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
