/*
 * Binds the 1.1 downstream message container. A single list holds create-agent and
 * properties-change blocks in document order, and each child's element name decides its Java
 * class. The getter overrides the one declared by the adapter base, so calls made through the base
 * type return this list.
 */
package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v1_1.DownstreamMessagesAdapter_v1_1;
import com.raldaro.glue.messages.schema.v1_2.DownstreamMessages_v1_2;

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
 * <p>Java class for DownstreamMessages complex type.
 * 
 * <pre>
 * &lt;complexType name="DownstreamMessages">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.1}AbstractDownstreamMessages">
 *       &lt;sequence>
 *         &lt;group ref="{urn:X-quest.com:glue/messages/1.1}DownstreamMessagesGroup"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/1.1", propOrder = {
    "downstreamMessageTypesV11"
})

@XmlSeeAlso(
{
    // Makes the 1.2 subclass known to any JAXB context built from this class.
    DownstreamMessages_v1_2.class
})
public class DownstreamMessages_v1_1
    extends DownstreamMessagesAdapter_v1_1 implements Serializable, IDownstreamMessages
{

    // Only these two element names are bound here: a CreateAgent_v1_1 is written as create-agent,
    // and an AgentPropertyChange_v1_1 as properties-change.
    @XmlElements({
        @XmlElement(name = "create-agent", namespace = "urn:X-quest.com:glue/messages/1.1", type = CreateAgent_v1_1 .class),
        @XmlElement(name = "properties-change", namespace = "urn:X-quest.com:glue/messages/1.1", type = AgentPropertyChange_v1_1 .class)
    })
    protected List<DownstreamContentBlock_v1_1> downstreamMessageTypesV11;


    // Returns the live list, created on first use, so changes that callers make to it are
    // marshalled.
    @Override
    public List<DownstreamContentBlock_v1_1> getDownstreamMessageTypes_V1_1() {
        if (downstreamMessageTypesV11 == null) {
            downstreamMessageTypesV11 = new ArrayList<DownstreamContentBlock_v1_1>();
        }
        return this.downstreamMessageTypesV11;
    }
}
