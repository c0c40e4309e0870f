/*
 * Runs Windows shell operations on the local machine through COM, using a WScript.Shell object for
 * commands, environment, registry and shortcuts, and a Scripting.FileSystemObject for temporary
 * files and file transfer. The constructor puts the calling thread into a single-threaded COM
 * apartment and creates both objects, so later calls are expected from that same thread, and
 * close() undoes it. Commands from the base class reach executeCommand, which starts them with
 * Exec and polls their Status until they finish or the timeout runs out. getTemporaryFile,
 * readFile and deleteFile give the base class a scratch file for captured output, then read it
 * back and remove it.
 */
package com.raldaro.glue.core.services.winshell;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComException;
import com.jacob.com.ComFailException;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.NotImplementedException;
import com.jacob.com.Variant;
import com.jacob.com.WrongThreadException;
import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.core.remoteconnection.AbstractConnectionImpl;
import com.raldaro.glue.core.remoteconnection.UnpoolableConnection;
import com.raldaro.glue.core.remoteconnection.WMIUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeoutException;

public class NativeWindowsShellImpl extends WindowsShellImpl implements UnpoolableConnection
{
	private static final LogCategory CAT = LogCategory.getInstance(NativeWindowsShellImpl.class);
	
	/**
	 * Read once at class load, in milliseconds, from a system property; when unset it falls back
	 * to the base class default, and a non-numeric value makes class initialisation fail with
	 * NumberFormatException.
	 */
	private static final long DEFAULT_WINSHELL_NATIVE_CONNECTION_TIMEOUT =
		Long.parseLong(System.getProperty("winshell.native.connection.timeout.milliseconds", AbstractConnectionImpl.DEFAULT_CONNECTION_TIMEOUT_PROPERTY));
	
	private final ActiveXComponent mShell;
	private final ActiveXComponent mFilesystem;

	public NativeWindowsShellImpl(
		)
		throws RemoteConnectionException
	{			
		try
		{
			// COM has to be initialised on this thread before any ActiveXComponent is created;
			// every failure branch below calls ComThread.Release to undo this, so a failed
			// construction leaves the thread uninitialised.
			ComThread.InitSTA();
			
			// initialize ActiveXComponents
			mShell = new ActiveXComponent("WScript.Shell");
			mFilesystem = new ActiveXComponent("Scripting.FileSystemObject");
		}
		catch(ComFailException e)
		{
			CAT.ignoreException("Exception getting mined for COM details and rethrown by a utility method", e);
			
			ComThread.Release();

			int errorCode = e.getHResult();
			throw WMIUtils.createConnectionException(e, errorCode, null, null, null);
		}
		catch(ComException e)
		{
			CAT.ignoreException("Exception getting mined for COM details and rethrown by a utility method", e);
					
			ComThread.Release();
					
			int errorCode = e.getHResult();
			throw WMIUtils.createConnectionException(e, errorCode, null, null, null);
		}
		catch(NotImplementedException e)
		{
			ComThread.Release();
		
			throw new RemoteConnectionException("A call has been made to a JACOB API that has either been deprecated or has never been implemented", e);
		}
		catch(WrongThreadException e)
		{
			ComThread.Release();
			
			throw new RemoteConnectionException("An incorrect thread has tried to access a JACOB library", e);
		}
	} 

	@Override
	public void close()
		throws IOException
	{
		// The shell object is released before the thread's COM apartment is torn down, and only
		// then does the base class close run.
		mShell.safeRelease();
		ComThread.Release();
		super.close();
	}
	
	@Override
	public long getDefaultConnectionTimeout()
	{
		return DEFAULT_WINSHELL_NATIVE_CONNECTION_TIMEOUT;
	}

	@Override
	public String getCurrentDirectory()
		throws IOException
	{
		try
		{
			// Reading the shell's CurrentDirectory is also the probe isConnectionBroken uses to
			// tell whether the COM link still answers.
			Variant vars = mShell.getProperty("CurrentDirectory");
			return vars.getString();
		}
		catch(Throwable t)
		{
			// ThreadDeath is rethrown as it is so a stopped thread is not turned into an
			// IOException; every other failure, checked or not, is wrapped. The methods below
			// follow the same pattern.
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("cannot get current directory", t);
		}
	}

	public String getEnvironment(String type, String name)
		throws IOException
	{
		try
		{
			// Environment(type) returns a collection for the given scope, such as "Process" or
			// "System", and Item(name) then looks up a single variable in it.
			Variant environmentVars = Dispatch.call(mShell, "Environment", new Object [] {new Variant(type)});
			Dispatch environmentDispatch = environmentVars.toDispatch();

			Variant valueVar = Dispatch.call(environmentDispatch, "Item", new Object [] {new Variant(name)});
			return valueVar.getString();
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("cannot get environment", t);
		}
	}

