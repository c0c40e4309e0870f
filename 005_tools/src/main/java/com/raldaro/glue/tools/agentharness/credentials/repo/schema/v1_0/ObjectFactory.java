/*
 * The JAXB registry for this schema package. It gives one no-argument factory method for each
 * concrete bound class. Every method returns a fresh, empty instance; fields stay null and lists
 * are created by their getters on first use. The abstract types have no factory method because
 * they cannot be instantiated.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Marks the class as a factory that JAXB can load with the package to find the bound types.
 */
@XmlRegistry
public class ObjectFactory {


    
    /**
     * The repository root returned here has null credentials, policies and resource-mappings until
     * they are set.
     */
    public CredentialRepositoryXml_V1_0 createCredentialRepositoryXml_V1_0() {
        return new CredentialRepositoryXml_V1_0();
    }

    
    public HostKeyCredentialType_v1_0 createHostKeyCredentialType_v1_0() {
        return new HostKeyCredentialType_v1_0();
    }

    
    public DSACredentialType_v1_0 createDSACredentialType_v1_0() {
        return new DSACredentialType_v1_0();
    }

    
    public PropertyType_v1_0 createPropertyType_v1_0() {
        return new PropertyType_v1_0();
    }

    
    public AttributeType_v1_0 createAttributeType_v1_0() {
        return new AttributeType_v1_0();
    }

    
    public LoginPasswordCredentialType_v1_0 createLoginPasswordCredentialType_v1_0() {
        return new LoginPasswordCredentialType_v1_0();
    }

    
    public ValidityWindowPolicyType_v1_0 createValidityWindowPolicyType_v1_0() {
        return new ValidityWindowPolicyType_v1_0();
    }

    
    public ResourceMappingType_v1_0 createResourceMappingType_v1_0() {
        return new ResourceMappingType_v1_0();
    }

    
    public FailureRatePolicyType_v1_0 createFailureRatePolicyType_v1_0() {
        return new FailureRatePolicyType_v1_0();
    }

    
    public GenericCredentialType_v1_0 createGenericCredentialType_v1_0() {
        return new GenericCredentialType_v1_0();
    }

    
    public WindowsCredentialType_v1_0 createWindowsCredentialType_v1_0() {
        return new WindowsCredentialType_v1_0();
    }

    
    /**
     * The alias type is only ever used inside lists, such as the policy-alias list of
     * PolicyAliases.
     */
    public Alias_v1_0 createAlias_v1_0() {
        return new Alias_v1_0();
    }

    
    public UseCountPolicyType_v1_0 createUseCountPolicyType_v1_0() {
        return new UseCountPolicyType_v1_0();
    }

    
    public CachePolicyType_v1_0 createCachePolicyType_v1_0() {
        return new CachePolicyType_v1_0();
    }

    
    public RSACredentialType_v1_0 createRSACredentialType_v1_0() {
        return new RSACredentialType_v1_0();
    }

    
    public LoginCredentialType_v1_0 createLoginCredentialType_v1_0() {
        return new LoginCredentialType_v1_0();
    }

    
    /**
     * Returns a bare instance; any pattern value comes from the XML or a later setter.
     */
    public RegExType_v1_0 createRegExType_v1_0() {
        return new RegExType_v1_0();
    }

    
    public PolicyAliases createPolicyAliases() {
        return new PolicyAliases();
    }

    
    public ResourceAliases createResourceAliases() {
        return new ResourceAliases();
    }

    
    public Attributes createAttributes() {
        return new Attributes();
    }

    
    /**
     * The target and source wrapper types below are created the same way as the other wrappers,
     * with no setup.
     */
    public TargetHosts createTargetHosts() {
        return new TargetHosts();
    }

    
    public TargetPorts createTargetPorts() {
        return new TargetPorts();
    }

    
    public TargetAddresses createTargetAddresses() {
        return new TargetAddresses();
    }

    
    public SourceHosts createSourceHosts() {
        return new SourceHosts();
    }

    
    public SourceAddresses createSourceAddresses() {
        return new SourceAddresses();
    }

    
    /**
     * The Properties wrapper returned here starts with no list; getProperty creates it.
     */
    public Properties createProperties() {
        return new Properties();
    }

    
    public Credentials createCredentials() {
        return new Credentials();
    }

    
    public Policies createPolicies() {
        return new Policies();
    }

    
    public ResourceMappings createResourceMappings() {
        return new ResourceMappings();
    }

}
