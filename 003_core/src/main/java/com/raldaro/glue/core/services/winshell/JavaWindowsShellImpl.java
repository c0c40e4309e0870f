package com.raldaro.glue.core.services.winshell;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.HostNotReachableException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.core.credentials.types.LocalUserCredential;
import com.raldaro.glue.core.credentials.types.WindowsCredential;
import com.raldaro.glue.core.remoteconnection.AbstractConnectionImpl;
import com.raldaro.glue.core.remoteconnection.JInteropSession;
import com.raldaro.glue.core.remoteconnection.WMIUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.concurrent.TimeoutException;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JIComServer;
import org.jinterop.dcom.core.JIString;
import org.jinterop.dcom.core.JIVariant;
import org.jinterop.dcom.impls.JIObjectFactory;
import org.jinterop.dcom.impls.automation.IJIDispatch;

/**
 * Runs commands through the WScript.Shell COM object of a remote Windows host and moves files
 * through its Scripting.FileSystemObject, both reached over DCOM with the pure Java j-interop
 * library. It does over the network what {@link NativeWindowsShellImpl} does locally through
 * JACOB, and can be used from any thread.
 */
public class JavaWindowsShellImpl extends WindowsShellImpl
{
	private static final LogCategory CAT = LogCategory.getInstance(JavaWindowsShellImpl.class);
	
	/**
	 * Read once when the class loads. The property value must parse as a long, or class
	 * initialisation fails.
	 */
	private static final long DEFAULT_WINSHELL_JAVA_CONNECTION_TIMEOUT =
		Long.parseLong(System.getProperty("winshell.java.connection.timeout.milliseconds", AbstractConnectionImpl.DEFAULT_CONNECTION_TIMEOUT_PROPERTY));
	
	/** Class id of WScript.Shell. */
	private static final String WSCRIPT_SHELL_CLSID = "72C24DD5-D70A-438B-8A42-98424B88AFB8";
	
	/** Class id of Scripting.FileSystemObject. */
	private static final String FILESYSTEM_CLSID = "0D43FE01-F093-11CF-8940-00A0C9054228";
	
	private final JInteropSession mSession;
	private final IJIDispatch mShell;
	private final IJIDispatch mFilesystem;

	public JavaWindowsShellImpl(String host, WindowsCredential credential, long timeoutMillis)
		throws RemoteConnectionException
	{
		// Zero is replaced before the session is made, so the session uses the same timeout that
		// getDefaultConnectionTimeout reports.
		timeoutMillis = useDefaultTimeoutIfTimeoutIsZero(timeoutMillis);
		mSession = new JInteropSession(host, credential, timeoutMillis);
		
		// The shell is kept in a local variable because the final field cannot be read in the
		// catch blocks. This lets the catch release the shell when only the second server fails.
		IJIDispatch shell = null;
		try
		{
			shell = createDispatch(mSession.createServer(WSCRIPT_SHELL_CLSID, host));
			mShell = shell;
			mFilesystem = createDispatch(mSession.createServer(FILESYSTEM_CLSID, host));
		}
		catch(UnknownHostException e)
		{
			// The COM objects are released before the session they belong to is closed.
			WMIUtils.release(shell);
			mSession.close();
			throw new HostNotReachableException("The target machine cannot be reached", e);
		}
		catch(JIException e)
		{
			// The error code selects the exception that is actually thrown, as for the WMI
			// connections over DCOM.
			CAT.ignoreException("Exception getting mined for COM details and rethrown by a utility method", e);
			WMIUtils.release(shell);
			mSession.close();
			
			// Both class ids are passed, since either server creation may have failed.
			final String[] componentIds = { WSCRIPT_SHELL_CLSID, FILESYSTEM_CLSID };
			throw WMIUtils.createConnectionException(e, e.getErrorCode(), credential, null, componentIds);
		}
	}
	
	/**
	 * The identity of the running process cannot be used over DCOM from Java, so without an
	 * explicit Windows credential no connection can be made and this constructor always throws
	 * NoCredentialsException.
	 */
	public JavaWindowsShellImpl(String host, LocalUserCredential credential, long timeoutMillis)
		throws RemoteConnectionException
	{
		this(host, (WindowsCredential) null, timeoutMillis);
	}
	
	private static IJIDispatch createDispatch(JIComServer server)
		throws JIException
	{
		IJIComObject unknown = server.createInstance();
		// Narrowing to IDispatch lets methods and properties be called by name.
		return (IJIDispatch) JIObjectFactory.narrowObject(unknown.queryInterface(IJIDispatch.IID));
	}
	
