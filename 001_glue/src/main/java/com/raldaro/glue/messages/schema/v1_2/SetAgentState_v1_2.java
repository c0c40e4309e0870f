package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.ISetAgentState;
import com.raldaro.glue.messages.schema.v1_0.Adapter5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for SetAgentState complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SetAgentState">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.2}DownstreamAgentBlock">
 *       &lt;attribute name="state" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetAgentState", namespace = "urn:X-quest.com:glue/messages/1.2")
public class SetAgentState_v1_2
    extends DownstreamAgentBlock_v1_2
    implements Serializable, ISetAgentState
{

    /**
     * Adapter5 converts the NMTOKEN state text to and from AgentState. The schema requires this
     * attribute, but a new instance holds null until setState is called.
     */
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(Adapter5 .class)
    protected AgentState state;

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link AgentState }
     *     
     */
    public AgentState getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgentState }
     *     
     */
    public void setState(AgentState value) {
        this.state = value;
    }

}
