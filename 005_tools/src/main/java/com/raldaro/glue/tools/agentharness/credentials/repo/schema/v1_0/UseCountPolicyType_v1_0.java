package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UseCountPolicyType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="UseCountPolicyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/1.0}AbstractCredentialPolicy">
 *       &lt;attribute name="use-count" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UseCountPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class UseCountPolicyType_v1_0 extends AbstractCredentialPolicyType_v1_0 implements Serializable {

    /**
     * Because this is a primitive long, a missing attribute reads as 0 instead of null. Zero is
     * therefore ambiguous between an explicit value and an absent one.
     */
    @XmlAttribute(name = "use-count", required = true)
    protected long useCount;

    /**
     * Gets the value of the useCount property.
     *
     */
    public long getUseCount() {
        // The value is returned exactly as stored. No bound is checked, so negative counts pass
        // through unchanged.
        return useCount;
    }

    /**
     * Sets the value of the useCount property.
     *
     */
    public void setUseCount(long value) {
        // Any long is accepted here, including zero and negative values.
        this.useCount = value;
    }

}
