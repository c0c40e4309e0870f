/*
 * Holds a username and password credential, constructed either from an attribute map tied to a
 * keychain or directly from the two values with CredentialUtils.NULL_KEYBOX_ID as keychain id.
 */
package com.raldaro.glue.core.credentials.types;

import com.raldaro.glue.common.util.CredentialUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

public class LoginPasswordCredential extends AbstractCredential
{

	public static final String ATTR_USERNAME = "username";
	public static final String ATTR_PASSWORD = "password";
	private String mUsername;
	private String mPassword;

	public LoginPasswordCredential(UUID id, UUID keychainId, String purpose, Map<String, Object> attributes)
	throws UnknownCredentialAttributeException
	{
		super(id, keychainId, purpose, attributes, CredentialType.LOGIN_PASSWORD);
		// Called only after super has run; because these fields have no initializers, Java does
		// not reset them after the base constructor, so values written during construction stay in
		// place.
		initAttributeValues();
	}

	public LoginPasswordCredential(UUID id, String purpose, String username, String password)
	{
		super(id, CredentialUtils.NULL_KEYBOX_ID, purpose, CredentialType.LOGIN_PASSWORD);
		mUsername = username;
		mPassword = password;
	}

	public String getUsername()
	{
		return mUsername;
	}

	public String getPassword()
	{
		return mPassword;
	}

	@Override
	final void setFieldValue(Field f, Object value)
	throws Exception
	{
		// Performs the reflective write from within this subclass, where the private fields are
		// declared.
		f.set(this, value);
	}
}
