package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.schema.adapters.v1_1.HostAdapter_v1_1;
import com.raldaro.glue.messages.schema.v1_2.Host_v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Host_v1_2 is listed here so a context built on the 1.1 host type can also bind the newer
 * subclass when it appears.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Host", namespace = "urn:X-quest.com:glue/messages/1.1")
@XmlSeeAlso({
        Host_v1_2.class
})
public class Host_v1_1 extends HostAdapter_v1_1 implements Serializable, IHost {

    // The attribute must be present in the document. The value is stored as given, and nothing
    // here checks it.
    @XmlAttribute(name = "schema-version", required = true)
    protected String schemaVersion;

    // This is a primitive int, so a missing or unset attribute reads as 0 rather than null.
    @XmlAttribute(name = "hops", required = true)
    protected int    hops;

    /**
     * Gets the value of the schemaVersion property.
     *
     * @return possible object is {@link String }
     */
    @Override
    public String getSchemaVersion() { return schemaVersion; }

    /**
     * Sets the value of the schemaVersion property.
     *
     * @param value allowed object is {@link String }
     */
    @Override
    public void setSchemaVersion(final String value) { this.schemaVersion = value; }

    /**
     * Gets the value of the hops property.
     */
    @Override
    public int getHops() { return hops; }

    /**
     * Sets the value of the hops property.
     */
    @Override
    public void setHops(final int value) { this.hops = value; }

}
