/*
 * Runs a WMI query on a connection and walks its results as a WMIResultSet2 cursor; iterator() can
 * rerun the query for a separate pass. The constructor starts the query at once through WMIUtils,
 * so query failures surface there. next() advances the internal iterator, and the row getters
 * forward to the proxied WMIObject it returned. Fetch errors can be recorded in mLastException,
 * which is shared with every iterator this class creates, and next() checks it and rethrows after
 * each step.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.QueryFailedException;
import com.raldaro.glue.api.services.WMIObject;
import com.raldaro.glue.api.services.WMIReference;
import com.raldaro.glue.api.services.WMIResultSet2;
import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.remoteconnection.WMIObjectImpl;
import com.raldaro.glue.core.remoteconnection.WMIUtils;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.core.services.windowsinfo.WindowsInfoIteratorAdapter;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public class WMIResultSet2Impl implements WMIResultSet2 {

    private static final LogCategory CAT = LogCategory.getInstance(WMIResultSet2Impl.class);

    private final AbstractWindowsInfoConnectionImpl mConnection;
    private final String mQuery;
    private final long mTimeoutMillis;
    
    /**
     * Shared by the cursor's iterator and by every iterator from iterator(), so an error stored
     * during a separate pass is reported by the next call to next().
     */
    private final AtomicReference<Exception> mLastException = new AtomicReference<Exception>();
    private final WMIResultSetIteratorAdapter mIterator;
    /**
     * Current row as a proxied WMIObject. It is null before the first next() and after the last
     * row, so getters must follow a next() that returned true.
     */
    private transient WMIObject mCurrent = null;
    
    /**
     * The fields are set before createIterator runs because it reads the connection, query and
     * timeout; the query starts here.
     */
    public WMIResultSet2Impl(AbstractWindowsInfoConnectionImpl connection, String query, long timeoutMillis) throws QueryFailedException, TimeoutException, InterruptedException, ConnectionBrokenException {
        mConnection = connection;
        mQuery = query;
        mTimeoutMillis = timeoutMillis;
        mIterator = createIterator();
    }
    
    /**
     * getAndSet(null) clears the stored error, so each error is reported once. A timeout or
     * interrupt becomes an IOException with a message, and any other stored exception is rethrown
     * as IOException. The error check runs after mCurrent has been updated.
     */
    @Override
    public boolean next() throws IOException {
        mCurrent = mIterator.hasNext() ? mIterator.next() : null;
        Exception ex = mLastException.getAndSet(null);
        if (ex instanceof TimeoutException) {
            throw new IOException("timed out trying to fetch next item", ex);
        }
        if (ex instanceof InterruptedException) {
            throw new IOException("interrupted while trying to fetch next item", ex);
        }
        if (ex != null) {
            throw (IOException)ex;
        }
        return mCurrent != null;
    }

    @Override
    public String getString(String name) throws IOException {
        return mCurrent.getString(name);
    }

    @Override
    public double getNumber(String name) throws IOException, NumberFormatException {
        return mCurrent.getNumber(name);
    }

    /**
     * Uses the iterator's unproxied current object rather than mCurrent, because the cast to
     * WMIObjectImpl needs the underlying object, not its WMIObject wrapper.
     */
    @Override
    public Map<String, Object> executeMethod(String methodName, Map<String, Object> methodParameters) throws IOException {
        WindowsInfoObject unproxied = mIterator.unproxied();
        return ((WMIObjectImpl)unproxied).executeMethod(methodName, methodParameters);
    }

    /**
     * Closes only the cursor's own iterator, not any iterator returned by iterator().
     */
    @Override
    public void close() {
        mIterator.close();
    }

    @Override
    public List<String> getStringArray(String name) throws IOException {
        return mCurrent.getStringArray(name);
    }

    @Override
    public List<Double> getNumberArray(String name) throws IOException, NumberFormatException {
        return mCurrent.getNumberArray(name);
    }

    @Override
    public WMIObject getObject(String name) throws IOException {
        return mCurrent.getObject(name);
    }

    @Override
    public List<WMIObject> getObjectArray(String name) throws IOException {
        return mCurrent.getObjectArray(name);
    }

    @Override
    public WMIReference getReference(String name) throws IOException {
        return mCurrent.getReference(name);
    }

    @Override
    public List<WMIReference> getReferenceArray(String name) throws IOException {
        return mCurrent.getReferenceArray(name);
    }

    /**
     * Reruns the query on every call, so each returned iterator is independent of the cursor and
     * of the others. Query failures are logged and not thrown; the result is then an iterator
     * built over a null source that shares the same error holder.
     */
    @Override
    public Iterator<WMIObject> iterator() {
        try {
            WMIResultSetIteratorAdapter adapter = createIterator();
            return ServiceInterfaceProxyHandler.createProxy(Iterator.class, adapter);
        } catch (InterruptedException e) {
            CAT.ignoreException("Connection query interrupted while executing", e);
        } catch (TimeoutException e) {
            CAT.ignoreException("Connection query " + mQuery + " timed out after " + mTimeoutMillis + "ms", e);
        } catch (ConnectionBrokenException e) {
            CAT.ignoreException("Connection broken while executing query", e);
        } catch (QueryFailedException e) {
            CAT.ignoreException("Connection query failed: " + mQuery, e);
        }
        WindowsInfoIteratorAdapter iter = new WindowsInfoIteratorAdapter(null, mTimeoutMillis, mLastException);
        WMIResultSetIteratorAdapter adapter = new WMIResultSetIteratorAdapter(iter);
        return ServiceInterfaceProxyHandler.createProxy(Iterator.class, adapter);
    }

    private WMIResultSetIteratorAdapter createIterator() throws QueryFailedException, TimeoutException, InterruptedException, ConnectionBrokenException {
        WindowsInfoIteratorAdapter iterator = WMIUtils.getWindowsConnectionQueryResultsIterator(mConnection, mQuery, mTimeoutMillis, mLastException);
        return new WMIResultSetIteratorAdapter(iterator);
    }

}
