/*
 * Holds one upstream messages group as a single mixed list of content blocks. The XML element name
 * of each entry picks its Java class on unmarshal, and its class picks the element name on
 * marshal. XmlSeeAlso registers the v7 subclass with any JAXB context built from this class.
 */
package com.raldaro.glue.messages.schema.v6;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v6.UpstreamMessagesAdapter_v6;
import com.raldaro.glue.messages.schema.v7.UpstreamMessages_v7;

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
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/6", propOrder = { "upstreamMessageTypesV6" })
@XmlSeeAlso(value = { UpstreamMessages_v7.class })
public class UpstreamMessages_v6 extends UpstreamMessagesAdapter_v6 implements Serializable, IUpstreamMessages {

    // Only two element names are mapped: "placeholder-1" binds to PlaceholderUpstream1_v6 and
    // "placeholder-2" to PlaceholderUpstream2_v6. Entries keep their document order in the one
    // list.
    @XmlElements(value = {
            @XmlElement(name = "placeholder-2", namespace = "urn:X-quest.com:glue/messages/6", type = PlaceholderUpstream2_v6.class),
            @XmlElement(name = "placeholder-1", namespace = "urn:X-quest.com:glue/messages/6", type = PlaceholderUpstream1_v6.class) })
    protected List<UpstreamContentBlock_v6> upstreamMessageTypesV6;

    // Unlike the wildcard getters elsewhere, this returns the live list under its concrete element
    // type, so callers can add blocks to it directly; it is created lazily and is never null.
    @Override
    public List<UpstreamContentBlock_v6> getUpstreamMessageTypes_V6() {
        if (upstreamMessageTypesV6 == null) {
            upstreamMessageTypesV6 = new ArrayList<>();
        }
        return upstreamMessageTypesV6;
    }

}
