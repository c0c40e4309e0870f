/*
 * Serializable record of one agent's id, state, delete flag, names, cartridge, version, type,
 * host, build and config namespace, held in IAgentUpdateRequest lists. It extends no content block
 * type, so it is not a message block on its own.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public interface IAgentUpdate extends Serializable {

  UUID getAssignedId();

  void setAssignedId(UUID value);

  AgentState getState();

  void setState(AgentState value);

  /**
   * isDelete returns a primitive, while setDelete takes a boxed Boolean, so a caller may pass null
   * but never reads null back.
   */
  boolean isDelete();

  void setDelete(Boolean value);

  String getInternalName();

  void setInternalName(String value);

  String getName();

  void setName(String value);

  String getCartridge();

  void setCartridge(String value);

  String getVersion();

  void setVersion(String value);

  String getType();

  void setType(String value);

  UUID getOopHostId();

  void setOopHostId(UUID value);

  String getBuildId();

  void setBuildId(String value);

  String getConfigNamespace();

  void setConfigNamespace(String value);
}
