/*
 * Text-field editor for an integer property whose default holds the current value. The field shows
 * that default as text, or "0" when it is null. Saving trims the text, parses it as a BigInteger
 * and stores it back as the default.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.agentharness.ui.support.Utils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.math.BigInteger;
import java.util.List;

import javax.swing.JFormattedTextField;

public class IntegerPropertyUI extends PropertyUI implements IPropertyUI
{
	private JFormattedTextField	textField;

	public IntegerPropertyUI(AbstractPropertyType property)
	{
		super(property);
		setLayout(new FlowLayout(FlowLayout.LEFT));
		textField = new JFormattedTextField();
		// Fixes the width at 200 pixels while keeping the field's natural height.
		textField.setPreferredSize(new Dimension(200, textField.getPreferredSize().height));
		add(textField);

		// The cast requires an IntegerProperty; any other property type throws ClassCastException
		// here.
		Object defaultVal = ((IntegerProperty) property).getDefault();
		setInitialValue(defaultVal == null ? "0" : defaultVal.toString());
	}

	@Override
	public Object getValue()
	{
		// Trimmed so that surrounding spaces reach neither validation nor BigInteger parsing.
		return textField.getText().trim();
	}

	@Override
	public void setInitialValue(Object value)
	{
		// The value must be a String; other types fail the cast.
		textField.setText((String) value);
	}

	@Override
	public void validateValue(List<String> errors)
	{
		Utils.validateIntegerProperty(errors, (IntegerProperty) property, (String) getValue());
	}

	@Override
	public void updatePropertyValue()
	{
		// Reloads the field from the stored default, dropping unsaved edits.
		Object defaultVal = ((IntegerProperty) property).getDefault();
		setInitialValue(defaultVal == null ? "0" : defaultVal.toString());
	}

	@Override
	public void savePropertyValue()
	{
		savePropertyValue(getValue());
	}

	/**
	 * Text that is not an integer makes BigInteger throw NumberFormatException, so validateValue
	 * should pass first. For example, "42" is stored as 42 and the field is reset to "42".
	 */
	@Override
	public void savePropertyValue(Object value)
	{
		((IntegerProperty) property).setDefault(new BigInteger(value.toString()));
		setInitialValue(value.toString());
	}
}
