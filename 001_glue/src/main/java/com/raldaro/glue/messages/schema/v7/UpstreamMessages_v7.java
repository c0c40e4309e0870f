/*
 * Holds the upstream payloads of one messages element in the version 7 schema as a single ordered
 * list. It maps placeholder-1 and placeholder-2 child elements to their placeholder classes. The
 * class extends an adapter base and is extended by UpstreamMessages_v8, which @XmlSeeAlso
 * registers with JAXB.
 */
package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v7.UpstreamMessagesAdapter_v7;
import com.raldaro.glue.messages.schema.v8.UpstreamMessages_v8;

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
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/7", propOrder = {
    "upstreamMessageTypesV7"
})
@XmlSeeAlso({
	UpstreamMessages_v8.class
})
public class UpstreamMessages_v7
    extends UpstreamMessagesAdapter_v7
    implements Serializable, IUpstreamMessages
{

    // JAXB picks the class for each child by its element name and keeps document order, so mixed
    // placeholder-1 and placeholder-2 children come back interleaved as read.
    @XmlElements({
        @XmlElement(name = "placeholder-2", namespace = "urn:X-quest.com:glue/messages/7", type = PlaceholderUpstream2_v7.class),
        @XmlElement(name = "placeholder-1", namespace = "urn:X-quest.com:glue/messages/7", type = PlaceholderUpstream1_v7.class)
    })
    protected List<UpstreamContentBlock_v7> upstreamMessageTypesV7;
    
    /**
     * Gets the value of the upstreamMessageTypes_V7 property.
     * 
     * @return
     *     the live list of
     *     {@link UpstreamContentBlock_v7 }
     *     
     */
    @Override
    public List<UpstreamContentBlock_v7> getUpstreamMessageTypes_V7() {
        // Lazy creation keeps the getter from returning null; the list returned is live, and
        // additions go straight into this object.
        if (upstreamMessageTypesV7 == null) {
            upstreamMessageTypesV7 = new ArrayList<UpstreamContentBlock_v7>();
        }
        return this.upstreamMessageTypesV7;
    }

}
