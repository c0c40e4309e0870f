/*
 * Agent type descriptor with cartridge, version, type, host UUID, build id and config namespace.
 * IAgentUpdate and ICreateAgent carry the same set of attributes, besides their own.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public interface IMsgAgentType extends Serializable {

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
