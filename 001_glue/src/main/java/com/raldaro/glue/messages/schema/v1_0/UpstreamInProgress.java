package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IUpstreamInProgress;
import com.raldaro.glue.messages.InProgressState;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for UpstreamInProgress complex type.
 * 
 * <pre>
 * &lt;complexType name="UpstreamInProgress">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="statusMessage" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="state" use="required" type="{urn:X-quest.com:glue/messages/1.0}InProgressState" />
 *       &lt;attribute name="percent-complete" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamInProgress", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = "statusMessage")
public class UpstreamInProgress
    extends UpstreamContentBlock implements Serializable, IUpstreamInProgress
{
    /**
     * Marshalled as a child element in the 1.0 namespace, the only entry in propOrder, so it is
     * written before nothing else in this type's own sequence.
     */
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected String statusMessage;
    /**
     * Required attribute; JAXB converts it through Adapter6 in both directions, so the XML text
     * form depends on that adapter rather than the enum constant names.
     */
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(Adapter6 .class)
    protected InProgressState state;
    /**
     * Optional attribute held as a boxed Integer so that an absent attribute reads back as null
     * instead of zero.
     */
    @XmlAttribute(name = "percent-complete")
    protected Integer percentComplete;


    /**
     * gets status message.
     * 
     * @return returns status message
     */
    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * sets status message.
     * 
     * @param value status message
     */
    public void setStatusMessage(String value) {
        this.statusMessage = value;
    }

    /**
     * in progress state.
     * 
     * @return returns in progress state.
     */
    public InProgressState getState() {
        return state;
    }

    /**
     * sets in progress state.
     * 
     * @param value in progress state 
     */
    public void setState(InProgressState value) {
        this.state = value;
    }

    /**
     * percentage progress.
     * 
     * @return  percentage progress
     */
    public Integer getPercentComplete() {
        // Returns null when the percent-complete attribute was absent; callers must not auto-unbox
        // without a null check.
        return percentComplete;
    }

    /**
     * sets percent complete in message.
     * 
     * @param value percent complete
     */
    public void setPercentComplete(Integer value) {
        this.percentComplete = value;
    }

}
