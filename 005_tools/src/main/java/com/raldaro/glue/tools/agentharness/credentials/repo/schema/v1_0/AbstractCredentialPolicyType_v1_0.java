/*
 * Abstract base for the policy entries of the repository XML. Each entry carries a required alias
 * attribute and an optional critical flag. XmlSeeAlso registers the four concrete policy types
 * with the JAXB context, and Policies chooses among them by element name.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractCredentialPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
@XmlSeeAlso({
    ValidityWindowPolicyType_v1_0 .class,
    FailureRatePolicyType_v1_0 .class,
    UseCountPolicyType_v1_0 .class,
    CachePolicyType_v1_0 .class
})
public abstract class AbstractCredentialPolicyType_v1_0
implements Serializable
{

    @XmlAttribute(name = "alias", required = true)
    protected String alias;
    // Kept as a Boolean so an absent attribute stays null and is left out again when marshalling.
    @XmlAttribute(name = "critical")
    protected Boolean critical;

    
    public String getAlias() {
        return alias;
    }

    
    public void setAlias(String value) {
        this.alias = value;
    }

    
    // An absent critical attribute reads as false.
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
