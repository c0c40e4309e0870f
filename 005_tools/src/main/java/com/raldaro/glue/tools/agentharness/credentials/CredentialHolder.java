package com.raldaro.glue.tools.agentharness.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.Hex;
import com.raldaro.glue.common.util.CredentialUtils;
import com.raldaro.glue.core.credentials.types.CredentialType;
import com.raldaro.glue.messages.ICredentialPolicyType;
import com.raldaro.glue.messages.ICredentialType;
import com.raldaro.glue.messages.SchemaFactory;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialHarnessType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.PropertyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.RegExType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappingType;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POJO class for defining and managing Credentials for this Agent Test Harness
 */
public class CredentialHolder {
    private static final LogCategory CAT = LogCategory.getInstance(CredentialHolder.class);
    private final CredentialType mType;
    private final AbstractCredentialHarnessType mHarnessType;
    private final HashMap<String, Object> mAttrMap;

    /**
     * This ID is a Name-Uuid generated from the Credential Alias
     */
    private final UUID mId;

    private final UUID mLockboxId;

    /**
     * <pre>
     * List of PolicyTypes this credential adheres to
     * </pre>
     */
    private final List<PolicyHolder> mPolicies;

    // Lists of targeted destination data
    private List<Pattern> mTargetHosts;
    private List<Pattern> mPorts;
    private List<Pattern> mTargetAddress;
    // Lists of source data
    private List<Pattern> mSrcHosts;
    private List<Pattern> mSrcAddress;
    // Lists of command purpose data
    private List<Pattern> mPurpose;
    // Map of key-->value
    private Map<String, Pattern> mResourceProperties;

    /**
     * Holds one credential's type, attributes, lockbox and policies, plus regex lists that decide
     * which queries it answers; every list starts empty, and an empty list matches anything.
     */
    public CredentialHolder(final CredentialType type, final AbstractCredentialHarnessType credentialType, final UUID lockboxId, final Map<String, Object> attributes, final List<PolicyHolder> policies) {
        mType = type;
        mHarnessType = credentialType;
        // A HashMap argument is kept as is, not copied, so later changes by the caller show
        // through getAttribute and the encrypted output; any other Map is copied.
        if (attributes instanceof HashMap<?, ?>) {
            mAttrMap = (HashMap<String, Object>) attributes;
        } else {
            mAttrMap = new HashMap<String, Object>(attributes);
        }
        mLockboxId = lockboxId;
        mPolicies = policies;
        // The ID depends only on the alias bytes in the platform default charset, so two
        // credentials with the same alias get the same ID and the later one replaces the earlier
        // in the repository map.
        mId = UUID.nameUUIDFromBytes(credentialType.getAlias().getBytes());

        // Init default values
        mTargetHosts = new ArrayList<Pattern>(2);
        mPorts = new ArrayList<Pattern>(1);
        mTargetAddress = new ArrayList<Pattern>(0);
        mSrcHosts = new ArrayList<Pattern>(0);
        mSrcAddress = new ArrayList<Pattern>(0);
        mPurpose = new ArrayList<Pattern>(1);

        // This is [name]->Value, where Value is a regex
        mResourceProperties = new HashMap<String, Pattern>(0);
    }

    /**
     * Creates an ICredentialType based off of this class's information that is encrypted by the provided key and
     * the information in this holder.
     *
     *
     * @param lockBoxKey Encryption Key for the CredentialHolder Lockbox this Credential belongs to
     * @return ICredentialType encrypted message format
     * @throws Exception If encryption fails
     */
    public ICredentialType getEncryptedMessageFormat(final Key lockBoxKey, final String purpose) throws Exception {
        final SchemaFactory factory = SchemaFactory.getInstance();
        final ICredentialType result = factory.createICredentialQueryResult().createCredential();
        result.setId(mId);
        result.setKeychainId(mLockboxId);
        result.setPurpose(purpose);
        result.setType(mType.getValue());

        // Create encrypted, hexified secured data format from the properties
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // Only the attribute map goes through the lockbox key; the policy parameters below are
            // serialized and hexified but not encrypted.
            oos.writeObject(CredentialUtils.secureCredentials(lockBoxKey, mAttrMap));
            result.setSecured(Hex.hexify(baos.toByteArray()));
        } finally {
            CommonFileUtil.close(oos);
            CommonFileUtil.close(baos);
        }

        // Iterate through the PolicyHolder list and convert elements to ICredentialPolicyType
        for (final PolicyHolder policy : mPolicies) {
            final ICredentialPolicyType pContent = result.createPolicies();
            pContent.setCritical(policy.isCritical());
            pContent.setId(policy.getId());
            pContent.setType(policy.getType().getValue());

            // Serialize parameters into hexified Object format
            baos = new ByteArrayOutputStream();
            oos = null;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(policy.getAttrMap());
                pContent.setParameters(Hex.hexify(baos.toByteArray()));
            } finally {
                CommonFileUtil.close(oos);
                CommonFileUtil.close(baos);
            }

