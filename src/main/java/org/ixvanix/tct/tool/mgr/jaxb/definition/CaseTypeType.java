/*
 * Maps each schema string for a case type to an enum constant and back, so JAXB can bind that XML
 * value to a typed Java value. value() gives the schema string of a constant, and fromValue does
 * the reverse lookup.
 */
package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class CaseTypeType.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="case_type_type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="functional_positive"/>
 *     &lt;enumeration value="functional_negative"/>
 *     &lt;enumeration value="security"/>
 *     &lt;enumeration value="performance"/>
 *     &lt;enumeration value="reliability"/>
 *     &lt;enumeration value="portability"/>
 *     &lt;enumeration value="maintainability"/>
 *     &lt;enumeration value="compliance"/>
 *     &lt;enumeration value="user_experience"/>
 *     &lt;enumeration value="undefined"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "case_type_type")
@XmlEnum
public enum CaseTypeType {

    @XmlEnumValue("functional_positive")
    FUNCTIONAL_POSITIVE("functional_positive"), @XmlEnumValue("functional_negative")
    FUNCTIONAL_NEGATIVE("functional_negative"), @XmlEnumValue("security")
    SECURITY("security"), @XmlEnumValue("performance")
    PERFORMANCE("performance"), @XmlEnumValue("reliability")
    RELIABILITY("reliability"), @XmlEnumValue("portability")
    PORTABILITY("portability"), @XmlEnumValue("maintainability")
    MAINTAINABILITY("maintainability"), @XmlEnumValue("compliance")
    COMPLIANCE("compliance"), @XmlEnumValue("user_experience")
    USER_EXPERIENCE("user_experience"), @XmlEnumValue("undefined")
    UNDEFINED("undefined");
    private final String value;

    CaseTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and compares with equals, so a match is exact and
     * case-sensitive: "Security" matches nothing. No constant equals null, so null also ends in
     * the exception.
     */
    public static CaseTypeType fromValue(String v) {
        for (CaseTypeType c : CaseTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