	private static IJIDispatch toDispatch(JIVariant variant)
		throws JIException
	{
		IJIComObject object = variant.getObjectAsComObject();
		return (IJIDispatch) JIObjectFactory.narrowObject(object.queryInterface(IJIDispatch.IID));
	}
	
	/**
	 * The text of a variant of any type: strings as they are, other values (for example DWORD
	 * registry values) through toString.
	 */
	private static String toText(JIVariant variant)
		throws JIException
	{
		Object value = variant.getObject();
		if(value instanceof JIString)
		{
			return ((JIString) value).getString();
		}
		// A variant with no value gives null, not the text "null".
		return (value == null) ? null : value.toString();
	}

	@Override
	public void close()
		throws IOException
	{
		// The COM objects are released first, then their session, then the base class.
		WMIUtils.release(mShell);
		WMIUtils.release(mFilesystem);
		mSession.close();
		super.close();
	}
	
	@Override
	public long getDefaultConnectionTimeout()
	{
		return DEFAULT_WINSHELL_JAVA_CONNECTION_TIMEOUT;
	}

	@Override
	public String getCurrentDirectory()
		throws IOException
	{
		try
		{
			return mShell.get("CurrentDirectory").getObjectAsString2();
		}
		catch(JIException e)
		{
			throw new IOException("cannot get current directory", e);
		}
	}

	public String getEnvironment(String type, String name)
		throws IOException
	{
		IJIDispatch environment = null;
		try
		{
			// "Environment" is a property taking the type, and the variable is then looked up in
			// the collection by name through "Item".
			environment = toDispatch(mShell.get("Environment", new Object[] { new JIString(type) })[0]);
			return toText(environment.get("Item", new Object[] { new JIString(name) })[0]);
		}
		catch(JIException e)
		{
			throw new IOException("cannot get environment", e);
		}
		finally
		{
			// The environment collection is a separate COM object. It is released whether or not
			// the lookup succeeded.
			WMIUtils.release(environment);
		}
	}

	public String getSpecialFolder(String folder)
		throws IOException
	{
		IJIDispatch specialFolders = null;
		try
		{
			specialFolders = toDispatch(mShell.get("SpecialFolders"));
			return toText(specialFolders.get("Item", new Object[] { new JIString(folder) })[0]);
		}
		catch(JIException e)
		{
			throw new IOException("cannot get special folder " + folder, e);
		}
		finally
		{
			WMIUtils.release(specialFolders);
		}
	}

	public void appActivate(String appTitle)
		throws IOException
	{
		try
		{
			mShell.callMethod("AppActivate", new Object[] { new JIString(appTitle) });
		}
		catch(JIException e)
		{
			throw new IOException("cannot activate app " + appTitle, e);
		}
	}

	public void createShortcut(String location, String targetPath)
		throws IOException
	{
		createShortcut(location, targetPath, null, null, null, null, null, null, null);
	}

	public void createShortcut(
		String location, String targetPath, Collection<String> args, String desc, String hotkey,
		String iconLocation, String relativePath, Integer windowStyle, String workingDir
		)
		throws IOException
	{
		IJIDispatch shortcut = null;
		try
		{
			shortcut = WMIUtils.callDispatchMethod(mShell, "CreateShortcut", new Object[] { new JIString(location) });

			// Each property is set only when a value is supplied, so anything left null keeps the
			// default of the shortcut object.
			if(args != null && args.isEmpty() == false)
			{
				// The arguments are joined with single spaces and no quoting: ["-a", "b c"]
				// becomes "-a b c". An empty collection is treated like null.
				shortcut.put("Arguments", new JIVariant(String.join(" ", args)));
			}
			if(desc != null)
			{
				shortcut.put("Description", new JIVariant(desc));
			}
			if(hotkey != null)
			{
				shortcut.put("Hotkey", new JIVariant(hotkey));
			}
			if(iconLocation != null)
			{
				shortcut.put("IconLocation", new JIVariant(iconLocation));
			}
			if(relativePath != null)
			{
				shortcut.put("RelativePath", new JIVariant(relativePath));
			}
			if(targetPath != null)
			{
				shortcut.put("TargetPath", new JIVariant(targetPath));
			}
			if(windowStyle != null)
			{
				shortcut.put("WindowStyle", new JIVariant(windowStyle.intValue()));
			}
			if(workingDir != null)
			{
				shortcut.put("WorkingDirectory", new JIVariant(workingDir));
			}

			// No shortcut file exists until Save, so an error before this line leaves nothing on
			// disk.
			shortcut.callMethod("Save");
		}
		catch(JIException e)
		{
			throw new IOException("cannot create shortcut", e);
		}
		finally
		{
			WMIUtils.release(shortcut);
		}
	}

