package com.raldaro.glue.api.services;

import java.io.IOException;

/**
 * This exception is thrown when a program exits with a signal code. Not all
 * platforms or environments may be able to support signals from processes, so
 * this exception is only thrown if the host is able to catch and report process
 * exit codes.
 *
 *
 */
public class SignalledExitException extends IOException {
    /**
     * The signal is held as a String, so names as well as numbers can be reported.
     */
    private final String mExitSignal;

    

    /**
     * Creates a new exception.
     *
     * @param exitSignal signal responsible for exit
     */
    public SignalledExitException(final String exitSignal) {
    	
        // No message goes to IOException, so getMessage returns null; read getExitSignal instead.
        mExitSignal = exitSignal;
    }
    

    /**
     * Returns the signal responsible for the exit.
     *
     * @return exit signal
     */
    public String getExitSignal() {
        // Returns exactly what the constructor was given, which may be null.
        return mExitSignal;
    }
    
}
