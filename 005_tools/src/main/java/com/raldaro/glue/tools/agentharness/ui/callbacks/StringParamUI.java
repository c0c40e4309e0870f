/*
 * Edits one string parameter in a 200-pixel-wide text field.
 */
package com.raldaro.glue.tools.agentharness.ui.callbacks;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.Param;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JTextField;

public class StringParamUI extends ParamUI
{
   private JTextField textField;

   public StringParamUI(Param param)
   {
      super(param);
      setLayout(new FlowLayout(FlowLayout.LEFT));
      textField = new JTextField();
      textField.setPreferredSize(new Dimension(200, (int) textField.getPreferredSize()
            .getHeight()));
      add(textField);
   }

   public Object getValue()
   {
      // Returns the raw text unchanged, so empty input is passed on as an empty string and never
      // stops an invocation.
      return textField.getText();
   }
}
