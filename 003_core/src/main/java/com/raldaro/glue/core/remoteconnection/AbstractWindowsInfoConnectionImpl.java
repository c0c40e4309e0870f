/*
 * Base for Windows information connections bound to a non-null host and namespace, leaving query
 * and method execution to subclasses. isConnectionBroken runs a fixed query through executeQuery.
 * It reports the connection broken on a timeout, an interrupt, a failed query or a
 * broken-connection exception. Any result set obtained is closed afterwards, and the elapsed time
 * is logged at debug level.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.QueryFailedException;

import java.util.Map;
import java.util.concurrent.TimeoutException;

public abstract class AbstractWindowsInfoConnectionImpl extends AbstractConnectionImpl implements ConnectionBrokenTest {

    private static final LogCategory CAT = LogCategory.getInstance(AbstractWindowsInfoConnectionImpl.class);

    /**
     * The probe only needs the query to run without an exception; its rows are never read.
     */
    protected static final String CONNECTION_BROKEN_TEST_QUERY = "SELECT * FROM meta_class WHERE __Class = 'Quest_FglAM'";

    private final String mHost;

    private final String mNamespace;

    public AbstractWindowsInfoConnectionImpl(String host, String namespace) {
        // Rejecting null here means getHost and getNamespace never return null.
        if (host == null) {
            throw new IllegalArgumentException("Host cannot be null");
        }
        if (namespace == null) {
            throw new IllegalArgumentException("Namespace cannot be null");
        }
        mHost = host;
        mNamespace = namespace;
    }

    public abstract AbstractWindowsInfoResultSetImpl executeQuery(String query, long timeoutMillis)
        throws ConnectionBrokenException, InterruptedException, TimeoutException, QueryFailedException;

    public abstract Map<String, String> executeMethod(String objectPath, Map<String, Object> keys, String methodName,
            Map<String, Object> inParameters, long timeoutMillis)
        throws ConnectionBrokenException, InterruptedException, TimeoutException, QueryFailedException;

    public boolean isConnectionBroken(long timeoutMillis) {
        long timeTaken = 0;
        AbstractWindowsInfoResultSetImpl resultSet = null;
        try {
            timeTaken -= System.currentTimeMillis();
            // resultSet stays null if executeQuery throws, which the finally block checks before
            // closing.
            resultSet = executeQuery(CONNECTION_BROKEN_TEST_QUERY, timeoutMillis);
            return false;
        } catch (TimeoutException e) {
            CAT.ignoreException("connection broken test exception", e);
            return true;
        } catch (ConnectionBrokenException e) {
            CAT.ignoreException("connection broken test exception", e);
            return true;
        } catch (QueryFailedException e) {
            CAT.ignoreException("connection broken test exception", e);
            return true;
        } catch (InterruptedException e) {
            CAT.ignoreException("connection broken test exception", e);
            return true;
        } finally {
            timeTaken += System.currentTimeMillis();
            CAT.debug("Windows connection test took " + timeTaken + "ms");
            // This runs on success as well as failure, so the result set from a successful probe
            // is released after the false return value is already fixed.
            if(!(resultSet == null)) {
              resultSet.close();
            }
        }
    }

    public String getHost() {
        return mHost;
    }

    public String getNamespace() {
        return mNamespace;
    }
}
