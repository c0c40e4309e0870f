/*
 * Maps each credential type string to its enum constant and to the class that implements it, so a
 * stored type string can be turned back into a constant and the class to build for it.
 */
package com.raldaro.glue.core.credentials.types;

import com.raldaro.glue.api.services.Credential;

public enum CredentialType {

	GENERIC("com.raldaro.forge.credentials.type.generic", GenericCredential.class),

	LOGIN("com.raldaro.forge.credentials.type.login", LoginCredential.class),

	LOGIN_PASSWORD("com.raldaro.forge.credentials.type.loginPassword", LoginPasswordCredential.class),

	WINDOWS("com.raldaro.forge.credentials.type.windows", WindowsCredential.class),

	HOST_KEY("com.raldaro.forge.credentials.type.hostkey", HostKeyCredential.class),

	RSA_KEY("com.raldaro.forge.credentials.type.rsakey", RSAKeyCredential.class),

	DSA_KEY("com.raldaro.forge.credentials.type.dsakey", DSAKeyCredential.class),
	
	SCRIPTED_LOGIN("com.raldaro.forge.credentials.type.scriptedLogin", ScriptedLoginCredential.class),
	
	LOCAL_USER("com.raldaro.forge.credentials.type.localUser", LocalUserCredential.class);

	private final String mValue;
	private final Class<? extends Credential> mCredentialClass;

	CredentialType(String v, Class<? extends Credential> implClass) {
		mValue = v;
		mCredentialClass = implClass;
	}

	public String getValue() {
		return mValue;
	}

	public Class<? extends Credential> getCredentialClass() {
		return mCredentialClass;
	}

	/**
	 * Compares v with every constant's string, and an unknown string falls back to GENERIC rather
	 * than null. For example, "com.raldaro.forge.credentials.type.hostkey" gives HOST_KEY while
	 * "other" gives GENERIC. A null v throws NullPointerException before the loop runs.
	 */
	public static CredentialType fromString(String v) {
		if (v == null) {
			throw new NullPointerException("CredentialType mValue is null");
		}
		CredentialType type = null;
		for (CredentialType c : CredentialType.values()) {
			if (c.mValue.equals(v)) {
				type = c;
			}
		}
		return type == null ? GENERIC : type;
	}
}
