/*
 * Holds the downstream payloads of one messages element in the version 7 schema as a single
 * ordered list. Each child element is bound by its name: global-log-level maps to
 * GlobalLogLevel_v7 and agent-log-level maps to AgentLogLevel_v7. The class extends an adapter
 * base and is itself extended by the version 8 type, which @XmlSeeAlso registers with JAXB.
 */
package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v7.DownstreamMessagesAdapter_v7;
import com.raldaro.glue.messages.schema.v8.DownstreamMessages_v8;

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
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/7", propOrder = {
    "downstreamMessageTypesV7"
})
@XmlSeeAlso({
	DownstreamMessages_v8.class
})
public class DownstreamMessages_v7
    extends DownstreamMessagesAdapter_v7
    implements Serializable, IDownstreamMessages
{
    
    // JAXB chooses the class for each child from its element name and keeps document order, so
    // mixed log-level children come back interleaved as they were read.
    @XmlElements({
        @XmlElement(name = "global-log-level", namespace = "urn:X-quest.com:glue/messages/7", type = GlobalLogLevel_v7.class),
        @XmlElement(name = "agent-log-level", namespace = "urn:X-quest.com:glue/messages/7", type = AgentLogLevel_v7.class)
    })
    protected List<DownstreamContentBlock_v7> downstreamMessageTypesV7;

    @Override
    public List<DownstreamContentBlock_v7> getDownstreamMessageTypes_V7() {
        // Created lazily on first access, so the getter never returns null and callers add blocks
        // directly to this live list.
        if (downstreamMessageTypesV7 == null) {
            downstreamMessageTypesV7 = new ArrayList<DownstreamContentBlock_v7>();
        }
        return this.downstreamMessageTypesV7;
    }

}
