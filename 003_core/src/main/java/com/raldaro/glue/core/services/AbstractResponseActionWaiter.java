package com.raldaro.glue.core.services;

import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.glue.api.services.ResponseActionWaiter;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

/**
 * Provides a future-like wrapper for message exchanges initiated from agent services.
 * Subclasses provide an implementation for {@link #handleResponse(com.raldaro.glue.messages.IDownstreamContentBlock)} to determine the resultant action for the response.
 *
 * @param <T> the type of object returned when the action completes successfully
 * @param <E> the types of response content block expecte from the agent for the action.
 */
public abstract class AbstractResponseActionWaiter<T, E extends IDownstreamContentBlock> implements ResponseActionWaiter<T>, DownstreamMessageListener
{
	/**
	 * Completion is one-way. mCompleted moves to true once, through setResult or setError, and the
	 * first caller wins.
	 */
	private final AtomicReference<T> mResult = new AtomicReference<T>();
	private final AtomicBoolean mCompleted = new AtomicBoolean(false);
	private final AtomicBoolean mSuccessful = new AtomicBoolean(false);
	private String mErrorMessage;
    /**
     * Not atomic. These are written before notifyWaiters, whose monitor release makes them visible
     * to readers that synchronized on mCompleted.
     */
    private Throwable mError;

	/**
	 * Constructs a new waiter and dispatches the supplied request
	 */
	public AbstractResponseActionWaiter(AgentInstance agent, IUpstreamContentBlock request)
	{
		this(agent.getMessageCenter(), request, agent);
	}

	public AbstractResponseActionWaiter(MessageCenter messageCenter, IUpstreamContentBlock request)
	{
		this(messageCenter, request, null);
	}

    /**
     * A missing msgid is filled in first, because the listener is keyed by it. The listener is
     * added before the request is queued, so the response cannot arrive before it is registered.
     */
    private AbstractResponseActionWaiter(MessageCenter messageCenter, IUpstreamContentBlock request, @Nullable AgentInstance agent )
	{
		if(request.getMsgid() == null)
		{
			request.setMsgid(UUID.randomUUID());
		}

		messageCenter.addListener(this, request.getMsgid());
        if(agent != null)
            messageCenter.addUpstreamMessage(request, agent.getMsgAgent());
        else
            messageCenter.addUpstreamMessage(request);
    }

