/*
 * Abstract JAXB-bound schema type with no fields of its own; its @XmlSeeAlso lets a context bound
 * to it also know its listed subclasses.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * SelectPropertyType
 * 
 * <p>Java class for SelectPropertyType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.1")
@XmlSeeAlso({
    // Only these two subclasses are registered here.
    EnumProperty_v1_1 .class,
    BooleanProperty_v1_1 .class
})
public abstract class SelectPropertyType_v1_1
    extends AbstractPropertyType_v1_1
    implements Serializable
{

}
