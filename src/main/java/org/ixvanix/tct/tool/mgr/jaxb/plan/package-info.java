/**
 * Gives this package's root elements and types their shared plan XML namespace.
 */
@XmlSchema(namespace = "http://www.example.org/plan/")
package org.ixvanix.tct.tool.mgr.jaxb.plan;

import javax.xml.bind.annotation.XmlSchema;