	/** {@inheritDoc} */
	public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> m)
    {
		try
		{
			// The cast is unchecked. A response of another type throws ClassCastException inside
			// handleResponse, yet the finally block still marks it handled and detaches.
			handleResponse((E)m.getMessageContent());
		}
		catch(RuntimeException e)
		{
			setError(e);
			throw e;
		}
		finally
		{
			m.setHandled(true);
			// Each waiter handles exactly one response and then stops listening, even if
			// handleResponse never set a result.
			center.removeListener(this);
		}
	}

	/** {@inheritDoc} */
	public T getResult() throws InterruptedException, ExecutionException
	{
		try
		{
			// A timeout of 0 makes Object.wait block with no limit, so this waits until
			// completion. A spurious wakeup surfaces as an ExecutionException caused by a timeout.
			return getResult(0, TimeUnit.MILLISECONDS);
		}
		catch(TimeoutException e)
		{
			throw new ExecutionException("Timed out waiting for execution to complete.", e);
		}
	}

	/** {@inheritDoc} */
	@FindbugsSuppressWarnings ( value = "JLM_JSR166_UTILCONCURRENT_MONITORENTER", justification = "Synchronization on the 'mCompleted' AtomicBoolean object is performed only to allow calling .wait(), not for exclusive access" )
	public T getResult(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException
	{
		synchronized(mCompleted)
		{
			// The check and the wait are under the same monitor that notifyWaiters uses, so a
			// completion between them is not missed. There is no loop, so a spurious wakeup ends
			// the wait early. A positive timeout under 1 ms converts to 0 and waits forever.
			if(!mCompleted.get()) mCompleted.wait(TimeUnit.MILLISECONDS.convert(timeout, unit));

			// Read under the same monitor that setResult and setError hold, so a completion is
			// seen with its outcome.
			if(!mCompleted.get()) throw new TimeoutException();
			if(!mSuccessful.get()) throw new ExecutionException(mErrorMessage, mError);
			return mResult.get();
		}
	}

	/** {@inheritDoc} */
	public boolean isComplete()
	{
		return mCompleted.get();
	}

	/**
	 * Extract data from the session response and call {@link #setResult(Object)} or {@link #setError(String)} with the result of processing.
	 */
	protected abstract void handleResponse(E response);

	/**
	 * Called by subclasses from the implementation for {@link #handleResponse(com.raldaro.glue.messages.IDownstreamContentBlock)} to set the result
	 * of the action when that result is successful.
	 * Has no effect if this method or {@link #setError(String)} has been called already.
	 *
	 * @param result the result of the session
	 */
	protected void setResult(T result)
	{
		// The first of setResult or setError wins. Later calls leave the outcome unchanged.
		synchronized(mCompleted)
		{
			if(mCompleted.compareAndSet(false, true))
			{
				mResult.set(result);
				mSuccessful.set(true);
				notifyWaiters();
			}
		}
	}

	/**
	 * Called by subclasses from the implementation for {@link #handleResponse(com.raldaro.glue.messages.IDownstreamContentBlock)} to set the result
	 * of the action when that result is unsuccessful. Subsequent calls to {@link #getResult(long, java.util.concurrent.TimeUnit)} will throw
	 * ExecutionException with the message {@code errorMsg}.
	 * Has no effect if this method or {@link #setResult(Object)} has been called already.
	 *
	 * @param errorMsg the message explaining the error
     * @see #setError(String, Throwable)
	 */
	protected void setError(String errorMsg)
	{
		setError(errorMsg, null);
	}

    /**
     * Called by subclasses from the implementation for {@link #handleResponse(com.raldaro.glue.messages.IDownstreamContentBlock)} to set the result
     * of the action when that result is unsuccessful. Subsequent calls to {@link #getResult(long, java.util.concurrent.TimeUnit)} will throw
     * ExecutionException with a cause of {@code error}.
     * Has no effect if this method or {@link #setResult(Object)} has been called already.
     *
     * @param error          the error that occurred
     * @see #setError(String, Throwable)
     */
    protected void setError( Throwable error )
    {
        // error must not be null. Its localized message, which may be null, becomes the
        // ExecutionException message.
        setError(error.getLocalizedMessage(), error );
    }

    /**
     * Called by subclasses from the implementation for {@link #handleResponse(com.raldaro.glue.messages.IDownstreamContentBlock)} to set the result
     * of the action when that result is unsuccessful. Subsequent calls to {@link #getResult(long, java.util.concurrent.TimeUnit)} will throw
     * ExecutionException with the message {@code errorMsg} and a cause of {@code error}.
     * Has no effect if this method or {@link #setResult(Object)} has been called already.
     *
     * @param errorMsg the message explaining the error
     * @param error the error that occurred
     */
    protected void setError(String errorMsg, @Nullable Throwable error)
    {
        synchronized(mCompleted)
        {
            if(mCompleted.compareAndSet(false, true))
            {
                mSuccessful.set(false);
                mErrorMessage = errorMsg;
                mError = error;
                notifyWaiters();
            }
        }
    }

	@FindbugsSuppressWarnings ( value = "JLM_JSR166_UTILCONCURRENT_MONITORENTER", justification = "Synchronization on the 'mCompleted' AtomicBoolean object is performed only to allow notification to be sent to other threads, not to for exclusive access" )
	private void notifyWaiters()
	{
		synchronized(mCompleted)
		{
			mCompleted.notifyAll();
		}
	}
}
