package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * This type specifies the base type of the select property.
 * 
 * <p>Java class for SelectPropertyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SelectPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.7}AbstractPropertyType">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.7")
@XmlSeeAlso({
    // These are named so that JAXB can bind the concrete subclasses of this abstract base, which
    // adds no fields of its own.
    EnumProperty_v1_7 .class,
    BooleanProperty_v1_7 .class
})
public abstract class SelectPropertyType_v1_7
    extends AbstractPropertyType_v1_7
    implements Serializable
{


}
