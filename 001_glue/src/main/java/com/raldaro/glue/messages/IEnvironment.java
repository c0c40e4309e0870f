/*
 * Name and value pair, used as an environment entry by IRemoteProcessExec.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IEnvironment extends Serializable {

  String getName();

  void setName(String value);

  String getValue();

  void setValue(String value);
}
