package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Priority of a test case, "P0" (highest) to "P4"; the runner's "--priority P0 P1" selects by it.
 */
@XmlType(name = "priority_simple_type")
@XmlEnum
public enum PrioritySimpleType {

    @XmlEnumValue("P0")
    P_0, @XmlEnumValue("P1")
    P_1, @XmlEnumValue("P2")
    P_2, @XmlEnumValue("P3")
    P_3, @XmlEnumValue("P4")
    P_4;

}
