/*
 * Upstream block that pairs an IBridgeAgent with an IPrimaryASP property list, each with its own
 * getter, setter and interface-typed factory.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IDiscoveryAgentPropertyChangeRequest extends Serializable, IUpstreamContentBlock {

  IBridgeAgent getAgent();

  IPrimaryASP getPrimaryasp();

  void setAgent(IBridgeAgent value);

  IBridgeAgent createIBridgeAgent();
  void setPrimaryasp(IPrimaryASP value);

  IPrimaryASP createIPrimaryASP();
}
