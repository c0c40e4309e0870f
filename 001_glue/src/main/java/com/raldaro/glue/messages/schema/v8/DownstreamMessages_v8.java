package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v8.DownstreamMessagesAdapter_v8;
import com.raldaro.glue.messages.schema.v8_1.DownstreamMessages_v8_1;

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
 * Generated POJO class for the DownstreamMessages-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/8", propOrder = { "downstreamMessageTypesV8" })
@XmlSeeAlso({ DownstreamMessages_v8_1.class })
public class DownstreamMessages_v8 extends DownstreamMessagesAdapter_v8  implements Serializable, IDownstreamMessages  {

    // Maps each element name to its concrete class; a block type not listed here cannot be
    // marshalled from this list.
    @XmlElements({
    	// Element order in the XML is kept in list order, so the two placeholder kinds may
    	// interleave freely.
    	@XmlElement(name = "placeholder-2", namespace = "urn:X-quest.com:glue/messages/8", type = PlaceholderDownstream2_v8.class),
    	@XmlElement(name = "placeholder-1", namespace = "urn:X-quest.com:glue/messages/8", type = PlaceholderDownstream1_v8.class)
    })
    protected List<DownstreamContentBlock_v8> downstreamMessageTypesV8;

    /**
     * Gets the value of the downstreamMessageTypesV8 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the downstreamMessageTypesV8 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDownstreamMessageTypes_V8().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PlaceholderDownstream2_v8}
     * {@link PlaceholderDownstream1_v8}
     */
    @Override
    public List<DownstreamContentBlock_v8> getDownstreamMessageTypes_V8() {
        // Lazily created so a message with no blocks gives an empty list instead of null.
        if (this.downstreamMessageTypesV8 == null) {
            this.downstreamMessageTypesV8 = new ArrayList<DownstreamContentBlock_v8>();
        }
        return this.downstreamMessageTypesV8;
    }
}
