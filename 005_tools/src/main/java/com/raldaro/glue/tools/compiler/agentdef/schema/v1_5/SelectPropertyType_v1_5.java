/*
 * Abstract base for selection properties. @XmlSeeAlso makes a JAXB context that knows this type
 * also bind EnumProperty_v1_5 and BooleanProperty_v1_5, so either can be read or written where
 * this base type is declared.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({
    EnumProperty_v1_5.class,
    BooleanProperty_v1_5.class
})
public abstract class SelectPropertyType_v1_5 extends AbstractPropertyType_v1_5 implements Serializable {

    public SelectPropertyType_v1_5() {
    }
}
