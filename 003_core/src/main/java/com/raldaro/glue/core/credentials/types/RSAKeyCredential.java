/*
 * Holds an RSA key pair credential with a username, keeping both the encoded key bytes with their
 * formats and the restored RSAPrivateKey and RSAPublicKey objects. The attribute-map and
 * byte-array constructors decode the keys through CryptoUtils.restoreKey and report any failure as
 * UnknownCredentialAttributeException, so an instance built that way has passed key restoration.
 * The third constructor accepts ready key objects and leaves algorithm, formats and encoded bytes
 * null.
 */
package com.raldaro.glue.core.credentials.types;

import com.raldaro.glue.common.util.CredentialUtils;
import com.raldaro.glue.common.util.crypto.CryptoUtils;

import java.lang.reflect.Field;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class RSAKeyCredential extends AbstractCredential
{

	public static final String ATTR_USERNAME = "username";
	public static final String ATTR_ALGORITHM = "algorithm";
	public static final String ATTR_FORMAT_PRIVATE = "formatPrivate";
	public static final String ATTR_ENCODED_PRIVATE_KEY = "encodedPrivateKey";
	public static final String ATTR_FORMAT_PUBLIC = "formatPublic";
	public static final String ATTR_ENCODED_PUBLIC_KEY = "encodedPublicKey";

	private String mUsername;
	private String mAlgorithm;
	private String mFormatPrivate;
	private byte[] mEncodedPrivateKey;
	private String mFormatPublic;
	private byte[] mEncodedPublicKey;
	/**
	 * Final, so each constructor must assign both keys exactly once; the restore paths throw
	 * rather than leave them unset.
	 */
	private final RSAPrivateKey mPrivateKey;
	private final RSAPublicKey mPublicKey;

	public RSAKeyCredential(UUID id, UUID keychainId, String purpose, Map<String, Object> attributes)
	throws UnknownCredentialAttributeException
	{
		super(id, keychainId, purpose, attributes, CredentialType.RSA_KEY);

		initAttributeValues();

		// This also validates the attributes
		try
		{
			// The private key is restored first; if that fails, the public key is never attempted
			// and the cause is wrapped below.
			mPrivateKey = CryptoUtils.restoreKey(mAlgorithm, mFormatPrivate,
																mEncodedPrivateKey, RSAPrivateKey.class);
			mPublicKey = CryptoUtils.restoreKey(mAlgorithm, mFormatPublic,
															  mEncodedPublicKey, RSAPublicKey.class);
		} catch (Exception ex)
		{
			throw new UnknownCredentialAttributeException("Failed to restore KeyPair from Map", ex);
		}
	}

	public RSAKeyCredential(UUID id,
							String purpose,
							String username,
							String formatPrivate,
							byte[] encodedPrivateKey,
							String formatPublic,
							byte[] encodedPublicKey) throws UnknownCredentialAttributeException
	{
		super(id, CredentialUtils.NULL_KEYBOX_ID, purpose, CredentialType.RSA_KEY);

		mUsername = username;
		// The algorithm is fixed to RSA here, whereas the map constructor uses whatever
		// initAttributeValues leaves in mAlgorithm.
		mAlgorithm = "RSA";
		mFormatPrivate = formatPrivate;
		mFormatPublic = formatPublic;
		// Copies the caller's arrays so later changes to them do not alter the stored bytes; a
		// null array throws NullPointerException here, outside the try and so unwrapped.
		mEncodedPrivateKey = Arrays.copyOf(encodedPrivateKey, encodedPrivateKey.length);
		mEncodedPublicKey = Arrays.copyOf(encodedPublicKey, encodedPublicKey.length);
		try
		{
			mPrivateKey = CryptoUtils.restoreKey(mAlgorithm, mFormatPrivate,
																mEncodedPrivateKey, RSAPrivateKey.class);
			mPublicKey = CryptoUtils.restoreKey(mAlgorithm, mFormatPublic,
															  mEncodedPublicKey, RSAPublicKey.class);
		} catch (Exception ex)
		{
			throw new UnknownCredentialAttributeException("Failed to restore KeyPair from Map", ex);
		}
	}

	public RSAKeyCredential(UUID id,
							String purpose,
							String username,
							RSAPrivateKey privateKey,
							RSAPublicKey publicKey)
	{
		// Passes null as keychain id, not CredentialUtils.NULL_KEYBOX_ID as the byte-array
		// constructor does.
		super(id, null, purpose, CredentialType.RSA_KEY);

		mUsername = username;
		mPrivateKey = privateKey;
		mPublicKey = publicKey;
	}

	public String getUsername()
	{
		return mUsername;
	}

	public RSAPrivateKey getPrivateKey()
	{
		return mPrivateKey;
	}

	public RSAPublicKey getPublicKey()
	{
		return mPublicKey;
	}

	@Override
	final void setFieldValue(Field f, Object value)
	throws Exception
	{
		f.set(this, value);
	}
}
