/*
 * Edits a FloatProperty's default as free text. The field is loaded from the property's default,
 * or "0.0" when there is none. validateValue passes the trimmed text and an error list to Utils,
 * and savePropertyValue parses the text into the property.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.agentharness.ui.support.Utils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JFormattedTextField;

public class FloatPropertyUI extends PropertyUI implements IPropertyUI {

	private JFormattedTextField textField;
	
	public FloatPropertyUI(AbstractPropertyType property) {
		super(property);
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		textField = new JFormattedTextField();	
		textField.setPreferredSize(new Dimension(200, textField.getPreferredSize().height));
		this.add(textField);
		
		Object defaultVal = ((FloatProperty)property).getDefault();
		this.setInitialValue(defaultVal == null ? "0.0" : defaultVal.toString());
	}

	

	@Override
	public Object getValue() {
		// Surrounding spaces are trimmed, so " 2.5 " yields "2.5".
		return textField.getText().trim();
	}

	@Override
	public void setInitialValue(Object value) {
		textField.setText((String) value);
		
	}
	
	public void validateValue(List<String> errors) {
		Utils.validateFloatProperty(errors,(FloatProperty)property, (String) getValue());
	}
	
	public void updatePropertyValue() {
		Object defaultVal = ((FloatProperty)property).getDefault();
		this.setInitialValue(defaultVal == null ? "0.0" : defaultVal.toString());
	}
	
	

	@Override
	public void savePropertyValue() {
		savePropertyValue(getValue());
	}

	@Override
	public void savePropertyValue(Object value) {
		((FloatProperty)property).setDefault(Float.valueOf(value.toString()));
		// The field shows the saved text as typed, so "1e3" stays "1e3" although the stored value
		// is 1000.0.
		this.setInitialValue(value.toString());	
	}

}
