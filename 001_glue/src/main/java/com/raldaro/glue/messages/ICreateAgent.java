/*
 * Downstream block that describes an agent to create by id, state, name, cartridge, version, type,
 * host, build and config namespace. It also carries an ISpiProperties bag, which the block's own
 * factory method can supply.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public interface ICreateAgent extends Serializable, IDownstreamContentBlock {

  /**
   * The properties bag is stored with setProperties, and createISpiProperties returns an instance
   * typed only by the interface.
   */
  ISpiProperties getProperties();

  String getCreationType();

  void setCreationType(String value);

  UUID getId();

  void setId(UUID value);

  AgentState getState();

  void setState(AgentState value);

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
  void setProperties(ISpiProperties value);

  ISpiProperties createISpiProperties();
}
