/*
 * Holds a DSA key pair with a user name as a credential. The map constructor fills the plain
 * fields through the base class's reflection step, then restores both keys from the algorithm,
 * format and encoded bytes. A second constructor takes those values directly with the algorithm
 * fixed to DSA, and a third takes already built key objects. Key restore failures surface as
 * UnknownCredentialAttributeException.
 */
package com.raldaro.glue.core.credentials.types;

import com.raldaro.glue.common.util.CredentialUtils;
import com.raldaro.glue.common.util.crypto.CryptoUtils;

import java.lang.reflect.Field;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class DSAKeyCredential extends AbstractCredential {

    public static final String ATTR_USERNAME = "username";

    public static final String ATTR_ALGORITHM = "algorithm";
    public static final String ATTR_FORMAT_PRIVATE = "formatPrivate";
    public static final String ATTR_ENCODED_PRIVATE_KEY = "encodedPrivateKey";

    public static final String ATTR_FORMAT_PUBLIC = "formatPublic";
    public static final String ATTR_ENCODED_PUBLIC_KEY = "encodedPublicKey";

    @SuppressWarnings("FieldCanBeLocal")
    private String mUsername;
    private String mAlgorithm;

    private String mFormatPrivate;
    private byte[] mEncodedPrivateKey;

    private String mFormatPublic;
    private byte[] mEncodedPublicKey;

    /**
     * These are final, so the reflective attribute step skips them and only the constructors set
     * them.
     */
    private final DSAPrivateKey mPrivateKey;
    private final DSAPublicKey mPublicKey;

    public DSAKeyCredential(UUID id, UUID lockboxId, String purpose, Map<String, Object> attributes) throws UnknownCredentialAttributeException {
        super(id, lockboxId, purpose, attributes, CredentialType.DSA_KEY);

        // Must run before the restore below, which reads mAlgorithm, the formats and the encoded
        // arrays that this call fills from keys such as "algorithm" and "encodedPrivateKey"; a key
        // missing from the map leaves its field null.
        initAttributeValues();

        //Generate the the keys from the byte attributes
        try {
            mPrivateKey = CryptoUtils.restoreKey(mAlgorithm, mFormatPrivate, mEncodedPrivateKey, DSAPrivateKey.class);
            mPublicKey = CryptoUtils.restoreKey(mAlgorithm, mFormatPublic, mEncodedPublicKey, DSAPublicKey.class);
        }
        catch (Exception e) {
            throw new UnknownCredentialAttributeException("Failed to restore KeyPair from Map", e);
        }
    }

		public DSAKeyCredential(UUID id, String purpose, String username, String formatPrivate, byte[] encodedPrivateKey,
				String formatPublic, byte[] encodedPublicKey) throws UnknownCredentialAttributeException {
			// The lockbox is CredentialUtils.NULL_KEYBOX_ID, and both arrays are copied so that
			// later changes by the caller do not reach the stored bytes; a null array throws
			// NullPointerException.
			super(id, CredentialUtils.NULL_KEYBOX_ID, purpose, CredentialType.DSA_KEY);

			// Set the clear values
			this.mUsername = username;

			this.mAlgorithm = "DSA"; //set to DSA

			this.mFormatPrivate = formatPrivate;
			this.mFormatPublic = formatPublic;

			this.mEncodedPrivateKey = Arrays.copyOf(encodedPrivateKey, encodedPrivateKey.length);
			this.mEncodedPublicKey = Arrays.copyOf(encodedPublicKey, encodedPublicKey.length);

			//Generate the the keys from the byte attributes
			try {
				this.mPrivateKey = CryptoUtils.restoreKey(this.mAlgorithm, this.mFormatPrivate, this.mEncodedPrivateKey, DSAPrivateKey.class);
				this.mPublicKey = CryptoUtils.restoreKey(this.mAlgorithm, this.mFormatPublic, this.mEncodedPublicKey, DSAPublicKey.class);
			}
			catch (Exception e) {
				throw new UnknownCredentialAttributeException("Failed to restore KeyPair from Map", e);
			}
		}

    @SuppressWarnings({"unused"})
    public DSAKeyCredential(UUID id, String purpose, String username, DSAPrivateKey privateKey, DSAPublicKey publicKey) {
        // Here the lockbox id is null and the algorithm, format and encoded fields stay null,
        // because only the key objects are stored.
        super(id, null, purpose, CredentialType.DSA_KEY);

        this.mUsername = username;

        this.mPrivateKey = privateKey;
        this.mPublicKey = publicKey;
    }

    public String getUsername() {
        return mUsername;
    }

    @SuppressWarnings("unused")
    public DSAPrivateKey getPrivateKey() {
        return mPrivateKey;
    }

    /**
     * The public key
     * @return public key
     */
    @SuppressWarnings("unused")
    public DSAPublicKey getPublicKey() {
        return mPublicKey;
    }

	/* (non-Javadoc)
	 * @see com.raldaro.glue.core.credentials.types.AbstractCredential#setFieldValue(java.lang.reflect.Field, java.lang.Object)
	 */
	@Override
	final void setFieldValue(Field field, Object value) throws Exception {
		// Called from the base class's reflection step; because the call runs inside this class,
		// Field.set may write this class's private fields.
		field.set(this, value);
	}

}
