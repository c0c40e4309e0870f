/*
 * Opens a WMI connection through the COM scripting locator using JACOB, either with an explicit
 * Windows credential or as the caller's own identity, and runs WQL queries over it. Each
 * constructor adds one to a per-thread COM reference count, starting a single-threaded apartment
 * on the first reference. Close or a failed construction takes one away, releasing COM when the
 * count reaches zero, so close belongs on the thread that built the connection. Queries call
 * ExecQuery, probe the returned dispatch under a timer that interrupts the calling thread, and
 * wrap the enumerator in a result set. On failure, a cheap probe query decides between a
 * broken-connection and a query-failed exception.
 */
package com.raldaro.glue.core.remoteconnection;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComException;
import com.jacob.com.ComFailException;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.EnumVariant;
import com.jacob.com.JacobException;
import com.jacob.com.NotImplementedException;
import com.jacob.com.Variant;
import com.jacob.com.WrongThreadException;
import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.QueryFailedException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.WMIAuthenticationLevel;
import com.raldaro.glue.api.services.WMIImpersonationLevel;
import com.raldaro.glue.api.services.WMISecuritySettings;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.credentials.types.WindowsCredential;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves as a connection to WMI on Windows using the native Windows APIs
 */
public class WMINativeConnectionImpl extends WMIConnectionImpl implements UnpoolableConnection
{
	private static final LogCategory CAT = LogCategory.getInstance(WMINativeConnectionImpl.class);
	
	/**
	 * Read once at class load from a system property, falling back to the inherited default
	 * string; a non-numeric value makes parseLong throw while the class initialises.
	 */
	private static final long DEFAULT_WMI_NATIVE_CONNECTION_TIMEOUT =
		Long.parseLong(System.getProperty("wmi.native.connection.timeout.milliseconds", DEFAULT_CONNECTION_TIMEOUT_PROPERTY));
	
	/**
	 * Only the presence of the property counts, so any value, even an empty one, switches to the
	 * short four-argument ConnectServer call.
	 */
	private static final boolean DISABLE_WBEM_CONNECT_FLAG_USE_MAX_WAIT = System.getProperty("wmi.native.connection.disable.connect.max.wait") != null;
	/**
	 * Passed as the seventh ConnectServer argument, the security-flags slot, unless the flag is
	 * disabled.
	 */
	private static final int WBEM_CONNECT_FLAG_USE_MAX_WAIT = 128;
	
	/**
	 * COM apartments belong to a thread, so the count of live connections is kept per thread
	 * rather than globally.
	 */
	private static final ThreadLocal<AtomicLong> REFCOUNTS = new ThreadLocal<AtomicLong>()
	{
		@Override
		protected AtomicLong initialValue()
		{
			return new AtomicLong(0);
		}
	};
	
	/**
	 * One daemon-style worker shared by every connection; its only job is to interrupt a query
	 * thread whose probe outlives the timeout.
	 */
	private static final ScheduledExecutorService DISPATCH_TIMEOUT_EXECUTOR =
		new ScheduledThreadPoolExecutor(1, new MainThreadGroupPoolThreadFactory("WMINativeConnectionTimeout"));
	
	
	private final String mHost;
	/**
	 * Services object returned by ConnectServer; every query goes through it, and close releases
	 * it.
	 */
	private final Dispatch mWmiComponent;
	