	public String getSpecialFolder(String folder)
		throws IOException
	{
		try
		{
			// SpecialFolders is fetched as a collection first, and Item(folder) then picks one
			// entry by name, for example "Desktop".
			Variant specialFoldersVar = Dispatch.call(mShell, "SpecialFolders");
			Dispatch specialFoldersDispatch = specialFoldersVar.toDispatch();

			Variant valueVar = Dispatch.call(specialFoldersDispatch, "Item", new Object [] {new Variant(folder)});
			return valueVar.getString();
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("cannot get special folder " + folder, t);
		}
	}

	public void appActivate(String appTitle)
		throws IOException
	{
		try
		{
			Dispatch.call(mShell, "AppActivate", new Object [] {new Variant(appTitle)});
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("cannot activate app " + appTitle, t);
		}
	}

	/*
	Variables:

	Description		Description of the shortcut.
	Hotkey			Hotkey sequence to associate with the shortcut.
	IconLocation	Path and index of the icon for the shortcut.
	RelativePath	Base path that the shortcut uses when it is invoked and relative
					paths are encountered.
	TargetPath		Path and executable name that the shortcut starts.
	WindowStyle		Initial state of the window when it starts.
	WorkingDirectory	Working directory when the application starts.
	Arguments		Specifying command-line arguments.
	*/

	public void createShortcut(String location, String targetPath)
		throws IOException
	{
		try
		{
			// CreateShortcut only builds a shortcut object in memory; nothing reaches disk until
			// Save is called below, and without a target the saved shortcut points nowhere.
			Variant shortcutVar = Dispatch.call(mShell, "CreateShortcut", new Object [] {new Variant(location)});
			Dispatch shortcutDispatch = shortcutVar.toDispatch();

			if(targetPath != null)
			{
				Dispatch.put(shortcutDispatch, "TargetPath", new Variant(targetPath));
			}

			Dispatch.call(shortcutDispatch, "Save");
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("cannot create shortcut", t);
		}
	}

	public void createShortcut(
		String location, String targetPath, Collection<String> args, String desc, String hotkey,
		String iconLocation, String relativePath, Integer windowStyle, String workingDir
		)
		throws IOException
	{
		try
		{
			Variant shortcutVar = Dispatch.call(mShell, "CreateShortcut", new Object [] {new Variant(location)});
			Dispatch shortcutDispatch = shortcutVar.toDispatch();

			// Each property is set only when its argument is non-null, so passing null leaves the
			// default of the shortcut object; an empty argument collection is treated the same as
			// null.
			if(args != null && args.isEmpty() == false)
			{
				Dispatch.put(shortcutDispatch, "Arguments", new Variant(buildArgumentsString(args)));
			}

			if(desc != null)
			{
				Dispatch.put(shortcutDispatch, "Description", new Variant(desc));
			}
			
			if(hotkey != null)
			{
				Dispatch.put(shortcutDispatch, "Hotkey", new Variant(hotkey));
			}
			
			if(iconLocation != null)
			{
				Dispatch.put(shortcutDispatch, "IconLocation", new Variant(iconLocation));
			}

			if(relativePath != null)
			{
				Dispatch.put(shortcutDispatch, "RelativePath", new Variant(relativePath));
			}

			if(targetPath != null)
			{
				Dispatch.put(shortcutDispatch, "TargetPath", new Variant(targetPath));
			}
			
			if(windowStyle != null)
			{
				Dispatch.put(shortcutDispatch, "WindowStyle", new Variant(windowStyle));
			}
			
			if(workingDir != null)
			{
				Dispatch.put(shortcutDispatch, "WorkingDirectory", new Variant(workingDir));
			}

			Dispatch.call(shortcutDispatch, "Save");
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("cannot create shortcut", t);
		}
	}

	/**
	 * Joins the arguments with single spaces and adds no quoting: ["-a", "b c"] gives "-a b c", so
	 * an argument that contains a space reads as two arguments.
	 */
	private String buildArgumentsString(Collection<String> args)
	{
		StringBuffer arguments = new StringBuffer();

		Iterator<String> i = args.iterator();
		while(i.hasNext())
		{
			// A separator goes before every element except the first, so there is no leading or
			// trailing space.
			if(arguments.length() > 0)
			{
				arguments.append(" ");
			}
			arguments.append(i.next());
		}

		return arguments.toString();
	}

