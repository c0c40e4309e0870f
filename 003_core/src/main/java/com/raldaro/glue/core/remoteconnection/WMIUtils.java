package com.raldaro.glue.core.remoteconnection;

import com.jacob.com.Dispatch;
import com.jacob.com.JacobException;
import com.jacob.com.JacobObject;
import com.jacob.com.Variant;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.ConnectionRefusedException;
import com.raldaro.glue.api.services.CredentialRejectedException;
import com.raldaro.glue.api.services.QueryFailedException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.UnixCredentialRejectedException;
import com.raldaro.glue.api.services.WMIAuthenticationLevel;
import com.raldaro.glue.api.services.WMIImpersonationLevel;
import com.raldaro.glue.api.services.WMISecuritySettingsException;
import com.raldaro.glue.api.services.WindowsCredentialRejectedException;
import com.raldaro.glue.core.credentials.types.WindowsCredential;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.core.services.windowsinfo.WindowsInfoIteratorAdapter;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JIArray;
import org.jinterop.dcom.core.JISession;
import org.jinterop.dcom.core.JIVariant;
import org.jinterop.dcom.impls.JIObjectFactory;
import org.jinterop.dcom.impls.automation.IJIDispatch;
import org.jinterop.dcom.impls.automation.IJIEnumVariant;

/**
 * Utility functions for WMI remoting.
 */
public class WMIUtils
{
    /**
     * Shared log category; the message keys passed to it ("noCleanRelease", "guessedDomain",
     * "queryFailed" and so on) must exist in its resources.
     */
    private static final LogCategory CAT = LogCategory.getInstance(WMIUtils.class);

    /**
     * Releases the specified object ignoring any JacobExceptions.
     * 
     * @param object
     *            the Jacob object to release. If {@code null}, no action is taken.
     */
    public static void release(JacobObject object)
    {
        if (object != null)
        {
            try
            {
                // Release failures are logged and swallowed so that cleanup in finally blocks
                // never hides the exception that is already propagating.
                object.safeRelease();

            }
            catch (JacobException t)
            {
                // not fatal, we'll just ignore it.

                CAT.log("noCleanRelease", t);
            }
        }
    }

    /**
     * Releases the specified object ignoring any JIExceptions.
     * 
     * @param object
     *            the object to release. If {@code null}, no action is taken.
     */
    public static void release(IJIComObject object)
    {
        if (object != null)
        {
            try
            {
                object.release();
            }
            catch (JIException t)
            {
                // not fatal, we'll just ignore it.
                CAT.log("noCleanRelease", t);

            }
        }
    }

    /**
     * Destroys the specified session ignoring any JIExceptions.
     * 
     * @param session
     *            the session to destroy. If {@code null}, no action is taken.
     */
    public static void destroy(JISession session)
    {
        if (session != null)
        {
            try
            {
                // Destroying a session is best effort; a failure here is only logged, so callers
                // can always call this from a finally block.
                JISession.destroySession(session);
            }
            catch (JIException t)
            {
                // not fatal, we'll just ignore it.

                CAT.log("noCleanDestroy", t);
            }
        }
    }

    /**
     * Convenience method for calling {@link Dispatch#get(Dispatch, String)} but automatically releasing intermediate
     * variant returned.
     * 
     * @param ditem
     *            WMI Dispatch interface to the object to get property from
     * @param name
     *            name of the property to get
     * @return WMI Dispatch interface for the resulting property
     */

    public static Dispatch getDispatchProperty(Dispatch ditem, String name)
    {
        // Kept outside the try so the finally block can release it; it stays null if Dispatch.get
        // throws, which release ignores.
        Variant variant = null;

        try
        {
            variant = Dispatch.get(ditem, name);

            // The returned Dispatch is taken out of the variant before the finally block releases
            // the variant, so the caller owns the Dispatch.
            return variant.getDispatch();
        }
        finally
        {

            release(variant);
        }
    }

