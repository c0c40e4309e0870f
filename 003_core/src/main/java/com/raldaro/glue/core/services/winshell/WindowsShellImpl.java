/*
 * Base class for Windows shell connections, which runs a command by rewriting it into a %comspec%
 * line that sends stdout and stderr to two temporary files, then reads those files into the
 * caller's streams and deletes them. Subclasses supply the primitives executeCommand,
 * getTemporaryFile, readFile and deleteFile. One timeout budget covers the whole sequence, and the
 * time left is passed on to each step. IOExceptions are sorted into command failures or broken
 * connections by probing the connection with isConnectionBroken.
 */
package com.raldaro.glue.core.services.winshell;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.CommandFailedException;
import com.raldaro.glue.api.services.CommandLineConnection2;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.api.services.SignalledExitException;
import com.raldaro.glue.api.services.WindowsShell;
import com.raldaro.glue.core.remoteconnection.AbstractConnectionImpl;
import com.raldaro.glue.core.remoteconnection.ConnectionBrokenTest;
import com.raldaro.glue.core.remoteconnection.DebugOutputStream;
import com.raldaro.glue.core.remoteconnection.ErrorOutputStream;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class WindowsShellImpl extends AbstractConnectionImpl implements WindowsShell, ConnectionBrokenTest, CommandLineConnection2
{
	private static final LogCategory CAT = LogCategory.getInstance(WindowsShellImpl.class);
	
	private static final String STDOUT_EXTENSION = "_stdout";
	private static final String STDERR_EXTENSION = "_stderr";
	private static final String UNDERSCORE = "_";
	/**
	 * A counter shared by all instances, so that each shell gets its own mInstanceId; together
	 * with the per-instance mUniqueId, temporary names from different shells or calls cannot
	 * repeat within one JVM.
	 */
	private static final AtomicLong WINDOWS_SHELL_ID = new AtomicLong(0);
	
	private final AtomicLong mUniqueId = new AtomicLong(0);
	private final long mInstanceId;
	
	public WindowsShellImpl()
	{
		mInstanceId = WINDOWS_SHELL_ID.getAndIncrement();
	}

	@Override
	public void execute(String command, OutputStream stdout, OutputStream stderr)
			throws SignalledExitException, NonZeroExitCodeException, ConnectionBrokenException
	{
		try
		{
			// A zero timeout is passed on and replaced by the default inside the four-argument
			// execute. Interruption becomes SignalledExitException, and command failures and
			// timeouts become ConnectionBrokenException.
			execute(command, stdout, stderr, 0);
		}
		catch(CommandFailedException e)
		{
			String message = "execution failed: " + command;
			CAT.ignoreException(message, e);
			throw new ConnectionBrokenException(message, e);
		}
		catch(InterruptedException e)
		{
			CAT.ignoreException("interrupted", e);
		
			throw new SignalledExitException("interrupted");
		}
		catch(TimeoutException e)
		{
			CAT.ignoreException("execution timed out", e);
			throw new ConnectionBrokenException("execution timed out", e);
		}		
	}
	
	/**
	 * A total of 0 is passed through unchanged. Otherwise it returns what is left, for example
	 * 5000 − (now − start) = 1800 after 3200 ms, and throws once nothing is left.
	 */
	private long getRemainingTimeout(long totalTimeout, long startTime, String timeoutMessage)
		throws TimeoutException
	{
		if(totalTimeout == 0)
		{
			return totalTimeout;
		}
		
		long remainingTimeout = totalTimeout - (System.currentTimeMillis() - startTime);
		if(remainingTimeout <= 0)
		{
			throw new TimeoutException(timeoutMessage);
		}
		
		return remainingTimeout;
	}
	
	@Override
	public void execute(String command, OutputStream stdout, OutputStream stderr, long timeoutMillis)
			throws NonZeroExitCodeException, CommandFailedException, ConnectionBrokenException, TimeoutException, InterruptedException
	{
		long startTime = System.currentTimeMillis();
		// The message is built before the default is substituted, so a caller who passed 0 sees
		// "0ms" in it.
		String timeoutMessage = "Execution operation could not complete within " + timeoutMillis + "ms";
		timeoutMillis = useDefaultTimeoutIfTimeoutIsZero(timeoutMillis);
		
		// Null streams are replaced with streams that write the output to the log under the
		// current log source.
		if(stdout == null)
		{
			String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
			stdout = new DebugOutputStream(logSource);
		}
		
		if(stderr == null)
		{
			String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
			stderr = new ErrorOutputStream(logSource);
		}
		
		int exitCode;
		
		try
		{
			String tempName = getTemporaryFile();
			String tempStdout = tempName + STDOUT_EXTENSION;
			String tempStderr = tempName + STDERR_EXTENSION;
			// The parentheses group a compound command so that both redirections apply to all of
			// it; "a & b" becomes %comspec% /C ( a & b ) > "<tmp>_stdout" 2> "<tmp>_stderr".
			String execCommand = "%comspec% /C ( " + command + " ) > \"" + tempStdout + "\" 2> \"" + tempStderr + "\"";
			
			CAT.debug("Executing full command: '" + execCommand + "'");
			
			exitCode = executeCommand(execCommand, timeoutMillis);
			
			// Each read gets only the time that is still left, and the check on the next line
			// ensures that no time remains unused before the files are deleted.
			readFile(tempStdout, stdout, getRemainingTimeout(timeoutMillis, startTime, timeoutMessage));
			readFile(tempStderr, stderr, getRemainingTimeout(timeoutMillis, startTime, timeoutMessage));
			getRemainingTimeout(timeoutMillis, startTime, timeoutMessage);
			deleteFile(tempStdout);
			deleteFile(tempStderr);
		}
		catch(IOException e)
		{
			// If the shell still answers the probe, the connection is fine and only this command
			// failed; if it does not, the connection itself is reported as broken.
			if(!isConnectionBroken(timeoutMillis))
			{
				throw new CommandFailedException("failed to execute command", e);
			}
			
			throw new ConnectionBrokenException("the connection to the remote system was broken", e);
		}
		
		// The non-zero exit is raised only after the output has been copied, so callers still
		// receive the command's stdout and stderr.
		if(exitCode != 0)
		{
			throw new NonZeroExitCodeException(exitCode);
		}
	}

	@Override
	public boolean isConnectionBroken(long timeoutMillis)
	{
		long timeTaken = 0;
		
		try
		{
			// Subtracting the start time now and adding the end time in finally gives the elapsed
			// time even when the probe throws.
			timeTaken -= System.currentTimeMillis();
			getCurrentDirectory();
			return false;	
		}
		catch(IOException e)
		{
			CAT.ignoreException("connection broken test exception", e);
			return true;
		}
		finally
		{
			timeTaken += System.currentTimeMillis();
			CAT.debug("WindowsShell connection test took " + timeTaken + "ms");
		}
	}
	
	protected abstract int executeCommand(String command, long timeoutMillis)
		throws IOException, TimeoutException, InterruptedException;
	
	protected abstract String getTemporaryFile()
		throws IOException;
	
	protected String appendUniqueIdToString(String value)
	{
		StringBuilder builder = new StringBuilder(value);
		// For mInstanceId 2 with the counter at 5 it returns "name_2_5", and the next call returns
		// "name_2_6".
		builder.append(UNDERSCORE).append(mInstanceId).append(UNDERSCORE).append(mUniqueId.getAndIncrement());
		return builder.toString();
	}
	
	protected abstract void deleteFile(String fileName)
		throws IOException;
	
	public void readFile(String fileName, OutputStream outputStream)
		throws IOException
	{
		try
		{
			// A timeout of 0 is passed; a TimeoutException is still turned into an IOException so
			// that this public overload throws only IOException.
			readFile(fileName, outputStream, 0);
		}
		catch (TimeoutException e)
		{
			throw new IOException("cannot read file" + fileName, e);
		}
	}
	
	protected abstract void readFile(String fileName, OutputStream outputStream, long timeoutMillis)
		throws IOException, TimeoutException;
}
