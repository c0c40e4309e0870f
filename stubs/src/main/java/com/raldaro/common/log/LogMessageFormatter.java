// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

/**
 * Turns a log message into the text a file target writes.
 */
public interface LogMessageFormatter
{
    /**
     * @param message the message
     * @return the text, ending with a line separator
     */
    String format(LogMessage message);
}
