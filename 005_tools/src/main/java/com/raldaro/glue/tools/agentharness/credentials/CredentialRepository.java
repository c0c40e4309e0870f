/*
 * Loads a credential repository XML file into in-memory policy and credential holders, answers
 * credential queries with encrypted credential messages, and can write the repository back to
 * disk. The constructor restores the XML, falling back to an empty repository when the file is
 * missing or unreadable, then calls updateRepository. updateRepository rebuilds the policy map
 * first and the credential map second, because each credential resolves its policy aliases against
 * the policies already loaded. Each credential belongs to a named lockbox whose name-based UUID is
 * cached, and the manager is given a fresh AES key for it when it has none. processQuery filters
 * the holders through CredentialQueryMatcher and encrypts each match with its lockbox key.
 */
package com.raldaro.glue.tools.agentharness.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.api.services.CredentialException;
import com.raldaro.glue.common.util.CredentialUtils;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.core.credentials.policies.UnknownPolicyAttributeException;
import com.raldaro.glue.core.credentials.types.CredentialType;
import com.raldaro.glue.core.credentials.types.UnknownCredentialAttributeException;
import com.raldaro.glue.messages.ICredentialQueryType;
import com.raldaro.glue.messages.ICredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialHarnessType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialPolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.Alias;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AttributeType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.CredentialRepositoryXml;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.HostKeyCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.LoginCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.LoginPasswordCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.PEMCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappingType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappings;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ScriptedLoginCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.WindowsCredentialType;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.io.File;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.KeyGenerator;
import javax.swing.JOptionPane;

public class CredentialRepository {
    private static final LogCategory CAT = LogCategory.getInstance(CredentialRepository.class);
    private static final String XML_FILENAME = "credential-repository.xml";

    private final CredentialRepositoryXml mRepoXML;
    private final File mRepoFile;
    /**
     * Keyed by the name-based UUID of the credential alias, so two credentials with the same alias
     * share one key and the one registered later replaces the earlier one.
     */
    private final Map<UUID, CredentialHolder> mCredentials;
    /**
     * Keyed by policy alias; with duplicate aliases the policy loaded last wins.
     */
    private final Map<String, PolicyHolder> mPolicies;
    /**
     * Lockbox name to id cache; it is not cleared by updateRepository, so a name keeps its id
     * across reloads.
     */
    private final Map<String, UUID> mLockboxes;
    private final CredentialManager mManager;
    private final CredentialUtils mUtils = new CredentialUtils();


    public CredentialRepository(final CredentialManager manager, final File repoXml) throws CredentialException, UnknownCredentialAttributeException, UnknownPolicyAttributeException {
        mManager = manager;
        mManager.invalidateCache();

        // Initialize Repository
        mCredentials = new HashMap<UUID, CredentialHolder>();
        mLockboxes = new HashMap<String, UUID>();
        mPolicies = new HashMap<String, PolicyHolder>();
        // A null file selects credential-repository.xml inside the manager's credential directory.
        mRepoFile = (repoXml == null) ? new File(manager.getCredentialDir(), XML_FILENAME) : repoXml;
        // Must run before updateRepository, which reads mRepoXML; since the field is final, a
        // failed restore leaves the empty repository in place for this object's lifetime.
        mRepoXML = this.restore(mRepoFile);

        // The initial load only reads and does not write the file back.
        updateRepository(false);
    }

    public List<ICredentialType> processQuery(final ICredentialQueryType query) {
        // Query fetches from the repo and maps into an ICredentialType if any match
        final List<ICredentialType> result = new ArrayList<ICredentialType>();

        // HashMap iteration order is unspecified, so the order of the returned credentials is too.
        for (final CredentialHolder credential : mCredentials.values()) {
            if (CredentialQueryMatcher.matches(credential, query)) {
                // Convert into ICredentialType message
                final Key key = mManager.getLockbox(credential.getLockboxId());
                if (key != null) {
                    try {
                        // The query's purpose, possibly null, is written into each result; a
                        // conversion failure is logged and only that credential is dropped from
                        // the result.
                        result.add(credential.getEncryptedMessageFormat(key, query.getPurpose()));
                    } catch (final Exception e) {
                        CAT.errorUnexpected("Failed to convert Credential to result-set", e);
                    }
                } else {
                    // A credential whose lockbox has no key is left out of the result and only
                    // logged.
                    CAT.log("noKeyForCredential", credential.getLockboxId(), credential.getType(), query.getPurpose(), credential.getId());
                }
            }
        }

        return result;
    }