    /**
     * Convenience method for calling {@link IJIDispatch#get(String)} but automatically releasing intermediate variant
     * returned.
     * 
     * @param object
     *            WMI Dispatch interface to the object to get property from
     * @param name
     *            name of the property to get
     * @return WMI Dispatch interface for the resulting property
     * @throws JIException
     *             on WMI error
     */
    public static IJIDispatch getDispatchProperty(IJIDispatch object, String name)
            throws JIException
    {
        // Both references start as null so the finally block can release whichever of them was
        // actually obtained before a failure.
        IJIComObject propertyObject = null;
        IJIComObject dispatchObject = null;

        try
        {
            JIVariant result = object.get(name);

            propertyObject = result.getObjectAsComObject();
            dispatchObject = // IDispatch interface id
                propertyObject.queryInterface("00020400-0000-0000-c000-000000000046");

            // The narrowed IJIDispatch is returned to the caller, while the raw property and
            // queried interface objects are released in the finally block.
            return (IJIDispatch) JIObjectFactory.narrowObject(dispatchObject);
        }
        finally
        {
            // Release runs whether or not the query succeeded; release ignores null, so a failure
            // part way through is covered.
            release(propertyObject);
            release(dispatchObject);
        }
    }

    /**
     * Convenience method for getting a property from a dispatch and converting the value to an enumerated variant
     * interface.
     * 
     * @param object
     *            WMI connection handling the request
     * @param name
     *            name of the property to get
     * @return the requested property cast to an enumerated variant interface
     * @throws JIException
     *             if there is an error reading the property or casting it to an enumerated variant interface.
     */
    public static IJIEnumVariant getEnumeratorProperty(IJIDispatch object, String name)
            throws JIException
    {
        IJIComObject enumeratorObject = null;
        IJIComObject enumeratorInterface = null;

        try
        {
            final JIVariant result = object.get(name);

            enumeratorObject = result.getObjectAsComObject();
            // IEnumVARIANT interface id
            enumeratorInterface = enumeratorObject.queryInterface("00020404-0000-0000-C000-000000000046");

            // The caller owns the returned enumerator, while the intermediate COM references are
            // released below.
            return (IJIEnumVariant) JIObjectFactory.narrowObject(enumeratorInterface);
        }
        finally
        {
            release(enumeratorObject);
            release(enumeratorInterface);
        }
    }

    /**
     * Retrieves a batch of objects from a WMI enumerator.
     * 
     * @param enumerator
     *            the WMI enumerator; call {@link #getEnumeratorProperty(IJIDispatch, String)} to get $NewEnum property.
     * @param batchSize
     *            the number of objects to retrieve attempt to retrieve. Many WMI objects ignore this value if the data
     *            set is small and will return a count less than requested.
     * @return list of objects returned from WMI call (possibly zero). If {@code batchSize} objects are returned (an exact
     *         match), the method can be called again to get more because more objects are available; otherwise, there
     *         are no more objects available.
     * @throws JIException
     *             on WMI error
     */
    public static IJIDispatch[] getEnumeratedBatch(IJIEnumVariant enumerator, int batchSize)
            throws JIException
    {
        // next returns an array whose first element is a JIArray of variants; its length may be
        // smaller than batchSize, and a length of exactly batchSize means more items may remain.
        final Object resultPropertyBatch[] = enumerator.next(batchSize);
        final JIArray arrayResults = (JIArray) resultPropertyBatch[0];
        final Object[] arrayInstance = (Object[]) arrayResults.getArrayInstance();
        final IJIDispatch[] dispatchArray = new IJIDispatch[arrayInstance.length];

        // Every slot starts as null, so the cleanup loop in the catch block can release only the
        // entries filled before a failure (release ignores null).
        Arrays.fill(dispatchArray, null);

        try
        {
            for (int i = 0; i < arrayInstance.length; ++i)
            {
                final JIVariant variant = (JIVariant) arrayInstance[i];
                IJIComObject comObject = null;
                IJIComObject dispatchObject = null;

                try
                {

                    comObject = variant.getObjectAsComObject();
                    // IDispatch interface id, the same one used by getDispatchProperty.
                    dispatchObject = comObject.queryInterface("00020400-0000-0000-c000-000000000046");
                    // return dispatch interface of that object.
                    dispatchArray[i] =
                        (IJIDispatch) JIObjectFactory.narrowObject(dispatchObject);

                }
                finally
                {
                    // The per-item intermediates are released on every iteration; only the
                    // narrowed dispatch stored in the array survives.
                    release(comObject);
                    release(dispatchObject);
                }
            }

            // The caller takes ownership of every element in the returned array and must release
            // each one.
            return dispatchArray;
        }
        catch (JIException t)
        {
            // something failed, cleanup the objects that may have been initialized
            for (IJIDispatch o : dispatchArray)
                release(o);

            // rethrow the exception
            throw t;
        }
    }

