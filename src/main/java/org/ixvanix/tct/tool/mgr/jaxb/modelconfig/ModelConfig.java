package org.ixvanix.tct.tool.mgr.jaxb.modelconfig;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The device's model-config.xml: a model-config root whose platform element holds one key element
 * per feature, e.g. &lt;key name="ixvanix.org/feature/profile" type="string"&gt;mobile&lt;/key&gt;.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "platform" })
@XmlRootElement(name = "model-config")
public class ModelConfig {

	protected ModelConfig.Platform platform;

	public ModelConfig.Platform getPlatform() {
		return platform;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "key" })
	public static class Platform {

		protected List<ModelConfig.Platform.Key> key;

		public List<ModelConfig.Platform.Key> getKey() {
			if (key == null) {
				key = new ArrayList<ModelConfig.Platform.Key>();
			}
			return this.key;
		}

		// The feature name (without "http://") and type are attributes, the value is the text.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "value" })
		public static class Key {

			@XmlValue
			protected String value;
			@XmlAttribute(name = "name")
			protected String name;
			@XmlAttribute(name = "type")
			protected String type;

			public String getValue() {
				return value;
			}

			public String getName() {
				return name;
			}

			public String getType() {
				return type;
			}

		}

	}

}
