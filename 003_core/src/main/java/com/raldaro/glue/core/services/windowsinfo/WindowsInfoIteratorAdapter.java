/*
 * Presents a Windows info result set as a read-only Java Iterator that reads one object ahead.
 * hasNext and next share a lookahead slot and a flag saying whether the slot must be refilled, and
 * each returned object is wrapped in a proxied WindowsInfoObjectAdapter. Errors while reading are
 * not thrown from the iterator; they end the iteration and are stored in a holder shared with
 * whoever created it. Only the creating thread may use the iterator.
 */
package com.raldaro.glue.core.services.windowsinfo;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoResultSetImpl;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public class WindowsInfoIteratorAdapter implements
        Iterator<WindowsInfoObject> {

    private static final LogCategory CAT = LogCategory.getInstance(WindowsInfoIteratorAdapter.class);

    private final Thread mOwnerThread = Thread.currentThread();
    private final AbstractWindowsInfoResultSetImpl mResults;
    private final long mTimeoutMillis;
    /**
     * Supplied by the creator, who has to inspect it after iterating; only the most recent failure
     * is kept, because set replaces any earlier value.
     */
    private final AtomicReference<Exception> mExceptionHolder;
    private transient WindowsInfoObject mNext = null;
    /**
     * True while the slot holds an object already handed out or nothing has been read yet; hasNext
     * clears it and next sets it.
     */
    private transient boolean mNeedsLoad = true;

    public WindowsInfoIteratorAdapter(final AbstractWindowsInfoResultSetImpl resultSet, final long timeoutMillis,
                                      final AtomicReference<Exception> exceptionHolder) {
        this.mResults = resultSet;
        this.mTimeoutMillis = timeoutMillis;
        this.mExceptionHolder = exceptionHolder;
    }

    @Override
    public boolean hasNext() {
        assertSameThreadAccess();
        // Repeated hasNext calls read the result set only once; for example, hasNext, hasNext,
        // next reads one object, and the following hasNext reads the next one.
        if (mNeedsLoad) {
            loadNext();
            mNeedsLoad = false;
        }
        return mNext != null;
    }

    @Override
    public WindowsInfoObject next() {
        assertSameThreadAccess();
        if (mNeedsLoad) {
            // Lets next work without a preceding hasNext call.
            loadNext();
        }
        if (mNext == null) {
            throw new NoSuchElementException();
        }
        // The slot keeps the returned object until the next load, which is what unproxied exposes.
        mNeedsLoad = true;
        final WindowsInfoObjectAdapter adapter = new WindowsInfoObjectAdapter(this.mNext);
        return ServiceInterfaceProxyHandler.createProxy(WindowsInfoObject.class, adapter);
    }

    public WindowsInfoObject unproxied() {
        assertSameThreadAccess();
        // Returns the raw object last loaded, without the proxy; this is null before the first
        // load and after the end or a failure.
        return this.mNext;
    }

    @Override
    public void remove() {
        assertSameThreadAccess();
        throw new UnsupportedOperationException("read-only iterator");
    }

    public void close() {
        assertSameThreadAccess();

        // A null result set has nothing to close; in that case the iterator yields no elements.
        if (this.mResults != null) {
            this.mResults.close();
        }
    }

    private void assertSameThreadAccess() {
        if (!this.mOwnerThread.equals(Thread.currentThread())) {
            throw new IllegalStateException(
                    "this object must only be accessed by the thread that created it");
        }
    }

    private void loadNext() {
        if (mResults != null) {
            // a failed load ends the iteration instead of repeating the previous object
            this.mNext = null;
            try {
                // A null from the result set marks its end, after which hasNext returns false.
                this.mNext = this.mResults.next(this.mTimeoutMillis);
            }
            catch (final ConnectionBrokenException e) {
                final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.log("connectionBroken", e, logSource);
                this.mExceptionHolder.set(e);
            }
            catch (final TimeoutException e) {
                final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.log("queryTimedOut", new Object[] {mTimeoutMillis}, e, logSource);
                this.mExceptionHolder.set(e);
            }
            catch (final InterruptedException e) {
                final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.log("interrupted", e, logSource);
                this.mExceptionHolder.set(e);
                // Restores the interrupt flag that catching InterruptedException cleared, so
                // callers further up still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
    }
}
