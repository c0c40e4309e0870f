// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

import java.io.Serializable;

/**
 * One log entry as it is handed to the log targets.
 */
public interface LogMessage extends Serializable
{
    /** @return the time of the entry in milliseconds since the epoch */
    long getTimestamp();

    /** @return the name of the category that logged it (usually a class name) */
    String getCategory();

    LogLevel getLevel();

    String getThreadName();

    /** @return the message text */
    String getMessage();

    /** @return the throwable logged with the entry, or null */
    Throwable getThrowable();

    /** @return the source the entry is tagged with (e.g. an agent's log source), or null */
    String getSource();

    /** @return this entry with its text in final, localized form */
    LogMessage localize();
}
