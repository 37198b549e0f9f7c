package org.ixvanix.tct.tool.mgr.jaxb.buildinfo;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.ixvanix.tct.tool.mgr.jaxb.buildinfo package.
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
     * Registry used by JAXB to create instances; it holds no state.
     */
    public ObjectFactory() {
    }

    /**
     * Create a new Buildinfos object.
     * 
     */
    public Buildinfos createBuildinfos() {
        return new Buildinfos();
    }

    /**
     * Create a new Buildinfos.Buildinfo object.
     * 
     */
    public Buildinfos.Buildinfo createBuildinfosBuildinfo() {
        // Buildinfo is a nested class of Buildinfos, mirroring the element nesting.
        return new Buildinfos.Buildinfo();
    }
}
