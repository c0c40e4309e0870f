package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICancelUpstreamTransfer;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Signals that the given upstream transfer should be canceled.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelUpstreamTransfer", namespace = "urn:X-quest.com:glue/messages/4")
public class CancelUpstreamTransfer_v4
    extends UpstreamContentBlock_v4
    implements Serializable, ICancelUpstreamTransfer
{

    /**
     * The UUID is converted through the shared UUID text adapter, so the wire form matches the
     * other message ids.
     */
    @XmlAttribute(name = "transfer-id")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID transferId;
    /**
     * This is an optional attribute, so it stays null when the sender gives no reason.
     */
    @XmlAttribute(name = "message")
    protected String message;

    /**
     * Gets the value of the transferId property.
     *
     * @return
     *     possible object is
     *     {@link UUID }
     *
     */
    public UUID getTransferId() {
        // This may be null, because the transfer-id attribute is not declared required.
        return transferId;
    }

    /**
     * Sets the value of the transferId property.
     *
     * @param value
     *     allowed object is
     *     {@link UUID }
     *
     */
    public void setTransferId(UUID value) {
        this.transferId = value;
    }

    /**
     * Gets the value of the message property.
     *
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     *
     */
    public void setMessage(String value) {
        this.message = value;
    }

}
