package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HttpDownstream complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="HttpDownstream">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="port" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" />
 *       &lt;attribute name="address" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpDownstream", namespace = "urn:X-quest.com:glue/config/1.6")
@XmlSeeAlso({ HttpsDownstream.class })
public class HttpDownstream implements Serializable {
    // unsignedShort covers 0 to 65535. That range does not fit Java's signed short, so an int is
    // used.
    @XmlAttribute(name = "port", required = true)
    @XmlSchemaType(name = "unsignedShort")
    protected int port;
    // This attribute is optional and null when absent.
    @XmlAttribute(name = "address")
    protected String address;

    /**
     * Gets the value of the port property.
     */
    public int getPort() {
        // Returns 0 if the port attribute was never supplied.
        return port;
    }

    /**
     * Sets the value of the port property.
     */
    public void setPort(int value) {
        // There is no range check. Values outside 0 to 65535 are accepted here and only rejected
        // by schema validation.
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
