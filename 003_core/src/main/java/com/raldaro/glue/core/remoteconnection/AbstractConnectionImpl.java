/*
 * Base for connections that keeps a closed flag and a process-wide default timeout. The timeout
 * comes from the system property default.connection.timeout.milliseconds, or 60000 if it is unset,
 * and is parsed once when the class loads. useDefaultTimeoutIfTimeoutIsZero substitutes that
 * default when a caller passes 0. close and closeNoException only set the flag, which isClosed
 * reads.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractConnectionImpl implements Connection {

    private static final LogCategory CAT = LogCategory.getInstance(AbstractConnectionImpl.class);

    protected static final String DEFAULT_CONNECTION_TIMEOUT_PROPERTY = System
            .getProperty("default.connection.timeout.milliseconds", "60000");

    /**
     * The property must hold a decimal long, or class initialization fails with
     * NumberFormatException.
     */
    private static final long DEFAULT_CONNECTION_TIMEOUT = Long.parseLong(DEFAULT_CONNECTION_TIMEOUT_PROPERTY);

    private final AtomicBoolean mIsClosed = new AtomicBoolean(false);

    public long getDefaultConnectionTimeout() {
        return DEFAULT_CONNECTION_TIMEOUT;
    }

    public void close() throws IOException {
        mIsClosed.set(true);
    }

    protected void closeNoException() {
        mIsClosed.set(true);
    }

    public boolean isClosed() {
        return mIsClosed.get();
    }

    protected long useDefaultTimeoutIfTimeoutIsZero(final long timeout) {
        // Only exactly 0 is replaced: a timeout of 0 becomes 60000 under the default property,
        // while a negative timeout passes through unchanged.
        if (timeout == 0) {
            final long defaultTimeout = getDefaultConnectionTimeout();
            CAT.logOnce("defaultTimeout", new Object [] { defaultTimeout }, ServiceInterfaceProxyHandler.getCurrentLogSource());
            return defaultTimeout;
        }
        return timeout;
    }
}
