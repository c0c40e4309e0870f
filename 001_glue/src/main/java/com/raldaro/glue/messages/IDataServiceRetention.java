/*
 * Downstream block with past and future retention limits and a disable flag. The setters take
 * boxed values, while the getters return primitives.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IDataServiceRetention extends Serializable, IDownstreamContentBlock {

  long getMaxPast();

  void setMaxPast(Long value);

  long getMaxFuture();

  void setMaxFuture(Long value);

  boolean isDisable();

  void setDisable(Boolean value);
}
