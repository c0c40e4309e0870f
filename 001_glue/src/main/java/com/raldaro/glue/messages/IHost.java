/*
 * Serializable host description: id, install and master UUIDs, hostname, address, type, version,
 * build, OS details, CPU count, JRE and schema versions, hop count, concentrators and epoch.
 * convertHost is the only member that takes a SchemaFactory, and it yields another IHost built
 * through it.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public interface IHost extends Serializable {

  /**
   * Produces an IHost through the given SchemaFactory.
   */
  IHost convertHost(SchemaFactory sf);

  boolean isJreUpgradeable();

  void setJreUpgradeable(Boolean value);

  /**
   * No adder or setter is declared for concentrators, so the returned list is the only handle to
   * them.
   */
  List<String> getConcentrators();

  String getJreVersion();

  void setJreVersion(String value);

  String getSchemaVersion();

  void setSchemaVersion(String value);

  /**
   * The hop count is a primitive int in both directions, so it cannot be left null.
   */
  int getHops();

  void setHops(int value);

  UUID getId();

  void setId(UUID value);

  String getRawHostname();

  void setRawHostname(String value);

  String getType();

  void setType(String value);

  String getAddress();

  void setAddress(String value);

  UUID getOopMasterId();

  void setOopMasterId(UUID value);

  UUID getInstallId();

  void setInstallId(UUID value);

  String getInstallName();

  void setInstallName(String value);

  String getVersion();

  void setVersion(String value);

  String getBuild();

  void setBuild(String value);

  String getOsName();

  void setOsName(String value);

  String getOsArch();

  void setOsArch(String value);

  String getOsVersion();

  void setOsVersion(String value);

  /**
   * The CPU count is a boxed Integer both ways, so it may be null.
   */
  Integer getCpuCount();

  void setCpuCount(Integer value);

  String getDisplayName();

  void setDisplayName(String value);

  /**
   * Start time of the host in milliseconds; versions before 6 do not carry it and read 0.
   */
  long getEpoch();

  void setEpoch(long value);
}
