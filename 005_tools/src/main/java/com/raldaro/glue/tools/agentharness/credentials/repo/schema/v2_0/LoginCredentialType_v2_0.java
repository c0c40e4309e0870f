package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LoginCredentialType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="LoginCredentialType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/2.0}AbstractCredentialHarnessType">
 *       &lt;attribute name="username" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
@XmlSeeAlso({
	// @XmlSeeAlso makes JAXB bind these 2.0 subclasses along with this class, so xsi:type can
	// select them when a document is read.
	LoginPasswordCredentialType_v2_0.class,
	PEMCredentialType_v2_0.class
})
public class LoginCredentialType_v2_0
	extends AbstractCredentialHarnessType_v2_0 implements Serializable
{

	// The schema requires username, but only validation enforces that; a null here leaves the
	// attribute out when marshalled.
	@XmlAttribute(name = "username", required = true)
	protected String username;

	/**
	 * Gets the value of the username property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Sets the value of the username property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setUsername(String value) {
		this.username = value;
	}

}
