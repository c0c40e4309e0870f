package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.ResponseActionWaiter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nullable;

/**
 * implementation of ResponseActionWaiter that has a value determined and cached
 * at creation time
 */
public class LocalResponseActionWaiter<V> implements ResponseActionWaiter<V>
{
	private final V		mValue;
	private final boolean	mIsSuccess;
	private final String	mErrorMsg;
	private final Throwable	mError;

	public LocalResponseActionWaiter(V value)
	{
		this(value, true, null, null);
	}

	/**
	 * Uses the throwable's localized message, which may be null, as the error text.
	 */
	public LocalResponseActionWaiter(Throwable error)
	{
		this(error.getLocalizedMessage(), error);
	}

	public LocalResponseActionWaiter(String errorMessage, @Nullable Throwable error)
	{
		this(null, false, errorMessage, error);
	}

	private LocalResponseActionWaiter(@Nullable V value, boolean isSuccess, @Nullable String errorMessage,
			@Nullable Throwable error)
	{
		mValue = value;
		mIsSuccess = isSuccess;
		mErrorMsg = errorMessage;
		mError = error;
	}

	@Override
	public V getResult() throws InterruptedException, ExecutionException
	{
		// A success value may be null; only the flag decides between returning and throwing.
		if (mIsSuccess)
		{
			return mValue;
		}
		// Failure always surfaces as ExecutionException wrapping the stored message and cause,
		// which may be null.
		throw new ExecutionException(mErrorMsg, mError);
	}

	@Override
	public V getResult(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException
	{
		// The result is fixed at construction, so the timeout is never applied and
		// TimeoutException is never thrown.
		return getResult(); // no need to honor the timeout since our result is already calculated
	}

	@Override
	public boolean isComplete()
	{
		return true; // always complete since it's local
	}
}
