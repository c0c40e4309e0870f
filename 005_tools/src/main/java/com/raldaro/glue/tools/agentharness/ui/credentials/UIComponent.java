/*
 * Pairs a Swing component with a model object and a reflected setter, so an edited value can be
 * written back into that object. Subclasses decide how the value is read from the component and
 * how it is validated.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.common.log.LogCategory;

import java.lang.reflect.Method;

import javax.swing.JComponent;

public abstract class UIComponent<T extends JComponent,V>
{
	private static final LogCategory CAT = LogCategory.getInstance(UIComponent.class);
	private final T mComponent;
	private final Object mSource;
	private final String mFieldName;
	private final boolean mIsRequired;
	private final Method mSetter;
	
	public UIComponent(final T component,
			final Object source,
			final String fieldName,
			final boolean isRequired,
			final Method setter)
	{
		mComponent = component;
		mSource = source;
		mFieldName = fieldName;
		mIsRequired = isRequired;
		mSetter = setter;
	}
	
	public T getComponent()
	{
		return mComponent;
	}
	
	public String getName()
	{
		return mFieldName;
	}
	
	public boolean isRequired()
	{
		return mIsRequired;
	}

	protected abstract V getValue();
	
	protected abstract boolean validate();
	
	/**
	 * Invokes the setter on the source with getValue(). Any reflection or setter failure is logged
	 * and swallowed, so the caller is not told that the update failed.
	 */
	public void updateModel()
	{
		try
		{
			mSetter.invoke(mSource,getValue());
		}
		catch (Exception e)
		{
			CAT.errorUnexpected("Failed to update model: "+mSource.getClass().getName()+" field: "+mSetter.getName(), e);
		}
	}
}
