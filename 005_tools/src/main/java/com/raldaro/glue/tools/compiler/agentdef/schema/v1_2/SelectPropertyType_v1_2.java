package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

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
 * &lt;complexType name="SelectPropertyType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.2}AbstractPropertyType"&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
@XmlSeeAlso({
    // Listing these two subclasses lets a JAXB context built from this abstract type also bind the
    // enum and boolean property classes.
    EnumProperty_v1_2 .class,
    BooleanProperty_v1_2 .class
})
public abstract class SelectPropertyType_v1_2
    extends AbstractPropertyType_v1_2
    implements Serializable
{

}
