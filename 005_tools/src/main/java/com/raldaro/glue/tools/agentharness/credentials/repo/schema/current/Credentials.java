package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="login" type="{urn:X-quest.com:glue/credential-repository/5.0}LoginCredentialType"/>
 *         &lt;element name="rsa" type="{urn:X-quest.com:glue/credential-repository/5.0}RSACredentialType"/>
 *         &lt;element name="host-key" type="{urn:X-quest.com:glue/credential-repository/5.0}HostKeyCredentialType"/>
 *         &lt;element name="scripted-login" type="{urn:X-quest.com:glue/credential-repository/5.0}ScriptedLoginCredentialType"/>
 *         &lt;element name="generic" type="{urn:X-quest.com:glue/credential-repository/5.0}GenericCredentialType"/>
 *         &lt;element name="dsa" type="{urn:X-quest.com:glue/credential-repository/5.0}DSACredentialType"/>
 *         &lt;element name="windows" type="{urn:X-quest.com:glue/credential-repository/5.0}WindowsCredentialType"/>
 *         &lt;element name="local-user" type="{urn:X-quest.com:glue/credential-repository/5.0}LocalUserCredentialType"/>
 *         &lt;element name="login-password" type="{urn:X-quest.com:glue/credential-repository/5.0}LoginPasswordCredentialType"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "credentialTypes"
})
public class Credentials
	 implements Serializable 
{

	// Each element name maps to one concrete type. Elements may appear in any order and mix, and
	// they are kept in document order in a single list.
	@XmlElements({
	    // The element name, not just the runtime class, decides the tag written on marshal. A new
	    // credential type needs an entry here as well as in the base class's XmlSeeAlso.
	    @XmlElement(name = "login", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = LoginCredentialType.class),
	    @XmlElement(name = "rsa", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = RSACredentialType.class),
	    @XmlElement(name = "host-key", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = HostKeyCredentialType.class),
	    @XmlElement(name = "scripted-login", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = ScriptedLoginCredentialType.class),
	    @XmlElement(name = "generic", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = GenericCredentialType.class),
	    @XmlElement(name = "dsa", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = DSACredentialType.class),
	    @XmlElement(name = "windows", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = WindowsCredentialType.class),
	    @XmlElement(name = "local-user", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = LocalUserCredentialType.class),
	    @XmlElement(name = "login-password", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = LoginPasswordCredentialType.class)
	})
	protected List<AbstractCredentialHarnessType> credentialTypes;

	/**
	 * Gets the value of the credentialTypes property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the credentialTypes property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getCredentialTypes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link LoginCredentialType }
	 * {@link RSACredentialType }
	 * {@link HostKeyCredentialType }
	 * {@link ScriptedLoginCredentialType }
	 * {@link GenericCredentialType }
	 * {@link DSACredentialType }
	 * {@link WindowsCredentialType }
	 * {@link LocalUserCredentialType }
	 * {@link LoginPasswordCredentialType }
	 * 
	 * 
	 */
	public List<AbstractCredentialHarnessType> getCredentialTypes() {
		// The list is created lazily, so an absent or empty credentials element yields an empty
		// list, never null.
		if (credentialTypes == null) {
			credentialTypes = new ArrayList<AbstractCredentialHarnessType>();
		}
		return this.credentialTypes;
	}

}
