/*
 * Edits a StringProperty's default through a single text field. The field is filled from the
 * property's default, checked through Utils against the property, and its text is written back on
 * save.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.agentharness.ui.support.Utils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JTextField;

public class StringPropertyUI extends PropertyUI implements IPropertyUI
  {
    private JTextField textField;

    public StringPropertyUI(AbstractPropertyType property)
      {
        super(property);
        setLayout(new FlowLayout(FlowLayout.LEFT));
        textField = new JTextField();
        textField.setPreferredSize(new Dimension(200, textField.getPreferredSize().height));
        add(textField);
        setInitialValue(((StringProperty) property).getDefault());
      }

    public Object getValue()
      {
        return textField.getText();
      }

    public void setInitialValue(Object value)
      {
        // A null default leaves whatever text the field already holds, so updatePropertyValue does
        // not clear the field when the property's default is null.
        if (value != null)
          {
            textField.setText((String) value);
          }
      }

    public void validateValue(List<String> errors)
      {
        // The rules live in Utils.validateStringProperty, which is given the errors list, the
        // property and the field's current text.
        Utils.validateStringProperty(errors, (StringProperty) property, (String) getValue());
      }

    public void updatePropertyValue()
      {
        setInitialValue(((StringProperty) property).getDefault());
      }

    public void savePropertyValue()
      {
        // Stores the field's current text as the property's default.
        savePropertyValue(getValue());
      }
    /**
     * The default is taken from value, which the field then shows; a null value leaves the field
     * as it is.
     */
    public void savePropertyValue(Object value)
      {
        ((StringProperty) property).setDefault((String) value);
        setInitialValue(value);
      }
  }