            result.addPolicies(pContent);
        }

        return result;
    }

    public String getAlias() {
        return mHarnessType.getAlias();
    }

    public UUID getId() {
        return mId;
    }

    public UUID getLockboxId() {
        return mLockboxId;
    }

    public CredentialType getType() {
        return mType;
    }

    public Object getAttribute(String name) {
        return mAttrMap.get(name);
    }

    /**
     * Adds to the existing patterns rather than replacing them, so a credential linked to several
     * mappings answers any pattern from any of them; a later property with the same name overrides
     * an earlier one.
     */
    public void assignResourceMappings(final ResourceMappingType resource) {
        if (resource.getTargetHosts() != null) {
            addPattern(resource.getTargetHosts().getTargetHost(), mTargetHosts);
        }

        if (resource.getTargetPorts() != null) {
            addPattern(resource.getTargetPorts().getTargetPort(), mPorts);
        }

        if (resource.getTargetAddresses() != null) {
            addPattern(resource.getTargetAddresses().getTargetAddress(), mTargetAddress);
        }

        if (resource.getSourceHosts() != null) {
            addPattern(resource.getSourceHosts().getSourceHost(), mSrcHosts);
        }

        if (resource.getSourceAddresses() != null) {
            addPattern(resource.getSourceAddresses().getSourceAddress(), mSrcAddress);
        }

        if (resource.getProperties() != null) {
            for (PropertyType type : resource.getProperties().getProperty()) {
                setResourceProperty(type.getName(), type.getValue());
            }
        }
    }

    private void addPattern(List<RegExType> src, List<Pattern> dest) {
        for (RegExType regex : src) {
            dest.add(regex.getPattern());
        }
    }

    /**
     * Sets the Resource Property with the given name, replacing any existing one, and sets it to match the
     * designated value format. This format can be a regex as well.
     *
     * @param name Property Name
     * @param value Property Value
     */
    public void setResourceProperty(final String name, final String value) {
        // The value is compiled as a regex, so a plain value with characters such as '.' or '+'
        // matches more or less than the literal text; an invalid regex throws
        // PatternSyntaxException.
        mResourceProperties.put(name, Pattern.compile(value));
    }

    /**
     * A property the credential has no pattern for never matches, unlike the list fields where
     * empty means anything.
     */
    public boolean containsResourceProperty(final String name, final String value) {
        boolean result = false;

        final Pattern regex = mResourceProperties.get(name);
        // An unknown property never matches
        if (regex != null) {
            result = regex.matcher(value).matches();
        }

        return result;
    }

    public void assignTargetHost(final String hostname){
        mTargetHosts.add(Pattern.compile(hostname));
    }

    public boolean containsTargetHost(final String hostname){
        return queryMatcher(mTargetHosts, hostname);
    }

    /**
     * The port is stored as its decimal text, so 22 becomes the pattern "22" and only matches the
     * query port 22.
     */
    public void assignTargetPort(final int port){
        mPorts.add(Pattern.compile(Integer.toString(port)));
    }

    public boolean containsTargetPort(final int port){
        return queryMatcher(mPorts, Integer.toString(port));
    }

    public void assignTargetAddress(final String address){
        mTargetAddress.add(Pattern.compile(address));
    }

    public boolean containsTargetAddress(final String address){
        return queryMatcher(mTargetAddress, address);
    }

    public void assignSrcHost(final String hostname){
        mSrcHosts.add(Pattern.compile(hostname));
    }

    public boolean containsSrcHost(final String hostname){
        return queryMatcher(mSrcHosts, hostname);
    }

    public void assignSrcAddress(final String address){
        mSrcAddress.add(Pattern.compile(address));
    }

    public boolean containsSrcAddress(final String address){
        return queryMatcher(mSrcAddress, address);
    }

    public void assignPurpose(final String purpose){
        mPurpose.add(Pattern.compile(purpose));
    }

    public boolean containsPurpose(final String purpose){
        return queryMatcher(mPurpose, purpose);
    }

    /**
     * Wildcard matcher on the provided list. If the list is empty, return true
     *
     * @param regexes List of regex names
     * @param name Name of target desired to be matched to a regex
     * @return true if matches a regexes in the list, otherwise false. Always returns true if the list is empty.
     */
    private boolean queryMatcher(final List<Pattern> regexes, final String name) {
        // An empty list means no restriction, so a credential with no host mappings answers every
        // host query.
        if (regexes.isEmpty()) {
            return true;
        }

        boolean result = false;
        // Query matching is a regex wildcard
        for (Pattern pattern : regexes) {
            final Matcher matchr = pattern.matcher(name);
            if (matchr.matches()) {
                result = true;
                break;
            }

        }

        return result;
    }
}
