package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IBridgeAgent;
import com.raldaro.glue.messages.schema.adapters.v1_0.BridgeAgentAdapter_v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * An agent as the bridge reports it
 * 
 * <p>Java class for BridgeAgent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BridgeAgent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="hostname" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="state" use="required" type="{urn:X-quest.com:glue/messages/1.0}AgentState" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BridgeAgent", namespace = "urn:X-quest.com:glue/messages/1.0")
public class BridgeAgent
    extends BridgeAgentAdapter_v1_0
    implements Serializable, IBridgeAgent
{

    /**
     * Field access makes JAXB read and write these four fields directly, so overriding the getters
     * or setters does not change what is marshalled.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * required = true affects the schema only. Without schema validation, a missing attribute
     * leaves this field null.
     */
    @XmlAttribute(name = "type", required = true)
    protected String type;
    /**
     * Stored as the text in the attribute. Nothing here resolves or checks the host name.
     */
    @XmlAttribute(name = "hostname", required = true)
    protected String hostname;
    /**
     * Adapter5 maps the state attribute text to AgentState and back. The 1.3 state of the adapter
     * is stored here too, so the two states read the same in this version.
     */
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(Adapter5 .class)
    protected AgentState state;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        // Null if the name attribute was absent and the document was not validated.
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        // A null name is kept, and the name attribute is then omitted on marshal.
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        // Stored as given. Nothing here checks the text against a known set of types.
        this.type = value;
    }

    /**
     * Gets the value of the hostname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHostname() {
        return hostname;
    }

    /**
     * Sets the value of the hostname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHostname(String value) {
        this.hostname = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link AgentState }
     *     
     */
    public AgentState getState() {
        // Null if the state attribute was absent and the document was not validated.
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
        // A null state is kept, and the state attribute is then omitted on marshal. Whatever is
        // set here is what the adapter base sees too.
        this.state = value;
    }

}
