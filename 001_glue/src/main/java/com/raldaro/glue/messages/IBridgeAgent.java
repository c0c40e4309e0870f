/*
 * Serializable agent description made of a name, a type, a hostname and state, embedded in the
 * data-collection and property-change requests.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IBridgeAgent extends Serializable {

  /**
   * A second AgentState slot next to getState; the two are separate accessors and nothing here
   * ties their values together.
   */
  AgentState getState1_3();

  void setState1_3(AgentState value);

  String getName();

  void setName(String value);

  String getType();

  void setType(String value);

  String getHostname();

  void setHostname(String value);

  AgentState getState();

  void setState(AgentState value);
}
