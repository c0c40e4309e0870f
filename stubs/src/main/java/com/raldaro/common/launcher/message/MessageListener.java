// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.launcher.message;

/**
 * Receives the messages that reach this process through the launcher channel.
 */
public interface MessageListener
{
    /**
     * @param incoming the message
     * @param alreadyHandled true when an earlier listener has answered it
     * @return the reply, or null when this listener does not answer
     */
    Message handleMessage(Message incoming, boolean alreadyHandled);
}