    /**
     * Convenience method for calling {@link Dispatch#callN(Dispatch, String, Object[])}, but automatically releasing
     * intermediate objects.
     * 
     * @param ditem
     *            handle to WMI object to call method on
     * @param name
     *            name of the method to call on the WMI object
     * @param params
     *            parameters to pass to the method call on the WMI object
     * @return WMI dispatch interface to method result
     */
    public static Dispatch callDispatchMethod(
        Dispatch ditem, String name, Object[] params)
    {
        Variant result = null;

        try
        {
            result = Dispatch.callN(ditem, name, params);

            // consume the whole result property and record the dispatch interface to that object.

            return result.toDispatch();
        }
        finally
        {
            release(result);
        }
    }

    /**
     * Convenience method for calling {@link IJIDispatch#callMethodA(String, Object[])}, but automatically releasing
     * intermediate objects.
     * 
     * @param object
     *            handle to WMI object to call method on
     * @param name
     *            name of the method to call on the WMI object
     * @param params
     *            parameters to pass to the method call on the WMI object
     * @return WMI dispatch interface to method result
     * @throws JIException
     *             on WMI error
     */
    public static IJIDispatch callDispatchMethod(IJIDispatch object, String name, Object[] params)
            throws JIException
    {
        IJIComObject resultObject = null;
        IJIComObject dispatchObject = null;

        try
        {
            // Only the first returned variant is used; it is taken to hold the method's result
            // object.
            JIVariant[] results = object.callMethodA(name, params);

            // consume the whole result property and record the dispatch interface to that object.

            resultObject = results[0].getObjectAsComObject();

            // now get the dispatch interface of that object.

            dispatchObject = resultObject.queryInterface("00020400-0000-0000-c000-000000000046");

            return (IJIDispatch) JIObjectFactory.narrowObject(dispatchObject);
        }
        finally
        {
            release(resultObject);
            release(dispatchObject);
        }
    }

    /**
     * Converts from {@link WMIAuthenticationLevel} to DCOM authentication constants.
     * 
     * @param level
     *            authentication level to convert
     * @return int constant reflecting the equivalent DCOM constant
     */
    public static int mapAuthenticationLevel(WMIAuthenticationLevel level)
    {
        // Maps each enum value to the matching RPC_C_AUTHN_LEVEL value noted beside it; the values
        // are consecutive from 0 (DEFAULT) to 6 (PKT_PRIVACY).
        int mapped;

        switch (level)
        {
            case DEFAULT:
                mapped = 0; // RPC_C_AUTHN_LEVEL_DEFAULT
                break;
            case NONE:
                mapped = 1; // RPC_C_AUTHN_LEVEL_NONE
                break;
            case CONNECT:
                mapped = 2; // RPC_C_AUTHN_LEVEL_CONNECT
                break;
            case CALL:
                mapped = 3; // RPC_C_AUTHN_LEVEL_CALL
                break;
            case PACKET:
                mapped = 4; // RPC_C_AUTHN_LEVEL_PKT
                break;
            case PACKET_INTEGRITY:
                mapped = 5; // RPC_C_AUTHN_LEVEL_PKT_INTEGRITY
                break;
            case PACKET_PRIVACY:
                mapped = 6; // RPC_C_AUTHN_LEVEL_PKT_PRIVACY
                break;
            // This is reached only if a new enum constant is added without a case here; it falls
            // back to DEFAULT (0). A null level throws NullPointerException at the switch instead.
            default:
                CAT.errorUnexpected("unexpected authentication level " + level
                                    + ", using default values");

                mapped = 0;
                break;
        }

        return mapped;
    }

