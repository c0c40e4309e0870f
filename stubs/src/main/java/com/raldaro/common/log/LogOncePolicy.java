// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

/**
 * Decides whether a message logged through {@link LogCategory#logOnce} is written. A category made
 * with a policy asks it on every such call instead of writing each message only the first time.
 */
public interface LogOncePolicy
{
    /**
     * @return true to write the keyed message now
     */
    boolean shouldLogMessage(String categoryName, String id, Object[] params, Throwable throwable, String source);

    /**
     * @return true to write the raw (already formatted) message now
     */
    boolean shouldLogRawMessage(String categoryName, String message, Throwable throwable, String source);
}
