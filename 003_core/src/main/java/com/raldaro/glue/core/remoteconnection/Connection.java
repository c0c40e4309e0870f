package com.raldaro.glue.core.remoteconnection;

import java.io.Closeable;

/**
 * Interface definition to be implemented by the transport classes.
 */
public interface Connection extends Closeable {

    /**
     * Reports whether close has been called on this connection.
     */
    boolean isClosed();
}
