// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support;

/**
 * Receives what collectors report while a support bundle is made; the reports are kept in the
 * bundle's own log.
 */
public interface Logger
{
    void info(String text);

    void error(String text);

    void error(String text, Throwable exception);

    /** Reports an exception the collector chose to ignore. */
    void ignoredException(String text, Throwable exception);
}
