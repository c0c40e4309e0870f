/*
 * Holds the credential entries of the repository as one mixed list. Each entry's element name
 * decides its concrete class during unmarshalling, so a single list keeps login, key-file,
 * host-key and generic credentials in document order.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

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
public class Credentials
    implements Serializable
{

    // Element name selects the class, for example a windows element becomes a
    // WindowsCredentialType_v1_0. When marshalling, the runtime class of each item picks the
    // element name. A new credential type needs an entry here as well as in XmlSeeAlso, or it will
    // not bind.
    @XmlElements({
        @XmlElement(name = "login-password", namespace = "urn:X-quest.com:glue/credential-repository/1.0", type = LoginPasswordCredentialType_v1_0 .class),
        @XmlElement(name = "rsa", namespace = "urn:X-quest.com:glue/credential-repository/1.0", type = RSACredentialType_v1_0 .class),
        @XmlElement(name = "windows", namespace = "urn:X-quest.com:glue/credential-repository/1.0", type = WindowsCredentialType_v1_0 .class),
        @XmlElement(name = "login", namespace = "urn:X-quest.com:glue/credential-repository/1.0", type = LoginCredentialType_v1_0 .class),
        @XmlElement(name = "dsa", namespace = "urn:X-quest.com:glue/credential-repository/1.0", type = DSACredentialType_v1_0 .class),
        @XmlElement(name = "host-key", namespace = "urn:X-quest.com:glue/credential-repository/1.0", type = HostKeyCredentialType_v1_0 .class),
        @XmlElement(name = "generic", namespace = "urn:X-quest.com:glue/credential-repository/1.0", type = GenericCredentialType_v1_0 .class)
    })
    protected List<AbstractCredentialHarnessType_v1_0 > credentialTypes;

    
    // Created lazily and never null. Callers mutate this list directly because there is no setter.
    public List<AbstractCredentialHarnessType_v1_0 > getCredentialTypes() {
        if (credentialTypes == null) {
            credentialTypes = new ArrayList<AbstractCredentialHarnessType_v1_0 >();
        }
        return this.credentialTypes;
    }

}
