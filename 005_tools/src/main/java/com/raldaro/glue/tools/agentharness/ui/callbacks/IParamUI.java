/*
 * Editor contract: getValue returns the parameter's value, or null when input is invalid.
 */
package com.raldaro.glue.tools.agentharness.ui.callbacks;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.Param;

public interface IParamUI
{
   Object getValue();

   Param getParam();
}
