package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.IUpstreamMessages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/8", propOrder = {
    "upstreamMessageTypesV8"
})
@XmlSeeAlso({
    // Listing the 8.1 subclass lets a JAXB context built from this class also know the 8.1
    // messages type.
    com.raldaro.glue.messages.schema.v8_1.UpstreamMessages_v8_1 .class
})
public class UpstreamMessages_v8 extends com.raldaro.glue.messages.schema.adapters.v8.UpstreamMessagesAdapter_v8
    implements Serializable, IUpstreamMessages
{

    // Each element name maps to one concrete subclass. An element not listed here is not bound
    // into this list on unmarshal, and adding a new content type needs a new entry.
    @XmlElements({
        @XmlElement(name = "credential-event", namespace = "urn:X-quest.com:glue/messages/8", type = CredentialEvent_v8 .class),
        @XmlElement(name = "credential-query-keychains-result", namespace = "urn:X-quest.com:glue/messages/8", type = CredentialQueryKeychainsResult_v8 .class),
        @XmlElement(name = "credential-agent-event", namespace = "urn:X-quest.com:glue/messages/8", type = CredentialAgentEvent_v8 .class)
    })
    protected List<UpstreamContentBlock_v8> upstreamMessageTypesV8;

    /**
     * Gets the value of the upstreamMessageTypesV8 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the upstreamMessageTypesV8 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUpstreamMessageTypes_V8().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CredentialAgentEvent_v8 }
     * {@link CredentialQueryKeychainsResult_v8 }
     * {@link CredentialEvent_v8 }
     * 
     * 
     * @return
     *     The value of the upstreamMessageTypesV8 property.
     */
    @Override
    public List<UpstreamContentBlock_v8> getUpstreamMessageTypes_V8() {
        // Created lazily so callers can always add to the returned live list, even when no content
        // blocks were present.
        if (upstreamMessageTypesV8 == null) {
            upstreamMessageTypesV8 = new ArrayList<UpstreamContentBlock_v8>();
        }
        return this.upstreamMessageTypesV8;
    }

}
