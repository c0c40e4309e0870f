/*
 * JAXB-bound type that extends UpstreamAgentBlock_v1_2 with one optional message string in the
 * glue 1.2 namespace. Field access means JAXB reads and writes the field directly, so the getter
 * and setter are for Java callers only.
 */
package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IAgentCallbackException;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AgentCallbackException complex type.
 * 
 * @see UpstreamAgentBlock_v1_2
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentCallbackException", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { "message" })
public class AgentCallbackException_v1_2
    extends UpstreamAgentBlock_v1_2
    implements Serializable, IAgentCallbackException
{
    // Not marked required, so a null message simply leaves the element out of the XML.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
