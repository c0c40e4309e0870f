package com.raldaro.glue.messages.schema.v8_1;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v8_1.DownstreamMessagesAdapter_v8_1;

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
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/8.1", propOrder = {
    "downstreamMessageTypesV81"
})
@XmlSeeAlso({
    // This lets a context that starts from 8.1 also bind the version 9 subclass.
    com.raldaro.glue.messages.schema.v9.DownstreamMessages_v9 .class
})
public class DownstreamMessages_v8_1
    extends DownstreamMessagesAdapter_v8_1
    implements Serializable, IDownstreamMessages
{

    // Only placeholder-2 and undeploy-gar elements bind into this list. PlaceholderDownstream1 has
    // no element mapping here.
    @XmlElements({
        @XmlElement(name = "placeholder-2", namespace = "urn:X-quest.com:glue/messages/8.1", type = PlaceholderDownstream2_v8_1 .class),
        @XmlElement(name = "undeploy-gar", namespace = "urn:X-quest.com:glue/messages/8.1", type = UndeployGAR_v8_1 .class)
    })
    protected List<DownstreamContentBlock_v8_1> downstreamMessageTypesV81;

    /**
     * Gets the value of the downstreamMessageTypesV81 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the downstreamMessageTypesV81 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDownstreamMessageTypes_V8_1().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UndeployGAR_v8_1 }
     * {@link PlaceholderDownstream2_v8_1 }
     * 
     * 
     * @return
     *     The value of the downstreamMessageTypesV81 property.
     */
    @Override
    public List<DownstreamContentBlock_v8_1> getDownstreamMessageTypes_V8_1() {
        // Created lazily so callers can add to the returned live list without a null check.
        if (downstreamMessageTypesV81 == null) {
            downstreamMessageTypesV81 = new ArrayList<DownstreamContentBlock_v8_1>();
        }
        return this.downstreamMessageTypesV81;
    }

}
