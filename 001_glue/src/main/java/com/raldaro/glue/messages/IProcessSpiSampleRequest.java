/*
 * Upstream agent block with host, IP address, OS name and version, architecture, a name and an
 * ISpiRowset of rows.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IProcessSpiSampleRequest extends Serializable, IUpstreamAgentBlock {

  String getHost();

  void setHost(String value);

  String getIpAddress();

  void setIpAddress(String value);

  String getOsName();

  void setOsName(String value);

  String getOsVersion();

  void setOsVersion(String value);

  String getArch();

  void setArch(String value);

  /**
   * Rows are stored with setRows, and createISpiRowset returns an instance typed only by the
   * interface.
   */
  ISpiRowset getRows();

  String getName();

  void setName(String value);
  void setRows(ISpiRowset value);

  ISpiRowset createISpiRowset();
}