    /**
     * Converts from {@link WMIImpersonationLevel} to DCOM authentication constants.
     * 
     * @param imperLevel
     *            WMI impersonation level
     * 
     * @return DCOM constant value for impersonation level
     */
    public static int mapImpersonationLevel(WMIImpersonationLevel imperLevel)
    {
        int mapped;

        switch (imperLevel)
        {
            case ANONYMOUS:
                mapped = 1; // RPC_C_IMP_LEVEL_ANONYMOUS
                break;
            case IDENTIFY:
                mapped = 2; // RPC_C_IMP_LEVEL_IDENTIFY
                break;
            case IMPERSONATE:
                mapped = 3; // RPC_C_IMP_LEVEL_IMPERSONATE
                break;
            case DELEGATE:
                mapped = 4; // RPC_C_IMP_LEVEL_DELEGATE
                break;
            // An unknown level falls back to IMPERSONATE (3), not to a default value of 0.
            default:
                CAT.errorUnexpected("unknown impersonation level " + imperLevel
                                    + ", defaulting to impersonate");

                mapped = 3;
                break;
        }

        return mapped;
    }

    /**
     * Returns a connection broken exception based on the message for the specified query failure.
     * 
     * @param t
     *            the underlying throwable
     * @param errorCode
     *            a WMI error code if available. If zero, assume the failure was due to a query timeout or termination.
     * @param query
     *            the WMI query that was being executed when the failure occurred.
     * @return a ConnectionBrokenException
     */
    public static ConnectionBrokenException createQueryConnectionBrokenException(
        Throwable t, int errorCode, String query)
    {
        return createQueryFailedException(t, errorCode, query, ConnectionBrokenException.class);
    }

    /**
     * Based on the status code of the specified query failure, returns a QueryFailedException.
     * 
     * @param t
     *            the underlying throwable
     * @param errorCode
     *            a WMI error code if available. If zero, assume the failure was due to a query timeout or termination.
     * @param query
     *            the WMI query that was being executed when the failure occurred.
     * @return a QueryFailedException
     */
    public static QueryFailedException createQueryException(Throwable t, int errorCode, String query)
    {
        return createQueryFailedException(t, errorCode, query, QueryFailedException.class);
    }

    /**
     * Based on the status code of the specified query failure, creates and returns a QueryFailedException appropriate to
     * the error.
     * 
     * @param <T>
     *            the type of the exception to return
     * @param t
     *            the underlying throwable
     * @param errorCode
     *            a WMI error code if available. If zero, assume the failure was due to a query timeout or termination.
     * @param query
     *            the WMI query that was being executed when the failure occurred.
     * @param exceptionClass
     *            the exception type to return
     * @return a QueryFailedException
     */
    private static <T extends RemoteConnectionException> T createQueryFailedException(
        Throwable t, int errorCode, String query, Class<T> exceptionClass)
    {
        // Negative HRESULTs print as unsigned hex, for example -2147217405 becomes "80041003".
        final String hex = Integer.toHexString(errorCode);
        // Only an exact QueryFailedException class gives the QueryFailedException family; any
        // other requested class gets a ConnectionBrokenException, which exceptionClass.cast must
        // accept.
        final boolean isQueryFailedException = exceptionClass.equals(QueryFailedException.class);
        String message;
        Object o;

        switch (errorCode)
        {
            case -2147217405:
                // Access denied. This is usually because the driver or registry does not have the appropriate security
                // permissions for a remote connection or the client computer does not have sufficient authorization to
                // complete this task.
                message =
                    "The query '"
                        + query
                        + "' was denied ("
                        + "0x"
                        + hex
                        + ") because the "
                        + "connection was not set up with appropriate security settings.";

                if (isQueryFailedException)
                {
                    // WMISecuritySettingsException is assumed to be a subtype of
                    // QueryFailedException, since it is cast to the requested class below.
                    o = new WMISecuritySettingsException(message, t);
                }
                else
                {
                    o = new ConnectionBrokenException(message, t);
                }
                break;
            case 0:
                // some query failures don't return an error code so we'll report them as a failed query (rather
                // than an unspecified Windows error).

                message = "The query '" + query + "' has failed";
                if (isQueryFailedException)
                {
                    o = new QueryFailedException(message, t);
                }
                else
                {
                    o = new ConnectionBrokenException(message, t);
                }
                break;
            default:
                // unspecified error, report what we can

                message = "The query '" + query + "' has failed (0x" + hex + ')';
                if (isQueryFailedException)
                {
                    o = new QueryFailedException(message, t);
                }
                else
                {
                    o = new ConnectionBrokenException(message, t);
                }
                break;

        }

        // The cast throws ClassCastException if exceptionClass is neither a supertype of the
        // exception built here nor one of the two classes the public wrappers pass.
        return exceptionClass.cast(o);
    }

