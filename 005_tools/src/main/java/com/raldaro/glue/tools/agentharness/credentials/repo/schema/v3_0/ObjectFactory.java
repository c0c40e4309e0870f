package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB scans this registry to learn every class in the package. Each create method simply calls
 * the constructor with no defaults, so a new class in this package needs a create method here to
 * be known when the context is built from the package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CredentialRepositoryXml_V3_0 }
     *
     */
    public CredentialRepositoryXml_V3_0 createCredentialRepositoryXml_V3_0() {
        return new CredentialRepositoryXml_V3_0();
    }

    /**
     * Create an instance of {@link HostKeyCredentialType_v3_0 }
     *
     */
    public HostKeyCredentialType_v3_0 createHostKeyCredentialType_v3_0() {
        return new HostKeyCredentialType_v3_0();
    }

    /**
     * Create an instance of {@link DSACredentialType_v3_0 }
     *
     */
    public DSACredentialType_v3_0 createDSACredentialType_v3_0() {
        return new DSACredentialType_v3_0();
    }

    /**
     * Create an instance of {@link PropertyType_v3_0 }
     *
     */
    public PropertyType_v3_0 createPropertyType_v3_0() {
        return new PropertyType_v3_0();
    }

    /**
     * Create an instance of {@link AttributeType_v3_0 }
     *
     */
    public AttributeType_v3_0 createAttributeType_v3_0() {
        return new AttributeType_v3_0();
    }

    /**
     * Create an instance of {@link LoginPasswordCredentialType_v3_0 }
     *
     */
    public LoginPasswordCredentialType_v3_0 createLoginPasswordCredentialType_v3_0() {
        return new LoginPasswordCredentialType_v3_0();
    }

    /**
     * Create an instance of {@link ValidityWindowPolicyType_v3_0 }
     *
     */
    public ValidityWindowPolicyType_v3_0 createValidityWindowPolicyType_v3_0() {
        return new ValidityWindowPolicyType_v3_0();
    }

    /**
     * Create an instance of {@link ResourceMappingType_v3_0 }
     *
     */
    public ResourceMappingType_v3_0 createResourceMappingType_v3_0() {
        return new ResourceMappingType_v3_0();
    }

    /**
     * Create an instance of {@link FailureRatePolicyType_v3_0 }
     *
     */
    public FailureRatePolicyType_v3_0 createFailureRatePolicyType_v3_0() {
        return new FailureRatePolicyType_v3_0();
    }

    /**
     * Create an instance of {@link LocalUserCredentialType_v3_0 }
     *
     */
    public LocalUserCredentialType_v3_0 createLocalUserCredentialType_v3_0() {
        return new LocalUserCredentialType_v3_0();
    }

    /**
     * Create an instance of {@link GenericCredentialType_v3_0 }
     *
     */
    public GenericCredentialType_v3_0 createGenericCredentialType_v3_0() {
        return new GenericCredentialType_v3_0();
    }

    /**
     * Create an instance of {@link ScriptedLoginCredentialType_v3_0 }
     *
     */
    public ScriptedLoginCredentialType_v3_0 createScriptedLoginCredentialType_v3_0() {
        return new ScriptedLoginCredentialType_v3_0();
    }

    /**
     * Create an instance of {@link WindowsCredentialType_v3_0 }
     *
     */
    public WindowsCredentialType_v3_0 createWindowsCredentialType_v3_0() {
        return new WindowsCredentialType_v3_0();
    }

    /**
     * Create an instance of {@link Alias_v3_0 }
     *
     */
    public Alias_v3_0 createAlias_v3_0() {
        return new Alias_v3_0();
    }

    /**
     * Create an instance of {@link UseCountPolicyType_v3_0 }
     *
     */
    public UseCountPolicyType_v3_0 createUseCountPolicyType_v3_0() {
        return new UseCountPolicyType_v3_0();
    }

    /**
     * Create an instance of {@link CachePolicyType_v3_0 }
     *
     */
    public CachePolicyType_v3_0 createCachePolicyType_v3_0() {
        return new CachePolicyType_v3_0();
    }

    /**
     * Create an instance of {@link RSACredentialType_v3_0 }
     *
     */
    public RSACredentialType_v3_0 createRSACredentialType_v3_0() {
        return new RSACredentialType_v3_0();
    }

    /**
     * Create an instance of {@link LoginCredentialType_v3_0 }
     *
     */
    public LoginCredentialType_v3_0 createLoginCredentialType_v3_0() {
        return new LoginCredentialType_v3_0();
    }

    /**
     * Create an instance of {@link RegExType_v3_0 }
     *
     */
    public RegExType_v3_0 createRegExType_v3_0() {
        return new RegExType_v3_0();
    }

    /**
     * Create an instance of {@link PolicyAliases }
     *
     */
    public PolicyAliases createPolicyAliases() {
        return new PolicyAliases();
    }

    /**
     * Create an instance of {@link ResourceAliases }
     *
     */
    public ResourceAliases createResourceAliases() {
        return new ResourceAliases();
    }

    /**
     * Create an instance of {@link Attributes }
     *
     */
    public Attributes createAttributes() {
        return new Attributes();
    }

    /**
     * Create an instance of {@link TargetHosts }
     *
     */
    public TargetHosts createTargetHosts() {
        return new TargetHosts();
    }

    /**
     * Create an instance of {@link TargetPorts }
     *
     */
    public TargetPorts createTargetPorts() {
        return new TargetPorts();
    }

    /**
     * Create an instance of {@link TargetAddresses }
     *
     */
    public TargetAddresses createTargetAddresses() {
        return new TargetAddresses();
    }

    /**
     * Create an instance of {@link SourceHosts }
     *
     */
    public SourceHosts createSourceHosts() {
        return new SourceHosts();
    }

    /**
     * Create an instance of {@link SourceAddresses }
     *
     */
    public SourceAddresses createSourceAddresses() {
        return new SourceAddresses();
    }

    /**
     * Create an instance of {@link Properties }
     *
     */
    public Properties createProperties() {
        return new Properties();
    }

    /**
     * Create an instance of {@link Credentials }
     *
     */
    public Credentials createCredentials() {
        return new Credentials();
    }

    /**
     * Create an instance of {@link Policies }
     *
     */
    public Policies createPolicies() {
        return new Policies();
    }

    /**
     * Create an instance of {@link ResourceMappings }
     *
     */
    public ResourceMappings createResourceMappings() {
        return new ResourceMappings();
    }

}
