package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.CommandFailedException;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.CredentialRejectedException;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.api.services.QueryFailedException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.core.credentials.types.WindowsCredential;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.core.util.XMLNamespaceUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.xml.bind.DatatypeConverter;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.stringtemplate.v4.ST;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Class execute commands using the Microsoft Web Services for Management
 * (WS-Management) protocol. Commands are launched using the remote command
 * processor (%comspec%) as the entry point allowing for the full range of
 * shell features to be used in the command. Commands themselves may include
 * standard pipes, redirects, and arguments.
 */
public class WinRMCommandShell extends AbstractWindowsCommandShell implements ConnectionBrokenTest
{
	/**
	 * Creation request for Windows shell.
	 */
	private static final String WINRS_CREATE_SHELL = "<s:Envelope " + //$NON-NLS-1$
			"xmlns:s='http://www.w3.org/2003/05/soap-envelope' " + //$NON-NLS-1$
			"xmlns:a='http://schemas.xmlsoap.org/ws/2004/08/addressing' " + //$NON-NLS-1$
			"xmlns:w='http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd' " + //$NON-NLS-1$
			"xmlns:p='http://schemas.microsoft.com/wbem/wsman/1/wsman.xsd' " + //$NON-NLS-1$
			"xmlns:sh='http://schemas.microsoft.com/wbem/wsman/1/windows/shell'>" + //$NON-NLS-1$
			"  <s:Header>" + //$NON-NLS-1$
			"    <a:To>$target$</a:To>" + //$NON-NLS-1$
			"    <w:ResourceURI s:mustUnderstand='true'>http://schemas.microsoft.com/wbem/wsman/1/windows/shell/cmd</w:ResourceURI>" + //$NON-NLS-1$
			"    <a:ReplyTo>" + //$NON-NLS-1$
			"      <a:Address s:mustUnderstand='true'>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:Address>" + //$NON-NLS-1$
			"    </a:ReplyTo>" + //$NON-NLS-1$
			"    <a:Action s:mustUnderstand='true'>http://schemas.xmlsoap.org/ws/2004/09/transfer/Create</a:Action>" + //$NON-NLS-1$
			"    <w:MaxEnvelopeSize s:mustUnderstand='true'>153600</w:MaxEnvelopeSize>" + //$NON-NLS-1$
			"    <a:MessageID>uuid:A3907E16-743C-46AA-ADA4-95424A4CE867</a:MessageID>" + //$NON-NLS-1$
			"    <w:Locale xml:lang='$locale$' s:mustUnderstand='false' />" + //$NON-NLS-1$
			"    <p:DataLocale xml:lang='$locale$' s:mustUnderstand='false' />" + //$NON-NLS-1$
			"    <w:OperationTimeout>PT$timeout$S</w:OperationTimeout>" + //$NON-NLS-1$
			"  </s:Header>" + //$NON-NLS-1$
			"  <s:Body>" + //$NON-NLS-1$
			"    <sh:Shell>" + //$NON-NLS-1$
			"      <sh:OutputStreams>stdout stderr</sh:OutputStreams>" + //$NON-NLS-1$
			"    </sh:Shell>" + //$NON-NLS-1$
			"  </s:Body>" + //$NON-NLS-1$
			"</s:Envelope>"; //$NON-NLS-1$

	/**
	 * Execution request for Windows shell.
	 */
	private static final String WINRS_EXECUTE_COMMAND = "<s:Envelope " + //$NON-NLS-1$
			"xmlns:s='http://www.w3.org/2003/05/soap-envelope' " + //$NON-NLS-1$
			"xmlns:a='http://schemas.xmlsoap.org/ws/2004/08/addressing' " + //$NON-NLS-1$
			"xmlns:w='http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd' " + //$NON-NLS-1$
			"xmlns:sh='http://schemas.microsoft.com/wbem/wsman/1/windows/shell'>" + //$NON-NLS-1$
			"  <s:Header>" + //$NON-NLS-1$
			"    <a:To>$target$</a:To>" + //$NON-NLS-1$
			"    <w:ResourceURI s:mustUnderstand='true'>http://schemas.microsoft.com/wbem/wsman/1/windows/shell/cmd</w:ResourceURI>" + //$NON-NLS-1$
			"    <a:ReplyTo>" + //$NON-NLS-1$
			"      <a:Address s:mustUnderstand='true'>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:Address>" + //$NON-NLS-1$
			"    </a:ReplyTo>" + //$NON-NLS-1$
			"    <a:Action s:mustUnderstand='true'>http://schemas.microsoft.com/wbem/wsman/1/windows/shell/Command</a:Action>" + //$NON-NLS-1$
			"    <w:MaxEnvelopeSize s:mustUnderstand='true'>153600</w:MaxEnvelopeSize>" + //$NON-NLS-1$
			"    <a:MessageID>uuid:A3907E16-743C-46AA-ADA4-95424A4CE867</a:MessageID>" + //$NON-NLS-1$
			"    <w:Locale xml:lang='$locale$' s:mustUnderstand='false' />" + //$NON-NLS-1$
			"    <w:SelectorSet>" + //$NON-NLS-1$
			"        <w:Selector Name='ShellId'>$shellId$</w:Selector>" + //$NON-NLS-1$
			"    </w:SelectorSet>" + //$NON-NLS-1$
			"    <w:OperationTimeout>PT$timeout$S</w:OperationTimeout>" + //$NON-NLS-1$
			"    <w:OptionSet>" + //$NON-NLS-1$
			"        <w:Option Name='WINRS_CONSOLEMODE_STDIN'>TRUE</w:Option>" + //$NON-NLS-1$
			"        <w:Option Name='WINRS_SKIP_CMD_SHELL'>TRUE</w:Option>" + //$NON-NLS-1$
			"    </w:OptionSet>" + //$NON-NLS-1$
			"  </s:Header>" + //$NON-NLS-1$
			"  <s:Body>" + //$NON-NLS-1$
			"    <sh:CommandLine>" + //$NON-NLS-1$
			"       <sh:Command>$command$</sh:Command>" + //$NON-NLS-1$
			"       $argumentsXML$" + //$NON-NLS-1$
			"    </sh:CommandLine>" + //$NON-NLS-1$
			"  </s:Body>" + //$NON-NLS-1$
			"</s:Envelope>"; //$NON-NLS-1$

