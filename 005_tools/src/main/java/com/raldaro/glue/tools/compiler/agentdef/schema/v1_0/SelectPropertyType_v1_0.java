/*
 * Abstract JAXB base type for enum and boolean properties. XmlSeeAlso makes JAXB load both
 * subclasses whenever this type is bound, so they can be read and written through it.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectPropertyType", namespace = "urn:X-quest.com:glue/agent/config/1.0.0")
@XmlSeeAlso({ EnumProperty_v1_0.class, BooleanProperty_v1_0.class })
public abstract class SelectPropertyType_v1_0 extends AbstractPropertyType_v1_0 implements Serializable
{
}
