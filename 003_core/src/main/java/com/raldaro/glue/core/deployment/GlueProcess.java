/*
 * Starts a host in a child JVM and tracks its life through three gates: connected and
 * disconnected, opened by status events carrying its own host id, and stopped, opened once
 * getExitCode sees the process end. Callers block on these gates through waitForConnect,
 * waitForDisconnect and waitForExit. A shared pool reads the child's standard output, taking the
 * PID from a startup line and watching for a JDWP transport error. On exit, resetState unregisters
 * this listener.
 */
package com.raldaro.glue.core.deployment;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.Gate;
import com.raldaro.glue.common.comms.AbstractHostStatusListener;
import com.raldaro.glue.common.comms.HostStatus;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.messages.IHost;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * A GlueProcess represents a host running in a separate JVM.
 *
 */
public class GlueProcess extends AbstractHostStatusListener
{
	private static final LogCategory CAT = LogCategory.getInstance(GlueProcess.class);

	private final Process mProcess;
	private final IHost mHost;
	private final String mName;
	private final HostStatus mListener;
	private final Gate mIsStoppedWaiter = new Gate();
	private final Gate mIsConnectedWaiter = new Gate();
	private final Gate mIsDisconnectedWaiter = new Gate();
	private static final int NO_PID = -1;
	private int mPID = NO_PID;
	private long mTimeout;
	/**
	 * Matches a whole line containing both the words JDWP and AGENT_ERROR_TRANSPORT_INIT, in any
	 * order, via two lookaheads.
	 */
	private static final Pattern JDWP_ERROR_STREAM_TOKEN=Pattern.compile("^(?=.*?\\bJDWP\\b)(?=.*?\\bAGENT_ERROR_TRANSPORT_INIT\\b).*$"); 
	private boolean mHasJDWPError;
	
