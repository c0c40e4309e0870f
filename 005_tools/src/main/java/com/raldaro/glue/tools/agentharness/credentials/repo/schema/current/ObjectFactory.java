/*
 * Supplies JAXB with one no-argument factory method per bindable class of the
 * credential-repository schema package, each returning a new, empty instance. JAXB finds this
 * class through its @XmlRegistry annotation when a context is built for the package, and may call
 * these methods while unmarshalling. Code that builds a repository by hand can use the same
 * methods, then fill each instance through its setters or live list getters. The class keeps no
 * state, so instances are interchangeable and calls need no order.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Building a JAXBContext from this package or from this class makes every type returned by a
 * create method here known to the context, including wrapper classes such as Credentials and
 * Policies.
 */
@XmlRegistry
public class ObjectFactory
{
    
    /**
     * Returns the root object of the repository; every call builds a fresh instance, so two calls
     * never share state.
     */
    public CredentialRepositoryXml createCredentialRepositoryXml() {
        return new CredentialRepositoryXml();
    }

    public HostKeyCredentialType createHostKeyCredentialType() {
        return new HostKeyCredentialType();
    }

    public DSACredentialType createDSACredentialType() {
        return new DSACredentialType();
    }

    public PropertyType createPropertyType() {
        return new PropertyType();
    }

    public AttributeType createAttributeType() {
        return new AttributeType();
    }

    public LoginPasswordCredentialType createLoginPasswordCredentialType() {
        return new LoginPasswordCredentialType();
    }

    public ValidityWindowPolicyType createValidityWindowPolicyType() {
        return new ValidityWindowPolicyType();
    }

    public ResourceMappingType createResourceMappingType() {
        return new ResourceMappingType();
    }

    public FailureRatePolicyType createFailureRatePolicyType() {
        return new FailureRatePolicyType();
    }

    public LocalUserCredentialType createLocalUserCredentialType() {
        return new LocalUserCredentialType();
    }

    public GenericCredentialType createGenericCredentialType() {
        return new GenericCredentialType();
    }

    public ScriptedLoginCredentialType createScriptedLoginCredentialType() {
        return new ScriptedLoginCredentialType();
    }

    public WindowsCredentialType createWindowsCredentialType() {
        return new WindowsCredentialType();
    }

    /**
     * Alias is the entry type of both the policy-alias and resource-alias lists, so one class
     * serves both wrappers.
     */
    public Alias createAlias() {
        return new Alias();
    }

    public UseCountPolicyType createUseCountPolicyType() {
        return new UseCountPolicyType();
    }

    public CachePolicyType createCachePolicyType() {
        return new CachePolicyType();
    }

    public RSACredentialType createRSACredentialType() {
        return new RSACredentialType();
    }

    public LoginCredentialType createLoginCredentialType() {
        return new LoginCredentialType();
    }

    public RegExType createRegExType() {
        return new RegExType();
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

    public Purposes createPurposes() {
        return new Purposes();
    }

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
