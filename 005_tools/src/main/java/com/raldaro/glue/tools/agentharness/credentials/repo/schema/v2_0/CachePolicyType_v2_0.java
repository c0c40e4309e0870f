package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CachePolicyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CachePolicyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/2.0}AbstractCredentialPolicyType">
 *       &lt;attribute name="time-to-live-millis" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="CachePolicyType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/2.0}AbstractCredentialPolicyType"&gt;
 *       &lt;attribute name="time-to-live-millis" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CachePolicyType", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
public class CachePolicyType_v2_0
    extends AbstractCredentialPolicyType_v2_0
    implements Serializable
{

    /**
     * A primitive long cannot record absence. If the attribute is missing and no validation runs,
     * the time to live reads as 0.
     */
    @XmlAttribute(name = "time-to-live-millis", required = true)
    protected long timeToLiveMillis;

    /**
     * Gets the value of the timeToLiveMillis property.
     * 
     */
    public long getTimeToLiveMillis() {
        // The value is in milliseconds, as the attribute name time-to-live-millis says. For
        // example, 300000 is five minutes.
        return timeToLiveMillis;
    }

    /**
     * Sets the value of the timeToLiveMillis property.
     * 
     */
    public void setTimeToLiveMillis(long value) {
        this.timeToLiveMillis = value;
    }

}
