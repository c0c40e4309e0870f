/*
 * Contract for a property editor. GroupPanel creates one per rendered property and routes
 * validation, refresh and both save forms through it.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;

import java.util.List;

public interface IPropertyUI
{
	public abstract void setInitialValue(Object val);

	public abstract Object getValue();

	public abstract void savePropertyValue();

	/**
	 * Stores a value taken from elsewhere; GroupPanel.saveValues uses it to copy values between
	 * panels.
	 */
	public abstract void savePropertyValue(Object value);

	public abstract AbstractPropertyType getProperty();

	public abstract void validateValue(List<String> errors);

	public abstract void updatePropertyValue();
}
