package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CredentialRepositoryXml_V2_0 }
     * 
     */
    public CredentialRepositoryXml_V2_0 createCredentialRepositoryXml_V2_0() {
        // Each factory method only calls the no-argument constructor. No fields are filled in, and
        // lists are created when they are first accessed.
        return new CredentialRepositoryXml_V2_0();
    }

    /**
     * Create an instance of {@link HostKeyCredentialType_v2_0 }
     * 
     */
    public HostKeyCredentialType_v2_0 createHostKeyCredentialType_v2_0() {
        return new HostKeyCredentialType_v2_0();
    }

    /**
     * Create an instance of {@link DSACredentialType_v2_0 }
     * 
     */
    public DSACredentialType_v2_0 createDSACredentialType_v2_0() {
        return new DSACredentialType_v2_0();
    }

    /**
     * Create an instance of {@link PropertyType_v2_0 }
     * 
     */
    public PropertyType_v2_0 createPropertyType_v2_0() {
        return new PropertyType_v2_0();
    }

    /**
     * Create an instance of {@link AttributeType_v2_0 }
     * 
     */
    public AttributeType_v2_0 createAttributeType_v2_0() {
        return new AttributeType_v2_0();
    }

    /**
     * Create an instance of {@link LoginPasswordCredentialType_v2_0 }
     * 
     */
    public LoginPasswordCredentialType_v2_0 createLoginPasswordCredentialType_v2_0() {
        return new LoginPasswordCredentialType_v2_0();
    }

    /**
     * Create an instance of {@link ValidityWindowPolicyType_v2_0 }
     * 
     */
    public ValidityWindowPolicyType_v2_0 createValidityWindowPolicyType_v2_0() {
        return new ValidityWindowPolicyType_v2_0();
    }

    /**
     * Create an instance of {@link ResourceMappingType_v2_0 }
     * 
     */
    public ResourceMappingType_v2_0 createResourceMappingType_v2_0() {
        return new ResourceMappingType_v2_0();
    }

    /**
     * Create an instance of {@link FailureRatePolicyType_v2_0 }
     * 
     */
    public FailureRatePolicyType_v2_0 createFailureRatePolicyType_v2_0() {
        return new FailureRatePolicyType_v2_0();
    }

    /**
     * Create an instance of {@link GenericCredentialType_v2_0 }
     * 
     */
    public GenericCredentialType_v2_0 createGenericCredentialType_v2_0() {
        return new GenericCredentialType_v2_0();
    }

    /**
     * Create an instance of {@link ScriptedLoginCredentialType_v2_0 }
     * 
     */
    public ScriptedLoginCredentialType_v2_0 createScriptedLoginCredentialType_v2_0() {
        return new ScriptedLoginCredentialType_v2_0();
    }

    /**
     * Create an instance of {@link WindowsCredentialType_v2_0 }
     * 
     */
    public WindowsCredentialType_v2_0 createWindowsCredentialType_v2_0() {
        return new WindowsCredentialType_v2_0();
    }

    /**
     * Create an instance of {@link Alias_v2_0 }
     * 
     */
    public Alias_v2_0 createAlias_v2_0() {
        return new Alias_v2_0();
    }

    /**
     * Create an instance of {@link UseCountPolicyType_v2_0 }
     * 
     */
    public UseCountPolicyType_v2_0 createUseCountPolicyType_v2_0() {
        return new UseCountPolicyType_v2_0();
    }

    /**
     * Create an instance of {@link CachePolicyType_v2_0 }
     * 
     */
    public CachePolicyType_v2_0 createCachePolicyType_v2_0() {
        return new CachePolicyType_v2_0();
    }

    /**
     * Create an instance of {@link RSACredentialType_v2_0 }
     * 
     */
    public RSACredentialType_v2_0 createRSACredentialType_v2_0() {
        return new RSACredentialType_v2_0();
    }

    /**
     * Create an instance of {@link LoginCredentialType_v2_0 }
     * 
     */
    public LoginCredentialType_v2_0 createLoginCredentialType_v2_0() {
        return new LoginCredentialType_v2_0();
    }

    /**
     * Create an instance of {@link RegExType_v2_0 }
     * 
     */
    public RegExType_v2_0 createRegExType_v2_0() {
        return new RegExType_v2_0();
    }

    /**
     * Create an instance of {@link PolicyAliases }
     * 
     */
    public PolicyAliases createPolicyAliases() {
        // The wrapper classes with anonymous types have no _v2_0 suffix, unlike the named complex
        // types, so look them up by their bare names.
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
