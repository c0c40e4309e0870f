/*
 * Holds a username plus an open-ended set of challenge and response strings, which are read by
 * index from the credential's attributes rather than from fields. Only the attribute-map
 * constructor exists; the username can be replaced later through setUsername.
 */
package com.raldaro.glue.core.credentials.types;

import com.raldaro.common.log.LogCategory;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

public class ScriptedLoginCredential extends AbstractCredential
{

	private final static LogCategory CAT = LogCategory.getInstance(ScriptedLoginCredential.class);

	public static final String ATTR_USERNAME = "username";

	private String mUsername;

	public ScriptedLoginCredential(UUID id, UUID keychainId, String purpose, Map<String, Object> attributes)
	throws UnknownCredentialAttributeException
	{
		super(id, keychainId, purpose, attributes, CredentialType.SCRIPTED_LOGIN);
		initAttributeValues();
	}

	public String getUsername()
	{
		return mUsername;
	}

	public void setUsername(String username)
	{
		mUsername = username;
	}

	// challenges and responses are provided via attributes with names
	// challenge<N> and response<N>, N being the given index
	public String getChallenge(int index)
	{
		// Builds the key by appending the index, so index 2 reads attribute "challenge2";
		// getResponse does the same with "response".
		Object attr = getAttribute("challenge" + index);
		return toString(attr);
	}

	public String getResponse(int index)
	{
		Object attr = getAttribute("response" + index);
		return toString(attr);
	}

	@Override
	void setFieldValue(Field f, Object value)
	throws Exception
	{
		f.set(this, value);
	}

	/**
	 * Returns a String unchanged and turns a char[] into a new String; any other value, including
	 * null for a missing attribute, is logged as unexpected and yields null.
	 */
	private static String toString(Object obj)
	{
		String str = null;

		if (obj instanceof String)
		{
			str = (String)obj;
		}
		else if (obj instanceof char[])
		{
			char[] chars = (char[])obj;
			str = new String(chars);
		}
		else
		{
			CAT.errorUnexpected("unknown object type for scripted login attribute " + obj);
		}

		return str;
	}
}
