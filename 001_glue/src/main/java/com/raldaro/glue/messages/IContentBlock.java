/*
 * Base contract of the content blocks: each one carries its own message UUID, the UUID of the
 * message it responds to, and a sequence key and number.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public interface IContentBlock extends Serializable {

  UUID getMsgid();

  void setMsgid(UUID value);

  UUID getResponseTo();

  void setResponseTo(UUID value);

  long getSequenceKey();

  void setSequenceKey(long value);

  long getSequenceNumber();

  /**
   * Takes a boxed Long while the getter returns a primitive long, unlike the sequence key, which
   * is primitive both ways.
   */
  void setSequenceNumber(Long value);
}
