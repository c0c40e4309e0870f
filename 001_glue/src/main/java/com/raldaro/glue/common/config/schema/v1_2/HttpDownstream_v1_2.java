package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpDownstream", namespace = "urn:X-quest.com:glue/config/1.2")
@XmlSeeAlso({
    HttpsDownstream_v1_2.class
})
public class HttpDownstream_v1_2 implements Serializable {

    // The schema limits this to unsignedShort, 0 to 65535, but the int field accepts any value
    // when set from code.
    @XmlAttribute(name = "port", required = true)
    @XmlSchemaType(name = "unsignedShort")
    protected int port;
    // This is an optional attribute, so the field is null when it is absent.
    @XmlAttribute(name = "address")
    protected String address;

    /**
     * Gets the value of the port property.
     * 
     */
    public int getPort() {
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
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddress(String value) {
        this.address = value;
    }

}