    /**
     * Based on the status code of the specified error, returns a RemoteConnectionException appropriate to the error.
     * 
     * @param t
     *            the underlying throwable or {@code null} if no exception to wrap
     * @param errorCode
     *            the error code returned by WMI
     * @param cred
     *            the credential used to connect
     * @param namespace
     *            the namespace the WMI connection was trying to access.
     * @param regKeys
     *            the registry keys involved in the attempt to connect. This parameter is only meaningful if the error
     *            code is -1073741823 or 5.
     * @return a RemoteConnectionException
     */
    public static RemoteConnectionException createConnectionException(
        Throwable t, int errorCode, WindowsCredential cred, String namespace, String[] regKeys)
    {
        String user = null;
        // Negative codes format as eight hex digits, for example -2147024891 becomes "80070005".
        final String hex = Integer.toHexString(errorCode);
        boolean isLocalUser = false;

        // A null credential means the connection runs as the local process user, and that is what
        // enables the Windows-only messages below.
        if (cred == null)
        {
            user = "the local user";
            isLocalUser = true;
        }
        else
        {
            user = cred.getUsername();

            final String domain = cred.getDomain();

            if (domain != null)
            {
                user = domain + '/' + user;
            }
        }

        boolean maybeDcomError = false;

        // if the root cause of the exception is j-interop's classification of a DCOMException, discard
        // it and just use the true root cause. Make not that this root cause still provides additional
        // detail regarding the exception based on the HRESULT. In many ways the "Unspecified exception"
        // or JIException as j-interop calls it produced a more useful error than the non-j-interop message
        // that talks about an "AccessIsDenied" caused by DCOM.

        if ((t instanceof JIException) && t.getLocalizedMessage().contains("readme.htm"))
        {
            CAT.ignoreException("discarding j-interop's exception that points users to "
                                + "its own website and using the root cause instead", t
            );

            t = t.getCause();
            maybeDcomError = true;
        }

        switch (errorCode)
        {
            case -2147352567:
                // The Windows-specific message is used only when the error came through j-interop,
                // the host runs Windows, and no explicit credential was given.
                if (maybeDcomError && SysInfo.isWindows() && isLocalUser)
                {
                    return new WindowsCredentialRejectedException("AccessIsDenied (0x"
                                                                  + hex
                                                                  + ") while connecting as "
                                                                  + user
                                                                  + ".  Please ensure that the username/password/domain "
                                                                  + "are correct.  Connecting using a LocalUser credential "
                                                                  + "when possible eliminates the need to provide this data "
                                                                  + "and provide better performance",
                                                                  t);
                }

                // this error code can occur if the DCOM options on the target machine are not configured properly
                // to allow the specified user account access. If not targeting Windows, override the general
                // message for the error with one that is bit more specific about a likely cause.

                return new CredentialRejectedException("AccessIsDenied (0x"
                                                       + hex
                                                       + ") while connecting as "
                                                       + user
                                                       + ".  Ensure that the target machine has been configured to allow "
                                                       + "DCOM connections",
                                                       t);

            case -2147221164:
                return new ConnectionRefusedException("Class Not Registered (0x"
                                                      + hex
                                                      + ") while connecting as "
                                                      + user
                                                      + ".  The required WMI classes have not been registered in the remote "
                                                      + "registry", t);

            case -2147217407:
                return new CredentialRejectedException("Access Denied (0x"
                                                       + hex
                                                       + ") while connecting as "
                                                       + user
                                                       + ".  The "
                                                       + "current or specified user name and password are not valid or "
                                                       + "authorized to make the connection.",
                                                       t);

            case -2147217405:
                return new ConnectionRefusedException("Unspecified error (0x"
                                                      + hex
                                                      + ") while connecting as "
                                                      + user,
                                                      t);

            case -2147217400:
                return new ConnectionRefusedException("Invalid Parameter (0x"
                                                      + hex
                                                      + ") while connecting as "
                                                      + user
                                                      + ".  "
                                                      + "An invalid parameter was specified or the namespace "
                                                      + namespace
                                                      + " could not be parsed",
                                                      t);

            case -2147217387:
                return new ConnectionRefusedException("Transport Failure (0x"
                                                      + hex
                                                      + ") while connecting as "
                                                      + user
                                                      + ".  "
                                                      + "A networking error occurred that prevents normal operation",
                                                      t);

            case -2147217394:
                return new ConnectionRefusedException("Invalid Namespace (0x"
                                                      + hex
                                                      + ") while connecting as "
                                                      + user
                                                      + ".  The specified namespace "
                                                      + namespace
                                                      + " does not appear on this server",
                                                      t);

            case -2147217402:
                return new ConnectionRefusedException("Out of Memory (0x"
                                                      + hex
                                                      + ") while connecting as "
                                                      + user
                                                      + ".  Not "
                                                      + "enough memory is available on the remote system to complete this operation",
                                                      t);

            case -2147024891:
                // this error code can occur if the DCOM options on the target machine are not configured properly
                // to allow the specified user account access. If not targeting Windows, override the general
                // message for the error with one that is bit more specific about a likely cause.

                return new CredentialRejectedException("AccessIsDenied (0x"
                                                       + hex
                                                       + ") while connecting as "
                                                       + user
                                                       + ".  "
                                                       + "Ensure that the the remote machine has been prepared to accept "
                                                       + "incoming DCOM connections, including that all DCOM permissions have "
                                                       + "been granted for the user.  Also, ensure that the "
                                                       + "username/domain/password are correct",
                                                       t);

            case -1073741823:
            // Both codes are handled as remote registry access failures, and only in that case is
            // regKeys used to build the message.
            case 5:
                // the user credential does not have permission to edit the remote registry key that is required
                // by WMI.

                if (regKeys == null)
                {
                    // A null regKeys trips the assertion when assertions are enabled; otherwise it
                    // is treated as empty, so the key list in the message becomes "".
                    assert false : "registry modification exception occurred without trying to access registry keys";
                    regKeys = new String[0];
                }

                // Builds the key list in the form "{k1}, {k2}".
                final StringBuilder keys = new StringBuilder();

                for (String key : regKeys)
                {
                    if (keys.length() > 0)
                    {
                        keys.append(", ");
                    }

                    keys.append('{');
                    keys.append(key);
                    keys.append('}');
                }

                if (maybeDcomError && SysInfo.isWindows() && isLocalUser)
                {
                    // if we aren't remote control and the service is still returning REG_E_ACCESSDENIED, try
                    // to determine the reason for the failure and give an appropriate error message.

                    return new WindowsCredentialRejectedException("AccessIsDenied (0x"
                                                                  + hex
                                                                  + ") while connecting as "
                                                                  + user
                                                                  + ".  "
                                                                  + "Please ensure that the Remote Registry and Server "
                                                                  + "services are running and the connecting user has "
                                                                  + "permission to modify these registry keys: "
                                                                  + keys
                                                                  + ".  "
                                                                  + "There may be multiple instances of each key, especially "
                                                                  + "for 64-bit versions of Windows Server 2008 R2 and Windows 7. "
                                                                  + "Each instance will need to be updated. "
                                                                  + "If possible, connecting to this machine using a LocalUser "
                                                                  + "credential will eliminate this requirement and provide "
                                                                  + "better performance.",
                                                                  t);
                }

                if (maybeDcomError && SysInfo.isUnix())
                {
                    // if we aren't local control, the service is still failing with REG_E_ACCESSDENIED and if we're
                    // using a unix host as the controlling host, then we'll assume it may be a DCOM issue. Determine
                    // the reason for the failure and give an appropriate error message.

                    return new UnixCredentialRejectedException("AccessIsDenied (0x"
                                                               + hex
                                                               + ") while connecting as "
                                                               + user
                                                               + ".  "
                                                               + "When connecting from a UNIX system please ensure that the "
                                                               + "Remote Registry and Server services are running and the "
                                                               + "connecting user has permission to modify these registry "
                                                               + "keys: "
                                                               + keys
                                                               + ". There may be multiple instances of each key, especially "
                                                               + "for 64-bit versions of Windows Server 2008 R2 and Windows 7. "
                                                               + "Each instance will need to be updated.  Also, ensure that all"
                                                               + " DCOM permissions have been granted for the user.",
                                                               t);
                }

                // The generic registry message is still returned when assertions are disabled.
                assert false : "unexpected remote registry failure scenario";

                // the error is associated with the registry so make the message more specific
                // with what is likely the issue.

                return new CredentialRejectedException("AccessIsDenied (0x"
                                                       + hex
                                                       + ") while connecting as "
                                                       + user
                                                       + ".  "
                                                       + "Please ensure that the Remote Registry and Server services are "
                                                       + "running and the connecting user has permission to modify these "
                                                       + "registry keys: "
                                                       + keys
                                                       + ". There may be multiple instances of each key, especially "
                                                       + "for 64-bit versions of Windows Server 2008 R2 and Windows 7. "
                                                       + "Each instance will need to be updated.",
                                                       t);

            default:
                // unspecified error, report what we can

                return new RemoteConnectionException("A connection to the remote host could not be established.  Windows "
                                                     + "returned error code 0x"
                                                     + hex,
                                                     t);
        }
    }

