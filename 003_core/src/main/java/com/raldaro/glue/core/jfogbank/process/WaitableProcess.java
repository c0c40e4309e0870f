package com.raldaro.glue.core.jfogbank.process;

/**
 * Minimal process abstraction that can only be waited on.
 */
public interface WaitableProcess
{
    /**
     * This returns the process exit code, blocking until it is available.
     */
    int waitFor() throws InterruptedException;
}