	/**
	 * Shared by all instances; the threads are daemons, so a blocked reader does not keep the JVM
	 * alive.
	 */
	private static final ExecutorService EXECUTOR_SERVICE = Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("GlueProcessIOHandlerReader", Thread.NORM_PRIORITY, true /* asDaemon */));
	
	public GlueProcess(ProcessBuilder pb, HostStatus listener, IHost host, String name, long timeout)
	throws IOException
	{
		mHost = host;
		mName = name;
		mTimeout = timeout;
		mListener = listener;
		// Registering before the process starts means a connect event arriving right after launch
		// is not missed.
		mListener.addListener(this);
		mProcess = pb.start();
		createIOHandler(mProcess.getInputStream(), mName);
	}

	public String getName()
	{
		return mName;
	}
	
	public boolean isConnected()
	{
		return mIsConnectedWaiter.isOpen() && !mIsDisconnectedWaiter.isOpen();
	}
	
	public boolean hasStopped()
	{
		return mIsStoppedWaiter.isOpen();
	}

	public int getPID()
	{
		return mPID;
	}

	@Override
	public void hostConnected(IHost h)
	{
		if (h.getId().equals(mHost.getId()))
		{
			CAT.log("oopHostConnect", new Object[] { h.getDisplayName(), h.getId() });
			mIsConnectedWaiter.open();
		}
	}

	@Override
	public void hostTimedOut(IHost h)
	{
		CAT.log("oopHostTimedout", new Object[] { h.getDisplayName(), h.getId() });
		hostDisconnected(h);
	}

	@Override
	public void hostDisconnected(IHost h)
	{
		if (h.getId().equals(mHost.getId()))
		{
			CAT.log("oopHostDisconnect", new Object[] { h.getDisplayName(), h.getId() });
			mIsDisconnectedWaiter.open();
		}
	}

	long getTimeout()
	{
		return mTimeout;
	}

	void destroy()
	{
		CAT.log("forcedShutdown", mName);
		mProcess.destroy();
		getExitCode();
	}

	int getExitCode()
	{
		CAT.debug("Monitor request to wait for " + mName + " to exit");
		// Stays Integer.MIN_VALUE if the wait is interrupted, in which case the stopped gate is
		// not opened and no reset happens.
		int exitCode = Integer.MIN_VALUE;
		
		try
		{
			exitCode = mProcess.waitFor();
			mIsStoppedWaiter.open();
			if (mHasJDWPError) {
				CAT.logOnce("jdwpError", mName);
			}
			resetState();
		}
		catch (InterruptedException ex)
		{
			CAT.errorUnexpected("Interrupted while waiting for process to exit", ex);
		}
		return exitCode;
	}

	private void resetState()
	{
		if (isConnected() && (mHost != null))
		{
			// Tells the status listener the host has shut down when the process ended without a
			// disconnect event.
			mListener.hostsShutDown(Arrays.asList(new IHost[] { mHost }));
		}
		mListener.removeListener(this);
		setPID(NO_PID);
		mHasJDWPError = false;
	}

	boolean waitForExit(long timeout)
	{
		mIsStoppedWaiter.waitForOpen(timeout);
		return mIsStoppedWaiter.isOpen();
	}

	boolean waitForConnect()
	{
		if (mIsDisconnectedWaiter.isOpen())
		{
			return false;
		}
		
		/**
		 * If the agent process fails to start, we get notified
		 * immediately. So wait a bit of time to see if this
		 * occurs.
		 */
		mIsStoppedWaiter.waitForOpen(5000);
		// The stopped gate opens only inside getExitCode, so this early-exit check works only
		// while another thread is blocked there; otherwise the five seconds simply elapse.
		if (!mIsStoppedWaiter.isOpen())
		{
			mIsConnectedWaiter.waitForOpen(mTimeout);
		}
		// Reports the connected gate alone, so a connect followed by a disconnect still returns
		// true.
		return mIsConnectedWaiter.isOpen();
	}

	boolean waitForDisconnect()
	{
		if (mIsDisconnectedWaiter.isOpen())
		{
			return true;
		}

		// Waits only for a process that is still running and has connected; otherwise the current
		// disconnected state is returned at once.
		if ((!mIsStoppedWaiter.isOpen()) && mIsConnectedWaiter.isOpen())
		{
			mIsDisconnectedWaiter.waitForOpen(mTimeout);
		}
		return mIsDisconnectedWaiter.isOpen();
	}

	private void setPID(int PID)
	{
		mPID = PID;
	}

	private void createIOHandler(InputStream is, String name)
	{
		BufferedReader stdOutput = new BufferedReader(new InputStreamReader(is));
		final OuputHandler handler = new OuputHandler(stdOutput, name);
		EXECUTOR_SERVICE.submit(handler);
	}

	
	private class OuputHandler implements Runnable
	{
		private final BufferedReader mStreamReader;
		private final String mStreamName;
			
		public OuputHandler(BufferedReader streamReader, final String streamName) {
			mStreamReader = streamReader;
			mStreamName = streamName;
		}

		public void run() {

			String line = null;
			
			try {
				line = mStreamReader.readLine();

				while ( line != null )
				{
					// Until a PID is known every line is logged as startup output; a line such as
					// "Process ID: 1234" yields PID 1234 from the text after the four-character
					// marker.
					if (getPID() == NO_PID)
					{
						CAT.log("logConsoleStartup", new Object[] { line });
						if (line.indexOf("ID: ") != -1)
						{
							// Any non-numeric text after the marker throws NumberFormatException,
							// which the catch below handles by destroying the process.
							int value = Integer.valueOf(line.substring(line.indexOf("ID: ") + 4));
							setPID(value);
						}
					}
					else if (CAT.getDebugLevel() > 1)
					{
						CAT.log("debugging", new Object[] { line });
					}
					
					// Checked only before the host connects; the flag is reported and cleared when
					// the process exit is observed.
					if (!isConnected() && JDWP_ERROR_STREAM_TOKEN.matcher(line).matches()) {
						mHasJDWPError=true;
					}
					
					line = mStreamReader.readLine();
				}
			}
			catch (Throwable ex) {
				if (ex instanceof ThreadDeath) {
					throw (ThreadDeath)ex;
				}
				else {
					CAT.ignoreException("An error occured while monitoring output stream " + this.mStreamName, ex);
					destroy();
				}
			}
			finally {
				CAT.debug("Closing output stream " + this.mStreamName);
				CommonFileUtil.close(this.mStreamReader);
			}
		}

	}
	
}
