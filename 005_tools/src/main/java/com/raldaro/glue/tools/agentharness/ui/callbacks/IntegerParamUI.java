/*
 * Gives a fixed-width text field for one int parameter; getValue parses its text and, when parsing
 * fails, shows an error naming the parameter and returns null.
 */
package com.raldaro.glue.tools.agentharness.ui.callbacks;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Param;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;

public class IntegerParamUI extends ParamUI
{
   private static final LogCategory CAT =
         LogCategory.getInstance(IntegerParamUI.class);

   private JFormattedTextField textField;

   public IntegerParamUI(Param param)
   {
      super(param);
      setLayout(new FlowLayout(FlowLayout.LEFT));
      textField = new JFormattedTextField();
      textField.setPreferredSize(new Dimension(200, (int) textField.getPreferredSize()
            .getHeight()));
      add(textField);
   }

   public Object getValue()
   {
      try
      {
         // Accepts only an optional sign and decimal digits within int range: "42" gives 42, but "
         // 42", "4.2" and "3000000000" all throw and end in the dialog.
         return Integer.valueOf(textField.getText());
      }
      catch (NumberFormatException ex)
      {
         CAT.ignoreException("Handled Exception", ex);
         JOptionPane.showMessageDialog(this, param.getName()
               + " value must be an integer.", "Invalid Parameter Value",
                                       JOptionPane.ERROR_MESSAGE);
      }
      return null;
   }
}
