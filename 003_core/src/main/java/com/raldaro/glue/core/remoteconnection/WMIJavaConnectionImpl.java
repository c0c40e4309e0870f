/*
 * Opens and uses a WMI services connection over DCOM through a J-Interop session. The constructor
 * creates a locator object on the host, optionally applies authentication, impersonation and
 * privileges to it, and calls ConnectServer for the namespace. The returned services dispatch is
 * then shared by every query. Queries go through executeQueryInternal, which sets the socket
 * timeout and runs ExecQuery under a lock on that dispatch, then turns failures into timeout,
 * interrupt, broken-connection or query exceptions, probing the link with isConnectionBroken when
 * asked. close takes the same lock before releasing the dispatch and the session.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.ConnectionRefusedException;
import com.raldaro.glue.api.services.HostNotReachableException;
import com.raldaro.glue.api.services.NoCredentialsException;
import com.raldaro.glue.api.services.QueryFailedException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.WMIAuthenticationLevel;
import com.raldaro.glue.api.services.WMIImpersonationLevel;
import com.raldaro.glue.api.services.WMISecuritySettings;
import com.raldaro.glue.core.credentials.types.WindowsCredential;

import java.net.SocketTimeoutException;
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
import org.jinterop.dcom.impls.automation.JIAutomationException;

/**
 * Implements a WMI connection in java, layered on top of DCOM.
 * 
 * The wmi.java.connection.timeout.milliseconds system property gives the *DEFAULT* timeout,
 * which can be overridden on a per-connection basis.
 */
public class WMIJavaConnectionImpl extends WMIConnectionImpl {

	private static final LogCategory CAT = LogCategory.getInstance(WMIJavaConnectionImpl.class);

	/**
	 * Read once when the class loads: the system property if it is set, otherwise the fallback
	 * constant, parsed as milliseconds. getDefaultConnectionTimeout returns this value.
	 */
	private static final long DEFAULT_WMI_JAVA_CONNECTION_TIMEOUT = Long.parseLong(System.getProperty(
			"wmi.java.connection.timeout.milliseconds",
			AbstractConnectionImpl.DEFAULT_CONNECTION_TIMEOUT_PROPERTY));

	private final JInteropSession mSession;
	private final IJIDispatch mServices;
	private final String mHost;

	public WMIJavaConnectionImpl(String nameSpace, WMISecuritySettings security, String host, WindowsCredential credential, long timeout) throws RemoteConnectionException {
		super(host, nameSpace);
		// A timeout of zero is replaced by the default before it is used for the session and the
		// socket.
		timeout = useDefaultTimeoutIfTimeoutIsZero(timeout);
		mHost = host;
		mSession = new JInteropSession(host, credential, timeout);
		// Stays false until ConnectServer has succeeded and the socket timeout is set, so the
		// finally block closes the session on every failure path, including unchecked exceptions.
		boolean connected = false;
		try {
			final JIComServer locator = mSession.createServer("76A64158-CB41-11D1-8B02-00600806D9B6", host); //$NON-NLS-1$
			IJIComObject unknown = locator.createInstance();
			unknown = unknown.queryInterface("76A6415B-CB41-11d1-8B02-00600806D9B6"); //$NON-NLS-1$
			// The created instance is queried for a second interface and then a third, which is
			// narrowed to a dispatch object so that methods can be invoked on it by name.
			final IJIDispatch dispatch = (IJIDispatch) JIObjectFactory.narrowObject(unknown.queryInterface("00020400-0000-0000-c000-000000000046")); //$NON-NLS-1$
			// Argument list for ConnectServer: the host and namespace as strings, then optional
			// placeholders, with a literal 0 in the seventh position.
			final Object[] arg = { new JIString(host), //
					new JIString(nameSpace), //
					JIVariant.OPTIONAL_PARAM(), JIVariant.OPTIONAL_PARAM(), JIVariant.OPTIONAL_PARAM(), //
					JIVariant.OPTIONAL_PARAM(), 0, JIVariant.OPTIONAL_PARAM() };
			// Security is applied to the locator before ConnectServer is called; with null
			// settings this step is skipped entirely.
			if (security != null) {
				setSecurity(dispatch, security);
			}
			mServices = WMIUtils.callDispatchMethod(dispatch, "ConnectServer", arg); //$NON-NLS-1$
			mServices.setInstanceLevelSocketTimeout((int) timeout);
			connected = true;
		} catch (final UnknownHostException e) {
			throw new HostNotReachableException("The target machine cannot be reached", e); //$NON-NLS-1$
		} catch (JIException e) {
			// The exception is marked as ignored here because the helper below builds the
			// exception that is actually thrown, from the error code, the credential, the
			// namespace and the two component identifiers.
			CAT.ignoreException("Exception is getting inspected for COM error codes and will be rethrown by a helper method", e);
			final int errorCode = e.getErrorCode();
			final String[] componentIds = { "76A64158-CB41-11D1-8B02-00600806D9B6","76A6415B-CB41-11d1-8B02-00600806D9B6" };  //$NON-NLS-1$ //$NON-NLS-2$
			throw WMIUtils.createConnectionException(e, errorCode, credential,nameSpace, componentIds);
		} finally {
			if (!connected) {
				mSession.close();
			}
		}
	}