	@Override
	protected int executeCommand(String command, long timeoutMillis)
		throws IOException, TimeoutException, InterruptedException
	{
		IJIDispatch exec = null;
		try
		{
			// Exec starts the command and returns at once, so completion has to be polled.
			exec = WMIUtils.callDispatchMethod(mShell, "Exec", new Object[] { new JIString(command) });

			waitForExecToComplete(exec, timeoutMillis);

			// ExitCode is read only after Status has left 0, that is, after the command has
			// stopped running.
			return exec.get("ExitCode").getObjectAsInt();
		}
		catch(JIException e)
		{
			throw new IOException("cannot execute " + command, e);
		}
		finally
		{
			WMIUtils.release(exec);
		}
	}
	
	/**
	 * Polls the Exec object's Status every 250 ms until it is non-zero, as the native shell does.
	 * Zero falls back to the default timeout. The process is not stopped when the timeout fires.
	 */
	private void waitForExecToComplete(IJIDispatch exec, long timeout)
		throws TimeoutException, InterruptedException, JIException
	{
		long updatedTimeout = useDefaultTimeoutIfTimeoutIsZero(timeout);
		long baseSleepTimeout = 250L;
		long totalTimeWaited = 0;
		
		// Status 0 means the command is still running. A command that finishes before the first
		// poll returns without sleeping.
		int exitStatus = exec.get("Status").getObjectAsInt();
		while(exitStatus == 0)
		{
			long remainingWaitDifference = updatedTimeout - totalTimeWaited;
			// The last sleep is cut to the time remaining: with a 600 ms timeout the sleeps are
			// 250, 250 and 100 ms.
			long sleepTimeout = remainingWaitDifference < baseSleepTimeout ? remainingWaitDifference : baseSleepTimeout;
			Thread.sleep(sleepTimeout);
			
			totalTimeWaited += sleepTimeout;
			
			exitStatus = exec.get("Status").getObjectAsInt();
			
			// Status is read again after the last sleep, so a command that ends during that sleep
			// still returns its exit code.
			if(totalTimeWaited >= updatedTimeout && exitStatus == 0)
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
			// callMethodA returns the method's results, and the first entry is the return value.
			JIVariant[] result = mShell.callMethodA("ExpandEnvironmentStrings", new Object[] { new JIString(environmentString) });
			return toText(result[0]);
		}
		catch(JIException e)
		{
			throw new IOException("cannot expand the " + environmentString + " environment string", e);
		}
	}

	public void logMessage(int type, String message, String target)
		throws IOException
	{
		try
		{
			mShell.callMethod("LogEvent", new Object[] { new JIVariant(type), new JIString(message), new JIString(target) });
		}
		catch(JIException e)
		{
			throw new IOException("failed to log message", e);
		}
	}

	public int popup(String text, int seconds, String title, int type)
		throws IOException
	{
		try
		{
			JIVariant[] result = mShell.callMethodA("Popup", new Object[] { new JIString(text), new JIVariant(seconds), new JIString(title), new JIVariant(type) });
			// Popup returns the button pressed, or -1 when the seconds run out without a press.
			return result[0].getObjectAsInt();
		}
		catch(JIException e)
		{
			throw new IOException("failed to show popup message", e);
		}
	}

	public void regDelete(String name)
		throws IOException
	{
		try
		{
			mShell.callMethod("RegDelete", new Object[] { new JIString(name) });
		}
		catch(JIException e)
		{
			throw new IOException("failed to delete registry key " + name, e);
		}
	}

	public String regRead(String name)
		throws IOException
	{
		try
		{
			JIVariant[] result = mShell.callMethodA("RegRead", new Object[] { new JIString(name) });
			return toText(result[0]);
		}
		catch(JIException e)
		{
			throw new IOException("failed to read registry key " + name, e);
		}
	}

	public void regWrite(String name, String value, String type)
		throws IOException
	{
		try
		{
			mShell.callMethod("RegWrite", new Object[] { new JIString(name), new JIString(value), new JIString(type) });
		}
		catch(JIException e)
		{
			throw new IOException("failed to write registry key " + name, e);
		}
	}

