package com.raldaro.glue.core.services.windowsinfo;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.QueryFailedException;
import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.api.services.WindowsInfoQuery;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.remoteconnection.WMIUtils;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This class is a proxy for the operations of the WindowsInfoQuery interface.
 *
 */
public class WindowsInfoQueryAdapter implements WindowsInfoQuery
{
	/**
	 * The LogCategory for the WindowsInfoQueryAdapter class.
	 */
	private static final LogCategory CAT = LogCategory.getInstance(WindowsInfoQueryAdapter.class);
	
	/**
	 * The thread that created this object.
	 */
	private final Thread mOwnerThread = Thread.currentThread();
	
	/**
	 * The connection on which queries are run.
	 */
	private final AbstractWindowsInfoConnectionImpl mConnection;
	
	/**
	 * The query to be executed.
	 */
	private final String mQuery;
	
	/**
	 * The timeout to be applied to queries executed on this object.
	 */
	private final long mTimeoutMillis;

	/**
	 * The iterators created by this object.
	 */
	private final HashSet<WindowsInfoIteratorAdapter> mCreatedIterators = new HashSet<>();
	
	/**
	 * Holds the last exception raised while running the query, to be rethrown by a later call to checkStatus.
	 */
	private final AtomicReference<Exception> mLastException = new AtomicReference<>();
	
	/**
	 * Constructor.
	 * 
	 * @param connection The connection on which this object will run queries.  
	 * @param query The query to execute.
	 * @param timeoutMillis The timeout to apply to queries.
	 */
	public WindowsInfoQueryAdapter(AbstractWindowsInfoConnectionImpl connection,
			String query,
			long timeoutMillis)
	{
		mConnection = connection;
		mQuery = query;
		mTimeoutMillis = timeoutMillis;
	}
	
	@Override
	public void close() throws IllegalStateException
	{
		assertSameThreadAccess();
		// Only iterators that were created successfully are tracked; the dummy iterator handed out
		// after a failure is never added here.
		for(WindowsInfoIteratorAdapter iterator : mCreatedIterators)
		{
			iterator.close();
		}
	}

	public void checkStatus() throws Exception
	{
		// The exception is cleared as it is read, so each stored failure is thrown at most once
		// and a second call returns normally.
		Exception ex = mLastException.getAndSet(null);
		if(ex != null)
		{
			throw ex;
		}
	}
	
	/**
	 * Checks whether the current thread is the same thread that created 
	 * this object.  Throws IllegalStateException if it is not.
	 * 
	 * @throws IllegalStateException Thrown if the current thread is not the thread that created this object.
	 */
	private void assertSameThreadAccess()
	{
		// Every public operation except checkStatus goes through this check, because
		// mCreatedIterators is a plain HashSet with no synchronization.
		if(! mOwnerThread.equals(Thread.currentThread()))
		{
			throw new IllegalStateException("this object must only be accessed by the thread that created it");
		}
	}
	
	@Override
	public Iterator<WindowsInfoObject> iterator()
	{
		assertSameThreadAccess();
		try
		{
			// The shared mLastException reference is passed along so that failures raised later
			// during iteration surface through checkStatus as well.
			WindowsInfoIteratorAdapter iterator = WMIUtils.getWindowsConnectionQueryResultsIterator(mConnection, mQuery, mTimeoutMillis, mLastException);
			mCreatedIterators.add(iterator);
			return ServiceInterfaceProxyHandler.createProxy(Iterator.class, iterator);
		}
		catch(ConnectionBrokenException e)
		{
			CAT.ignoreException("Exception stored for future use: connection broken while executing query", e);
			mLastException.set(e);
		}
		catch(QueryFailedException e)
		{
			CAT.ignoreException("Exception stored for future use: connection query failed: " + mQuery, e);
			mLastException.set(e);
		}
		catch(TimeoutException e)
		{
			CAT.ignoreException("Exception stored for future use: connection query " + mQuery + " timed out after " + mTimeoutMillis + "ms", e);
			mLastException.set(e);
		}
		catch(InterruptedException e)
		{
			CAT.ignoreException("Exception stored for future use: connection query interrupted while executing", e);
			mLastException.set(e);
			// Restores the interrupt flag that was consumed by catching InterruptedException, so
			// callers further up can still see the interruption.
			Thread.currentThread().interrupt();
		}
		
		//present a dummy iterator instead
		WindowsInfoIteratorAdapter iter = new WindowsInfoIteratorAdapter(null, 0, mLastException);
		return ServiceInterfaceProxyHandler.createProxy(Iterator.class, iter);
	}
}
