package com.raldaro.glue.core.jfogbank.process;

/**
 * Listener implemented by classes to handle external process exit events.
 * Call the {@code handleUnexpectedExit} method for unexpected exits only.
 */
public interface ProcessExitListener
{
    /**
     * Method to handle an external process exit.
     * This method should NOT be called for exits commanded by the local software.
     *
     * @param exitCode code the process returns when it is terminated
     */
    void handleUnexpectedExit(int exitCode);
}
