/*
 * Holds a Windows account credential made of a domain, username, password and an NTLMv2 flag,
 * built either from a keychain attribute map or directly with CredentialUtils.NULL_KEYBOX_ID as
 * keychain id.
 */
package com.raldaro.glue.core.credentials.types;

import com.raldaro.glue.common.util.CredentialUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

public class WindowsCredential extends AbstractCredential
{

	public static final String ATTR_USERNAME = "username";
	public static final String ATTR_PASSWORD = "password";
	public static final String ATTR_DOMAIN = "domain";
	public static final String ATTR_NTLMV2 = "ntlmv2";
	private String mUsername;
	private String mPassword;
	private String mDomain;
	/**
	 * A primitive, so it reads false unless something sets it during construction.
	 */
	private boolean mNtlmv2;

	public WindowsCredential(UUID id, UUID keychainId, String purpose, Map<String, Object> attributes)
	throws UnknownCredentialAttributeException
	{
		super(id, keychainId, purpose, attributes, CredentialType.WINDOWS);
		initAttributeValues();
	}

	/**
	 * Arguments come domain first, then username and password; swapping them still compiles
	 * because all three are Strings.
	 */
	public WindowsCredential(UUID id,
			String purpose,
			String domain,
			String username,
			String password,
			boolean isNTLMv2)
	{
		super(id, CredentialUtils.NULL_KEYBOX_ID, purpose, CredentialType.WINDOWS);
		mUsername = username;
		mPassword = password;
		mDomain = domain;
		mNtlmv2 = isNTLMv2;
	}

	public String getUsername()
	{
		return mUsername;
	}

	public String getPassword()
	{
		return mPassword;
	}

	public String getDomain()
	{
		return mDomain;
	}

	public boolean isNTLMv2()
	{
		return mNtlmv2;
	}

	@Override
	final void setFieldValue(Field f, Object value)
	throws Exception
	{
		f.set(this, value);
	}
}
