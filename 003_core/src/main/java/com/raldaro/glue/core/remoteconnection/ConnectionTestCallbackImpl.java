package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.ConnectionTestCallback;

/**
 * No-op connection test callback.
 * 
 * @param <T> Connection type.
 */
public class ConnectionTestCallbackImpl<T> implements ConnectionTestCallback<T> {

    /**
     * Accepts any connection and never throws, so every connection passes the test.
     */
    @Override
    public void testConnection(T connection) throws Exception {
        // do nothing and just return
    }

}
