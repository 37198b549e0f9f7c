/**
 * Gives this package's root elements and types their shared plan-status XML namespace.
 */
@XmlSchema(namespace = "http://www.example.org/plan_status/")
package org.ixvanix.tct.tool.mgr.jaxb.planstatus;

import javax.xml.bind.annotation.XmlSchema;