    /**
     * Returns the fixed domain or hostname based on the specified domain and host arguments.
     * 
     * @param host
     *            the name or IP of the host to convert
     * @param domain
     *            the user specified domain. If {@code null} or empty, try to guess the domain based on the host name.
     * @return the domain name based on the user specified arguments.
     */
    public static String fixDomainName(String host, String domain)
    {
        // if a domain has not been provided, guess an appropriate
        // domain based on the network address: an IP address or a
        // single part host name is used as is, while for a DNS name
        // the part before the first dot is used.

        if ((domain == null) || domain.isEmpty())
        {
            // no domain was specified by the user

            final int firstDotIndex = host.indexOf('.');

            if (HostUtils.isValidIPAddress(host))
            {
                // it's an IP address, and we need a domain so use the IP

                domain = host;
            }
            else if (firstDotIndex != -1)
            {
                // the host was specified as a DNS, so its domain is the part before the first dot
                domain = host.substring(0, firstDotIndex);
            }
            else
            {
                // the host wasn't an IP and wasn't a DNS; 1 part name
                domain = host;
            }

            // log with the current log source

            final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();

            // logOnce keeps repeated guesses for the same host from flooding the log.
            CAT.logOnce("guessedDomain", new Object[] {
                    host, domain
            }, logSource);
        }

        // A domain given by the caller is returned unchanged; only a null or empty domain is
        // guessed.
        return domain;
    }

