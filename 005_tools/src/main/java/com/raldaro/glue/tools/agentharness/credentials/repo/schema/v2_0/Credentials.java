package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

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
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}scripted-login"/>
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}host-key"/>
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}rsa"/>
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}windows"/>
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}dsa"/>
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}generic"/>
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}login"/>
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}login-password"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;choice maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}scripted-login"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}host-key"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}rsa"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}windows"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}dsa"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}generic"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}login"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}login-password"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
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

    // Each element name maps to exactly one Java class. On write, JAXB picks the element name from
    // the runtime class of each entry, so an entry whose class is not listed here cannot be
    // marshalled.
    @XmlElements({
        // The element names in this group must match the schema choice exactly. The order of the
        // annotations has no effect, but the order of the list entries is kept both on read and on
        // write.
        @XmlElement(name = "rsa", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = RSACredentialType_v2_0 .class),
        @XmlElement(name = "windows", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = WindowsCredentialType_v2_0 .class),
        @XmlElement(name = "login-password", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = LoginPasswordCredentialType_v2_0 .class),
        @XmlElement(name = "generic", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = GenericCredentialType_v2_0 .class),
        @XmlElement(name = "host-key", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = HostKeyCredentialType_v2_0 .class),
        @XmlElement(name = "scripted-login", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = ScriptedLoginCredentialType_v2_0 .class),
        @XmlElement(name = "dsa", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = DSACredentialType_v2_0 .class),
        @XmlElement(name = "login", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = LoginCredentialType_v2_0 .class)
    })
    protected List<AbstractCredentialHarnessType_v2_0> credentialTypes;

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
     * {@link GenericCredentialType_v2_0 }
     * {@link ScriptedLoginCredentialType_v2_0 }
     * {@link HostKeyCredentialType_v2_0 }
     * {@link RSACredentialType_v2_0 }
     * {@link WindowsCredentialType_v2_0 }
     * {@link DSACredentialType_v2_0 }
     * {@link LoginCredentialType_v2_0 }
     * {@link LoginPasswordCredentialType_v2_0 }
     * 
     * 
     */
    public List<AbstractCredentialHarnessType_v2_0> getCredentialTypes() {
        // The list is created lazily, so it is never null for callers even when the credentials
        // element held no entries. The schema allows zero entries here.
        if (credentialTypes == null) {
            credentialTypes = new ArrayList<AbstractCredentialHarnessType_v2_0>();
        }
        return this.credentialTypes;
    }

}
