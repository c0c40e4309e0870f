/*
 * Root object of the credential-repository document. It has three child sections: credentials,
 * policies and resource-mappings. The empty propOrder lets these appear in any order. Policies is
 * optional, while the other two are declared required.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "credential-repository", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class CredentialRepositoryXml_V1_0
    implements Serializable
{

    // The credential entries; each one refers to its policies and resources through alias lists.
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/1.0", required = true)
    protected Credentials credentials;
    // Optional section; null when the document has no policies element.
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/1.0")
    protected Policies policies;
    // The resource mappings that the credentials' resource aliases point at.
    @XmlElement(name = "resource-mappings", namespace = "urn:X-quest.com:glue/credential-repository/1.0", required = true)
    protected ResourceMappings resourceMappings;

    
    public Credentials getCredentials() {
        return credentials;
    }

    
    public void setCredentials(Credentials value) {
        this.credentials = value;
    }

    
    public Policies getPolicies() {
        return policies;
    }

    
    public void setPolicies(Policies value) {
        this.policies = value;
    }

    
    public ResourceMappings getResourceMappings() {
        return resourceMappings;
    }

    
    public void setResourceMappings(ResourceMappings value) {
        this.resourceMappings = value;
    }

}
