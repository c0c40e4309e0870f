/*
 * Downstream agent block that names a callback and its ordered parameter list, filled through
 * addParameter and createParameter.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IInvokeAgentCallback extends Serializable, IDownstreamAgentBlock {

  List<? extends IAgentCallbackPrimitive> getParameter();

  String getName();

  void setName(String value);

  void addParameter(IAgentCallbackPrimitive value);

  IAgentCallbackPrimitive createParameter();
}
