package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "credentialTypes"
})
public class Credentials implements Serializable {

    // The element name decides the concrete class, for example a "login-password" element becomes
    // LoginPasswordCredentialType_v3_0. When marshalling, each object is written under the name
    // mapped to its exact class. An object whose class has no entry here cannot be marshalled in
    // this list.
    @XmlElements({
            // Both rsa and dsa map to subclasses of PEMCredentialType_v3_0, and the windows class
            // extends LoginPasswordCredentialType_v3_0, so every entry names a concrete leaf
            // class.
            @XmlElement(name = "rsa", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = RSACredentialType_v3_0.class),
            @XmlElement(name = "generic", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = GenericCredentialType_v3_0.class),
            @XmlElement(name = "local-user", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = LocalUserCredentialType_v3_0.class),
            @XmlElement(name = "scripted-login", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = ScriptedLoginCredentialType_v3_0.class),
            @XmlElement(name = "dsa", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = DSACredentialType_v3_0.class),
            @XmlElement(name = "windows", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = WindowsCredentialType_v3_0.class),
            @XmlElement(name = "host-key", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = HostKeyCredentialType_v3_0.class),
            @XmlElement(name = "login-password", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = LoginPasswordCredentialType_v3_0.class),
            @XmlElement(name = "login", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = LoginCredentialType_v3_0.class)
    })
    protected List<AbstractCredentialHarnessType_v3_0> credentialTypes;

    /**
     * Gets the value of the credentialTypes property.
     *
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
     * {@link RSACredentialType_v3_0 }
     * {@link GenericCredentialType_v3_0 }
     * {@link LocalUserCredentialType_v3_0 }
     * {@link ScriptedLoginCredentialType_v3_0 }
     * {@link DSACredentialType_v3_0 }
     * {@link WindowsCredentialType_v3_0 }
     * {@link HostKeyCredentialType_v3_0 }
     * {@link LoginPasswordCredentialType_v3_0 }
     * {@link LoginCredentialType_v3_0 }
     */
    public List<AbstractCredentialHarnessType_v3_0> getCredentialTypes() {
        // The list is created lazily so callers can add items without a null check. This is also
        // why the class has no setter.
        if (credentialTypes == null) {
            credentialTypes = new ArrayList<AbstractCredentialHarnessType_v3_0>();
        }
        return this.credentialTypes;
    }

}
