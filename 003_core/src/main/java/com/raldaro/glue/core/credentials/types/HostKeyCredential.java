/*
 * A credential holding a host key string and its algorithm, filled either from an attribute map or
 * directly by the constructor.
 */
package com.raldaro.glue.core.credentials.types;

import com.raldaro.glue.common.util.CredentialUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

public class HostKeyCredential extends AbstractCredential {

	public static final String ATTR_KEY = "key";

	public static final String ATTR_ALGORITHM = "algorithm";

	@SuppressWarnings("unused")
	private String mKey;

	@SuppressWarnings("unused")
	private String mAlgorithm;

	public HostKeyCredential(UUID id, UUID lockboxId, String purpose, Map<String, Object> attributes)
			throws UnknownCredentialAttributeException {
		super(id, lockboxId, purpose, attributes, CredentialType.HOST_KEY);
		// Copies the "key" and "algorithm" attributes into mKey and mAlgorithm; if the map lacks
		// either one, the matching getter returns null.
		this.initAttributeValues();
	}

	/**
	 * Takes key and algorithm before purpose, unlike the map constructor, and uses
	 * CredentialUtils.NULL_KEYBOX_ID as the lockbox.
	 */
	public HostKeyCredential(UUID id, String key, String algorithm, String purpose) {
		super(id, CredentialUtils.NULL_KEYBOX_ID, purpose, CredentialType.HOST_KEY);
		this.mKey = key;
		this.mAlgorithm = algorithm;
	}

	/* (non-Javadoc)
	 * @see com.raldaro.glue.core.credentials.types.AbstractCredential#setFieldValue(java.lang.reflect.Field, java.lang.Object)
	 */
	@Override
	void setFieldValue(Field field, Object value) throws Exception {
		field.set(this, value);
	}

	public String getKey() {
		return this.mKey;
	}

	public String getAlgorithm() {
		return this.mAlgorithm;
	}

}
