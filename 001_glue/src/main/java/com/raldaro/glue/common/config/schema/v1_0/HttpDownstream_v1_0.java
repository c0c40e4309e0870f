package com.raldaro.glue.common.config.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Both values are attributes, so their order in the XML does not matter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpDownstream", namespace = "urn:X-quest.com:glue/config/1.0")
public class HttpDownstream_v1_0
        implements Serializable
{

    @XmlAttribute(name = "port", required = true)
    @XmlSchemaType(name = "unsignedShort")
    protected int port;
    /**
     * Optional; null when the attribute is absent.
     */
    @XmlAttribute(name = "address")
    protected String address;

    /**
     * Gets the value of the port property.
     *
     */
    public int getPort() {
        // Returns 0 when the port was never set.
        return port;
    }

    /**
     * Sets the value of the port property.
     *
     */
    public void setPort(int value) {
        this.port = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setAddress(String value) {
        this.address = value;
    }

}
