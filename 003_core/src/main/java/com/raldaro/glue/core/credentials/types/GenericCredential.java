/*
 * A credential whose reported type can be a user-supplied string instead of the fixed generic type
 * value.
 */
package com.raldaro.glue.core.credentials.types;

import com.raldaro.glue.common.util.CredentialUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

public class GenericCredential extends AbstractCredential {

	@SuppressWarnings("ucd")
	public static final String ATTR_USER_DEFINED_TYPE = "userDefinedType";

	@SuppressWarnings("unused")
	private String mUserDefinedType;

	public GenericCredential(UUID id, UUID lockboxId, final String purpose, Map<String, Object> attributes)
			throws UnknownCredentialAttributeException {
		super(id, lockboxId, purpose, attributes, CredentialType.GENERIC);
		// Fills mUserDefinedType from the "userDefinedType" attribute; any other attribute key has
		// no matching field and stays readable only through getAttribute.
		this.initAttributeValues();
	}

	public GenericCredential(UUID id, String purpose, String userDefinedType) {
		super(id, CredentialUtils.NULL_KEYBOX_ID, purpose, CredentialType.GENERIC);
		this.mUserDefinedType = userDefinedType;
	}

	@Override
	public String getType() {
		// For example, a userDefinedType of "vault" makes this return "vault", and if it is null
		// the GENERIC value is returned.
		return mUserDefinedType == null ? super.getType() : mUserDefinedType;
	}

	/* (non-Javadoc)
	 * @see com.raldaro.glue.core.credentials.types.AbstractCredential#setFieldValue(java.lang.reflect.Field, java.lang.Object)
	 */
	@Override
	final void setFieldValue(Field field, Object value) throws Exception {
		field.set(this, value);
	}
}