	/**
	 * Output query request for Windows shell.
	 */
	private static final String WINRS_RECEIVE_OUTPUT = "<s:Envelope " + //$NON-NLS-1$
			"xmlns:s='http://www.w3.org/2003/05/soap-envelope' " + //$NON-NLS-1$
			"xmlns:a='http://schemas.xmlsoap.org/ws/2004/08/addressing' " + //$NON-NLS-1$
			"xmlns:w='http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd' " + //$NON-NLS-1$
			"xmlns:sh='http://schemas.microsoft.com/wbem/wsman/1/windows/shell'>" + //$NON-NLS-1$
			"  <s:Header>" + //$NON-NLS-1$
			"    <a:To>$target$</a:To>" + //$NON-NLS-1$
			"    <w:ResourceURI s:mustUnderstand='true'>http://schemas.microsoft.com/wbem/wsman/1/windows/shell/cmd</w:ResourceURI>" + //$NON-NLS-1$
			"    <a:ReplyTo>" + //$NON-NLS-1$
			"      <a:Address s:mustUnderstand='true'>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:Address>" + //$NON-NLS-1$
			"    </a:ReplyTo>" + //$NON-NLS-1$
			"    <a:Action s:mustUnderstand='true'>http://schemas.microsoft.com/wbem/wsman/1/windows/shell/Receive</a:Action>" + //$NON-NLS-1$
			"    <w:MaxEnvelopeSize s:mustUnderstand='true'>153600</w:MaxEnvelopeSize>" + //$NON-NLS-1$
			"    <a:MessageID>uuid:A3907E16-743C-46AA-ADA4-95424A4CE867</a:MessageID>" + //$NON-NLS-1$
			"    <w:Locale xml:lang='$locale$' s:mustUnderstand='false' />" + //$NON-NLS-1$
			"    <w:SelectorSet>" + //$NON-NLS-1$
			"        <w:Selector Name='ShellId'>$shellId$</w:Selector>" + //$NON-NLS-1$
			"    </w:SelectorSet>" + //$NON-NLS-1$
			"    <w:OperationTimeout>PT$timeout$S</w:OperationTimeout>" + //$NON-NLS-1$
			"  </s:Header>" + //$NON-NLS-1$
			"  <s:Body>" + //$NON-NLS-1$
			"    <sh:Receive SequenceId='$sequenceNumber$'>" + //$NON-NLS-1$
			"       <sh:DesiredStream CommandId='$commandId$'>stdout stderr</sh:DesiredStream>" + //$NON-NLS-1$
			"    </sh:Receive>" + //$NON-NLS-1$
			"  </s:Body>" + //$NON-NLS-1$
			"</s:Envelope>"; //$NON-NLS-1$

	/**
	 * Deletion request for Windows shell.
	 */
	private static final String WINRS_DELETE_SHELL = "<s:Envelope " + //$NON-NLS-1$
			"xmlns:s='http://www.w3.org/2003/05/soap-envelope' " + //$NON-NLS-1$
			"xmlns:a='http://schemas.xmlsoap.org/ws/2004/08/addressing' " + //$NON-NLS-1$
			"xmlns:w='http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd'>" + //$NON-NLS-1$
			"  <s:Header>" + //$NON-NLS-1$
			"    <a:To>$target$</a:To>" + //$NON-NLS-1$
			"    <w:ResourceURI s:mustUnderstand='true'>http://schemas.microsoft.com/wbem/wsman/1/windows/shell/cmd</w:ResourceURI>" + //$NON-NLS-1$
			"    <a:ReplyTo>" + //$NON-NLS-1$
			"      <a:Address s:mustUnderstand='true'>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:Address>" + //$NON-NLS-1$
			"    </a:ReplyTo>" + //$NON-NLS-1$
			"    <a:Action s:mustUnderstand='true'>http://schemas.xmlsoap.org/ws/2004/09/transfer/Delete</a:Action>" + //$NON-NLS-1$
			"    <w:MaxEnvelopeSize s:mustUnderstand='true'>153600</w:MaxEnvelopeSize>" + //$NON-NLS-1$
			"    <a:MessageID>uuid:A3907E16-743C-46AA-ADA4-95424A4CE867</a:MessageID>" + //$NON-NLS-1$
			"    <w:Locale xml:lang='$locale$' s:mustUnderstand='false' />" + //$NON-NLS-1$
			"    <w:SelectorSet>" + //$NON-NLS-1$
			"        <w:Selector Name='ShellId'>$shellId$</w:Selector>" + //$NON-NLS-1$
			"    </w:SelectorSet>" + //$NON-NLS-1$
			"    <w:OperationTimeout>PT$timeout$S</w:OperationTimeout>" + //$NON-NLS-1$
			"  </s:Header>" + //$NON-NLS-1$
			"  <s:Body/>" + //$NON-NLS-1$
			"</s:Envelope>"; //$NON-NLS-1$

	/**
	 * The command state for when the command is finished executing.
	 */
	private static final String COMMAND_STATE_DONE = "http://schemas.microsoft.com/wbem/wsman/1/windows/shell/CommandState/Done"; //$NON-NLS-1$

	/**
	 * The command state for when the command is still executing.
	 */
	private static final String COMMAND_STATE_RUNNING = "http://schemas.microsoft.com/wbem/wsman/1/windows/shell/CommandState/Running"; //$NON-NLS-1$

	/**
	 * The command state for when the command is waiting to execute.
	 */
	private static final String COMMAND_STATE_PENDING = "http://schemas.microsoft.com/wbem/wsman/1/windows/shell/CommandState/Pending"; //$NON-NLS-1$

	/**
	 * Category for debugging and logging.
	 */
	private static final LogCategory CAT = LogCategory.getInstance(WinRMCommandShell.class);

