/*
 * Binds the build_infoType element with field access. Nine string fields map to attributes whose
 * XML names are the snake_case forms of the field names. The field other holds a child element
 * typed only as Object. Only buildId and deviceId have setters, so the other attributes can only
 * be read through getters after the XML is read.
 */
package org.ixvanix.tct.tool.mgr.jaxb.definition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * java class for build_infoType complex type: the environment element of a test result, copied
 * one to one into the environment of summary.xml.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "build_infoType", propOrder = { "other" })
public class BuildInfoType {

	// Typed Object, so no class here describes its content; getOther returns whatever the
	// unmarshaller built for the element, or null when it is absent.
	protected Object other;
	// An attribute missing from the XML leaves its field null, and that null is what the matching
	// getter returns.
	@XmlAttribute(name = "build_id")
	protected String buildId;
	@XmlAttribute(name = "device_id")
	protected String deviceId;
	@XmlAttribute(name = "device_model")
	protected String deviceModel;
	@XmlAttribute(name = "device_name")
	protected String deviceName;
	@XmlAttribute(name = "host")
	protected String host;
	@XmlAttribute(name = "os_version")
	protected String osVersion;
	@XmlAttribute(name = "resolution")
	protected String resolution;
	@XmlAttribute(name = "screen_size")
	protected String screenSize;
	@XmlAttribute(name = "manufacturer")
	protected String manufacturer;

	public Object getOther() {
		return other;
	}

	public String getBuildId() {
		return buildId;
	}

	// buildId and deviceId are the only values that can be replaced after reading, for example
	// before the element is copied elsewhere.
	public void setBuildId(String value) {
		this.buildId = value;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getHost() {
		return host;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getResolution() {
		return resolution;
	}

	public String getScreenSize() {
		return screenSize;
	}

	public String getManufacturer() {
		return manufacturer;
	}

}
