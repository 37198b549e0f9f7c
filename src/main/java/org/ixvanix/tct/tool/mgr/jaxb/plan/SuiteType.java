package org.ixvanix.tct.tool.mgr.jaxb.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for suiteType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="suiteType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="auto_tcn" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="manual_tcn" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="total_tcn" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="pkg_name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="launcher" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="category" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "suiteType", propOrder = { "autoTcn", "manualTcn", "totalTcn", "pkgName" })
public class SuiteType {

	// The three counts are primitive ints. An absent element unmarshals as 0, and every count is
	// always written on marshal because it can never be null.
	@XmlElement(name = "auto_tcn")
	protected int autoTcn;
	@XmlElement(name = "manual_tcn")
	protected int manualTcn;
	// totalTcn is stored on its own. Nothing here keeps it equal to autoTcn plus manualTcn, so
	// with 3 auto and 2 manual it stays whatever was set.
	@XmlElement(name = "total_tcn")
	protected int totalTcn;
	// pkgName is the only required element holding an object, so a null here leaves the schema
	// constraint unmet.
	@XmlElement(name = "pkg_name", required = true)
	protected String pkgName;
	// These optional attributes are omitted from the output when null.
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "launcher")
	protected String launcher;
	@XmlAttribute(name = "category")
	protected String category;

	/**
	 * Gets the value of the autoTcn property.
	 * 
	 */
	public int getAutoTcn() {
		return autoTcn;
	}

	/**
	 * Sets the value of the autoTcn property.
	 * 
	 */
	public void setAutoTcn(int value) {
		this.autoTcn = value;
	}

	/**
	 * Gets the value of the manualTcn property.
	 * 
	 */
	public int getManualTcn() {
		return manualTcn;
	}

	/**
	 * Sets the value of the manualTcn property.
	 * 
	 */
	public void setManualTcn(int value) {
		this.manualTcn = value;
	}

	/**
	 * Gets the value of the totalTcn property.
	 * 
	 */
	public int getTotalTcn() {
		return totalTcn;
	}

	/**
	 * Sets the value of the totalTcn property.
	 * 
	 */
	public void setTotalTcn(int value) {
		this.totalTcn = value;
	}

	/**
	 * Gets the value of the pkgName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPkgName() {
		return pkgName;
	}

	/**
	 * Sets the value of the pkgName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPkgName(String value) {
		this.pkgName = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the launcher property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLauncher() {
		return launcher;
	}

	/**
	 * Sets the value of the launcher property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLauncher(String value) {
		this.launcher = value;
	}

	/**
	 * Gets the value of the category property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Sets the value of the category property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCategory(String value) {
		this.category = value;
	}

}
