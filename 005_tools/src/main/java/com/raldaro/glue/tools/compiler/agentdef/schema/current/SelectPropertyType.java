/*
 * Abstract property type adding no fields to AbstractPropertyType; @XmlSeeAlso registers
 * EnumProperty and BooleanProperty with the JAXB context. Visitor has no overload for this type,
 * so the abstract accept makes each concrete subclass dispatch to its own.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({
    EnumProperty.class,
    BooleanProperty.class
})
public abstract class SelectPropertyType
    extends AbstractPropertyType
    implements Serializable
{
    
    public abstract void accept(Visitor v);

}