	/**
	 * Runs the superclass constructor and then always throws NoCredentialsException, so no usable
	 * instance ever comes out of this constructor.
	 */
	public WMIJavaConnectionImpl(String nameSpace, WMISecuritySettings security, String host, long timeout) throws RemoteConnectionException {
		super(host,nameSpace);
		throw new NoCredentialsException("No credentials were provided"); //$NON-NLS-1$
	}

	/**
	 * Each of the three settings is optional: a null authentication level, a null impersonation
	 * level or a null privilege collection is skipped. Each privilege name is added through
	 * AddAsString with a true flag. Any JIException is reported as a refused connection, and both
	 * helper dispatches are passed to release in the finally block whether or not they were
	 * obtained.
	 */
	private static void setSecurity(IJIDispatch dispatch, WMISecuritySettings security) throws RemoteConnectionException {
		IJIDispatch securityDispatch = null;
		IJIDispatch privilegesDispatch = null;
		try {
			securityDispatch = WMIUtils.getDispatchProperty(dispatch, "Security_"); //$NON-NLS-1$
			WMIAuthenticationLevel auth = security.getAuthenticationLevel();
			if (auth != null) {
				int authenticationLevel = WMIUtils.mapAuthenticationLevel(auth);
				final JIVariant value = new JIVariant(authenticationLevel);
				securityDispatch.put("AuthenticationLevel", value); //$NON-NLS-1$
			}
			WMIImpersonationLevel impersonation = security.getImpersonationLevel();
			if (impersonation != null) {
				int impersonationLevel = WMIUtils.mapImpersonationLevel(impersonation);
				final JIVariant value = new JIVariant(impersonationLevel);
				securityDispatch.put("ImpersonationLevel", value); //$NON-NLS-1$
			}
			final Collection<String> privileges = security.getPrivileges();
			if (privileges != null) {
				privilegesDispatch = WMIUtils.getDispatchProperty(securityDispatch, "Privileges"); //$NON-NLS-1$
				for (final String privilege : privileges) {
					final Object[] params = { new JIVariant(privilege), new JIVariant(true) };
					privilegesDispatch.callMethod("AddAsString", params); //$NON-NLS-1$
				}
			}
		} catch (JIException e) {
			throw new ConnectionRefusedException(
					"The connection to the remote system has been broken while trying to apply security parameters to the connection", e); //$NON-NLS-1$
		} finally {
			WMIUtils.release(privilegesDispatch);
			WMIUtils.release(securityDispatch);
		}
	}

	@Override
	public void close() {
		// Locks the same object as executeQueryInternal, so the services dispatch and session are
		// not torn down while a query is setting its timeout or running ExecQuery.
		synchronized (mServices) {
			WMIUtils.release(mServices);
			mSession.close();
		}
		// Runs after the lock has been released.
		closeNoException();
	}

	@Override
	public long getDefaultConnectionTimeout() {
		return DEFAULT_WMI_JAVA_CONNECTION_TIMEOUT;
	}

