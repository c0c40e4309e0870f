/*
 * Describes one property field: its key, value class, whether it is multi-level, and the
 * constraint flags, maximum length and default text carried alongside it. Instances are immutable,
 * and identity for equals and hashCode is the key plus the type only. getDefaultValue turns the
 * stored default text into an object of the field's type.
 */
package com.raldaro.glue.core.agent.property;

import com.raldaro.common.log.LogCategory;

public class MetaData
{
	private static final LogCategory CAT = LogCategory.getInstance(MetaData.class);
	
	private final String	mKey;

	private final Class<?>	mType;
	
	private final boolean 	mIsMultiLevel;

	// Custom defined attributes. 	
	private final boolean 	mIsEncrypted;

	private final boolean 	mIsRequired;

	private final boolean 	mIsReadOnly;

	private final boolean 	mIsEqualToZero;

	private final boolean 	mIsGreaterThanZero;

	private final boolean 	mIsLessThanZero;

	/**
	 * A value of -1 means no maximum length; the shorter constructors use it.
	 */
	private final int 		mMaxLength;
	
	/**
	 * Raw default text; null means no default was given.
	 */
	private final String	mDefaultValue;
	
	public MetaData(String key, Class<?> type)
	{
		this(key, type, false);
	}

	public MetaData(String key, Class<?> type, boolean multiLevel)
	{
		this(key, type, multiLevel, false, false, false, -1, null);
	}

	public MetaData(String key, Class<?> type, boolean multiLevel, boolean isEncrypted, boolean isRequired, boolean isReadOnly, int maxLength, String defaultValue)
	{
		this(key, type, multiLevel, isEncrypted, isRequired, isReadOnly, maxLength, false, false, false, defaultValue);
	}

	public MetaData(String key, Class<?> type, boolean multiLevel, boolean isEncrypted, boolean isRequired, boolean isReadOnly, int maxLength, boolean isEqualToZero, boolean isGreaterThanZero, boolean isLessThanZero, String defaultValue)
	{
		// These checks run only when assertions are enabled; otherwise a null key or type fails
		// later in hashCode or toString.
		assert key != null;
		assert type != null;

		mKey = key;
		mType = type;
		mIsMultiLevel = multiLevel;
		mMaxLength = maxLength;
		
		mIsEncrypted = isEncrypted;
		mIsRequired = isRequired;
		mIsReadOnly = isReadOnly;
		mIsEqualToZero = isEqualToZero;
		mIsGreaterThanZero = isGreaterThanZero;
		mIsLessThanZero = isLessThanZero;
		mDefaultValue = defaultValue;
	}

	public String getKey()
	{
		return mKey;
	}

	public Class<?> getType()
	{
		return mType;
	}
	
	public boolean isMultiLevel()
	{
		return mIsMultiLevel;
	}

	public boolean isEncrypted()
	{
		return mIsEncrypted;
	}
	
	public boolean isEqualToZero() {
		return mIsEqualToZero;
	}

	public boolean isGreaterThanZero() {
		return mIsGreaterThanZero;
	}

	public boolean isLessThanZero() {
		return mIsLessThanZero;
	}

	public boolean isReadOnly() {
		return mIsReadOnly;
	}
	
	public boolean isRequired()	{
		return mIsRequired;
	}

	public int getMaxLength() {
		return mMaxLength;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}

		boolean isEqual = false;

		if (obj instanceof MetaData)
		{
			MetaData md = (MetaData)obj;

			// Type classes are compared by identity, and the flags, length and default are
			// ignored, so two entries with the same key and type are equal even if their
			// constraints differ.
			if (mType == md.getType() && mKey.equals(md.getKey()))
			{
				isEqual = true;
			}
		}

		return isEqual;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + mKey.hashCode();
		result = prime * result + mType.hashCode();

		return result;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Key=").append(mKey).append(' ');
		sb.append("Type=").append(mType.getName());
		
		return sb.toString();
	}

	/**
	 * Lets callers tell an explicit default apart from the fallback value getDefaultValue would
	 * produce.
	 */
	boolean isDefaultValueSet()	{
		return mDefaultValue != null;
	}
	
	/**
	 * @return the default value converted to the field's type, otherwise 0, false or an empty string
	 */
	public Object getDefaultValue() {
		
		// For an Integer field, default "12" gives 12, while "abc" is logged as ignored and gives
		// 0.
		if (mType == Integer.class) {
			try	{
				return mDefaultValue == null ? 0 : Integer.valueOf(mDefaultValue);
			} catch (NumberFormatException e) {
				CAT.ignoreException("Default value is not a number." + mDefaultValue, e);
				return 0;
			}
		} else  if (mType == Float.class) {
			try {
				return mDefaultValue == null ? (float) 0.0 : Float.valueOf(mDefaultValue);
			} catch (NumberFormatException e) {
				CAT.ignoreException("Default value is not a number." + mDefaultValue, e);
				return (float) 0.0;
			}
		} else if (mType == Boolean.class) {
			// A null default gives false, as does any text other than "true" in any letter case.
			return Boolean.valueOf(mDefaultValue);
		}

		// Every other type, String or not, returns the raw text, or an empty string when no
		// default is set.
		return mDefaultValue == null ? "" : mDefaultValue;
	}
}