	@Override
	protected int executeCommand(String command, long timeoutMillis)
		throws IOException, TimeoutException, InterruptedException
	{
		// Exec starts the process asynchronously and returns an object for it; its ExitCode is
		// meaningful only once the wait below has seen the process finish.
		Variant execVariant = Dispatch.call(mShell, "Exec", new Object [] {new Variant(command)});
		Dispatch execDispatch = execVariant.toDispatch();

		waitForDispatchToComplete(execDispatch, timeoutMillis);

		Variant exitCode = Dispatch.get(execDispatch, "ExitCode");
		return exitCode.getInt();
	}
	
	/**
	 * Polls the Status property every 250 ms, where 0 means still running. With a 600 ms timeout
	 * it sleeps 250, 250 and then only the remaining 100, and throws if the status is still 0 once
	 * 600 ms have passed. A zero timeout is first replaced through
	 * useDefaultTimeoutIfTimeoutIsZero.
	 */
	private void waitForDispatchToComplete(Dispatch dispatch, long timeout)
		throws TimeoutException, InterruptedException
	{
		long updatedTimeout = useDefaultTimeoutIfTimeoutIsZero(timeout);
		long baseSleepTimeout = 250L;
		long totalTimeWaited = 0;
		
		Variant exitStatus = Dispatch.get(dispatch, "Status");
		while(exitStatus.getInt() == 0)
		{
			long remainingWaitDifference = updatedTimeout - totalTimeWaited;
			// Each sleep is capped at the time still left, so the total never overshoots the
			// timeout.
			long sleepTimeout = remainingWaitDifference < baseSleepTimeout ? remainingWaitDifference : baseSleepTimeout;
			Thread.sleep(sleepTimeout);
			
			totalTimeWaited += sleepTimeout;
			
			exitStatus = Dispatch.get(dispatch, "Status");
			
			// Status is read again after the sleep and before the timeout check, so a process that
			// finishes during the last sleep still counts as done.
			if(totalTimeWaited >= updatedTimeout && exitStatus.getInt() == 0)
			{
				throw new TimeoutException("Connection timed out after " + updatedTimeout + "ms.");
			}
		}
	}

	public String expandEnvironmentStrings(String environmentString)
		throws IOException
	{
		try
		{
			// Replaces %NAME% references with their values, so "%TEMP%\\out" becomes the full temp
			// path followed by "\\out".
			Variant result = Dispatch.call(mShell, "ExpandEnvironmentStrings", new Object [] {new Variant(environmentString)});
			return result.getString();
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("cannot expand the " + environmentString + " environment string", t);
		}
	}

	public void logMessage(int type, String message, String target)
		throws IOException
	{
		try
		{
			Dispatch.call(mShell, "LogEvent", new Object [] {new Variant(type), new Variant(message), new Variant(target)});
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("failed to log message", t);
		}
	}

	public int popup(String text, int seconds, String title, int type)
		throws IOException
	{
		try
		{
			// Returns the integer result of Popup, which depends on the button the user pressed
			// and on whether the popup timed out after the given number of seconds.
			Variant result = Dispatch.call(mShell, "Popup", new Object [] {new Variant(text), new Variant(seconds), new Variant(title), new Variant(type)});
			return result.getInt();
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("failed to show popup message", t);
		}
	}

	public void regDelete(String name)
		throws IOException
	{
		try
		{
			Dispatch.call(mShell, "RegDelete", new Object [] {new Variant(name)});
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("failed to delete registry key " + name, t);
		}
	}

	public String regRead(String name)
		throws IOException
	{
		try
		{
			Variant result = Dispatch.call(mShell, "RegRead", new Object [] {new Variant(name)});
			// toString is used instead of getString so that the registry value is turned into text
			// whatever its variant type.
			return result.toString();
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("failed to read registry key " + name, t);
		}
	}

