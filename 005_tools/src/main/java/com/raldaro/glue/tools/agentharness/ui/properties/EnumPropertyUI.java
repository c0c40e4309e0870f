/*
 * Edits an EnumProperty's default with a combo box of its constants. The constructor and
 * updatePropertyValue both look for the constant whose label, or failing that whose id, equals the
 * stored default, and select it. savePropertyValue stores the chosen constant's label if it has
 * one, otherwise its id, then selects the matching item again.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.agentharness.ui.support.WrappedConst;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JComboBox;

public class EnumPropertyUI  extends PropertyUI implements IPropertyUI {

	
	private JComboBox combo;
	
	public EnumPropertyUI(AbstractPropertyType property) {
		super(property);
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		List<Const> list = ((EnumProperty)property).getConst();
		String defaultID = ((EnumProperty)property).getDefault();
		WrappedConst defaultValue = null;
		
		WrappedConst[] comboValues = new WrappedConst[list.size()];
		for (int i=0; i< comboValues.length;i++) {
			comboValues[i] = new WrappedConst(list.get(i));
			// A label match is tried before an id match, and a later matching constant overwrites
			// an earlier one.
			if (comboValues[i].getLabel() != null && comboValues[i].getLabel().equals(defaultID))
				defaultValue = comboValues[i];
			else if (comboValues[i].getConst().getId().equals(defaultID))
				defaultValue = comboValues[i];
		}
			
		
		combo = new JComboBox(comboValues);
		// Fixes the width at 200 while keeping the combo's natural height.
		combo.setPreferredSize(new Dimension(200, combo.getPreferredSize().height));
		this.add(combo);
		
		this.setInitialValue(defaultValue);
	
	}
	
	public void updatePropertyValue() {
		List<Const> list = ((EnumProperty)property).getConst();
		String defaultID = ((EnumProperty)property).getDefault();
		WrappedConst defaultValue = null;
		
		WrappedConst[] comboValues = new WrappedConst[list.size()];
		for (int i=0; i< comboValues.length;i++) {
			comboValues[i] = new WrappedConst(list.get(i));
			if (comboValues[i].getLabel() != null && comboValues[i].getLabel().equals(defaultID))
				defaultValue = comboValues[i];
			else if (comboValues[i].getConst().getId().equals(defaultID))
				defaultValue = comboValues[i];
		}
		
		// The items built here are new objects and are not put into the combo box; only
		// defaultValue is passed on.
		this.setInitialValue(defaultValue);
	}

	public Object getValue() {
		return combo.getSelectedItem();
	}
	
	public void setInitialValue(Object value) {
		// No match, or no default, falls back to the first constant.
		if (value == null)
			combo.setSelectedIndex(0);
		else
			combo.setSelectedItem(value);
	}

	

	@Override
	public void savePropertyValue() {
		savePropertyValue(getValue());
	}

	@Override
	public void savePropertyValue(Object value) {
		WrappedConst val = (WrappedConst) value;
		
		
		
		// The label is stored when present, matching how the lookups compare labels before ids.
		if (val.getLabel() != null)
			((EnumProperty)property).setDefault(val.getLabel());
		else
			((EnumProperty)property).setDefault(val.getId());
		
		int num = combo.getItemCount();
		// Selects the combo's own item that matches val by label or by id, stopping at the first
		// match.
		for (int i=0; i< num; i++) {
			WrappedConst wc = (WrappedConst) combo.getItemAt(i); 
			if (wc.getLabel() != null && wc.getLabel().equals(val.getLabel())) {
				setInitialValue(wc);
				return;
			}
			else if (wc.getConst().getId().equals(val.getId())) {
				setInitialValue(wc);
				return;
			}
			
		}
	}

}
