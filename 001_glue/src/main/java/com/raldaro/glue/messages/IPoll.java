/*
 * Pair of primitive long bounds, minSecs and maxSecs, so neither can be null.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IPoll extends Serializable {

  long getMinSecs();

  void setMinSecs(long value);

  long getMaxSecs();

  void setMaxSecs(long value);
}
