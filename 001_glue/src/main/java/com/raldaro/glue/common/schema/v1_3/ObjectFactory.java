/*
 * Marks this package as a JAXB registry; it declares no factory methods.
 */
package com.raldaro.glue.common.schema.v1_3;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
}
