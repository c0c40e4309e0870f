package com.raldaro.glue.api.services;

/**
 * The support bundle logger provides the listener with a way to
 * log messages that will be included in the support bundle output
 */
public interface SupportBundleLogger {

    /**
     * Log an informational message. This will be added to a subsidiary
     * log file of the support bundle
     *
     * @param msg
     */
    public void info(String msg);

    /**
     * Log an error message. This will be added to the subsidiary log
     * file as well as the primary log file, and should be avoided
     * in normal operation.
     */
    public void error(String msg);

    /**
     * Log an error message. This will be added to the subsidiary log
     * file as well as the primary log file, and should be avoided
     * in normal operation.
     */
    public void error(String msg, Throwable t);


    /**
     * Log a string message and a throwable. This will be added
     * to the primary log file but only in debug logging mode
     * @param msg
     * @param t
     */
    public void ignoredException(String msg, Throwable t);
}
