/*
 * Downstream progress block with a status text, an InProgressState and an Integer percentage whose
 * boxed type admits null.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IDownstreamInProgress extends Serializable, IDownstreamContentBlock {

  String getStatusMsg();

  void setStatusMsg(String value);

  InProgressState getState();

  void setState(InProgressState value);

  Integer getPercentComplete();

  void setPercentComplete(Integer value);
}
