package com.raldaro.glue.core.performance;

/**
 * This class is used to signal that the recovery mode of memory monitoring is not
 * working. This usually is a non-functional state of memory monitoring and
 * (recoverable) leaks may exist.
 */
@SuppressWarnings("serial")
class MemoryPoolRecoveryException extends Exception {

    /**
     * Thrown when recovery monitoring cannot start, leaving the handler unable to report recovery
     * for that episode.
     */
    public MemoryPoolRecoveryException(String message) {
        super(message);
    }

    public MemoryPoolRecoveryException(String message, Throwable cause) {
        super(message, cause);
    }
}
