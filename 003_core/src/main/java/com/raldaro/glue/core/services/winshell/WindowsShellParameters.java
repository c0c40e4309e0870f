/*
 * Identifies a Windows shell connection by host, as the base parameters do, and timeout, so two
 * requests differing only in timeout count as different keys.
 */
package com.raldaro.glue.core.services.winshell;

import com.raldaro.glue.core.remoteconnection.ConnectionParameters;

public class WindowsShellParameters extends ConnectionParameters
{
	private final long mTimeout;
	private int mCachedHashCode;

	public WindowsShellParameters(String host, long timeout)
	{
		super(host);
		mTimeout = timeout;
	}

	public long getTimeout()
	{
		return mTimeout;
	}

	@Override
	public int hashCode()
	{
		// The hash is computed lazily and 0 means "not yet computed", so a result that happens to
		// be 0 is recomputed on each call; the long timeout is folded into an int by XOR of its
		// high and low halves.
		int result = mCachedHashCode;

		if(result == 0)
		{
			result = 17;
			result = 37 * result + super.hashCode();
			result = 37 * result + (int)(mTimeout ^ (mTimeout >>> 32));

			mCachedHashCode = result;
		}

		return result;
	}

	@Override
	public boolean equals(Object o)
	{
		if(o == this)
		{
			return true;
		}

		boolean equals = false;
		// Comparing exact classes keeps equals symmetric with base-class instances and with
		// subclasses.
		if(o != null && getClass().equals(o.getClass()))
		{
			equals = super.equals(o);
			equals = equals && mTimeout == ((WindowsShellParameters)o).getTimeout();
		}

		return equals;
	}
}
