package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

/**
 * Downstream request to restart, with an explanatory message.
 */
public interface IRestart extends Serializable, IDownstreamContentBlock {

  String getMessage();

  void setMessage(String value);

  /**
   * Arguments for the restarted process; the live list, never null.
   */
  List<String> getArgument();
}
