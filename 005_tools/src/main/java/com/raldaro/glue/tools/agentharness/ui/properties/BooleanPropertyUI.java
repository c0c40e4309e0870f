/*
 * Edits a BooleanProperty's default through a grouped pair of True/False radio buttons. The
 * constructor and updatePropertyValue both load the property's default into the buttons, and
 * getValue reads them back. savePropertyValue writes a value into the property and then shows it
 * again.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class BooleanPropertyUI extends PropertyUI {
	private JRadioButton trueButton;
	private JRadioButton falseButton;
	
	public BooleanPropertyUI(AbstractPropertyType property) {
		super(property);
		
		setLayout(new FlowLayout(FlowLayout.LEFT));
		
		trueButton = new JRadioButton("True");
		add(trueButton);
		
		falseButton = new JRadioButton("False");
		add(falseButton);
		
		ButtonGroup bGroup = new ButtonGroup();
		bGroup.add(trueButton);
		bGroup.add(falseButton);
		
		// A property with no default shows as False.
		Object defaultVal = ((BooleanProperty)property).isDefault();
		setInitialValue(defaultVal == null? Boolean.FALSE : defaultVal);
		
	}
	
	@Override
	public void updatePropertyValue() {
		Object defaultVal = ((BooleanProperty)property).isDefault();
		setInitialValue(defaultVal == null? Boolean.FALSE : defaultVal);
		
	}

	@Override
	public void setInitialValue(Object value) {
		// The value is compared by reference with Boolean.TRUE. Every other value, null included,
		// selects False, and the ButtonGroup then clears True.
		if (value == Boolean.TRUE)
			trueButton.setSelected(true);
		else
			falseButton.setSelected(true);
		
	}

	@Override
	public Object getValue() {
		return trueButton.isSelected() ? Boolean.TRUE : Boolean.FALSE;
	}
	
	public void savePropertyValue() {
		this.savePropertyValue(getValue());
	}
	
	public void savePropertyValue(Object value) {
		((BooleanProperty)property).setDefault((Boolean)value);
		this.setInitialValue(value);
	}

}
