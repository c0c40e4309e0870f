/*
 * Shows a True/False pair of radio buttons for one callback parameter and reports the choice as a
 * Boolean.
 */
package com.raldaro.glue.tools.agentharness.ui.callbacks;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.Param;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class BooleanParamUI extends ParamUI
{
   private JRadioButton trueButton;
   private JRadioButton falseButton;

   public BooleanParamUI(Param param)
   {
      super(param);

      setLayout(new FlowLayout(FlowLayout.LEFT));

      trueButton = new JRadioButton("True");
      add(trueButton);
      falseButton = new JRadioButton("False");
      add(falseButton);
      // The button group makes the two choices exclusive, and True starts selected, so getValue
      // always has a value and never returns null.
      ButtonGroup bGroup = new ButtonGroup();
      bGroup.add(trueButton);
      bGroup.add(falseButton);
      
      trueButton.setSelected(true);
   }

   public Object getValue()
   {
      return trueButton.isSelected() ? Boolean.TRUE : Boolean.FALSE;
   }
}
