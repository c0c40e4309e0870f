package com.raldaro.glue.api.services;

import java.io.IOException;

/**
 * This exception is thrown when the program exits with some non-zero exit code.
 *
 */
public class NonZeroExitCodeException extends IOException {
    /**
     * Fixed at construction so a caller can branch on the code without parsing the exception
     * message.
     */
    private final int mExitCode;

    /**
     * Creates a new exception.
     *
     * @param exitCode non-zero exit code
     */
    public NonZeroExitCodeException(final int exitCode) {
        // The code is also put into the message, so a log line shows it even when only the message
        // is printed.
        super("process exited with code " + exitCode);

        mExitCode = exitCode;

        // Checked only when assertions are enabled; with them off a zero code is accepted
        // silently.
        assert mExitCode != 0 : "zero exit codes should never cause an exception to be thrown";
    }

    /**
     * Returns the non-zero exit code.
     *
     * @return exit code of process
     */
    public int getExitCode() {
        return mExitCode;
    }
}
