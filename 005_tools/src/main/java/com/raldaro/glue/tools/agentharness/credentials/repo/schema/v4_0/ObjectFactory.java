/*
 * JAXB registry that gives the runtime and callers a way to create each concrete type of the 4.0
 * credential repository schema, from the root credential-repository element down to the wrapper
 * elements that hold lists. Each method returns a new object from the no-argument constructor, so
 * no instance is ever shared between calls. The abstract credential base, the abstract policy base
 * and the abstract PEM type have no create method, because they cannot be instantiated.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	/**
	 * JAXB creates the registry by reflection, which needs this public no-argument constructor.
	 */
	public ObjectFactory() {
    }

    /**
     * Creates the root element type that a whole repository document binds to.
     */
    public CredentialRepositoryXml_V4_0 createCredentialRepositoryXml_V4_0() {
        return new CredentialRepositoryXml_V4_0();
    }

    public HostKeyCredentialType_v4_0 createHostKeyCredentialType_v4_0() {
        return new HostKeyCredentialType_v4_0();
    }

    /**
     * DSA and RSA are the concrete forms of the abstract PEM type, so these are the only PEM
     * credentials built here.
     */
    public DSACredentialType_v4_0 createDSACredentialType_v4_0() {
        return new DSACredentialType_v4_0();
    }

    public PropertyType_v4_0 createPropertyType_v4_0() {
        return new PropertyType_v4_0();
    }

    /**
     * Attribute entries extend property entries; both get a factory because both are concrete.
     */
    public AttributeType_v4_0 createAttributeType_v4_0() {
        return new AttributeType_v4_0();
    }

    /**
     * The login-password type is also the base of the Windows type created further down.
     */
    public LoginPasswordCredentialType_v4_0 createLoginPasswordCredentialType_v4_0() {
        return new LoginPasswordCredentialType_v4_0();
    }

    public ValidityWindowPolicyType_v4_0 createValidityWindowPolicyType_v4_0() {
        return new ValidityWindowPolicyType_v4_0();
    }

    public ResourceMappingType_v4_0 createResourceMappingType_v4_0() {
        return new ResourceMappingType_v4_0();
    }

    public FailureRatePolicyType_v4_0 createFailureRatePolicyType_v4_0() {
        return new FailureRatePolicyType_v4_0();
    }

    public LocalUserCredentialType_v4_0 createLocalUserCredentialType_v4_0() {
        return new LocalUserCredentialType_v4_0();
    }

    public GenericCredentialType_v4_0 createGenericCredentialType_v4_0() {
        return new GenericCredentialType_v4_0();
    }

    public ScriptedLoginCredentialType_v4_0 createScriptedLoginCredentialType_v4_0() {
        return new ScriptedLoginCredentialType_v4_0();
    }

    public WindowsCredentialType_v4_0 createWindowsCredentialType_v4_0() {
        return new WindowsCredentialType_v4_0();
    }

    public Alias_v4_0 createAlias_v4_0() {
        return new Alias_v4_0();
    }

    public UseCountPolicyType_v4_0 createUseCountPolicyType_v4_0() {
        return new UseCountPolicyType_v4_0();
    }

    public CachePolicyType_v4_0 createCachePolicyType_v4_0() {
        return new CachePolicyType_v4_0();
    }

    public RSACredentialType_v4_0 createRSACredentialType_v4_0() {
        return new RSACredentialType_v4_0();
    }

    public LoginCredentialType_v4_0 createLoginCredentialType_v4_0() {
        return new LoginCredentialType_v4_0();
    }

    public RegExType_v4_0 createRegExType_v4_0() {
        return new RegExType_v4_0();
    }

    /**
     * The wrapper classes from here on hold repeated child elements. In Attributes, Credentials
     * and Policies the inner list is created on the first get, so a new wrapper starts without a
     * list.
     */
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
