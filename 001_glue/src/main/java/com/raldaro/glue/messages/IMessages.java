/*
 * Base message group that carries the UUID of its source.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public interface IMessages extends Serializable {

  UUID getSource();

  void setSource(UUID value);
}