    public CredentialRepositoryXml getRepositoryXML() {
        return mRepoXML;
    }

    public File getRepositoryFile() {
        return mRepoFile;
    }

    public CredentialHolder getCredentialHolder(AbstractCredentialHarnessType credential) {
        // Recomputes the same alias-derived UUID that CredentialHolder uses as its id, so the
        // holder can be found from the XML element alone; returns null for a credential that
        // failed to initialize.
        return mCredentials.get(UUID.nameUUIDFromBytes(credential.getAlias().getBytes()));
    }

    public Key getLockbox(UUID lockboxId) {
        return mManager.getLockbox(lockboxId);
    }

    /**
     * Policy aliases with no loaded policy are silently dropped, so this must run after the policy
     * map is built.
     */
    private CredentialHolder registerCredential(CredentialType type, AbstractCredentialHarnessType definition, Map<String, Object> attrs) {
        // Assign Policies
        final List<PolicyHolder> policies = new ArrayList<PolicyHolder>();
        if (definition.getPolicyAliases() != null) {
            for (final Alias alias : definition.getPolicyAliases().getPolicyAlias()) {
                PolicyHolder pH = mPolicies.get(alias.getName());
                if (pH != null) {
                    policies.add(pH);
                }
            }
        }

        // The lockbox is resolved, and created if needed, before the holder exists; put replaces
        // any holder with the same alias-derived id.
        final CredentialHolder credential = new CredentialHolder(type, definition, initLockbox(definition.getLockboxName()), attrs, policies);
        mCredentials.put(credential.getId(), credential);
        CAT.log("registeredCredential", credential.getType().getValue(), credential.getAlias());

        return credential;
    }


    /**
     * The id is a deterministic name-based UUID of the name's bytes, so the same lockbox name maps
     * to the same id in every run.
     */
    public UUID initLockbox(final String name) {
        UUID id = mLockboxes.get(name);
        if (id == null) {
            id = UUID.nameUUIDFromBytes(name.getBytes());
            mLockboxes.put(name, id);
        }

        // A key is generated only when the manager has none for this id; existing keys are kept.
        if (mManager.getLockbox(id) == null) {
            // Initialize Lockbox
            try {
                Key key = mManager.getLockbox(id);
                if (key == null) {
                    final KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                    // A 128-bit AES key; if AES is unavailable the error is logged and the id is
                    // still returned without a key, so processQuery later leaves that lockbox's
                    // credentials out.
                    keyGen.init(128);
                    key = keyGen.generateKey();
                    CAT.log("initNewLockbox", name, id.toString());

                    mManager.registerLockbox(id, key);
                }

                CAT.log("registerLockbox", name, id.toString());
            } catch (final NoSuchAlgorithmException e) {
                CAT.errorUnexpected("Failed to create Key " + name, e);
            }
        }
        return id;
    }

    private CredentialRepositoryXml restore(final File repoXml) {
        // A missing file is not an error and yields an empty repository.
        if (repoXml == null || !repoXml.exists()) {
            CAT.log("noCredentialXML");
            return new CredentialRepositoryXml();

        } else {
            CAT.log("restoreCredentialXML", repoXml.getAbsolutePath());

            final CredentialRepositoryXmlFactory factory = CredentialRepositoryXmlFactory.INSTANCE;
            try {
                // An unreadable or invalid file is logged, kept aside with a ".lost" suffix and
                // replaced by an empty repository, so a later persist does not overwrite it.
                return factory.unmarshal(repoXml, false);
            } catch (final Exception e) {
                CAT.errorUnexpected("A validation error occurred while loading credentials from disk.", e);
                repoXml.renameTo(new File(repoXml.getPath() + ".lost"));
            }
        }

        // Reached only after a failed unmarshal.
        return new CredentialRepositoryXml();
    }