	/**
	 * Connects to Windows using the native API and the given credential
	 * @param namespace the WMI namespace we want to use
	 * @param security the security settings to apply, may be null
	 * @param host the host to connect to
	 * @param credential the credential used to log on
	 * @throws RemoteConnectionException when something goes wrong
	 */
	public WMINativeConnectionImpl(final String namespace, final WMISecuritySettings security,
			final String host, final WindowsCredential credential)
		throws RemoteConnectionException
	{
		super(host, namespace);
		mHost = host;
		
		try
		{
		    // Must run before any COM object is created; each catch below calls cleanupCOM so a
		    // failed constructor leaves the thread's count where it was.
		    initCOM();
			// Create Locator Object
			final Variant hostVar = new Variant(host);
			final Variant namespaceVar = new Variant(namespace);
			
			String domain = credential.getDomain();
			String user = credential.getUsername();
			String password = credential.getPassword();
			
			// For example, domain CORP and user svc give CORP\svc; with no domain and host srv01
			// the result is srv01\svc, an account local to the target.
			if (domain != null) // domain exists, domain takes priority over host name 
			{
				user = domain + "\\" + user;
			}
			else
			{
				user = host + "\\" + user;
		    }
			
			final Variant userVar = new Variant(user);
			final Variant passwordVar = new Variant(password);
			final Variant maxWaitVar = new Variant(WBEM_CONNECT_FLAG_USE_MAX_WAIT);
			final Variant[] args;
			
			// The long form fills locale and authority with defaults only to reach the flags slot
			// in position seven; the short form leaves all of these unset.
			if (DISABLE_WBEM_CONNECT_FLAG_USE_MAX_WAIT)
			{
				args = new Variant[] {
						hostVar,		// 00-strServer
						namespaceVar,	// 01-strNamespace
						userVar,		// 02-strUser
						passwordVar};	// 03-strPassword
			}
			else
			{
				args = new Variant[] {
						hostVar,				// 00-strServer
						namespaceVar,			// 01-strNamespace
						userVar,				// 02-strUser
						passwordVar,			// 03-strPassword
						Variant.DEFAULT,		// 04-strLocale
						Variant.DEFAULT,		// 05-strAuthority
						maxWaitVar};			// 06-iSecurityFlags
			}
			
			final ActiveXComponent locator = new ActiveXComponent("WbemScripting.SWbemLocator");
			
			// Settings are put on the locator before ConnectServer so they are already in force
			// when the connection is made.
			if (security != null)
			{
				setSecurity(locator, security);
			}
			
			// connect to the remote computer's CIM namespace
			mWmiComponent = WMIUtils.callDispatchMethod(locator, "ConnectServer", args);
			
		}
		catch (final ComFailException e)
		{
			// ComFailException is caught ahead of its parent ComException; both carry an HRESULT
			// that the utility turns into a connection exception together with the credential and
			// namespace.
			CAT.ignoreException("Exception getting mined for COM details and rethrown by a utility method", e);
		    cleanupCOM();
			final int errorCode = e.getHResult();
			throw WMIUtils.createConnectionException(e, errorCode, credential, namespace, null);
		}
		catch (final ComException e)
		{
			CAT.ignoreException("Exception getting mined for COM details and rethrown by a utility method", e);
		    cleanupCOM();
			final int errorCode = e.getHResult();
			throw WMIUtils.createConnectionException(e, errorCode, credential, namespace, null);
		}
		catch (final NotImplementedException e)
		{
		    // These JACOB errors carry no HRESULT, so they are wrapped directly after undoing
		    // initCOM.
		    cleanupCOM();
			throw new RemoteConnectionException("A call has been made to a JACOB API that has either been deprecated or has never been implemented", e);
		}
		catch (final WrongThreadException e)
		{
		    cleanupCOM();
			throw new RemoteConnectionException("An incorrect thread has tried to access a JACOB library", e);
		}
	}

	/**
	 * With two connections on one thread the count goes 2 to 1 and the apartment stays; only the
	 * drop from 1 to 0 releases COM.
	 */
	private static void cleanupCOM()
	{
	    final AtomicLong refs = REFCOUNTS.get();
	    if (refs.decrementAndGet() == 0)
	    {
	        ComThread.Release();
	    }
	}

	/**
	 * Only the first reference on a thread (0 to 1) starts the apartment; later connections on
	 * that thread just count.
	 */
	private static void initCOM()
	{
        final AtomicLong refs = REFCOUNTS.get();
        if (refs.incrementAndGet() == 1)
        {
            ComThread.InitSTA();
        }
	}
	
	/**
	 * Connects to Windows using the native API and the current user's credentials
	 * @param namespace the WMI namespace we want to use
	 * @throws RemoteConnectionException when something goes wrong 
	 */
	public WMINativeConnectionImpl(String namespace, WMISecuritySettings security, String host) throws RemoteConnectionException
	{
		// Same sequence as the credential constructor, but user and password are left unset so the
		// locator connects as the calling identity, and no credential is passed to the error
		// utility.
		super(host, namespace);
		mHost = host;
		try
		{
            initCOM();
			// Create Locator Object
			final Variant hostVar = new Variant(host);
			final Variant namespaceVar = new Variant(namespace);
			final Variant maxWaitVar = new Variant(WBEM_CONNECT_FLAG_USE_MAX_WAIT);
			final Variant[] args;
			if (DISABLE_WBEM_CONNECT_FLAG_USE_MAX_WAIT)
			{
				args = new Variant[] {
						hostVar,					// 00-strServer
						namespaceVar,				// 01-strNamespace
						Variant.DEFAULT,			// 02-strUser
						Variant.DEFAULT };			// 03-strPassword
			}
			else
			{
				args = new Variant[] {
						hostVar,					// 00-strServer
						namespaceVar,				// 01-strNamespace
						Variant.DEFAULT,			// 02-strUser
						Variant.DEFAULT,			// 03-strPassword
						Variant.DEFAULT,			// 04-strLocale
						Variant.DEFAULT,			// 05-strAuthority
						maxWaitVar};				// 06-iSecurityFlags
			}
			
			final ActiveXComponent locator = new ActiveXComponent("WbemScripting.SWbemLocator");
			
			if(security!=null)
			{
				setSecurity(locator, security);
			}
			
			mWmiComponent = WMIUtils.callDispatchMethod(locator, "ConnectServer", args);
		}
		catch (final ComFailException e)
		{
			CAT.ignoreException("Exception getting mined for COM details and rethrown by a utility method", e);
		    cleanupCOM();
			final int errorCode = e.getHResult();
			throw WMIUtils.createConnectionException(e, errorCode, null, namespace, null);
		}
		catch (final ComException e)
		{
			CAT.ignoreException("Exception getting mined for COM details and rethrown by a utility method", e);
		    cleanupCOM();
			final int errorCode = e.getHResult();
			throw WMIUtils.createConnectionException(e, errorCode, null, namespace, null);
		}
		catch (final NotImplementedException e)
		{
		    cleanupCOM();
			throw new RemoteConnectionException("A call has been made to a JACOB API that has either been deprecated or has never been implemented", e);
		}
		catch (final WrongThreadException e)
		{
		    cleanupCOM();
			throw new RemoteConnectionException("An incorrect thread has tried to access a JACOB library", e);
		}
	}
	
