/*
 * Upstream block that reports an exit code as a boxed Integer, which may be null.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IRemoteProcessExit extends Serializable, IUpstreamContentBlock {

  Integer getExitCode();

  void setExitCode(Integer value);
}
