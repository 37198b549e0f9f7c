package org.ixvanix.tct.tool.mgr.jaxb.plan;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for execute_typeType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="execute_typeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="All"/>
 *     &lt;enumeration value="Auto"/>
 *     &lt;enumeration value="Manual"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "execute_typeType")
@XmlEnum
public enum ExecuteTypeType {

	@XmlEnumValue("All")
	ALL("All"), @XmlEnumValue("Auto")
	AUTO("Auto"), @XmlEnumValue("Manual")
	MANUAL("Manual");
	private final String value;

	ExecuteTypeType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * The match is exact and case-sensitive. "auto", or any unknown value, throws
	 * IllegalArgumentException carrying that value, and null throws too.
	 */
	public static ExecuteTypeType fromValue(String v) {

		for (ExecuteTypeType b : ExecuteTypeType.values()) {
			if (b.value.equals(v)) {
				return b;
			}
		}
		throw new IllegalArgumentException(v);

	}

}
