/*
 * Downstream block that describes a process to run: arguments, environment entries, a working
 * directory and a privilege-elevation flag.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IRemoteProcessExec extends Serializable, IDownstreamContentBlock {

  /**
   * No adder is declared for arguments, so the returned list is the only handle to them.
   */
  List<String> getArguments();

  List<? extends IEnvironment> getEnvironment();

  String getCurrentWorkingDirectory();

  void setCurrentWorkingDirectory(String value);

  boolean isElevatePrivileges();

  void setElevatePrivileges(Boolean value);

  void addEnvironment(IEnvironment value);

  IEnvironment createEnvironment();
}
