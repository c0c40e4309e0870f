package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 Defines an abstract type that can be used to model ASP types,
 *                 which all restrict values to a predefined set of values.
 *           
 * 
 * <p>Java class for SelectPropertyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SelectPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.3}AbstractPropertyType">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
@XmlSeeAlso({
    // Listing the subclasses here lets JAXB know about EnumProperty_v1_3 and BooleanProperty_v1_3
    // whenever this abstract type is in the context. Without this, those subtypes could not be
    // bound through a reference to this type. A new select-style property type needs adding here.
    EnumProperty_v1_3 .class,
    BooleanProperty_v1_3 .class
})
public abstract class SelectPropertyType_v1_3
    extends AbstractPropertyType_v1_3
    implements Serializable
{

}