	public void regWrite(String name, String value, String type)
		throws IOException
	{
		try
		{
			Dispatch.call(mShell, "RegWrite", new Object [] {new Variant(name), new Variant(value), new Variant(type)});
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}
			
			throw new IOException("failed to write registry key " + name, t);
		}
	}

	public void run(String command, int windowStyle, boolean waitForExit)
		throws IOException
	{
		try
		{
			// The return value of Run is discarded, so with waitForExit the method blocks until
			// the program ends but gives no exit code.
			Dispatch.call(mShell, "Run", new Object [] {new Variant(command), new Variant(windowStyle), new Variant(waitForExit)});
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}
			
			throw new IOException("failed to run " + command, t);
		}
	}

	@Override
	protected String getTemporaryFile()
		throws IOException
	{
		try
		{
			// 2 = TemporaryFolder
			Variant folderVariant = Dispatch.call(mFilesystem, "GetSpecialFolder", new Object [] {new Variant(2)});
			// The folder object's Path plus a name from GetTempName forms the base path;
			// appendUniqueIdToString then adds the instance id and a per-instance counter, giving
			// "<temp>\\<name>_2_5", so the base class can add its _stdout and _stderr suffixes
			// without clashing.
			Dispatch folderDispatch = folderVariant.getDispatch();
	
			Variant pathVariant = Dispatch.get(folderDispatch, "Path");
			String pathString = pathVariant.getString();

			Variant filenameVariant = Dispatch.call(mFilesystem, "GetTempName");
			String filenameString = filenameVariant.getString();

			return appendUniqueIdToString(pathString + "\\" + filenameString);
		}
		catch(Throwable t)
		{
			if(t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}

			throw new IOException("A temporary filename could not be generated", t);
		}
	}

	@Override
	protected void readFile(String fileName, OutputStream outputStream, long timeoutMillis)
		throws IOException, TimeoutException
	{
		// The clock starts before the file is opened, so the time spent opening counts against the
		// timeout.
		long startTime = System.currentTimeMillis();
		
		try
		{
			final int DEFAULT_READ_SIZE = 1024;
			
			Variant fileNameVar = new Variant(fileName);
			// OpenTextFile with only a path opens the file for reading.
			Variant fileVariant = Dispatch.call(mFilesystem, "OpenTextFile", new Object[] { fileNameVar });
			Dispatch fileDispatch = fileVariant.getDispatch();
			
			Variant atEndOfStream = Dispatch.get(fileDispatch, "AtEndOfStream");
			
			while(atEndOfStream.getBoolean() == false)
			{
				// A zero timeout means no limit here, and the check runs before each chunk, so one
				// slow Read can run past the timeout before it is noticed.
				if(timeoutMillis != 0)
				{
					long timeTaken = System.currentTimeMillis() - startTime;
					if(timeTaken > timeoutMillis)
					{
						throw new TimeoutException("Read operation on " + fileName + " did not complete within " + timeoutMillis + "ms");
					}
				}
				
				// Reads up to 1024 characters at a time; each chunk is turned into bytes with the
				// platform default charset before it is written to the stream.
				Variant variant = Dispatch.call(fileDispatch, "Read", new Object[] { new Variant(DEFAULT_READ_SIZE) });
				String data = variant.getString();
				outputStream.write(data.getBytes());
				
				atEndOfStream = Dispatch.get(fileDispatch, "AtEndOfStream");
			}
			
			Dispatch.call(fileDispatch, "Close");
		}
		catch(IOException e)
		{
			throw e;
		}
		catch(TimeoutException e)
		{
			throw e;
		}
		catch(Throwable t)
		{
			if (t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}
				
			throw new IOException("cannot read file " + fileName, t);
		}
	}

	public void writeFile(InputStream localBuffer, String fileName)
		throws IOException
	{
		try
		{
			final int DEFAULT_BUFFER_SIZE = 1024;
			
			Variant fileNameVar = new Variant(fileName);
			// Mode 2 opens the file for writing and replaces its contents, and true creates it if
			// it does not exist.
			Variant fileVariant = Dispatch.call(mFilesystem, "OpenTextFile", new Object[] { fileNameVar, Integer.valueOf(2), Boolean.valueOf(true) });
			Dispatch fileDispatch = fileVariant.getDispatch();
			
			byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
			// The loop continues while read returns a positive count and stops at -1, the end of
			// the stream; each chunk is decoded into a String with the platform default charset
			// before Write.
			int bytesRead = localBuffer.read(buffer);
			while(bytesRead > 0)
			{
				String data = new String(buffer, 0, bytesRead);
				Variant dataVariant = new Variant(data);
				Dispatch.call(fileDispatch, "Write", new Object [] { dataVariant });
			
				bytesRead = localBuffer.read(buffer);
			}
			
			Dispatch.call(fileDispatch, "Close");
		}
		catch(IOException e)
		{
			throw e;
		}
		catch(Throwable t)
		{
			if (t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}
				
			throw new IOException("cannot write file " + fileName, t);
		}
	}

	@Override
	protected void deleteFile(String fileName)
		throws IOException
	{
		try
		{
			Variant fileNameVar = new Variant(fileName);
			Dispatch.call(mFilesystem, "DeleteFile", new Object[] { fileNameVar });
		}
		catch(Throwable t)
		{
			if (t instanceof ThreadDeath)
			{
				throw (ThreadDeath)t;
			}
				
			throw new IOException("cannot delete " + fileName, t);
		}
	}		
}
