/*
 * Downstream block with message text, a severity string and a log-once flag that is primitive in
 * both directions.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IMessageToClient extends Serializable, IDownstreamContentBlock {

  String getMessage();

  void setMessage(String value);

  boolean isLogOnce();

  void setLogOnce(boolean value);

  String getSeverity();

  void setSeverity(String value);
}
