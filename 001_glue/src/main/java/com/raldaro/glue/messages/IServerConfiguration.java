/*
 * Downstream block that keeps primary and standby IServerEndpoint entries in two separate lists,
 * each with its own adder and factory, so one endpoint type serves both roles.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IServerConfiguration extends Serializable, IDownstreamContentBlock {

  List<? extends IServerEndpoint> getPrimaryEndpoint();

  List<? extends IServerEndpoint> getStandbyEndpoint();

  void addPrimaryEndpoint(IServerEndpoint value);

  IServerEndpoint createPrimaryEndpoint();

  void addStandbyEndpoint(IServerEndpoint value);

  IServerEndpoint createStandbyEndpoint();
}
