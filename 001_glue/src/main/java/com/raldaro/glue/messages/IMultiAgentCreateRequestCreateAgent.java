/*
 * One creation entry made of plain strings: a name hint, an agent type and a host.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IMultiAgentCreateRequestCreateAgent extends Serializable {

  String getNameHint();

  void setNameHint(String value);

  String getAgentType();

  void setAgentType(String value);

  String getHost();

  void setHost(String value);
}
