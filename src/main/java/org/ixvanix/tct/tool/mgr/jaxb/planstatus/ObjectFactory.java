package org.ixvanix.tct.tool.mgr.jaxb.planstatus;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.ixvanix.tct.tool.mgr.jaxb.planstatus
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
	 * org.ixvanix.tct.tool.mgr.jaxb.planstatus
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link PlanStatus }
	 * 
	 */
	public PlanStatus createPlanStatus() {
		// @XmlRegistry lets a JAXBContext built for this package find PlanStatus and TasksType
		// through these factory methods.
		return new PlanStatus();
	}

	/**
	 * Create an instance of {@link TasksType }
	 * 
	 */
	public TasksType createTasksType() {
		// TasksType is a named type with no root element, so this method is the only factory for
		// it here.
		return new TasksType();
	}

}
