package com.raldaro.glue.messages;

import java.io.Serializable;

/**
 * Downstream request to restart, with an explanatory message.
 */
public interface IRestart extends Serializable, IDownstreamContentBlock {

  String getMessage();

  void setMessage(String value);
}
