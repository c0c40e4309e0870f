/*
 * Wraps one schema credential definition. The constructor decrypts and builds the Credential
 * through CredentialFactory with the supplied key, then derives the agent-authorized flag and the
 * MBean name from the result. The obsolete flag starts false and can only be set through
 * markObsolete, never cleared. The same object serves callers through CredentialConfig and
 * management tools through the MBean interface.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialException;
import com.raldaro.glue.core.credentials.types.UnknownCredentialAttributeException;
import com.raldaro.glue.messages.ICredentialQueryResult;
import com.raldaro.glue.messages.ICredentialType;

import java.security.Key;
import java.util.UUID;

public class CredentialConfigImpl implements CredentialConfig,
        CredentialConfigImplMBean {

    @SuppressWarnings({"UnusedDeclaration"})
    private static final LogCategory CAT = LogCategory
            .getInstance(CredentialConfigImpl.class);

    private final ICredentialType mType;
    private final String mFullName;
    private final Credential mCredential;
    private final boolean mIsAgentAuthorized;
    private boolean mIsObsolete;
    private final String mMBeanName;

    /**
     * For example, purpose "db" and type "password" give the full name "db::password". Unknown
     * attributes are rewrapped as CredentialException with that name, and other
     * CredentialExceptions from the factory pass through unchanged.
     */
    public CredentialConfigImpl(ICredentialType type, Key key)
            throws CredentialException {

        mType = type;
        mFullName = mType.getPurpose() + "::" + mType.getType();
        try {
            mCredential = CredentialFactory.createCredential(mType, key);
        } catch (UnknownCredentialAttributeException e) {
            throw new CredentialException(
                    "Failed to create Credential " + mFullName, e);
        }

        // The flag is true only when the attribute is a Boolean true; a missing attribute or a
        // non-Boolean value such as the string "true" yields false.
        Object value = mCredential
                .getAttribute("com.raldaro.nitro.credential.direct.access");
        mIsAgentAuthorized = (value instanceof Boolean && ((Boolean) value)
                .booleanValue());
        // getId is called during construction; this works because mType has already been assigned.
        mMBeanName = "type=Credentials,instance=" + type.getType() + ",name="
                + getId();
    }

    public String getMBeanName() {
        return mMBeanName;
    }

    public UUID getId() {
        return mType.getId();
    }

    public UUID getLockboxId() {
        return mType.getKeychainId();
    }

    public String getFullName() {
        return mFullName;
    }

    public Credential getCredential() {
        return mCredential;
    }

    public boolean isObsolete() {
        return mIsObsolete;
    }

    public void markObsolete() {
        mIsObsolete = true;
    }

    public boolean isAgentAuthorized() {
        return mIsAgentAuthorized;
    }

    /**
     * Adds the encrypted schema definition, not the decrypted credential, to the result.
     */
    public void persistCredential(ICredentialQueryResult queryResult) {
        queryResult.addCredential(mType);
    }

    /**
     * Reads the purpose from the built credential rather than from the schema definition.
     */
    public String getPurpose() {
        return getCredential().getPurpose();
    }
}