	/**
	 * @see com.raldaro.glue.core.remoteconnection.AbstractConnectionImpl#getDefaultConnectionTimeout()
	 */
	@Override
	public long getDefaultConnectionTimeout()
	{
		// Returns the value fixed at class load, not the superclass default.
		return DEFAULT_WMI_NATIVE_CONNECTION_TIMEOUT;
	}
	
	/**
	 * Sets the security values for the given locator
	 * @param locator the locator to configure
	 * @param security the security settings to apply
	 */
	private static void setSecurity(final Dispatch locator, final WMISecuritySettings security)
	{
		// The security object is released in the finally block, as is the privileges object, even
		// if a put fails; a null level or privilege list leaves the locator's own setting
		// untouched.
		final Dispatch securityDispatch = WMIUtils.getDispatchProperty(locator, "Security_");
		Dispatch privilegesDispatch = null;
		try
		{
			final WMIAuthenticationLevel authLevel = security.getAuthenticationLevel();
			if (authLevel != null)
			{
				final int mappedLevel = WMIUtils.mapAuthenticationLevel(authLevel);
				final Variant mappedVariant = new Variant(mappedLevel);
				Dispatch.put(securityDispatch, "AuthenticationLevel", mappedVariant);
			}
			
			final WMIImpersonationLevel imperLevel = security.getImpersonationLevel();
			if (imperLevel != null)
			{
				final int mappedLevel = WMIUtils.mapImpersonationLevel(imperLevel);
				final Variant mappedVariant = new Variant(mappedLevel);
				Dispatch.put(securityDispatch, "ImpersonationLevel", mappedVariant);
			}
			
			final Collection<String> privileges = security.getPrivileges();
			if (privileges != null)
			{
				privilegesDispatch = WMIUtils.getDispatchProperty(securityDispatch, "Privileges");
				for (final String privilege : privileges)
				{
					// The second argument true adds each privilege in the enabled state.
					final Object[] params = new Variant[] { new Variant(privilege), new Variant(true) };
					Dispatch.callN(privilegesDispatch, "AddAsString", params);
				}
			}
		}
		finally
		{
			WMIUtils.release(privilegesDispatch);
			WMIUtils.release(securityDispatch);
		}
	}
	
	/**
	 * @see com.raldaro.glue.core.remoteconnection.WMIConnectionImpl#close()
	 */
	@Override
	public void close()
	{
		// The services object is released before cleanupCOM, because that call may tear down this
		// thread's apartment.
		mWmiComponent.safeRelease();
		cleanupCOM();
		closeNoException();
	}

	/**
	 * @see com.raldaro.glue.core.remoteconnection.ConnectionImpl#isConnectionBroken(long)
	 */
	@Override
	public boolean isConnectionBroken(final long timeoutMillis)
	{
		// Runs a cheap query to detect whether the connection is still usable.
		long timeTaken = 0;
		// Success of the query, not whether the class exists, is what marks the connection as
		// alive; the result set is closed in the finally block.
		AbstractWindowsInfoResultSetImpl rs = null;
		try
		{
			// Starts negative at the start time; adding the end time in the finally block yields
			// the elapsed time, e.g. -1000 + 1250 = 250 ms.
			timeTaken -= System.currentTimeMillis();
			// Passing false stops a failing probe from calling isConnectionBroken again from
			// inside its own failure handler.
			rs = executeQueryInternal("SELECT * FROM meta_class WHERE __Class = 'Quest_FglAM'", timeoutMillis, false);
			return false;
		}
		catch (final TimeoutException e)
		{
			CAT.ignoreException("connection broken test exception", e);
			return true;
		}
		catch (final ConnectionBrokenException e)
		{
			CAT.ignoreException("connection broken test exception", e);
			return true;
		}
		catch (final QueryFailedException e)
		{
			CAT.ignoreException("connection broken test exception", e);
			return true;
		}
		catch (final InterruptedException e)
		{
			CAT.ignoreException("connection broken test exception", e);
			return true;
		}
		finally
		{
			timeTaken += System.currentTimeMillis();
			CAT.debug("Windows connection test took " + timeTaken + "ms");
			if (rs != null)
			{
				rs.close();
			}
		}
	}
	
