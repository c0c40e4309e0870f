/*
 * A credential of the local user type that adds no fields of its own.
 */
package com.raldaro.glue.core.credentials.types;

import com.raldaro.glue.common.util.CredentialUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

public class LocalUserCredential extends AbstractCredential {

	public LocalUserCredential(UUID id, UUID lockboxId, final String purpose, Map<String, Object> attributes)
			throws UnknownCredentialAttributeException {
		super(id, lockboxId, purpose, attributes, CredentialType.LOCAL_USER);
		// This class declares no fields, so each attribute is passed to the logger's
		// ignoreException, skipped, and stays readable through getAttribute.
		initAttributeValues();
	}

	/**
	 * Uses CredentialUtils.NULL_KEYBOX_ID as the lockbox and an empty attribute map.
	 */
	public LocalUserCredential(UUID id, String purpose) {
		super(id, CredentialUtils.NULL_KEYBOX_ID, purpose, CredentialType.LOCAL_USER);
	}

	/* (non-Javadoc)
	 * @see com.raldaro.glue.core.credentials.types.AbstractCredential#setFieldValue(java.lang.reflect.Field, java.lang.Object)
	 */
	@Override
	void setFieldValue(Field field, Object value) throws Exception {
		field.set(this, value);
	}
}
