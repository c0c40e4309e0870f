package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A host key credential; both algorithm and key are required by the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostKeyCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
public class HostKeyCredentialType_v4_0
    extends AbstractCredentialHarnessType_v4_0
    implements Serializable
{

    @XmlAttribute(name = "algorithm", required = true)
    protected String algorithm;
    /**
     * The key is kept as the string from the document, with no parsing done here.
     */
    @XmlAttribute(name = "key", required = true)
    protected String key;

    /**
     * Gets the value of the algorithm property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

    /**
     * Gets the value of the key property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setKey(String value) {
        this.key = value;
    }

}
