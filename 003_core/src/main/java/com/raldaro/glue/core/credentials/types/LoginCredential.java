/*
 * Holds a login credential with only a username, built either from a keychain attribute map, whose
 * values the inherited initAttributeValues applies after the base constructor has run, or directly
 * from a username with CredentialUtils.NULL_KEYBOX_ID as keychain id.
 */
package com.raldaro.glue.core.credentials.types;

import com.raldaro.glue.common.util.CredentialUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

public class LoginCredential extends AbstractCredential
{

	public static final String ATTR_USERNAME = "username";
	private String mUsername;

	public LoginCredential(UUID id, UUID keychainId, String purpose, Map<String, Object> attributes)
	throws UnknownCredentialAttributeException
	{
		super(id, keychainId, purpose, attributes, CredentialType.LOGIN);
		initAttributeValues();
	}

	public LoginCredential(UUID id, String purpose, String username)
	{
		super(id, CredentialUtils.NULL_KEYBOX_ID, purpose, CredentialType.LOGIN);
		mUsername = username;
	}

	public String getUsername()
	{
		return mUsername;
	}

	@Override
	final void setFieldValue(Field f, Object value)
	throws Exception
	{
		// Performs the reflective write from within this subclass, where the private field is
		// declared.
		f.set(this, value);
	}
}
