package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IDownstreamInProgress;
import com.raldaro.glue.messages.InProgressState;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for DownstreamInProgress complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DownstreamInProgress">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="statusMsg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="state" use="required" type="{urn:X-quest.com:glue/messages/1.0}InProgressState" />
 *       &lt;attribute name="percent-complete" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamInProgress", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "statusMsg"
})
public class DownstreamInProgress
    extends DownstreamContentBlock
    implements Serializable, IDownstreamInProgress
{

    // Serialized as an optional child element. A null value omits the element, since the schema
    // allows zero occurrences.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected String statusMsg;
    // Required by the schema, but JAXB does not enforce this on marshal. A null state produces XML
    // without the attribute, which a validating reader rejects.
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(Adapter6.class)
    protected InProgressState state;
    // Boxed Integer so that an unset value leaves the attribute out rather than writing 0. Nothing
    // here limits the range, so values outside 0 to 100 pass through unchanged.
    @XmlAttribute(name = "percent-complete")
    protected Integer percentComplete;

    /**
     * Gets the value of the statusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatusMsg() {
        return statusMsg;
    }

    /**
     * Sets the value of the statusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatusMsg(String value) {
        // Accepts null, which clears the optional element.
        this.statusMsg = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link InProgressState }
     *     
     */
    public InProgressState getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link InProgressState }
     *     
     */
    public void setState(InProgressState value) {
        // Stores the value as given. Conversion to and from its XML text happens only through
        // Adapter6 during marshalling.
        this.state = value;
    }

    /**
     * Gets the value of the percentComplete property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPercentComplete() {
        return percentComplete;
    }

    /**
     * Sets the value of the percentComplete property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPercentComplete(Integer value) {
        // Null removes the attribute from output. Any non-null value, including negatives, is
        // written as is.
        this.percentComplete = value;
    }

}
