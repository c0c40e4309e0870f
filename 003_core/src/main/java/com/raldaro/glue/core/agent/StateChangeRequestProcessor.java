package com.raldaro.glue.core.agent;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogMessage;
import com.raldaro.glue.messages.AgentState;

import javax.annotation.Nullable;

public class StateChangeRequestProcessor
{
	private static final LogCategory CAT = LogCategory.getInstance(StateChangeRequestProcessor.class);

	/**
	 * Sets the state of an agent instance, waiting until the current state is no longer in transition, and preventing another state change from occurring until this one is complete
	 * 
	 * @param agent The agent to alter
	 * @param state The state to switch to
	 * 
	 * @return The result of the request
	 */
	public static ChangeResult setAgentStateUnderLock(AgentInstance agent, AgentState state)
	{
		// Check for a null value
		if (agent == null)
		{
			// A null agent is reported as a failed result rather than thrown.
			return new ChangeResultImpl( false, "AgentInstance value was null." );
		}
		
		AgentInstanceLock lock = null;
		boolean didNotify = false;

		// Wrap all this in a try as we have a lot of code try/catch won't handle msgs for us.
		try
		{	
			// Acquire a read lock so we can check if a notification has already been sent or not
			lock = agent.acquireAgentLock( false );
			
			// Notify our current state that there is a state change happening and check if they were notified
			didNotify = agent.notifyPendingStateChange( state );
			
			// Release the read lock
			lock.unlock();
			// Cleared so the finally block does not unlock the read lock a second time if
			// acquiring the write lock throws.
			lock = null;
			
			// If another state transaction hasn't occurred engage a write lock
			lock = agent.acquireAgentLock( true );
			
			// Runs while holding the write lock, so no other state change can interleave with this
			// one.
			agent.setRequestedAgentState( state );
		}
		catch ( Exception ex )
		{
			Object[] msgArgs = new Object[] { agent.getFullName(), state };
			CAT.log( "failedToChangeState", msgArgs, ex, agent.getLogSource() );
			
			// Make sure we release the pending state lock if we grabbed it.
			if ( didNotify )
			{
				CAT.log( "releasePendingStateFlag", agent.getLogSource() );
				agent.notifyPendingStateChangeComplete();
			}
			
			// Return that we failed and the error.
			LogMessage message = CAT.getMessage("failedToChangeState", msgArgs, null);
			return new StateChangeRequestProcessor.ChangeResultImpl( false, message.getMessage() );
		}
		finally
		{
			// Releases whichever lock is still held, on both the success and failure paths; null
			// means none is held.
			if ( lock != null )
			{
				lock.unlock();
			}
		}
	
		// Return that we were successfully.
		return new StateChangeRequestProcessor.ChangeResultImpl(true);
	}
	
	/**
	 * Holds the result of a state change request
	 */
	public interface ChangeResult
	{
		public boolean isSuccess();
		
		public String getErrorMessage();
		
		public Throwable getError();
	}
	
	/**
	 * Simple implementation of the {@link ChangeResult}
	 */
	private static class ChangeResultImpl implements ChangeResult
	{
		private final boolean 		mIsSuccess;
		private final String		mErrorMsg;
		private final Throwable		mError;
		
		public ChangeResultImpl(boolean isSuccess)
		{
			this(isSuccess, null, null );
		}
		
		public ChangeResultImpl(boolean isSuccess, String errorMsg)
		{
			this(isSuccess, errorMsg, null);
		}
		
		/**
		 * The error must not be null, since its message is read here.
		 */
		public ChangeResultImpl(boolean isSuccess, Throwable error)
		{
			this(isSuccess, error.getLocalizedMessage(), error);
		}
		
		private ChangeResultImpl(boolean isSuccess, @Nullable String errorMsg, @Nullable Throwable error)
		{
			mIsSuccess = isSuccess;
			mErrorMsg = errorMsg;
			mError = error;
		}
		
		@Override
		public boolean isSuccess()
		{
			return mIsSuccess;
		}

		@Override
		public String getErrorMessage()
		{
			return mErrorMsg;
		}

		@Override
		public Throwable getError()
		{
			return mError;
		}
	}
}
