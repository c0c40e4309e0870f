package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v9.UpstreamMessagesAdapter_v9;
import com.raldaro.glue.messages.schema.v10.UpstreamMessages_v10;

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
 *                 This datatype wraps a list of UpstreamMessagesTypes
 *                 and is needed to support JAXB
 *             
 * 
 * <p>Java class for UpstreamMessages complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpstreamMessages">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/9}UpstreamMessagesAdapter">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{urn:X-quest.com:glue/messages/9}verified-submission-query"/>
 *           &lt;element ref="{urn:X-quest.com:glue/messages/9}placeholder-3"/>
 *           &lt;element name="topology-data" type="{urn:X-quest.com:glue/messages/9}TopologyData"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/9", propOrder = {
    "upstreamMessageTypesV9"
})
@XmlSeeAlso({
    // Registering the v10 subclass lets the JAXB context map UpstreamMessages_v10 objects stored
    // where UpstreamMessages_v9 is declared.
    UpstreamMessages_v10 .class
})
public class UpstreamMessages_v9
    extends UpstreamMessagesAdapter_v9 implements Serializable, IUpstreamMessages
{

    // The element name chooses the Java type on read and the object's class chooses the element
    // name on write; a block whose class is not listed here cannot be mapped. Order within the
    // list follows document order, and the element types may be mixed in any sequence.
    @XmlElements({
        @XmlElement(name = "verified-submission-query", namespace = "urn:X-quest.com:glue/messages/9", type = VerifiedSubmissionQuery_v9 .class),
        @XmlElement(name = "placeholder-3", namespace = "urn:X-quest.com:glue/messages/9", type = PlaceHolder3_v9 .class),
        @XmlElement(name = "topology-data", namespace = "urn:X-quest.com:glue/messages/9", type = TopologyData_v9 .class)
    })
    protected List<UpstreamContentBlock_v9> upstreamMessageTypesV9;

    /**
     * Gets the value of the upstreamMessageTypesV9 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the upstreamMessageTypesV9 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUpstreamMessageTypes_V9().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VerifiedSubmissionQuery_v9 }
     * {@link PlaceHolder3_v9 }
     * {@link TopologyData_v9 }
     * 
     * 
     */
    @Override
    public List<UpstreamContentBlock_v9> getUpstreamMessageTypes_V9() {
        // Creation on first access means an envelope with no content blocks returns an empty,
        // modifiable list instead of null.
        if (upstreamMessageTypesV9 == null) {
            upstreamMessageTypesV9 = new ArrayList<UpstreamContentBlock_v9>();
        }
        return this.upstreamMessageTypesV9;
    }

}
