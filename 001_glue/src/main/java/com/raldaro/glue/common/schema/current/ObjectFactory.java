/*
 * Marks this package as a JAXB registry; it declares no factory methods.
 */
package com.raldaro.glue.common.schema.current;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
}
