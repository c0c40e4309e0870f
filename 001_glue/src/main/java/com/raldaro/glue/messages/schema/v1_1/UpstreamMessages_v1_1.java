/*
 * Binds one upstream messages element in the 1.1 namespace as two lists of content blocks. The
 * first holds element types built on 1.0 classes (spi-sample-data, empty); the second holds types
 * new in 1.1 (placeholder, agent-properties-change). Because of propOrder, every entry of the
 * first list is written before any entry of the second. Both getters create their list on first
 * use and return it live, so callers add blocks by changing the returned list.
 */
package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v1_1.UpstreamMessagesAdapter_v1_1;
import com.raldaro.glue.messages.schema.v1_0.UpstreamContentBlock;
import com.raldaro.glue.messages.schema.v1_2.UpstreamMessages_v1_2;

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
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/1.1", propOrder = {
        "upstreamMessageTypesV10Extensions",
        "upstreamMessageTypesV11"
})
@XmlSeeAlso({
        // Naming the 1.2 subclass lets a context built from this class also bind
        // UpstreamMessages_v1_2.
        UpstreamMessages_v1_2.class
})
public class UpstreamMessages_v1_1 extends UpstreamMessagesAdapter_v1_1 implements Serializable, IUpstreamMessages {

    // On reading, the element name picks the Java class; on writing, the object's class picks the
    // element name. For example, a ProcessSpiSampleRequest_v1_1 is written as spi-sample-data.
    @XmlElements({
            @XmlElement(name = "spi-sample-data", namespace = "urn:X-quest.com:glue/messages/1.1", type = ProcessSpiSampleRequest_v1_1.class),
            @XmlElement(name = "empty", namespace = "urn:X-quest.com:glue/messages/1.1", type = EmptyUpstream_v1_1.class)
    })
    protected List<UpstreamContentBlock>                  upstreamMessageTypesV10Extensions;

    // An entry must be a Placeholder_v1_1 or an AgentPropertyChangeRequest_v1_1 to get an element
    // name when marshalled.
    @XmlElements({
            @XmlElement(name = "placeholder", namespace = "urn:X-quest.com:glue/messages/1.1", type = Placeholder_v1_1.class),
            @XmlElement(name = "agent-properties-change", namespace = "urn:X-quest.com:glue/messages/1.1", type = AgentPropertyChangeRequest_v1_1.class)
    })
    protected List<UpstreamContentBlock_v1_1>      upstreamMessageTypesV11;

    /**
     * Gets the value of the upstreamMessageTypesV10Extensions property.
     *
     * @return never null List with any {@link UpstreamContentBlock} types.
     */
    public List<UpstreamContentBlock> getUpstreamMessageTypes_V1_0_Extensions() {
        // An element with no spi-sample-data or empty children still reads as an empty list, not
        // null.
        if (this.upstreamMessageTypesV10Extensions == null) {
            this.upstreamMessageTypesV10Extensions = new ArrayList<UpstreamContentBlock>();
        }
        return this.upstreamMessageTypesV10Extensions;
    }

    /**
     * Gets the value of the upstreamMessageTypesV11 property.
     *
     * @return never null List with any {@link UpstreamContentBlock_v1_1} types.
     */
    @Override
    public List<UpstreamContentBlock_v1_1> getUpstreamMessageTypes_V1_1() {
        // Same lazy creation as above, for the 1.1 block list.
        if (this.upstreamMessageTypesV11 == null) {
            this.upstreamMessageTypesV11 = new ArrayList<UpstreamContentBlock_v1_1>();
        }
        return this.upstreamMessageTypesV11;
    }

}
