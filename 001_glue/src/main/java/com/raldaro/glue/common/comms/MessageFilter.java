/*
 * Declares a message filter that MessageCenter attaches to its incoming, upstream and every
 * downstream queue.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IContentBlock;

/**
 * Each method takes its own V, so one filter checks messages of any content type.
 */
public interface MessageFilter<T extends IContentBlock> {

    <V extends IContentBlock> boolean canBeAdded(Message<V> m);

    <V extends IContentBlock> boolean canBeReturned(Message<V> m);

}
