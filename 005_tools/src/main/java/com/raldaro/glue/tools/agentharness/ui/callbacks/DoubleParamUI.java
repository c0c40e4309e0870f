/*
 * Gives a fixed-width text field for one double parameter and parses its text on demand, returning
 * null after an error dialog when the text is not a number.
 */
package com.raldaro.glue.tools.agentharness.ui.callbacks;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Param;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;

public class DoubleParamUI extends ParamUI
{
   private static final LogCategory CAT = LogCategory.getInstance(DoubleParamUI.class);

   private JFormattedTextField textField;

   public DoubleParamUI(Param param)
   {
      super(param);
      setLayout(new FlowLayout(FlowLayout.LEFT));
      textField = new JFormattedTextField();
      // The width is fixed at 200 pixels while the height keeps the field's default preferred
      // height.
      textField.setPreferredSize(new Dimension(200, (int) textField.getPreferredSize()
            .getHeight()));
      add(textField);
   }

   public Object getValue()
   {
      try
      {
         // Double.valueOf ignores surrounding whitespace, so " 3.5" gives 3.5, while empty text or
         // "abc" throws and leads to the dialog and a null result.
         return Double.valueOf(textField.getText());
      }
      catch (NumberFormatException ex)
      {
         CAT.ignoreException("Handled Exception", ex);
         JOptionPane.showMessageDialog(this, param.getName()
               + " value must be a double.", "Invalid Parameter Value",
                                       JOptionPane.ERROR_MESSAGE);
      }
      return null;
   }
}
