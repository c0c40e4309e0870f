/*
 * Renumbers outgoing messages whose content still has sequence number 1. It keeps one counter per
 * agent or host id and content class in a static map, guarded by synchronizing on that map. Each
 * renumbered message also gets EPOCH, the time this class was loaded, as its sequence key.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.common.comms.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class SequenceNumbers {
  private static final Map<Key, AtomicLong> SEQUENCE_MAP = new HashMap<Key, AtomicLong>();
  private static final long EPOCH = System.currentTimeMillis();

  public static <V extends IContentBlock> void setNextSequence(Message<V> message) {
    // Any other number is left as the caller set it.
    if (message.getMessageContent().getSequenceNumber() == 1) {
      Key<V> key = new Key<V>(message);

      AtomicLong sequence;
      synchronized (SEQUENCE_MAP) {
        sequence = SEQUENCE_MAP.get(key);
        if (sequence == null) {
          sequence = new AtomicLong(1L);
          SEQUENCE_MAP.put(key, sequence);
        }
      }
      message.getMessageContent().setSequenceKey(EPOCH);
      // The counter starts at 1 and is incremented before use, so the first message for a key gets
      // 2 and the next gets 3.
      message.getMessageContent().setSequenceNumber(sequence.incrementAndGet());
    }
  }

  private static final class Key<V extends IContentBlock> {
    private final UUID mId;
    private final Class mClazz;

    public Key(Message<V> message) {
      // Uses the agent id when the message has an agent, else the host id.
      mId = message.getAgent() != null ? message.getAgent().getId() : message.getHost().getId();
      mClazz = message.getMessageContent().getClass();
    }

    @Override
    public boolean equals(Object o) {
      return o != null
          && (o instanceof Key)
          && ((Key) o).mId.equals(mId)
          && ((Key) o).mClazz.equals(mClazz);
    }

    @Override
    public int hashCode() {
      return mId.hashCode() ^ mClazz.hashCode();
    }
  }
}
