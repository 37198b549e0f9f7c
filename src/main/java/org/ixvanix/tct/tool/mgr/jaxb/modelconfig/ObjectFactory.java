package org.ixvanix.tct.tool.mgr.jaxb.modelconfig;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.ixvanix.tct.tool.mgr.jaxb.modelconfig
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * org.ixvanix.tct.tool.mgr.jaxb.modelconfig
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ModelConfig }
	 * 
	 */
	public ModelConfig createModelConfig() {
		// @XmlRegistry lets a JAXBContext built for this package find the bound classes through
		// these factory methods.
		return new ModelConfig();
	}

	/**
	 * Create an instance of {@link ModelConfig.Platform }
	 * 
	 */
	public ModelConfig.Platform createModelConfigPlatform() {
		// Platform and Key are built without an enclosing instance, so they are static nested
		// classes of ModelConfig.
		return new ModelConfig.Platform();
	}

	/**
	 * Create an instance of {@link ModelConfig.Platform.Key }
	 * 
	 */
	public ModelConfig.Platform.Key createModelConfigPlatformKey() {
		return new ModelConfig.Platform.Key();
	}

}
