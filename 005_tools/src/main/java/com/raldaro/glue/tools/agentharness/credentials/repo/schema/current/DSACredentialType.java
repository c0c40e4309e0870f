package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DSACredentialType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DSACredentialType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/5.0}PEMCredentialType">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DSACredentialType", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
public class DSACredentialType
	extends PEMCredentialType implements Serializable
{


}
