/*
 * Binds the UpstreamMessages choice to a single list that can hold any mix of six content block
 * types, all subclasses of UpstreamContentBlock_v1_2. Each XML element name maps to one concrete
 * class. The list keeps the elements in document order and is created on first access.
 */
package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v1_2.UpstreamMessagesAdapter_v1_2;
import com.raldaro.glue.messages.schema.v1_3.UpstreamMessages_v1_3;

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
 * <p>Java class for UpstreamMessages complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpstreamMessages">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}agent-callback-list"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}agent-callback-exception"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}topology-data"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}placeholder1"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}agent-properties-change"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}discovery-agent-properties-change"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { 
	"upstreamMessageTypesV12" 
})
@XmlSeeAlso({
    // When a JAXB context is built from this class, it also registers the v1.3 subclass.
    UpstreamMessages_v1_3 .class
})
public class UpstreamMessages_v1_2 
	extends UpstreamMessagesAdapter_v1_2 
	implements Serializable, IUpstreamMessages {

    // When reading, the element name picks the class to create. When writing, the runtime class of
    // each entry picks the element name.
    @XmlElements({
        // For example, an agent-callback-list element followed by a topology-data element
        // unmarshals to the list [AgentCallbackList_v1_2, TopologyData_v1_2].
        @XmlElement(name = "agent-callback-list", namespace = "urn:X-quest.com:glue/messages/1.2", type = AgentCallbackList_v1_2 .class),
        @XmlElement(name = "agent-callback-exception", namespace = "urn:X-quest.com:glue/messages/1.2", type = AgentCallbackException_v1_2 .class),
        @XmlElement(name = "topology-data", namespace = "urn:X-quest.com:glue/messages/1.2", type = TopologyData_v1_2 .class),
        @XmlElement(name = "placeholder1", namespace = "urn:X-quest.com:glue/messages/1.2", type = UpstreamPlaceHolder_v1_2 .class),
        @XmlElement(name = "agent-properties-change", namespace = "urn:X-quest.com:glue/messages/1.2", type = AgentPropertyChangeRequest_v1_2 .class),
        @XmlElement(name = "discovery-agent-properties-change", namespace = "urn:X-quest.com:glue/messages/1.2", type = DiscoveryAgentPropertyChangeRequest_v1_2.class)
    })
	protected List<UpstreamContentBlock_v1_2> upstreamMessageTypesV12;

	@Override
	public List<UpstreamContentBlock_v1_2> getUpstreamMessageTypes_V1_2() {
		// The list is created lazily, so callers never get null. It is the live field, so entries
		// added to it are marshalled.
		if (upstreamMessageTypesV12 == null) {
    		upstreamMessageTypesV12 = new ArrayList<UpstreamContentBlock_v1_2>();
        }
        return upstreamMessageTypesV12;
	}
	
}
