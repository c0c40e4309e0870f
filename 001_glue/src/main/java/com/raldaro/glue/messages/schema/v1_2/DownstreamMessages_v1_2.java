package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v1_2.DownstreamMessagesAdapter_v1_2;
import com.raldaro.glue.messages.schema.v1_3.DownstreamMessages_v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DownstreamMessages complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DownstreamMessages">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}set-agent-state"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}discovery-agent-property-query-response"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}properties-change"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}invoke-agent-callback"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}create-agent"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}data-service-config"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}list-agent-callbacks"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { "downstreamMessageTypesV10Extensions", "downstreamMessageTypesV12" })
@XmlSeeAlso(DownstreamMessages_v1_3.class)
public class DownstreamMessages_v1_2
    extends DownstreamMessagesAdapter_v1_2
    implements Serializable, IDownstreamMessages {

    // Node and value elements share one list in document order; JAXB picks the Java type from the
    // element name when reading and the element name from the object's class when writing, so only
    // these two classes can be written from this list.
    @XmlElements({
            @XmlElement(name = "node", namespace = "urn:X-quest.com:glue/messages/1.2", type = TopologyDataNode_v1_2.class),
            @XmlElement(name = "value", namespace = "urn:X-quest.com:glue/messages/1.2", type = TopologyDataValue_v1_2.class)
    })
    protected List<Serializable> downstreamMessageTypesV10Extensions;
    // Each element name maps to exactly one class; the order of the choice is kept as list order.
    // Adding a message type needs an entry here as well as in the XmlSeeAlso of
    // DownstreamContentBlock_v1_2, or it will not round-trip.
    @XmlElements({
            @XmlElement(name = "set-agent-state", namespace = "urn:X-quest.com:glue/messages/1.2", type = SetAgentState_v1_2.class),
            @XmlElement(name = "discovery-agent-property-query-response", namespace = "urn:X-quest.com:glue/messages/1.2", type = AgentPropertyQueryResponse_v1_2.class),
            @XmlElement(name = "properties-change", namespace = "urn:X-quest.com:glue/messages/1.2", type = AgentPropertyChange_v1_2.class),
            @XmlElement(name = "invoke-agent-callback", namespace = "urn:X-quest.com:glue/messages/1.2", type = InvokeAgentCallback_v1_2.class),
            @XmlElement(name = "create-agent", namespace = "urn:X-quest.com:glue/messages/1.2", type = CreateAgent_v1_2.class),
            @XmlElement(name = "data-service-config", namespace = "urn:X-quest.com:glue/messages/1.2", type = DataServiceRetention_v1_2.class),
            @XmlElement(name = "list-agent-callbacks", namespace = "urn:X-quest.com:glue/messages/1.2", type = ListAgentCallbacks_v1_2.class)
    })
    protected List<DownstreamContentBlock_v1_2> downstreamMessageTypesV12;

    /**
     * Gets the value of the downstreamMessageTypes_V1_0_Extensions property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the downstreamMessageTypes_V1_0_Extensions property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDownstreamMessageTypes_V1_0_Extensions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TopologyDataNode_v1_2 }
     * {@link TopologyDataValue_v1_2 }
     * 
     * 
     */
    public List<Serializable> getDownstreamMessageTypes_V1_0_Extensions() {
        // Created on first access so callers can add without a null check; the returned list is
        // the live field.
        if (downstreamMessageTypesV10Extensions == null) {
            downstreamMessageTypesV10Extensions = new ArrayList<Serializable>();
        }
        return this.downstreamMessageTypesV10Extensions;
    }

    /**
     * Gets the value of the downstreamMessageTypes_V1_2 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the downstreamMessageTypes_V1_2 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDownstreamMessageTypes_V1_2().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DownstreamContentBlock_v1_2 }
     * 
     * 
     */


    @Override
    public List<DownstreamContentBlock_v1_2> getDownstreamMessageTypes_V1_2() {
        // Same lazy rule as the extensions list: an empty or absent choice yields an empty live
        // list, never null.
        if (downstreamMessageTypesV12 == null) {
            downstreamMessageTypesV12 = new ArrayList<DownstreamContentBlock_v1_2>();
        }
        return this.downstreamMessageTypesV12;
    }
}
