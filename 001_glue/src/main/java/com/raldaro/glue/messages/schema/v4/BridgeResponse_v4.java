package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.IBridgeResponse;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a bridge's response.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BridgeResponse", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "response"
})
public class BridgeResponse_v4
    extends DownstreamContentBlock_v4
    implements Serializable, IBridgeResponse
{

    // The response text is carried verbatim and may be null when the element is missing.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/4")
    protected String response;

    /**
     * Gets the value of the response property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getResponse() {
        // Callers must handle null, since the element is optional in the mapping.
        return response;
    }

    /**
     * Sets the value of the response property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setResponse(String value) {
        this.response = value;
    }

}
