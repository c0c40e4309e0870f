/*
 * A credential bound to the host-key element that adds an algorithm name and a key string to the
 * shared base fields.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostKeyCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class HostKeyCredentialType_v1_0
    extends AbstractCredentialHarnessType_v1_0
    implements Serializable
{

    /**
     * Both strings are stored exactly as they appear in the XML. No parsing or decoding happens
     * here.
     */
    @XmlAttribute(name = "algorithm", required = true)
    protected String algorithm;
    @XmlAttribute(name = "key", required = true)
    protected String key;

    
    public String getAlgorithm() {
        return algorithm;
    }

    
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

    
    public String getKey() {
        return key;
    }

    
    public void setKey(String value) {
        this.key = value;
    }

}
