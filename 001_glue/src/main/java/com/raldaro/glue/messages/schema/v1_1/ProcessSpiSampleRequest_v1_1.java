package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.schema.v1_0.ProcessSpiSampleRequest;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends the v1.0 request with host and platform attributes, bound under the 1.1 type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessSpiSampleRequest", namespace = "urn:X-quest.com:glue/messages/1.1")
public class ProcessSpiSampleRequest_v1_1 extends ProcessSpiSampleRequest
        implements Serializable, IProcessSpiSampleRequest {

    /**
     * Required in the schema, yet without validation a missing attribute leaves host null.
     */
    @XmlAttribute(name = "host", required = true)
    protected String          host;

    /**
     * This attribute and the OS and architecture attributes below are optional, so each may be
     * null after unmarshalling. Callers must handle null.
     */
    @XmlAttribute(name = "ip-address", required = false)
    protected String          ipAddress;

    @XmlAttribute(name = "os-name", required = false)
    protected String          osName;

    @XmlAttribute(name = "os-version", required = false)
    protected String          osVersion;

    @XmlAttribute(name = "arch", required = false)
    protected String          arch;

    /**
     * Gets the value of the host property.
     *
     * @return possible object is
     * {@link String }
     */
    @Override
    public String getHost() { return this.host; }

    /**
     * Sets the value of the host property.
     *
     * @param value allowed object is
     *                      {@link String }
     */
    @Override
    public void setHost(final String value) { this.host = value; }

    /**
     * Gets the value of the ipAddress property.
     *
     * @return possible object is
     * {@link String }
     */
    @Override
    public String getIpAddress() { return this.ipAddress; }

    /**
     * Sets the value of the ipAddress property.
     *
     * @param value allowed object is
     *                      {@link String }
     */
    @Override
    public void setIpAddress(final String value) { this.ipAddress = value; }

    /**
     * Gets the value of the osName property.
     *
     * @return possible object is
     * {@link String }
     */
    @Override
    public String getOsName() { return this.osName; }

    /**
     * Sets the value of the osName property.
     *
     * @param value allowed object is
     *                      {@link String }
     */
    @Override
    public void setOsName(final String value) { this.osName = value; }

    /**
     * Gets the value of the osVersion property.
     *
     * @return possible object is
     * {@link String }
     */
    @Override
    public String getOsVersion() { return this.osVersion; }

    /**
     * Sets the value of the osVersion property.
     *
     * @param value allowed object is
     *                      {@link String }
     */
    @Override
    public void setOsVersion(final String value) { this.osVersion = value; }

    /**
     * Gets the value of the arch property.
     *
     * @return possible object is
     * {@link String }
     */
    @Override
    public String getArch() { return this.arch; }

    /**
     * Sets the value of the arch property.
     *
     * @param value allowed object is
     *                      {@link String }
     */
    @Override
    public void setArch(final String value) { this.arch = value; }

}
