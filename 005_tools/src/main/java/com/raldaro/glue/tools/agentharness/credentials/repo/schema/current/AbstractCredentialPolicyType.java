package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AbstractCredentialPolicyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AbstractCredentialPolicyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="alias" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="critical" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractCredentialPolicyType",namespace = "urn:X-quest.com:glue/credential-repository/5.0")
@XmlSeeAlso({
    // Lists the concrete policy types so JAXB can bind them. PolicyHolder handles exactly these
    // four.
    ValidityWindowPolicyType.class,
    FailureRatePolicyType.class,
    UseCountPolicyType.class,
    CachePolicyType.class
})
public abstract class AbstractCredentialPolicyType implements Serializable
{

	// The alias is required by the schema. PolicyHolder derives its id from it.
	@XmlAttribute(name = "alias", required = true)
	protected String alias;
	@XmlAttribute(name = "critical")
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

	/**
	 * Gets the value of the critical property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public boolean isCritical() {
        // A missing critical attribute means non-critical, so callers never see null.
        if (critical == null) {
            return false;
        } else {
            return critical;
        }
	}

	/**
	 * Sets the value of the critical property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setCritical(Boolean value) {
		this.critical = value;
	}

}
