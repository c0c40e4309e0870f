package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.IBridgeRequest;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a bridge request.  A bridge is a generic pass through
 * for handling extra data used to perform work.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BridgeRequest", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "request"
})
public class BridgeRequest_v4
    extends UpstreamContentBlock_v4
    implements Serializable, IBridgeRequest
{

    // The request text is passed through as is. Its format is agreed between the bridge ends, not
    // by this schema.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/4")
    protected String request;

    /**
     * Gets the value of the request property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRequest() {
        // This may be null when the element was absent, because it is not marked required.
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRequest(String value) {
        this.request = value;
    }

}
