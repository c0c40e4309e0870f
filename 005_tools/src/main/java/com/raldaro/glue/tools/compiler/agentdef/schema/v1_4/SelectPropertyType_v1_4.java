/*
 * Abstract JAXB binding for the schema type SelectPropertyType; it adds no fields to
 * AbstractPropertyType_v1_4 and serves as a shared base for its two listed subclasses.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
@XmlSeeAlso({
    // Listing these subclasses makes JAXB also bind them whenever this class is bound.
    EnumProperty_v1_4 .class,
    BooleanProperty_v1_4 .class
})
public abstract class SelectPropertyType_v1_4
    extends AbstractPropertyType_v1_4
    implements Serializable
{

}
