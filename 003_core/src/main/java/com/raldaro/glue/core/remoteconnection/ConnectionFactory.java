package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.Credential;

import java.io.Closeable;
import java.io.IOException;

/**
 * Defines the implementation of a factory for the remote connection custom implementations.
 */
public interface ConnectionFactory<P, T extends Closeable> {

    /**
     * Create a new instance of the Remote connection object.
     *
     * @param params Useful data to share with the connection.
     * @param credential The credential to build the connection with.
     * @return the new implementation of the Remote connection interface
     * @throws IOException if an error occurs during construction
     */
    T create(P params, Credential credential) throws IOException;
}