	/**
	 * Internal executor thread pool for running commands that have a timeout.
	 */
	private static final ExecutorService WINRM_COMMAND_EXECUTOR = Executors
			.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("WinRMCommandShellExecution")); //$NON-NLS-1$

	/**
	 * The standard timeout that this class will use if no user defined timeout
	 * is passed to the
	 * {@link #execute(String, OutputStream, OutputStream, long)} method. This
	 * uses the "winrm.command.shell.timeout.milliseconds" system property to
	 * define the timeout value, falling back to
	 * {@link AbstractConnectionImpl#DEFAULT_CONNECTION_TIMEOUT_PROPERTY} if it
	 * is not defined.
	 */
	private static final long DEFAULT_WINRM_COMMAND_SHELL_TIMEOUT = Long
			.parseLong(System.getProperty("winrm.command.shell.timeout.milliseconds", //$NON-NLS-1$
					AbstractConnectionImpl.DEFAULT_CONNECTION_TIMEOUT_PROPERTY));

	/**
	 * XML soap namespace.
	 */
	private static final String NAMESPACE_SOAP_ENVELOPE = "http://www.w3.org/2003/05/soap-envelope"; //$NON-NLS-1$

	/**
	 * XML DMTF WBEM WSMAN namespace.
	 */
	private static final String NAMESPACE_DMTF_WBEM_WSMAN = "http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd"; //$NON-NLS-1$

	/**
	 * XML Microsoft Windows shell namespace.
	 */
	private static final String NAMESPACE_MICROSOFT_WINDOWS_SHELL = "http://schemas.microsoft.com/wbem/wsman/1/windows/shell"; //$NON-NLS-1$

	/**
	 * The default WMI namespace for information about the current windows
	 * platform.
	 */
	private static final String DEFAULT_NAMESPACE = "root/default"; //$NON-NLS-1$

	/**
	 * A WMI constant that denotes the root of the HKEY_LOCAL_MACHINE hive.
	 */
	private static final String HKEY_LOCAL_MACHINE = "2147483650"; //$NON-NLS-1$

	/**
	 * The WMI class used to retrieve information from the Windows registry on the
	 * remote system.
	 */
	private static final String REGISTRY_PROV_OBJECT_TYPE = "StdRegProv"; //$NON-NLS-1$

	/**
	 * The WMI method within the {@link #REGISTRY_PROV_OBJECT_TYPE} class used to
	 * retrieve string data values from the registry.
	 */
	private static final String REGISTRY_PROV_OBJECT_GET_STRING_METHOD = "GetStringValue"; //$NON-NLS-1$

	/**
	 * The path within the registry hive where code page information may be
	 * retrieved. When combined with {@link #HKEY_LOCAL_MACHINE} we get the
	 * registry equivalent in HKEY_LOCAL_MACHINE\{@value #CP_REG_SUB_KEY_NAME}
	 */
	private static final String CP_REG_SUB_KEY_NAME = "SYSTEM\\CurrentControlSet\\Control\\Nls\\CodePage"; //$NON-NLS-1$

	/**
	 * The registry value where OEM code page information may be retrieved.
	 */
	private static final String CP_REG_VALUE_NAME = "OEMCP"; //$NON-NLS-1$

	/**
	 * The WMI registry GetStringValue result name used to retrieve a code page
	 * value.
	 */
	private static final String CP_REG_VALUE = "sValue"; //$NON-NLS-1$

	/**
	 * Charset for the WSMAN webservice UTF-8.
	 */
	private static final Charset CHARSET_UTF_8 = Charset.forName("UTF-8"); //$NON-NLS-1$

	/**
	 * The URI instance held by this class.
	 */
	private final URI mURI;

	/**
	 * The webservices connection used by this command shell implementation to
	 * execute commands.
	 */
	private final WinRMWebServiceManagementConnection mWSMANConnection;

	/**
	 * The windows code page ID used when parsing response data from the webservice
	 * connection.
	 */
	private final String mCodePageId;

	/**
	 * Creates a new instance of the WinRM command shell using the supplied
	 * certificate manager, credential, and URI.
	 *
	 * @param caCerts
	 *            The certificate manager for establishing SSL connections.
	 * @param uri
	 *            The URI describing the endpoint used to connect to this shell.
	 * @param credential
	 *            The credential information used for authentication.
	 * @throws RemoteConnectionException
	 *             If an error occurs while determining the OS default code page.
	 */
	public WinRMCommandShell(final KeyStoreManager caCerts, final URI uri, final WindowsCredential credential)
			throws RemoteConnectionException
	{
		if(uri == null)
		{
			throw new IllegalArgumentException("URI cannot be null"); //$NON-NLS-1$
		}

		// The code page is queried before the command connection is created. It uses a separate
		// WMI connection that is closed in determineDefaultCodePageId.
		final String codePageId = determineDefaultCodePageId(caCerts, uri, credential,
				(int) getDefaultConnectionTimeout());

		try
		{
			// The code page ID is resolved once here only to validate it. An unknown ID fails
			// construction instead of failing later, while output is decoded.
			WindowsCommandUtils.getCharsetForCodePageId(codePageId);
		}
		catch(IOException ioe)
		{
			CAT.ignoreException("invalid code page id:" + codePageId, ioe); //$NON-NLS-1$
			throw new RemoteConnectionException("invalid code page id: " + codePageId, ioe); //$NON-NLS-1$
		}

		mURI = uri;
		mCodePageId = codePageId;
		mWSMANConnection = new WinRMWebServiceManagementConnection(caCerts, uri, credential,
				(int) getDefaultConnectionTimeout());
	}

	/**
	 * Creates a new instance of the WinRM command shell using the supplied web
	 * service management connection and code page.
	 *
	 * @param wsmanConnection
	 *            The webservice management connection.
	 * @param codePageId
	 *            The code page used for parsing response data.
	 */
	WinRMCommandShell(final WinRMWebServiceManagementConnection wsmanConnection, final String codePageId)
	{
		// This constructor skips the code page lookup and its validation, so the caller supplies a
		// usable code page ID.
		mWSMANConnection = wsmanConnection;
		mURI = wsmanConnection.getURI();
		mCodePageId = codePageId;
	}

	private String determineDefaultCodePageId(final KeyStoreManager caCerts, final URI uri,
			final WindowsCredential credential, final long timeoutMillis) throws RemoteConnectionException
	{
		WinRMConnection conn = null;

		try
		{
			// get code page data via inband registry information query
			conn = new WinRMConnection(caCerts, uri, DEFAULT_NAMESPACE, credential);

			final Map<String, Object> methodParameters = new HashMap<String, Object>(3);
			// HKEY_LOCAL_MACHINE is passed in the string form that StdRegProv.GetStringValue
			// expects for hDefKey.
			methodParameters.put("hDefKey", HKEY_LOCAL_MACHINE); //$NON-NLS-1$
			methodParameters.put("sSubKeyName", CP_REG_SUB_KEY_NAME); //$NON-NLS-1$
			methodParameters.put("sValueName", CP_REG_VALUE_NAME); //$NON-NLS-1$

			final Map<String, String> results = conn.executeMethod(REGISTRY_PROV_OBJECT_TYPE, null,
					REGISTRY_PROV_OBJECT_GET_STRING_METHOD, methodParameters, timeoutMillis);

			final String codePageId = results.get(CP_REG_VALUE);

			// A missing sValue result, for example when the registry value is absent, is reported
			// as a connection failure rather than silently falling back to a default charset.
			if(codePageId == null)
			{
				throw new RemoteConnectionException(
						"default code page id could not be determined"); //$NON-NLS-1$
			}

			CAT.logOnce("defaultCodePageIdFound", new Object[] { uri.getHost(), codePageId });
			return codePageId;
		}
		catch(InterruptedException e)
		{
			CAT.ignoreException("root cause for default code page issue will be rethrown", e); //$NON-NLS-1$
			throw new RemoteConnectionException(
					"default code page id could not be determined", e); //$NON-NLS-1$
		}
		catch(TimeoutException e)
		{
			CAT.ignoreException("root cause for default code page issue will be rethrown", e); //$NON-NLS-1$
			throw new RemoteConnectionException(
					"default code page id could not be determined", e); //$NON-NLS-1$
		}
		finally
		{
			// conn stays null if the WinRMConnection constructor throws, so close is called only
			// on a connection that was opened.
			if(conn != null)
			{
				conn.close();
			}
		}
	}

	/**
	 * This value is both the connection timeout and the command fallback timeout. It is read once
	 * from the system property when the class loads.
	 */
	@Override
	public long getDefaultConnectionTimeout()
	{
		return DEFAULT_WINRM_COMMAND_SHELL_TIMEOUT;
	}

	public void execute(final String command, OutputStream stdout, OutputStream stderr, long timeoutMillis)
			throws NonZeroExitCodeException, CommandFailedException, ConnectionBrokenException, TimeoutException,
			InterruptedException
	{
		if(command == null || command.isEmpty())
		{
			throw new IllegalArgumentException("empty command"); //$NON-NLS-1$
		}

		// The timeout is resolved before the runner is built, so the runner and every request use
		// the same value. A zero that survives this step means "no limit".
		timeoutMillis = useDefaultTimeoutIfTimeoutIsZero(timeoutMillis);

		if(stdout == null)
		{
			final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
			// With no streams given, output is sent to the log source of the current call instead
			// of being dropped.
			stdout = new DebugOutputStream(logSource);
		}

		if(stderr == null)
		{
			final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
			stderr = new ErrorOutputStream(logSource);
		}

		final WinRMCommandShellRunner runner = new WinRMCommandShellRunner(command, stdout, stderr, timeoutMillis);

		/*
		 * If no timeout is specified we can execute the command-shell on the calling
		 * thread, otherwise we have to execute on a separate thread that can be
		 * canceled which would throw a TimeoutException.
		 */
		if(timeoutMillis == 0)
		{
			// With no timeout, the command runs on the caller's thread, and the runner's checked
			// exceptions propagate unchanged.
			runner.call();
		}
		else
		{
			final Future<Integer> f = WINRM_COMMAND_EXECUTOR.submit(runner);

			try
			{
				// If this wait times out, the TimeoutException propagates to the caller directly.
				f.get(timeoutMillis, TimeUnit.MILLISECONDS);
			}
			catch(ExecutionException e)
			{
				final Throwable cause = e.getCause();
				CAT.ignoreException("root cause is getting rethrown", e); //$NON-NLS-1$

				if(cause instanceof NonZeroExitCodeException)
				{
					throw (NonZeroExitCodeException) cause;
				}
				else if(cause instanceof CommandFailedException)
				{
					throw (CommandFailedException) cause;
				}
				else if(cause instanceof ConnectionBrokenException)
				{
					throw (ConnectionBrokenException) cause;
				}
				else if(cause instanceof TimeoutException)
				{
					throw (TimeoutException) cause;
				}
				else if(cause instanceof InterruptedException)
				{
					throw (InterruptedException) cause;
				}
				else
				{
					// An unrecognised failure is reported as a broken connection only when the
					// connection check fails. Otherwise it is reported as a command failure.
					if(!isConnectionBroken(0))
					{
						throw new CommandFailedException("unknown execution exception", cause); //$NON-NLS-1$
					}

					throw new ConnectionBrokenException("unknown execution exception", cause); //$NON-NLS-1$
				}
			}
			finally
			{
				// Cancelling interrupts the worker when the wait times out or fails, so that the
				// runner thread does not keep polling the remote shell. Cancelling a future that
				// has already completed has no effect.
				f.cancel(true);
			}
		}
	}

	@Override
	public boolean isConnectionBroken(final long timeoutMillis)
	{
		return mWSMANConnection.isConnectionBroken(timeoutMillis);
	}

	@Override
	public void close() throws IOException
	{
		mWSMANConnection.close();
		super.close();
	}

	/**
	 * Creates a new windows shell using the provided timeout.
	 *
	 * @param timeoutMillis
	 *            The number of milliseconds to wait on data to be returned from the
	 *            web service call.
	 * @return The new shell ID.
	 * @throws ConnectionBrokenException
	 *             If credentials are rejected or an internal exception occurs.
	 * @throws CommandFailedException
	 *             If the request fails, or data is invalid/corrupted.
	 */
	private String createShell(final long timeoutMillis) throws ConnectionBrokenException, CommandFailedException
	{
		final String request = formatCreateShellRequest(timeoutMillis);
		final InputSource source = getRequestResponseInputSource(request, timeoutMillis);

		try
		{
			// Each request uses its own XPath instance, because XPath is not thread-safe and a
			// timed-out command may still be running.
			final XPath xpath = XPathFactory.newInstance().newXPath();
			xpath.setNamespaceContext(XMLNamespaceUtils.generateNamespaceContext(
					XMLNamespaceUtils.namespace("s", NAMESPACE_SOAP_ENVELOPE), //$NON-NLS-1$
					XMLNamespaceUtils.namespace("w", NAMESPACE_DMTF_WBEM_WSMAN), //$NON-NLS-1$
					XMLNamespaceUtils.namespace("sh", NAMESPACE_MICROSOFT_WINDOWS_SHELL))); //$NON-NLS-1$
			// The ShellId selector in the Create response identifies the shell in all later
			// requests. If the selector is missing, evaluate returns an empty string rather than
			// throwing.
			return xpath.evaluate("//w:Selector[@Name='ShellId']/text()", source); //$NON-NLS-1$
		}
		catch(XPathExpressionException e)
		{
			CAT.errorUnexpected("bad XPath query", e); //$NON-NLS-1$

			if(!isConnectionBroken(0))
			{
				throw new CommandFailedException("invalid data was returned", e); //$NON-NLS-1$
			}

			throw new ConnectionBrokenException("invalid data was returned", e); //$NON-NLS-1$
		}
	}

	/**
	 * Executes the specified command on the target shell using the provided
	 * timeout.
	 *
	 * @param shellId
	 *            The ID value of the target shell.
	 * @param commandList
	 *            The list of command parts to execute.
	 * @param timeoutMillis
	 *            The number of milliseconds to wait on data to be returned from the
	 *            web service call.
	 * @return The new command ID.
	 * @throws ConnectionBrokenException
	 *             If credentials are rejected or an internal exception occurs.
	 * @throws CommandFailedException
	 *             If the request fails, or data is invalid/corrupted.
	 */
	private String executeCommand(final String shellId, final List<String> commandList, final long timeoutMillis)
			throws ConnectionBrokenException, CommandFailedException
	{
		final String request = formatExecRequest(shellId, commandList, timeoutMillis);
		final InputSource source = getRequestResponseInputSource(request, timeoutMillis);

		try
		{
			final XPath xpath = XPathFactory.newInstance().newXPath();
			xpath.setNamespaceContext(
					XMLNamespaceUtils.generateNamespaceContext(XMLNamespaceUtils.namespace("s", //$NON-NLS-1$
							NAMESPACE_SOAP_ENVELOPE), XMLNamespaceUtils.namespace("sh", //$NON-NLS-1$
									NAMESPACE_MICROSOFT_WINDOWS_SHELL)));
			// If the CommandId element is missing, this returns an empty string, and later Receive
			// requests then match no streams.
			return xpath.evaluate("//s:Body/sh:CommandResponse/sh:CommandId/text()", source); //$NON-NLS-1$
		}
		catch(XPathExpressionException e)
		{
			CAT.errorUnexpected("bad XPath query", e); //$NON-NLS-1$

			if(!isConnectionBroken(0))
			{
				throw new CommandFailedException("invalid data was returned", e); //$NON-NLS-1$
			}

			throw new ConnectionBrokenException("invalid data was returned", e); //$NON-NLS-1$
		}
	}

	/**
	 * Deletes the target shell using the specified timeout.
	 *
	 * @param shellId
	 *            The ID value of the target shell.
	 * @param timeoutMillis
	 *            The number of milliseconds to wait on data to be returned from the
	 *            web service call.
	 * @throws ConnectionBrokenException
	 *             If credentials are rejected or an internal exception occurs.
	 * @throws CommandFailedException
	 *             If the request fails, or data is invalid/corrupted.
	 */
	private void deleteShell(final String shellId, final long timeoutMillis)
			throws ConnectionBrokenException, CommandFailedException
	{
		final String request = formatDeleteShellRequest(shellId, timeoutMillis);
		// The response body is ignored. Only failures to send or to authenticate matter here.
		getRequestResponseInputSource(request, timeoutMillis);
	}

	/**
	 * Receives command output from the target shell/command using the supplied
	 * timeout.
	 *
	 * @param shellId
	 *            The ID value of the target shell.
	 * @param commandId
	 *            The ID value of the target command for which to receive output.
	 * @param timeoutMillis
	 *            The number of milliseconds to wait on data to be returned from the
	 *            web service call.
	 * @param stdout
	 *            The STDOUT stream.
	 * @param stderr
	 *            The STDERR stream.
	 * @return The command exit code.
	 * @throws ConnectionBrokenException
	 *             If credentials are rejected or an internal exception occurs.
	 * @throws CommandFailedException
	 *             If the request fails, or data is invalid/corrupted.
	 */
	private int getResponseOutput(final String shellId, final String commandId, final long timeoutMillis,
			final OutputStream stdout, final OutputStream stderr)
					throws ConnectionBrokenException, CommandFailedException
	{
		int sequenceNumber = 0;
		final XPath xpath = XPathFactory.newInstance().newXPath();

		while(true)
		{
			final String request = formatReceiveOutputRequest(sequenceNumber, shellId, commandId, timeoutMillis);
			final InputSource source = getRequestResponseInputSource(request, timeoutMillis);

			try
			{
				xpath.setNamespaceContext(
						XMLNamespaceUtils.generateNamespaceContext(XMLNamespaceUtils.namespace("s", //$NON-NLS-1$
								NAMESPACE_SOAP_ENVELOPE), XMLNamespaceUtils.namespace("sh", //$NON-NLS-1$
										NAMESPACE_MICROSOFT_WINDOWS_SHELL)));

				// The response is parsed once into a DOM node. An InputSource stream can be read
				// only once, and the node is queried several times below.
				final Node rootNode = (Node) xpath.evaluate("/", source, XPathConstants.NODE); //$NON-NLS-1$

				/*
				 * Only Stream nodes with the matching name and command ID are selected.
				 */

				// get stdout
				final String xpathStreamExpressionFormat = "//sh:Stream[@Name=''{0}''][@CommandId=''{1}'']"; //$NON-NLS-1$
				final String stdoutExpression = MessageFormat.format(xpathStreamExpressionFormat, "stdout", commandId); //$NON-NLS-1$
				final NodeList stdoutNodeList = (NodeList) xpath.evaluate(stdoutExpression, rootNode,
						XPathConstants.NODESET);

				try
				{
					writeOutputNodeValuesToStream(stdoutNodeList, stdout);
				}
				catch(IOException e)
				{
					CAT.errorUnexpected("problem writing to stdout", e); //$NON-NLS-1$
					throw new CommandFailedException("failed to write stdout", e); //$NON-NLS-1$
				}

				// get stderr
				final String stderrExpression = MessageFormat.format(xpathStreamExpressionFormat, "stderr", commandId); //$NON-NLS-1$
				final NodeList stderrNodeList = (NodeList) xpath.evaluate(stderrExpression, rootNode,
						XPathConstants.NODESET);

				try
				{
					writeOutputNodeValuesToStream(stderrNodeList, stderr);
				}
				catch(IOException e)
				{
					CAT.errorUnexpected("problem writing to stderr", e); //$NON-NLS-1$
					throw new CommandFailedException("failed to write stderr", e); //$NON-NLS-1$
				}

				// The [last()] predicate picks the final state report for this command when a
				// response holds more than one.
				final String xpathCommandStateExpressionFormat = "//sh:CommandState[@CommandId=''{0}''][last()]/@State"; //$NON-NLS-1$
				final String commandState = xpath
						.evaluate(MessageFormat.format(xpathCommandStateExpressionFormat, commandId), rootNode);

				// The exit code is read from the last CommandState in the response. A missing or
				// non-numeric value raises NumberFormatException, which is handled below.
				if(commandState.equals(COMMAND_STATE_DONE))
				{
					// Integer.parseInt on an empty ExitCode text also ends up in the
					// NumberFormatException handler.
					return Integer.parseInt(xpath.evaluate("//sh:CommandState[last()]/sh:ExitCode/text()", rootNode)); //$NON-NLS-1$
				}

				// An empty state is tolerated only after the first Receive, because a later
				// response may carry output without a CommandState element. An empty state on
				// sequence 0 falls through and is treated as an unexpected state.
				if(commandState.equals(COMMAND_STATE_RUNNING) || commandState.equals(COMMAND_STATE_PENDING)
						|| (commandState.isEmpty() && sequenceNumber > 0))
				{
					CAT.debug("querying for more output data from " + mURI.toString() + " using " + this); //$NON-NLS-1$
					// Each further Receive asks for the next sequence number, so that the server
					// returns output it has not yet sent.
					sequenceNumber++;
					continue;
				}

				/* unexpected state */
				CAT.errorUnexpected("unexpected command state: " + commandState); //$NON-NLS-1$
				throw new CommandFailedException("unexpected command state: " + commandState); //$NON-NLS-1$
			}
			catch(XPathExpressionException e)
			{
				CAT.errorUnexpected("bad XPath query", e); //$NON-NLS-1$

				if(!isConnectionBroken(0))
				{
					throw new CommandFailedException("invalid data was returned", e); //$NON-NLS-1$
				}

				throw new ConnectionBrokenException("invalid data was returned", e); //$NON-NLS-1$
			}
			catch(NumberFormatException nfe)
			{
				CAT.errorUnexpected("bad exit code", nfe); //$NON-NLS-1$

				if(!isConnectionBroken(0))
				{
					throw new CommandFailedException("invalid data was returned", nfe); //$NON-NLS-1$
				}

				throw new ConnectionBrokenException("invalid data was returned", nfe); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Given a DOM {@link NodeList} instance, it expects the text content to be
	 * Base64 encoded strings which it must decode and parse according to the
	 * {@link Charset} given the instance's {@link #mCodePageId} value. It then
	 * writes the decoded text as UTF-8 to the provided {@link OutputStream}.
	 *
	 * @param nodeList
	 *            The DOM NodeList to parse.
	 * @param out
	 *            The output stream.
	 * @throws IOException
	 *             If an IO error occurs.
	 */
	private void writeOutputNodeValuesToStream(final NodeList nodeList, final OutputStream out) throws IOException
	{
		final Charset c = WindowsCommandUtils.getCharsetForCodePageId(mCodePageId);
		final int listSize = nodeList.getLength();
		final OutputStreamWriter writer = new OutputStreamWriter(out, CHARSET_UTF_8);

		for(int i = 0; i < listSize; i++)
		{
			Node currentNode = nodeList.item(i);
			final String currentTextContent = currentNode.getTextContent();

			// Stream elements can be empty, and only non-empty ones are decoded. The chunk bytes
			// are decoded with the remote OEM code page and re-encoded to the output as UTF-8.
			if(!currentTextContent.isEmpty())
			{
				final byte[] data = DatatypeConverter.parseBase64Binary(currentTextContent);
				// Each chunk is decoded on its own. A multibyte character split across two Stream
				// elements would therefore be decoded in two parts.
				final Reader in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data), c));
				final char[] buffer = new char[1024];
				int n;

				while((n = in.read(buffer)) != -1)
				{
					writer.write(buffer, 0, n);
				}
			}
		}

		// The writer is flushed but not closed, so the caller's stream stays open for stderr
		// writes and for later Receive rounds.
		writer.flush();
	}

	/**
	 * Encapsulates the function of sending a request, and handling the proper
	 * exceptions.
	 *
	 * @param request
	 *            The request XML.
	 * @param timeoutMillis
	 *            The number of milliseconds to wait on data to be returned from the
	 *            web service call.
	 * @return The input source.
	 * @throws ConnectionBrokenException
	 *             If credentials are rejected or an internal exception occurs.
	 * @throws CommandFailedException
	 *             If the request fails, or data is invalid/corrupted.
	 */
	private InputSource getRequestResponseInputSource(final String request, final long timeoutMillis)
			throws ConnectionBrokenException, CommandFailedException
	{
		try
		{
			final InputSource source = mWSMANConnection.sendRequest(request, timeoutMillis);
			return source;
		}
		catch(CredentialRejectedException e)
		{
			// A rejected credential is reported as a broken connection rather than a command
			// failure, so callers can tell authentication problems apart from failing commands.
			throw new ConnectionBrokenException("credentials have been rejected", e); //$NON-NLS-1$
		}
		catch(QueryFailedException e)
		{
			throw new CommandFailedException("failed sending request", e); //$NON-NLS-1$
		}
	}

	/**
	 * Formats an input request body using the StringTemplate framework after
	 * escaping the specified parameters. The resulting string includes the
	 * current URI value.
	 *
	 * @param document
	 *            The XML document string.
	 * @param timeoutMillis
	 *            The number of milliseconds to wait on data to be returned from the
	 *            web service call.
	 * @param unEscapedXMLParameters
	 *            A key - value pair of normal unescaped parameters to format using
	 *            string template.
	 * @return The formatted request.
	 */
	private String formatRequest(final String document, final long timeoutMillis,
			final Map<String, String> unEscapedXMLParameters)
	{
		return formatRequest(document, timeoutMillis, unEscapedXMLParameters, null);
	}

	/**
	 * Formats an input request body using the StringTemplate framework after
	 * escaping the specified parameters. The resulting string includes the
	 * current URI value.
	 *
	 * @param document
	 *            The XML document string.
	 * @param timeoutMillis
	 *            The number of milliseconds to wait on data to be returned from the
	 *            web service call.
	 * @param unEscapedXMLParameters
	 *            A key - value pair of normal unescaped parameters to format using
	 *            string template.
	 * @param escapedXMLParameters
	 *            A key - value pair of pre-escaped parameters to format using
	 *            string template.
	 * @return The formatted request.
	 */
	private String formatRequest(final String document, long timeoutMillis,
			final Map<String, String> unEscapedXMLParameters, final Map<String, String> escapedXMLParameters)
	{
		if(timeoutMillis == 0)
		{
			// A zero timeout means "no limit" and becomes Long.MAX_VALUE. Dividing by 1000 as a
			// float and rounding gives a very large whole number of seconds for the
			// OperationTimeout element. For example, 90000 ms becomes 90.0 seconds and is rendered
			// as "PT90S".
			timeoutMillis = Long.MAX_VALUE;
		}

		// Float division keeps fractions before rounding. For example, 1500 ms gives 1.5 seconds,
		// which rounds to 2, and 400 ms gives 0.4 seconds, which rounds to 0.
		final float timeoutSeconds = timeoutMillis / 1000.0f;
		final String target = mURI.toString();
		final String locale = Locale.getDefault().toString();

		final ST template = new ST(document, '$', '$');
		template.add("target", XmlHelper.escapeInvalidXml(target)); //$NON-NLS-1$
		template.add("timeout", Math.round(timeoutSeconds)); //$NON-NLS-1$
		template.add("locale", XmlHelper.escapeInvalidXml(locale)); //$NON-NLS-1$

		if(unEscapedXMLParameters != null)
		{
			for(Map.Entry<String, String> entry : unEscapedXMLParameters.entrySet())
			{
				// Each caller-supplied value is escaped here, so that shell IDs, command IDs and
				// the command word cannot break the envelope's XML.
				template.add(entry.getKey(), XmlHelper.escapeInvalidXml(entry.getValue()));
			}
		}

		if(escapedXMLParameters != null)
		{
			for(Map.Entry<String, String> entry : escapedXMLParameters.entrySet())
			{
				// These values are inserted verbatim, so they must already be valid XML. The
				// arguments fragment built by generateEscapedArgumentsXML is passed this way so
				// that its own sh:Arguments tags are not escaped a second time.
				template.add(entry.getKey(), entry.getValue());
			}
		}

		return template.render();
	}

	/**
	 * Generates the escaped command arguments as a single XML document. It does
	 * not generate an entire XML document. It does not include the "command"
	 * element in the result.
	 *
	 * @param argumentsList
	 *            The command arguments (command word excluded)
	 * @return An escaped XML string for the XML <Arguments> elements.
	 */
	private String generateEscapedArgumentsXML(final List<String> argumentsList)
	{
		final StringBuilder buffer = new StringBuilder();
		final String argumentsXMLFormat = "<sh:Arguments>{0}</sh:Arguments>"; //$NON-NLS-1$

		for(String argument : argumentsList)
		{
			// Each argument becomes its own escaped sh:Arguments element. An empty list yields an
			// empty string.
			buffer.append(MessageFormat.format(argumentsXMLFormat, XmlHelper.escapeInvalidXml(argument)));
		}

		return buffer.toString();
	}

	/**
	 * Formats the request for the creation of the new windows shell.
	 *
	 * @param timeoutMillis
	 *            The number of milliseconds to wait on data to be returned from the
	 *            web service call.
	 * @return The formatted request string for creating the shell.
	 */
	private String formatCreateShellRequest(final long timeoutMillis)
	{
		return formatRequest(WINRS_CREATE_SHELL, timeoutMillis, null);
	}

	/**
	 * Formats the request for executing a command on the given shell ID.
	 *
	 * @param shellId
	 *            The shell ID.
	 * @param commandList
	 *            The command and argument parts to execute.
	 * @param timeoutMillis
	 *            The number of milliseconds to wait on data to be returned from the
	 *            web service call.
	 * @return The formatted request string for execution.
	 * @throws CommandFailedException
	 *             Will never be thrown from this implementation.
	 */
	private String formatExecRequest(final String shellId, final List<String> commandList, final long timeoutMillis)
			throws CommandFailedException
	{
		final Map<String, String> unEscapedXMLParameters = new HashMap<String, String>(2);
		final Map<String, String> escapedXMLParameters = new HashMap<String, String>(1);
		unEscapedXMLParameters.put("shellId", shellId); //$NON-NLS-1$

		// A list with no parts cannot supply the Command element, so it is rejected before
		// anything is removed from it.
		if(commandList.size() <= 0)
		{
			throw new IllegalArgumentException("empty command list"); //$NON-NLS-1$
		}

		// The first element goes in the Command element and is removed from the caller's list, so
		// the runner's list loses "%comspec%" here. After this step only the argument parts remain
		// in it. Calling this twice with the same list would shift every part by one.
		final String command = commandList.remove(0); // first command, used
		unEscapedXMLParameters.put("command", command); //$NON-NLS-1$

		final String argumentsXML = generateEscapedArgumentsXML(commandList);
		escapedXMLParameters.put("argumentsXML", argumentsXML); //$NON-NLS-1$

		return formatRequest(WINRS_EXECUTE_COMMAND, timeoutMillis, unEscapedXMLParameters, escapedXMLParameters);
	}

	/**
	 * Formats the request for receiving command output from a specific command and
	 * shell ID.
	 *
	 * @param sequenceNumber
	 *            The sequence number for the request.
	 * @param shellId
	 *            The shell ID.
	 * @param commandId
	 *            The command ID.
	 * @param timeoutMillis
	 *            The number of milliseconds to wait on data to be returned from the
	 *            web service call.
	 * @return The formatted request string to query command output.
	 */
	private String formatReceiveOutputRequest(final int sequenceNumber, final String shellId, final String commandId,
			final long timeoutMillis)
	{
		final Map<String, String> parameters = new HashMap<String, String>(3);
		parameters.put("shellId", shellId); //$NON-NLS-1$
		parameters.put("sequenceNumber", String.valueOf(sequenceNumber)); //$NON-NLS-1$
		parameters.put("commandId", commandId); //$NON-NLS-1$

		return formatRequest(WINRS_RECEIVE_OUTPUT, timeoutMillis, parameters);
	}

	/**
	 * Formats the request for deletion of the command shell- identified by shell
	 * ID.
	 *
	 * @param shellId
	 *            The shell ID.
	 * @param timeoutMillis
	 *            The number of milliseconds to wait on data to be returned from the
	 *            web service call.
	 * @return The formatted request string for deleting the shell.
	 */
	private String formatDeleteShellRequest(final String shellId, final long timeoutMillis)
	{
		final Map<String, String> parameters = new HashMap<String, String>(1);
		parameters.put("shellId", shellId); //$NON-NLS-1$

		return formatRequest(WINRS_DELETE_SHELL, timeoutMillis, parameters);
	}

	/**
	 * Internal command shell executor callable used to execute a command on the
	 * remote system.
	 */
	private class WinRMCommandShellRunner implements Callable<Integer>
	{
		private final List<String> mCommandList;
		private final OutputStream mStdout;
		private final OutputStream mStderr;
		private final long mTimeoutMillis;

		/**
		 * Creates a new instance of the command shell runner to execute a command and
		 * write the outputs to the given streams.
		 * 
		 * @param command
		 *            The command to execute.
		 * @param stdout
		 *            The stdout stream.
		 * @param stderr
		 *            The stderr stream.
		 * @param timeoutMillis
		 *            The number of milliseconds to wait on data to be returned from
		 *            the web service call.
		 */
		public WinRMCommandShellRunner(final String command, final OutputStream stdout, final OutputStream stderr,
				final long timeoutMillis)
		{
			mStdout = stdout;
			mStderr = stderr;
			mTimeoutMillis = timeoutMillis;
			mCommandList = new LinkedList<String>();

			// The command runs as %comspec% /C ( tokens ), so that pipes, redirects and other
			// shell syntax in the command are interpreted by the remote command processor.
			// WINRS_SKIP_CMD_SHELL in the request prevents a second wrapping.
			mCommandList.add("%comspec%"); //$NON-NLS-1$

			mCommandList.add("/C"); //$NON-NLS-1$

			// the tokenized command is wrapped in parentheses
			mCommandList.add("("); //$NON-NLS-1$

			// The tokens are appended in order between the two parentheses, and the closing
			// parenthesis is added last.
			WindowsCommandUtils.tokenizeCommand(command, mCommandList);

			mCommandList.add(")");
		}

		@Override
		public Integer call() throws NonZeroExitCodeException, CommandFailedException, ConnectionBrokenException,
				TimeoutException, InterruptedException
		{
			// The joined command line is built only when debug logging is on, so the string work
			// is skipped otherwise.
			if(CAT.getDebugLevel() >= 1)
			{
				final StringBuilder fullCommand = new StringBuilder();

				for(int i = 0; i < mCommandList.size(); i++)
				{
					if(i > 0)
					{
						fullCommand.append(' ');
					}

					fullCommand.append(mCommandList.get(i));
				}

				CAT.debug("Executing full command: '" + fullCommand.toString() + "'"); //$NON-NLS-1$
			}

			// create shell
			final String shellId = createShell(mTimeoutMillis);

			final int exitCode;

			try
			{
				// async execute of command
				final String commandId = executeCommand(shellId, mCommandList, mTimeoutMillis);

				exitCode = getResponseOutput(shellId, commandId, mTimeoutMillis, mStdout, mStderr);
			}
			finally
			{
				// delete shell
				deleteShell(shellId, mTimeoutMillis);
			}

			// process result code
			if(exitCode != 0)
			{
				throw new NonZeroExitCodeException(exitCode);
			}

			return 0;
		}
	}
}
