package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper holding every credential entry in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "credentialTypes"
})
public class Credentials
    implements Serializable
{

    // The element name decides the concrete class, so each mapping must stay unique; a subtype
    // missing here cannot appear under credentials.
    @XmlElements({
        // Subclasses such as windows and login-password are mapped separately from login, so each
        // keeps its own element name when marshalled.
        @XmlElement(name = "generic", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = GenericCredentialType_v4_0 .class),
        @XmlElement(name = "host-key", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = HostKeyCredentialType_v4_0 .class),
        @XmlElement(name = "login", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = LoginCredentialType_v4_0 .class),
        @XmlElement(name = "dsa", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = DSACredentialType_v4_0 .class),
        @XmlElement(name = "local-user", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = LocalUserCredentialType_v4_0 .class),
        @XmlElement(name = "scripted-login", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = ScriptedLoginCredentialType_v4_0 .class),
        @XmlElement(name = "windows", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = WindowsCredentialType_v4_0 .class),
        @XmlElement(name = "login-password", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = LoginPasswordCredentialType_v4_0 .class),
        @XmlElement(name = "rsa", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = RSACredentialType_v4_0 .class)
    })
    protected List<AbstractCredentialHarnessType_v4_0> credentialTypes;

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
     * {@link GenericCredentialType_v4_0 }
     * {@link HostKeyCredentialType_v4_0 }
     * {@link LoginCredentialType_v4_0 }
     * {@link DSACredentialType_v4_0 }
     * {@link LocalUserCredentialType_v4_0 }
     * {@link ScriptedLoginCredentialType_v4_0 }
     * {@link WindowsCredentialType_v4_0  }
     * {@link LoginPasswordCredentialType_v4_0  }
     * {@link RSACredentialType_v4_0 }
     *
     *
     */
    public List<AbstractCredentialHarnessType_v4_0> getCredentialTypes() {
        // The list is created on first access so callers can add entries without a setter.
        if (credentialTypes == null) {
            credentialTypes = new ArrayList<AbstractCredentialHarnessType_v4_0>();
        }
        return this.credentialTypes;
    }

}
