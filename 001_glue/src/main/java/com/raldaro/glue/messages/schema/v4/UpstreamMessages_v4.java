package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v4.UpstreamMessagesAdapter_v4;
import com.raldaro.glue.messages.schema.v5.UpstreamMessages_v5;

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
 * Java class for UpstreamMessages complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpstreamMessages">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/4}UpstreamMessagesAdapter">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{urn:X-quest.com:glue/messages/4}credential-connection-test-result"/>
 *           &lt;element ref="{urn:X-quest.com:glue/messages/4}credential-query-keychains-result"/>
 *           &lt;element ref="{urn:X-quest.com:glue/messages/4}credential-event"/>
 *           &lt;element ref="{urn:X-quest.com:glue/messages/4}cancel-upstream-transfer"/>
 *           &lt;element ref="{urn:X-quest.com:glue/messages/4}topology-data"/>
 *           &lt;element ref="{urn:X-quest.com:glue/messages/4}credential-query"/>
 *           &lt;element ref="{urn:X-quest.com:glue/messages/4}credential-agent-event"/>
 *           &lt;element ref="{urn:X-quest.com:glue/messages/4}credential-key-exchange-bob"/>
 *           &lt;element ref="{urn:X-quest.com:glue/messages/4}credential-agent-query"/>
 *           &lt;element ref="{urn:X-quest.com:glue/messages/4}bridge-request"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
        "upstreamMessageTypesV4"
})
@XmlSeeAlso({
        // The v5 messages type is registered here so that a context built from v4 classes can also
        // bind it.
        UpstreamMessages_v5.class
})
public class UpstreamMessages_v4
        extends UpstreamMessagesAdapter_v4
        implements Serializable, IUpstreamMessages
{

    // Each element name maps to one concrete block class, so JAXB picks the class from the element
    // tag when reading and the tag from the object's class when writing. The entries may come in
    // any order and may repeat, since the schema choice is unbounded.
    @XmlElements({
                @XmlElement(
                        name = "credential-connection-test-result",
                        namespace = "urn:X-quest.com:glue/messages/4",
                        type = CredentialConnectionTestResult_v4.class),
                @XmlElement(
                        name = "credential-query-keychains-result",
                        namespace = "urn:X-quest.com:glue/messages/4",
                        type = CredentialQueryKeychainsResult_v4.class),
                @XmlElement(
                        name = "credential-event",
                        namespace = "urn:X-quest.com:glue/messages/4",
                        type = CredentialEvent_v4.class),
                @XmlElement(
                        name = "cancel-upstream-transfer",
                        namespace = "urn:X-quest.com:glue/messages/4",
                        type = CancelUpstreamTransfer_v4.class),
                @XmlElement(
                        name = "topology-data",
                        namespace = "urn:X-quest.com:glue/messages/4",
                        type = TopologyData_v4.class),
                @XmlElement(
                        name = "credential-query",
                        namespace = "urn:X-quest.com:glue/messages/4",
                        type = CredentialQuery_v4.class),
                @XmlElement(
                        name = "credential-agent-event",
                        namespace = "urn:X-quest.com:glue/messages/4",
                        type = CredentialAgentEvent_v4.class),
                @XmlElement(
                        name = "credential-key-exchange-bob",
                        namespace = "urn:X-quest.com:glue/messages/4",
                        type = CredentialKeyExchangeResponse_v4.class),
                @XmlElement(
                        name = "credential-agent-query",
                        namespace = "urn:X-quest.com:glue/messages/4",
                        type = CredentialAgentQuery_v4.class),
                @XmlElement(
                        name = "bridge-request",
                        namespace = "urn:X-quest.com:glue/messages/4",
                        type = BridgeRequest_v4.class)
    })
    protected List<UpstreamContentBlock_v4> upstreamMessageTypesV4;

    /**
     * Gets the value of the upstreamMessageTypesV4 property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the upstreamMessageTypesV4 property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getUpstreamMessageTypes_V4().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link CredentialConnectionTestResult_v4 } {@link CredentialQueryKeychainsResult_v4 } {@link CredentialEvent_v4 } {@link CancelUpstreamTransfer_v4 } {@link TopologyData_v4 } {@link CredentialQuery_v4 } {@link CredentialAgentEvent_v4 } {@link CredentialKeyExchangeResponse_v4 } {@link CredentialAgentQuery_v4 } {@link BridgeRequest_v4 }
     *
     * @return reference to a list containing UpstreamContentBlock types
     * 
     */
    @Override
    public List<UpstreamContentBlock_v4> getUpstreamMessageTypes_V4() {
        // Lazy creation keeps this method from ever returning null. Items added to the returned
        // list are written out, so only the ten listed classes should go in; another subclass has
        // no element name to be written under.
        if (upstreamMessageTypesV4 == null) {
            upstreamMessageTypesV4 = new ArrayList<>();
        }
        return upstreamMessageTypesV4;
    }

}
