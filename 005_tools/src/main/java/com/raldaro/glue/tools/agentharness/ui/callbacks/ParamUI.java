/*
 * Base editor panel that keeps the parameter it edits, so subclasses can name it in their error
 * dialogs.
 */
package com.raldaro.glue.tools.agentharness.ui.callbacks;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.Param;

import javax.swing.JPanel;

public abstract class ParamUI extends JPanel implements IParamUI
{
   protected final Param param;

   public ParamUI(Param param)
   {
      this.param = param;
   }

   public Param getParam()
   {
      return param;
   }
}
