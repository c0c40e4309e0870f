package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SelectPropertyType complex type.
 * 
 * <p>Abstract base of the enum and boolean property types.
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
@XmlSeeAlso({
    // @XmlSeeAlso makes JAXB bind these subclasses whenever the abstract base is in the context; a
    // new select subtype must be added here.
    EnumProperty_v1_9 .class,
    BooleanProperty_v1_9 .class
})
public abstract class SelectPropertyType_v1_9
    extends AbstractPropertyType_v1_9
    implements Serializable
{

}
