/*
 * Upstream block that carries a list of IAgent entries, with an adder and a factory.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IInstalledAgents extends Serializable, IUpstreamContentBlock {

  List<? extends IAgent> getAgents();

  void addAgents(IAgent value);

  IAgent createAgents();
}
