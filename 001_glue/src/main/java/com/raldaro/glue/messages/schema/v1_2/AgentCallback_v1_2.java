package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.AgentCallbackType;
import com.raldaro.glue.messages.IAgentCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for AgentCallback complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentCallback", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { "parameterType" })
public class AgentCallback_v1_2
    implements Serializable, IAgentCallback
{
    // Each list entry becomes one parameter-type element holding the string form from Adapter1.
    // The element order is the parameter order.
    @XmlElement(name = "parameter-type", namespace = "urn:X-quest.com:glue/messages/1.2", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected List<AgentCallbackType> parameterType;
    // Marked required in the schema, but the setter does not stop null. Marshalling with no name
    // gives a block that fails schema validation.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Kept as a Boolean so that an absent attribute can be told apart from an explicit false when
    // marshalling.
    @XmlAttribute(name = "collectorAware")
    protected Boolean collectorAware;

    /**
     * Gets the value of the parameterType property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the parameterType property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getParameterType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link AgentCallbackType }
     * 
     * 
     */
    public List<AgentCallbackType> getParameterType() {
        // Creates the list lazily, so this getter never returns null. Additions go straight into
        // the object.
        if (parameterType == null) {
            parameterType = new ArrayList<AgentCallbackType>();
        }
        return this.parameterType;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the collectorAware property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isCollectorAware() {
        // An absent attribute reads as false. Only an explicit true makes the callback
        // collector-aware.
        if (collectorAware == null) {
            return false;
        } else {
            return collectorAware;
        }
    }

    /**
     * Sets the value of the collectorAware property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setCollectorAware(Boolean value) {
        this.collectorAware = value;
    }

}