	/**
	 * @see com.raldaro.glue.core.remoteconnection.WMIConnectionImpl#executeQuery(java.lang.String, long)
	 * @return {@inheritDoc}
	 */
	@Override
	public WMIResultSetImpl executeQuery(final String query, final long timeout)
		throws ConnectionBrokenException, QueryFailedException,
			TimeoutException, InterruptedException
	{
		// True makes a failed query run the broken-connection probe before choosing which
		// exception to throw.
		return executeQueryInternal(query, timeout, true);
	}

	private WMIResultSetImpl executeQueryInternal(final String query, long timeout, final boolean checkConnectionOnFailure)
		throws ConnectionBrokenException, QueryFailedException, TimeoutException, InterruptedException
	{
		timeout = useDefaultTimeoutIfTimeoutIsZero(timeout);
		Dispatch dispatch = null;
		Variant param = null;
		EnumVariant enumerator = null;
		try
		{
			param = new Variant(query);
    	    dispatch = WMIUtils.callDispatchMethod(mWmiComponent, "ExecQuery", new Variant[] { param });
    	    
    	    // since callDispatchMethod isn't interruptible we will check the dispatch before proceeding:
    	    validateDispatch(dispatch, timeout);
    	    
		    // On success the enumerator's ownership moves to the result set, which releases it on
		    // close; here it is released only on the failure paths.
		    enumerator = new EnumVariant(dispatch);
		    return new WMINativeResultSetImpl(mHost, enumerator);
		}
		catch (final ComFailException e)
		{
			CAT.ignoreException("Exception getting mined for COM details and rethrown by a utility method", e);
			WMIUtils.release(enumerator);
			final int errorCode = e.getHResult();
			// If the probe also fails, the error is reported as a broken connection; otherwise it
			// is reported as a failed query, both carrying the HRESULT.
			if (checkConnectionOnFailure && isConnectionBroken(timeout))
			{
				throw WMIUtils.createQueryConnectionBrokenException(e, errorCode, query);
			}
			
			throw WMIUtils.createQueryException(e, errorCode, query);
		}
		catch (final JacobException e)
		{
			CAT.ignoreException("Exception getting mined for COM details and rethrown by a utility method", e);
			WMIUtils.release(enumerator);
			if (checkConnectionOnFailure && isConnectionBroken(timeout))
			{
				throw WMIUtils.createQueryConnectionBrokenException(e, 0, query);
			}
			
			throw WMIUtils.createQueryException(e, 0, query);
		}
		catch (final InterruptedException e)
		{
			// Interruption is passed up unchanged once the enumerator is released.
			CAT.ignoreException("Exception will be rethrown after cleanup", e);
			WMIUtils.release(enumerator);
			throw e;
		}
		finally
		{
			// The query dispatch is released even on success, since the result set keeps only the
			// enumerator.
			WMIUtils.release(param);
			WMIUtils.release(dispatch);
		}
	}

	/**
	 * Schedules an interrupt of the calling thread after the timeout and then reads Count, which
	 * forces the query to yield a result or a failure. For example, with 5000 ms, a Count answered
	 * in 200 ms cancels the timer and returns normally; one answered after 6000 ms finds the timer
	 * already fired and becomes a TimeoutException.
	 */
	private void validateDispatch(final Dispatch dispatch, final long timeout) throws JacobException, InterruptedException, TimeoutException
	{
		final Thread dispatchThread = Thread.currentThread();
		
		final ScheduledFuture<Void> timer = DISPATCH_TIMEOUT_EXECUTOR.schedule(new Callable<Void>()
		{
			@Override
			public Void call() throws Exception
			{
				dispatchThread.interrupt();
				return null;
			}
		}, timeout, TimeUnit.MILLISECONDS);
		
		try
		{
			// Count is an easy call that will just return an int
			Dispatch.get(dispatch, "Count");
			// if failure does not occur then proceed
		}
		finally
		{
			// cancel returns false once the interrupt task has run, which is how a timeout is told
			// apart from success.
			if (!timer.cancel(true))
			{
				// The timer already fired: clear its interrupt and report the timeout instead. A
				// timeout of zero (no limit) fires at once and reports nothing.
				Thread.interrupted();
				if (timeout != 0)
				{
					throw new TimeoutException("WMI query did not complete within " + timeout + "ms");
				}
			}
		}
	}
}
