package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.AgentCallbackType;
import com.raldaro.glue.messages.IAgentCallbackPrimitive;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for AgentCallbackPrimitive complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentCallbackPrimitive", namespace = "urn:X-quest.com:glue/messages/1.2")
public class AgentCallbackPrimitive_v1_2
    implements Serializable, IAgentCallbackPrimitive
{
    /**
     * Written as a string attribute through Adapter1, so a null type leaves the attribute out.
     */
    @XmlAttribute(name = "type")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected AgentCallbackType type;
    /**
     * Held as plain text. Nothing here checks it against type, so any parsing by type is up to the
     * reader.
     */
    @XmlAttribute(name = "value")
    protected String value;

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link AgentCallbackType }
     * 
     */
    public AgentCallbackType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link AgentCallbackType }
     * 
     */
    public void setType(AgentCallbackType value) {
        this.type = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

}
