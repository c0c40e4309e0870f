package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IAgentLogLevel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, so the getters and setters below are not used when reading or
 * writing XML. Elements are written in the order level, then reset.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentLogLevel", namespace = "urn:X-quest.com:glue/messages/7", propOrder = {
    "level",
    "reset"
})
public class AgentLogLevel_v7
    extends DownstreamAgentBlock_v7
    implements Serializable, IAgentLogLevel
{

    // Boxed so that an absent element stays null and can be told apart from level zero.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/7")
    protected Integer level;
    // Null means the element was absent, which is distinct from false.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/7")
    protected Boolean reset;

    /**
     * Gets the value of the level property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    @Override
    public Integer getLevel() {
        return level;
    }

    /**
     * Sets the value of the level property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    @Override
    public void setLevel(Integer value) {
        this.level = value;
    }

    /**
     * Gets the value of the reset property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    @Override
    public Boolean isReset() {
        return reset;
    }

    /**
     * Sets the value of the reset property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    @Override
    public void setReset(Boolean value) {
        this.reset = value;
    }

}
