/*
 * An empty JAXB registry for this package; it defines no factory methods.
 */
package com.raldaro.glue.common.schema.v1_5;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

}