	@Override
	public boolean isConnectionBroken(long timeout) {
		// Starts at zero, then subtracts the start time and adds the end time, which leaves the
		// elapsed milliseconds; for example, a start of 1000 and an end of 1250 give 250, which is
		// logged at debug level.
		long duration = 0;
		AbstractWindowsInfoResultSetImpl resultSet = null;
		try {
			duration -= System.currentTimeMillis();
			// Any successful query counts as a live connection, and its result set is closed in
			// finally. Passing false keeps a failure of this probe from calling isConnectionBroken
			// again.
			resultSet = executeQueryInternal("SELECT * FROM meta_class WHERE __Class = 'Quest_FglAM'", timeout, false); //$NON-NLS-1$
			return false;
		} catch (TimeoutException e) {
			CAT.ignoreException("connection broken test exception", e);
			return true;
		} catch (ConnectionBrokenException e) {
			CAT.ignoreException("connection broken test exception", e);
			return true;
		} catch (QueryFailedException e) {
			CAT.ignoreException("connection broken test exception", e);
			return true;
		} catch (InterruptedException e) {
			CAT.ignoreException("connection broken test exception", e);
			return true;
		} finally {
			duration += System.currentTimeMillis();
			CAT.debug("Windows connection test took " + duration + "ms");
			if (resultSet != null) {
				resultSet.close();
			}
		}
	}

	@Override
	public WMIResultSetImpl executeQuery(String query, long timeout) throws ConnectionBrokenException, QueryFailedException, InterruptedException, TimeoutException {
		return executeQueryInternal(query, timeout, true);
	}

	/**
	 * The option to avoid chasing down connection problems is there because isConnectionBroken()
	 * issues a query to test the state of the connection. For that reason, isConnectionBroken()
	 * could go into recursion if it checked to see if the connection was broken when ruling on a
	 * connection problem encountered during its query.
	 */
	private WMIResultSetImpl executeQueryInternal(String query, long timeout, boolean checkConnectionOnFailure) throws ConnectionBrokenException, QueryFailedException, InterruptedException, TimeoutException {
		// Past this line, a zero timeout has been replaced by the default, so the socket timeout
		// and the elapsed-time arithmetic below both use the effective budget.
		timeout = useDefaultTimeoutIfTimeoutIsZero(timeout);
		long startTime = System.currentTimeMillis();
		try {
			final Object[] args = { new JIString(query), JIVariant.OPTIONAL_PARAM(), JIVariant
					.OPTIONAL_PARAM(), JIVariant.OPTIONAL_PARAM() };
			IJIDispatch objectSet;
			// The socket timeout is set on the shared services object, so setting it and running
			// the query must not interleave with other threads.
			synchronized (mServices) {
				mServices.setInstanceLevelSocketTimeout((int) timeout);
				objectSet = WMIUtils.callDispatchMethod(mServices, "ExecQuery", args);
			}
			// The result set reads the enumerator and the object count from objectSet immediately,
			// so a JIException raised there lands in the handlers below.
			return new WMIJavaResultSetImpl(mHost, objectSet);
		} catch (JIAutomationException e) {
			CAT.ignoreException("Exception getting mined for COM details and rethrown by a utility method", e);
			final int errorCode = e.getErrorCode();
			if (checkConnectionOnFailure && isConnectionBroken(timeout)) {
				throw WMIUtils.createQueryConnectionBrokenException(e, errorCode, query);
			} else {
				throw WMIUtils.createQueryException(e, errorCode, query);
			}
		} catch (JIException e) {		
			// Budget left after the failed call: with a timeout of 5000 and 5200 ms spent,
			// remainingTimeout is -200 and a TimeoutException is thrown. A socket timeout as the
			// cause triggers the same exception regardless of the time spent.
			long remainingTimeout = timeout;
			if(timeout != 0) {
				remainingTimeout = timeout - (System.currentTimeMillis() - startTime);
				final Throwable cause = e.getCause();
				if((cause != null && cause instanceof SocketTimeoutException) || remainingTimeout <= 0) {
					final TimeoutException result = new TimeoutException("Query did not complete within " + timeout + " ms");
					result.initCause(e);
					throw result;				
				}
			}
			// Thread.interrupted clears the interrupt flag while testing it; from then on, the
			// interruption is carried by the thrown InterruptedException.
			if(Thread.interrupted()) {
				final InterruptedException result = new InterruptedException("Interrupted before query could complete");
				result.initCause(e);
				throw result;
			}

			CAT.ignoreException("Exception getting mined for COM details and rethrown by a utility method", e);
			final int errorCode = e.getErrorCode();
			// The probe gets only the time that is left: with a timeout of 5000 and 1200 ms spent,
			// it runs with 3800.
			if(checkConnectionOnFailure && isConnectionBroken(remainingTimeout)) {
				throw WMIUtils.createQueryConnectionBrokenException(e, errorCode, query);
			} else {
				throw WMIUtils.createQueryException(e, errorCode, query);
			}
		}
	}
}
