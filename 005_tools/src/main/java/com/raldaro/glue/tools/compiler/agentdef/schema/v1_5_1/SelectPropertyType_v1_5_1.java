package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SelectPropertyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SelectPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.5.1}AbstractPropertyType">
 *       &lt;sequence>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
@XmlSeeAlso({
    // XmlSeeAlso registers these subclasses with the JAXB context, so that an instance can be
    // bound to its concrete subtype. A new subtype of this abstract class needs to be added to
    // this list.
    EnumProperty_v1_5_1 .class,
    BooleanProperty_v1_5_1 .class
})
public abstract class SelectPropertyType_v1_5_1
    extends AbstractPropertyType_v1_5_1
    implements Serializable
{


}