    /**
     * Returns an iterator for the query result specified {@code query} connection and handling of the connection
     * {@code timeoutMillis} timeout attribute.
     * 
     * @param connection
     *            the connection to the WMI namespace
     * @param query
     *            the query to execute
     * @param timeoutMillis
     *            timeout parameter for this query; if zero, the default query timeout is used.
     * @param lastException
     *            the exception to update upon connection termination.
     * 
     * @return - iterator for the query result
     * 
     * @throws QueryFailedException
     *             if the query execution failed.
     * @throws ConnectionBrokenException
     *             if an error occurring suggesting that the underlying connection to the service is broken.
     * @throws InterruptedException
     *             if the query is interrupted.
     * @throws TimeoutException
     *             if the query takes longer than {@code timeout} to execute.
     */
    public static WindowsInfoIteratorAdapter getWindowsConnectionQueryResultsIterator(AbstractWindowsInfoConnectionImpl connection,
            String query, long timeoutMillis, AtomicReference<Exception> lastException)
            throws ConnectionBrokenException, InterruptedException, TimeoutException, QueryFailedException
    {
        AbstractWindowsInfoResultSetImpl results;

        try
        {
            // plumb timeout through to query execution

            results = connection.executeQuery(query, timeoutMillis);

            return new WindowsInfoIteratorAdapter(results, timeoutMillis, lastException);
        }
        catch (QueryFailedException qfe)
        {
            // The hotfix diagnostic runs before any logging or rethrowing, so every query failure
            // is checked against it, including the cluster case that is suppressed below.
            WindowsHotfixDiagnosticUtils.checkWindowsQueryFailureRequiresHotfix(query, qfe);

            final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();

            // A cluster namespace query on a host without cluster information counts as "no
            // results", not as an error.
            if (isClusterFailureBecauseHostHasNoClusterInformation(connection, qfe))
            {
                CAT.ignoreException("check failure to determine whether host has cluster information", qfe);
                CAT.logOnce("noClusterInfo", new Object[] {connection.getHost()}, logSource);

                // be nice and return an empty iterator instead

                return new WindowsInfoIteratorAdapter(null, timeoutMillis, lastException);
            }

            // The original exception is rethrown after logging, so callers still see the same
            // type.
            CAT.log("queryFailed", new Object[] {query}, qfe, true, logSource);

            throw qfe;
        }
        catch (ConnectionBrokenException cbe)
        {
            WindowsHotfixDiagnosticUtils.checkWindowsQueryFailureRequiresHotfix(query, cbe);

            final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();

            CAT.log("connectionBroken", new Object[] {query}, cbe, logSource);

            throw cbe;
        }
        catch (InterruptedException ie)
        {
            final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();

            CAT.log("interrupted", new Object[] {query}, ie, logSource);

            throw ie;
        }
        catch (TimeoutException te)
        {
            final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();

            CAT.log("queryTimedOut", new Object[] {
                    query, connection.useDefaultTimeoutIfTimeoutIsZero(timeoutMillis)
            }, te, logSource);

            throw te;
        }
    }

