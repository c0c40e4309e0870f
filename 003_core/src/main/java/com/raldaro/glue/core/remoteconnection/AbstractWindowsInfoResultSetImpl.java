package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.WindowsInfoObject;

import java.util.concurrent.TimeoutException;

/**
 * Read entry by entry, each call with its own timeout. Callers close it once they are done.
 */
public interface AbstractWindowsInfoResultSetImpl {

    /**
     * Retrieves the next, or the first, entry of the result set.
     * 
     * @return an object representation of the entry
     * @throws TimeoutException Timeout reached
     */
    WindowsInfoObject next(long timeoutMillis)
        throws ConnectionBrokenException, TimeoutException, InterruptedException;

    /**
     * Closes this result set.
     */
    void close();
}
