package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FailureRatePolicyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FailureRatePolicyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/2.0}AbstractCredentialPolicyType">
 *       &lt;attribute name="max-fail-count" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="period-millis" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FailureRatePolicyType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/2.0}AbstractCredentialPolicyType"&gt;
 *       &lt;attribute name="max-fail-count" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *       &lt;attribute name="period-millis" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailureRatePolicyType", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
public class FailureRatePolicyType_v2_0
    extends AbstractCredentialPolicyType_v2_0
    implements Serializable
{

    /**
     * Both limits are primitive longs, so a missing attribute in an unvalidated document reads as
     * 0 and not as absent.
     */
    @XmlAttribute(name = "max-fail-count", required = true)
    protected long maxFailCount;
    /**
     * The window is in milliseconds. For example, max-fail-count 5 with period-millis 60000 means
     * a limit of five failures per minute.
     */
    @XmlAttribute(name = "period-millis", required = true)
    protected long periodMillis;

    /**
     * Gets the value of the maxFailCount property.
     * 
     */
    public long getMaxFailCount() {
        return maxFailCount;
    }

    /**
     * Sets the value of the maxFailCount property.
     * 
     */
    public void setMaxFailCount(long value) {
        this.maxFailCount = value;
    }

    /**
     * Gets the value of the periodMillis property.
     * 
     */
    public long getPeriodMillis() {
        return periodMillis;
    }

    /**
     * Sets the value of the periodMillis property.
     * 
     */
    public void setPeriodMillis(long value) {
        this.periodMillis = value;
    }

}
