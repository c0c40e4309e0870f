package com.raldaro.glue.core.credentials.types;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialPolicy;
import com.raldaro.glue.api.services.CredentialPolicyViolationException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class AbstractCredential implements Credential {

	private static final LogCategory CAT = LogCategory.getInstance(AbstractCredential.class);

	public static final String ATTR_ALLOW_DIRECT_ACCESS = "com.raldaro.nitro.credential.direct.access";

	private final UUID mId;
	private final UUID mLockboxId;
	private final String mPurpose;
	@SuppressWarnings("rawtypes")
	private final HashMap<String, Object> mAttributes;
	@SuppressWarnings("rawtypes")
	private final Map<String, Class> mAttrTypes;
	private final List<CredentialPolicy> mPolicies = new ArrayList<CredentialPolicy>(4);
	private final CredentialType mType;

	@SuppressWarnings("unchecked")
	AbstractCredential(UUID id, UUID lockboxId, String purpose, Map<String, Object> attributes,
			CredentialType type) {
		mId = id;
		mLockboxId = lockboxId;
		mPurpose = purpose;
		// A HashMap argument is kept as it is, not copied, so later changes to it by the caller
		// show through getAttribute. Other maps are copied.
		if (attributes instanceof HashMap) {
			this.mAttributes = (HashMap<String, Object>) attributes;
		}
		else {
			this.mAttributes = new HashMap<String, Object>(attributes);
		}
		// Types are read from the original map; a null value fails here with NullPointerException
		// in setAttrTypes.
		this.mAttrTypes = this.setAttrTypes(attributes);
		mType = type;
	}

	AbstractCredential(UUID id, UUID lockboxId, String purpose, CredentialType type) {
		// An empty map gives no attribute types, so initAttributeValues does nothing for
		// credentials built this way.
		this(id, lockboxId, purpose, Collections.<String, Object> emptyMap(), type);
	}

	@Override
	public UUID getId() {
		return mId;
	}

	@Override
	public UUID getLockboxId() {
		return mLockboxId;
	}

	@Override
	public String getPurpose() {
		return mPurpose;
	}

	@Override
	public void checkPolicies() throws CredentialPolicyViolationException {
		// Stops at the first policy that fails, so later policies are not checked.
		for (CredentialPolicy policy : mPolicies) {
			if (!policy.validate())
				throw new CredentialPolicyViolationException("Failed to validate Policy: " + policy.getId() + " of Type: "
						+ policy.getType(), policy.getId());
		}
	}

	@Override
	public synchronized void release(boolean didAuthenticate) {
		for (CredentialPolicy policy : mPolicies) {
			policy.incrementCounters(didAuthenticate);
		}
	}

	/**
	 * Assigns a policy to this credential.
	 * 
	 * @param policy
	 *            the policy to assign
	 */
	@Override
	public void addPolicy(CredentialPolicy policy) {
		mPolicies.add(policy);
	}

	/**
	 * Checks to see if this credential has any policies of the specified type
	 * assigned to it.
	 * 
	 * @param type
	 *            credential policy type to check for
	 * @return true if the credential has any policies assigned with a matching
	 *         type
	 */
	public boolean hasPolicy(String type) {
		for (CredentialPolicy policy : mPolicies) {
			if (policy.getType().equals(type))
				return true;
		}
		return false;
	}

	/**
	 * Looks up any assigned policies of the specified type
	 * 
	 * @param type
	 *            credential policy type to check for
	 * @return list of policies assigned with matching type
	 */
	public List<CredentialPolicy> getPoliciesOfType(String type) {
		List<CredentialPolicy> assigned = new ArrayList<CredentialPolicy>(3);
		for (CredentialPolicy policy : mPolicies) {
			if (policy.getType().equals(type))
				assigned.add(policy);
		}
		// Read-only copy of the matches, so changes to policies later are not reflected in it.
		return Collections.unmodifiableList(assigned);
	}

	@Override
	public Object getAttribute(String key) {
		return mAttributes.get(key);
	}

	@SuppressWarnings("rawtypes")
	public Map<String, Class> getAttributeTypes() {
		return this.mAttrTypes;
	}

	public List<CredentialPolicy> getPolicies() {
		return Collections.unmodifiableList(mPolicies);
	}

	@Override
	public String getType() {
		return mType.getValue();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private Map<String, Class> setAttrTypes(Map<String, Object> attributes) {
		Map<String, Class> types = new HashMap<String, Class>(attributes.size());
		for (Map.Entry<String, Object> entry : attributes.entrySet())
			types.put(entry.getKey(), entry.getValue().getClass());
		return types;
	}

	/**
	 * Reflection call to sets the corresponding <code>m&lt;key&gt;</code> variable to the attribute value.
	 * <p>
	 * For example the <code>userDefinedType</code> attribute will set the <code>mUserDefinedType</code>
	 * private variable in the <code>GenericCredential</code> class.
	 * 
	 * @throws UnknownCredentialAttributeException
	 */
	@SuppressWarnings("rawtypes")
	final void initAttributeValues() throws UnknownCredentialAttributeException {
		final Class<?> clazz = this.getClass();

		for (final Map.Entry<String, Class> entry : this.getAttributeTypes().entrySet()) {
			// The direct-access flag lives only in the attribute map and is never pushed into a
			// field.
			if( entry.getKey().equals( ATTR_ALLOW_DIRECT_ACCESS) ) {
				// do not set this one
				continue;
			}

			final String fieldName = convertToFieldName(entry.getKey());

			try {
				final Field field = clazz.getDeclaredField(fieldName);

				// Check to see if the field is Final
				// SKIP if it is as it cannot be set
				final int modifiers = field.getModifiers();
				final Object mapAttrValue = this.getAttribute(entry.getKey());

				// Final fields cannot be set by reflection here, so they are skipped with a debug
				// message and keep their constructor value.
				if ((modifiers & Modifier.FINAL) == 0) {
					Object fieldValue;
					// A char[] becomes an interned String, so the target field must be a String or
					// the set call fails.
					if (entry.getValue() == char[].class && mapAttrValue != null) {
						// must ALWAYS intern the string
						fieldValue = new String((char[])mapAttrValue).intern();
					}
					else if (entry.getValue() == byte[].class && mapAttrValue != null) {
						// must ALWAYS deep copy byte arrays
						fieldValue = Arrays.copyOf((byte[])mapAttrValue, ((byte[])mapAttrValue).length);
					}
					else { //all others
						fieldValue = mapAttrValue;
					}

					this.setFieldValue(field, fieldValue);
				}
				else {
					CAT.debug("skipping "+fieldName+" because it is marked final and cannot be set");
				}

			}
			catch (NoSuchFieldException e) {
				// Attributes with no matching field are ignored, so unknown keys never fail
				// construction.
				CAT.ignoreException("Attribute value: " + entry.getKey() + " is not implemented.", e);
			}
			catch (Exception e) {
				// Any other failure, such as a type mismatch on set, aborts construction with this
				// exception.
				throw new UnknownCredentialAttributeException("Cannot set '"+fieldName+"' attribute", e);
			}
		}
	}

	/**
	 * Helper function to actually set a field. Just set the field if you are a mutable credential.
	 *
	 * @param field the field
	 * @param value the value
	 * @throws Exception the exception
	 */
	abstract void setFieldValue( final Field field, final Object value ) throws Exception;

	/**
	 * Private method to convert a properties attribute value into the field name in each implementation.
	 * <p>
	 * The method will add an "m" to the front of the property then capitalize the second letter.
	 * <p>
	 * e.g. input_String -> mInput_String
	 *
	 * @param attribute the attribute
	 * @return the field name
	 */
	private static String convertToFieldName(String attribute) {
		final StringBuilder sb = new StringBuilder("m");
		sb.append(attribute);
		// Example: "userDefinedType" becomes "mUserDefinedType". An empty key throws
		// StringIndexOutOfBoundsException at charAt(0).
		sb.setCharAt(1, Character.toUpperCase(attribute.charAt(0)));
		return sb.toString();
	}

}
