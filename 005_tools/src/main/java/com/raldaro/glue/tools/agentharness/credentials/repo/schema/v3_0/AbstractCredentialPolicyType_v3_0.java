package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Policy subclasses must appear in the XmlSeeAlso list below for JAXB to bind them through this
 * base type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractCredentialPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
@XmlSeeAlso({
        ValidityWindowPolicyType_v3_0.class,
        FailureRatePolicyType_v3_0.class,
        UseCountPolicyType_v3_0.class,
        CachePolicyType_v3_0.class
})
public abstract class AbstractCredentialPolicyType_v3_0
        implements Serializable {

    // Required by the schema, but a document without it still unmarshals, leaving alias null.
    @XmlAttribute(name = "alias", required = true)
    protected String alias;
    @XmlAttribute(name = "critical")
    protected Boolean critical;

    /**
     * Gets the value of the alias property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the critical property.
     * Defaults to false if null
     *
     * @return possible object is
     *         {@link boolean }
     */
    public boolean isCritical() {
        // An absent critical attribute reads as false, but the field stays null, so the attribute
        // is not written out.
        return (critical == null) ? false : critical;
    }

    /**
     * Sets the value of the critical property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setCritical(Boolean value) {
        this.critical = value;
    }

}