	public void run(String command, int windowStyle, boolean waitForExit)
		throws IOException
	{
		try
		{
			// With waitForExit true, the call returns only after the program ends. Run's return
			// value is not read.
			mShell.callMethod("Run", new Object[] { new JIString(command), new JIVariant(windowStyle), new JIVariant(waitForExit) });
		}
		catch(JIException e)
		{
			throw new IOException("failed to run " + command, e);
		}
	}

	@Override
	protected String getTemporaryFile()
		throws IOException
	{
		IJIDispatch folder = null;
		try
		{
			// 2 = TemporaryFolder
			folder = WMIUtils.callDispatchMethod(mFilesystem, "GetSpecialFolder", new Object[] { new JIVariant(2) });
			// The folder path and the temporary name are joined with a backslash, the remote path
			// separator.
			String pathString = folder.get("Path").getObjectAsString2();

			String filenameString = toText(mFilesystem.callMethodA("GetTempName"));

			// GetTempName alone can repeat, so a suffix unique per instance and per call is added.
			return appendUniqueIdToString(pathString + "\\" + filenameString);
		}
		catch(JIException e)
		{
			throw new IOException("A temporary filename could not be generated", e);
		}
		finally
		{
			WMIUtils.release(folder);
		}
	}

	@Override
	protected void readFile(String fileName, OutputStream outputStream, long timeoutMillis)
		throws IOException, TimeoutException
	{
		long startTime = System.currentTimeMillis();
		IJIDispatch file = null;
		
		try
		{
			// Read takes a count of characters, not bytes.
			final int DEFAULT_READ_SIZE = 1024;
			
			// Given only a file name, OpenTextFile opens the file for reading.
			file = WMIUtils.callDispatchMethod(mFilesystem, "OpenTextFile", new Object[] { new JIString(fileName) });
			
			// End of stream is checked before every Read, so an empty file writes nothing to the
			// stream.
			while(file.get("AtEndOfStream").getObjectAsBoolean() == false)
			{
				// A timeout of 0 means no limit. The limit is checked only between chunks.
				if(timeoutMillis != 0)
				{
					long timeTaken = System.currentTimeMillis() - startTime;
					if(timeTaken > timeoutMillis)
					{
						throw new TimeoutException("Read operation on " + fileName + " did not complete within " + timeoutMillis + "ms");
					}
				}
				
				JIVariant[] data = file.callMethodA("Read", new Object[] { new JIVariant(DEFAULT_READ_SIZE) });
				String text = toText(data[0]);
				if(text != null)
				{
					// The characters are encoded with the JVM's default charset, so the bytes
					// written can differ from the remote file's bytes.
					outputStream.write(text.getBytes());
				}
			}
			
			// This is reached only after the whole file has been read. On a timeout or an error,
			// only the release in finally runs.
			file.callMethod("Close");
		}
		catch(JIException e)
		{
			throw new IOException("cannot read file " + fileName, e);
		}
		finally
		{
			WMIUtils.release(file);
		}
	}

	public void writeFile(InputStream localBuffer, String fileName)
		throws IOException
	{
		IJIDispatch file = null;
		try
		{
			final int DEFAULT_BUFFER_SIZE = 1024;
			
			// Open mode 2 with create set to true: the file is created if it does not exist and is
			// overwritten if it does.
			file = WMIUtils.callDispatchMethod(mFilesystem, "OpenTextFile", new Object[] { new JIString(fileName), new JIVariant(2), new JIVariant(true) });
			
			// The bytes are decoded with the default charset. The reader is not closed, so the
			// caller's stream stays open.
			InputStreamReader reader = new InputStreamReader(localBuffer);
			char[] buffer = new char[DEFAULT_BUFFER_SIZE];
			int bytesRead = reader.read(buffer);
			// read returns a count of characters, at most 1024 per Write call, and -1 at the end
			// of the stream.
			while(bytesRead > 0)
			{
				String data = new String(buffer, 0, bytesRead);
				file.callMethod("Write", new Object[] { new JIString(data) });
			
				bytesRead = reader.read(buffer);
			}
			
			file.callMethod("Close");
		}
		catch(JIException e)
		{
			throw new IOException("cannot write file " + fileName, e);
		}
		finally
		{
			WMIUtils.release(file);
		}
	}

	@Override
	protected void deleteFile(String fileName)
		throws IOException
	{
		try
		{
			mFilesystem.callMethod("DeleteFile", new Object[] { new JIString(fileName) });
		}
		catch(JIException e)
		{
			throw new IOException("cannot delete " + fileName, e);
		}
	}
}