    /**
     * Determines whether the specified exception is a failure to query because the host doesn't have a service
     * configured to provide cluster information.
     * 
     * @param connection
     *            the connection used for the query
     * @param e
     *            the exception
     * 
     * @return true if the exception is a cluster query failure because the host doesn't have cluster information;
     *         otherwise, false
     */
    private static boolean isClusterFailureBecauseHostHasNoClusterInformation(AbstractWindowsInfoConnectionImpl connection,
            RemoteConnectionException e)
    {
        // if we're not accessing the mscluster namespace, it cannot be caused by this problem.

        if (e.getLocalizedMessage() != null)
        {
            final String namespace =
                connection.getNamespace().toLowerCase(Locale.ENGLISH);

            // Both slash forms of the namespace are accepted, compared without regard to case.
            if (namespace.equals("root/mscluster") || namespace.equals("root\\mscluster"))
            {
                final String message = e.getLocalizedMessage().toLowerCase(Locale.ENGLISH);

                // 0x800706d9 counts for any connection type, but 0x80020009 counts only for
                // WMIJavaConnectionImpl.
                return ((message.contains("0x800706d9")) || // WMI reporting Class ID not recorded
                    (connection instanceof WMIJavaConnectionImpl &&
                     message.contains("0x80020009"))) // DCOM Exception HRESULT for perpetual query failure when we open
                                                      // the Microsoft Cluster namespace.

                ;
            }
        }

        return false;
    }
}