    /**
     * Marshals the repository and overwrites whatever is on the filesystem. Only allows one thread to marshal at a
     * time.
     */
    private synchronized void persist() {
        if (mRepoFile == null) {
            CAT.log("noCredentialXML");

        } else {
            CAT.log("persistCredentialXML", mRepoFile.getAbsolutePath());

            final CredentialRepositoryXmlFactory factory = CredentialRepositoryXmlFactory.INSTANCE;
            try {
                // The temporary file is created in the target's directory, with a name starting
                // with the repository file name, so the rename below stays within one directory.
                File marshmellow = File.createTempFile(XML_FILENAME, "marshal", mRepoFile.getParentFile());
                factory.marshal(mRepoXML, marshmellow);

                // When the rename fails, the content is copied over the target and the temporary
                // file is deleted instead.
                if (!marshmellow.renameTo(mRepoFile)) {
                    CommonFileUtil.copyFile(marshmellow, mRepoFile);
                    CommonFileUtil.deleteWithWarning(marshmellow);
                }
            } catch (final Exception e) {
                CAT.errorUnexpected("Failed to marshal credential repository.", e);

                // Failures are not rethrown; they are logged and shown in a modal Swing dialog
                // with no parent window.
                JOptionPane.showMessageDialog(null, "A validation error occurred while saving credentials to disk. \n\nCause: "
                        + e.getLocalizedMessage(), "Error saving " + mRepoFile.getName(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Loads all the repository's Credential and Policy information, optionally persisting the repository afterwards.
     *
     * @param persist true to write the repository back to disk
     * @throws UnknownPolicyAttributeException If a policy cannot be initialized
     * @throws com.raldaro.glue.api.services.CredentialException If a policy cannot be initialized
     */
    public synchronized void updateRepository(final boolean persist) throws UnknownPolicyAttributeException, CredentialException {
        // Both maps are cleared so that entries removed from the XML disappear on reload.
        mPolicies.clear();
        mCredentials.clear();
        // Initialize Policies
        if (mRepoXML.getPolicies() == null) {
            // Skip
        } else if (!mRepoXML.getPolicies().getPolicyTypes().isEmpty()) {
            // Policies are loaded before credentials because registerCredential looks up policy
            // aliases in mPolicies.
            for (AbstractCredentialPolicyType p : mRepoXML.getPolicies().getPolicyTypes()) {
                final PolicyHolder pH = new PolicyHolder(p);
                mPolicies.put(pH.getAlias(), pH);
                CAT.log("initPolicy", pH.getAlias(), pH.getType().getValue());
            }
        } else {
            mRepoXML.setPolicies(null);
        }

        // Init Credentials
        if (mRepoXML.getCredentials() == null) {
            // Skip
        } else if (!mRepoXML.getCredentials().getCredentialTypes().isEmpty()) {
            for (final AbstractCredentialHarnessType cred : mRepoXML.getCredentials().getCredentialTypes()) {
                Map<String, Object> attrs = new HashMap<String, Object>();
                final CredentialType cType = Utils.getType(cred.getClass());

                // Build the type specific attributes
                try {
                    // A null type makes this switch throw inside the try, so such a credential is
                    // logged and skipped.
                    switch (cType) {
                        case DSA_KEY:
                        case RSA_KEY:
                            // KeyPair Init
                            attrs = initPemAttrsMap((PEMCredentialType) cred);
                            break;
                        case GENERIC:
                            // Add the raw attribute values
                            if (cred.getAttributes() != null) {
                                // These raw string values are replaced by converted values in the
                                // attribute loop further down.
                                for (final AttributeType prop : cred.getAttributes().getAttribute()) {
                                    attrs.put(prop.getName(), prop.getValue());
                                }
                            }

                            // Mark as directly accessible
                            attrs.put("com.raldaro.nitro.credential.direct.access", true);

                            break;
                        case HOST_KEY:
                            final HostKeyCredentialType hostKeyCredential = (HostKeyCredentialType) cred;
                            attrs.put("algorithm", hostKeyCredential.getAlgorithm());
                            attrs.put("key", hostKeyCredential.getKey());

                            break;
                        case LOCAL_USER:
                            // No attributes
                            break;
                        case LOGIN:
                            final LoginCredentialType loginCredential = (LoginCredentialType) cred;
                            // Names and passwords are stored as char arrays; a null value throws
                            // here and the credential is skipped.
                            attrs.put("username", loginCredential.getUsername().toCharArray());
                            break;
                        case LOGIN_PASSWORD:
                            final LoginPasswordCredentialType loginPasswordCredential = (LoginPasswordCredentialType) cred;
                            attrs.put("username", loginPasswordCredential.getUsername().toCharArray());
                            attrs.put("password", loginPasswordCredential.getPassword().toCharArray());
                            break;
                        case SCRIPTED_LOGIN:
                            final ScriptedLoginCredentialType scriptedLoginCredential = (ScriptedLoginCredentialType) cred;
                            attrs.put("username", scriptedLoginCredential.getUsername().toCharArray());
                            break;
                        case WINDOWS:
                            final WindowsCredentialType windowsCredential = (WindowsCredentialType) cred;
                            attrs.put("username", windowsCredential.getUsername().toCharArray());
                            attrs.put("password", windowsCredential.getPassword().toCharArray());
                            attrs.put("domain", windowsCredential.getDomain().toCharArray());
                            // NTLMv2 is always set to false for Windows credentials.
                            attrs.put("ntlmv2", false);
                            break;
                        default:
                            // An unsupported type is still registered, with only the generic
                            // attributes added below.
                            CAT.debug("Unsupported Credential Type: " + cred.getClass());
                            break;
                    }
                } catch (final Exception e) {
                    CAT.errorUnexpected("Failed to initialize Credential: " + cred.getAlias(), e);
                    // Skips registration, so getCredentialHolder returns null for this credential.
                    continue;
                }

                // Agent-authorized credentials get the same direct-access flag as generic ones.
                if (cred.isIsAgentAuthorized()) {
                    attrs.put("com.raldaro.nitro.credential.direct.access", true);
                }

                // Collect properties and convert them to their correct type; add it to attrs map
                if (cred.getAttributes() != null) {
                    for (final AttributeType attr : cred.getAttributes().getAttribute()) {
                        // Converted attributes overwrite keys set by the switch; for example, an
                        // attribute named username replaces the char array with its converted
                        // value.
                        attrs.put(attr.getName(), convertValue(attr));
                    }
                }

                // Init credential
                final CredentialHolder credential = registerCredential(cType, cred, attrs);

                // Register Resource mappings
                if (cred.getResourceAliases() != null) {
                    for (Alias alias2 : cred.getResourceAliases().getResourceAlias()) {
                        // Unknown resource aliases are ignored; several matching mappings add
                        // their patterns to the same holder.
                        final ResourceMappingType resource = findMapping(mRepoXML.getResourceMappings(), alias2.getName());
                        if (resource != null) {
                            credential.assignResourceMappings(resource);
                        }
                    }
                }

                // If policy alias list is empty, prepare for output. If this is not nullified, when it is marshaled, an
                // empty list remains which invalidates the schema
                if (cred.getPolicyAliases() != null && cred.getPolicyAliases().getPolicyAlias().isEmpty()) {
                    cred.setPolicyAliases(null);
                }
            }
        } else {
            mRepoXML.setCredentials(null);
        }

        // Writes only after both maps and the XML clean-up are complete.
        if (persist) {
            this.persist();
        }
    }

    /**
     * Parses the value by its declared data type, e.g. "42" with INT gives Integer 42; "abc" with
     * INT fails, is logged, and the raw string "abc" is kept. BOOL never fails, since
     * Boolean.valueOf gives false for anything but "true" in any case.
     */
    private Object convertValue(final AttributeType attr) {
        Object value;
        try {
            switch (attr.getDataType()) {
                case INT:
                    value = Integer.valueOf(attr.getValue());
                    break;
                case LONG:
                    value = Long.valueOf(attr.getValue());
                    break;
                case SHORT:
                    value = Short.valueOf(attr.getValue());
                    break;
                case FLOAT:
                    value = Float.valueOf(attr.getValue());
                    break;
                case DOUBLE:
                    value = Double.valueOf(attr.getValue());
                    break;
                case BOOL:
                    value = Boolean.valueOf(attr.getValue());
                    break;
                default:
                    // Any other data type keeps the value as the string from the XML.
                    value = attr.getValue();
                    break;
            }
        } catch (final Exception e) {
            CAT.errorUnexpected("Property " + attr.getName() + "'s value: " + attr.getValue() + " is not a "
                    + attr.getDataType(), e);
            value = attr.getValue();
        }
        return value;
    }

    public static HashMap<String, Object> initPemAttrsMap(final PEMCredentialType credential)
            throws CredentialException {
        try {
            // Builds the key-pair attributes from the user name, the PEM file and its password.
            final HashMap<String, Object> attrs = CredentialUtils.initPEMKeys(credential.getUsername(),
                    credential.getPemFile(), credential.getPemPassword());
            return attrs;

        } catch (final Exception e) {
            CAT.ignoreException("Rethrow as CredentialException", e);
            // The original exception is kept as the cause.
            throw new CredentialException("Failed to init PEM Credential attributes", e);
        }
    }

    /**
     * Returns the first mapping whose alias equals the given one, or null when there are no
     * mappings or none match.
     */
    private static ResourceMappingType findMapping(ResourceMappings resources, String alias) {
        ResourceMappingType result = null;
        if (resources != null) {
            for (ResourceMappingType res : resources.getResourceMap()) {
                if (res.getAlias().equals(alias)) {
                    result = res;
                    break;
                }
            }

        }
        return result;
    }
}
