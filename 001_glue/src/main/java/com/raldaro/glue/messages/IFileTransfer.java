/*
 * Downstream block that names a file and a command string; IDeployAgentArchive builds on it.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IFileTransfer extends Serializable, IDownstreamContentBlock {

  String getFilename();

  void setFilename(String value);

  String getCommand();

  void setCommand(String value);
}
