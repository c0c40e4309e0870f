/*
 * Holds the schema 8.1 upstream messages as one ordered list of content blocks, bound by JAXB
 * through its fields. The name of each XML element picks the block class. The class extends the
 * 8.1 adapter. It names the v9 subclass in XmlSeeAlso, so a JAXB context built from this type can
 * also bind that subclass.
 */
package com.raldaro.glue.messages.schema.v8_1;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v8_1.UpstreamMessagesAdapter_v8_1;
import com.raldaro.glue.messages.schema.v9.UpstreamMessages_v9;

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
 *Upstream Messages 8.1
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/8.1", propOrder = "upstreamMessageTypesV81")
@XmlSeeAlso({UpstreamMessages_v9.class})
public class UpstreamMessages_v8_1 extends UpstreamMessagesAdapter_v8_1 implements Serializable, IUpstreamMessages {

    // JAXB maps placeholder-2 to PlaceholderUpstream2_v8_1 and placeholder-1 to
    // PlaceholderUpstream1_v8_1, in both directions. The blocks keep their document order within
    // the one list.
    @XmlElements(value = {
            @XmlElement(name="placeholder-2", type = PlaceholderUpstream2_v8_1.class, namespace = "urn:X-quest.com:glue/messages/8.1"),
            @XmlElement(name="placeholder-1", type = PlaceholderUpstream1_v8_1.class, namespace = "urn:X-quest.com:glue/messages/8.1")
    })
    protected List<UpstreamContentBlock_v8_1> upstreamMessageTypesV81;

    @Override
    public List<UpstreamContentBlock_v8_1> getUpstreamMessageTypes_V8_1() {
        // The list is created on first access, so callers never get null. The same live list is
        // returned, so items added to it are marshalled with the message.
        if (upstreamMessageTypesV81 == null){
            upstreamMessageTypesV81 = new ArrayList<UpstreamContentBlock_v8_1>();
        }
        return upstreamMessageTypesV81;
    }

}
