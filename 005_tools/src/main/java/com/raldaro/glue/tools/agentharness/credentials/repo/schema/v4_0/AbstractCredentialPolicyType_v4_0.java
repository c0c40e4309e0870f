/*
 * Abstract JAXB-bound base for the policy entries of the 4.0 credential repository namespace. It
 * carries a required alias and an optional critical flag as XML attributes, and the policy types
 * listed in @XmlSeeAlso add their own attributes on top. With field access JAXB reads and writes
 * the fields directly, so the getters and setters play no part in unmarshalling.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractCredentialPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
@XmlSeeAlso({
    // Naming the concrete policy types here lets a JAXB context built from this base also bind
    // them.
    ValidityWindowPolicyType_v4_0 .class,
    FailureRatePolicyType_v4_0 .class,
    UseCountPolicyType_v4_0 .class,
    CachePolicyType_v4_0 .class
})
public abstract class AbstractCredentialPolicyType_v4_0
    implements Serializable
{

    @XmlAttribute(name = "alias", required = true)
    protected String alias;
    @XmlAttribute(name = "critical", required = false)
    protected Boolean critical;

    /**
     * Gets the value of the alias property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    // An absent critical attribute leaves the field null, which reads as false, so
    // setCritical(null) gives the same result as setCritical(false).
    public boolean isCritical() {
        if (critical == null) {
            return false;
        } else {
            return critical;
        }
    }

    public void setCritical(Boolean value) {
        this.critical = value;
    }

}
