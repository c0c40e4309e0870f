package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base type for downstream listeners. XmlSeeAlso makes JAXB aware of the HTTPS subclass so
 * instances of it can be bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpDownstream", namespace = "urn:X-quest.com:glue/config/1.3")
@XmlSeeAlso({
        HttpsDownstream_v1_3.class
})
public class HttpDownstream_v1_3
        implements Serializable {

    // The schema limits this to unsignedShort, 0 to 65535, but the Java int does not enforce the
    // range.
    @XmlAttribute(name = "port", required = true)
    @XmlSchemaType(name = "unsignedShort")
    protected int port;
    // Optional; null when the attribute is absent.
    @XmlAttribute(name = "address")
    protected String address;

    /**
     * Gets the value of the port property.
     */
    public int getPort() {
        return port;
    }

    /**
     * Sets the value of the port property.
     */
    public void setPort(int value) {
        this.port = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAddress(String value) {
        this.address = value;
    }

}
