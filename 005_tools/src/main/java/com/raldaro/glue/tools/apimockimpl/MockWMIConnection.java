/*
 * Answers WMI queries from a table of canned result sets keyed by the exact query string, and
 * returns host, operating system and architecture values set beforehand. Callers fill the table
 * with setResponse before any executeQuery. An unregistered query fails with IOException, and a
 * configured minimum timeout lets callers trigger TimeoutException.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.WMIConnection;
import com.raldaro.glue.api.services.WMIConnection2;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

/**
 * Simple mock implementation
 */
public class MockWMIConnection implements WMIConnection, WMIConnection2
{
	private final HashMap<String, MockWMIResultSet> mResponses = new HashMap<>();
	private final HashMap<String, MockWMIResultSet> mNotifications = new HashMap<>(); 
	private String mHostName = null;
	private String mOsName = null;
	private String mArchName = null;
	/**
	 * Zero turns off the minimum-timeout check in executeQuery.
	 */
	private long mMinTimeoutMillis = 0;
	
	public void setHostName(String hostName)
	{
		mHostName = hostName;
	}

	public void setOsName(String osName)
	{
		mOsName = osName;
	}
	
	public void setArchName(String archName)
	{
		mArchName = archName;
	}
	
	public void setMinTimeout(long minTimeoutMillis)
	{
		mMinTimeoutMillis = minTimeoutMillis;
	}

	public void setResponse(String query, MockWMIResultSet response)
	{
		mResponses.put(query, response);
	}

	public void setNotification(String query, MockWMIResultSet response)
	{
		mNotifications.put(query, response);
	}

	@Override
	public MockWMIResultSet executeQuery(String query) throws IOException
	{
		try
		{
			// A timeout of 0 skips the minimum-timeout check, so this path fails only when no
			// response is registered for the query.
			return executeQuery(query, 0);
		}
		catch(TimeoutException ex)
		{
			throw new IOException("call timed out", ex);
		}
	}

	@Override
	public MockWMIResultSet executeQuery(String query, long timeout) throws IOException, TimeoutException
	{	
		// Example: with setMinTimeout(500), a call with timeout 200 throws, while 500, 800 or 0
		// fall through to the lookup.
		if (timeout != 0 && mMinTimeoutMillis != 0 && timeout < mMinTimeoutMillis)
			throw new TimeoutException("" + timeout + " is less than configured min timeout " + mMinTimeoutMillis);
		
		MockWMIResultSet result = mResponses.get(query);
		if (result == null)
			throw new IOException("No response was provided for the query '" + query + "'");
		
		return result;
	}

	@Override
	public String getHostName(long timeoutMillis)
	{
		// The timeout is ignored; null comes back until setHostName is called, and the same holds
		// for the two getters below.
		return mHostName;
	}

	@Override
	public String getOperatingSystemType(long timeoutMillis)
	{
		return mOsName;
	}

	@Override
	public String getArchitecture(long timeoutMillis)
	{
		return mArchName;
	}
}
