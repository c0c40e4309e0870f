package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.UnsupportedCredentialTypeException;
import com.raldaro.glue.core.credentials.types.LocalUserCredential;
import com.raldaro.glue.core.credentials.types.WindowsCredential;

import java.io.Closeable;
import java.io.IOException;

/**
 * Creates a local connection when the local connection factory accepts the parameters,
 * otherwise uses WinRM for WinRM parameters or WMI for WMI parameters.
 *
 * @param <P> The parameters class
 * @param <R> The WinRM parameters class
 * @param <W> The WMI parameters class
 * @param <T> The type of the wrapper for the connection
 */
public class WindowsConnectionFactory<P, R extends P, W extends P, T extends Closeable>
	implements ConnectionFactory<P, T> {

	/**
	 * Each sub-factory is paired with the Class object used to test and cast the generic
	 * parameters at runtime, since the type arguments are erased.
	 */
	private final ConnectionFactory<R, ? extends T> mWinRMConnectionFactory;
	private final Class<R> mWinRMParameterClass;
	private final ConnectionFactory<W, ? extends T> mWMIConnectionFactory;
	private final Class<W> mWMIParameterClass;
	/**
	 * May be null, in which case a local connection is never attempted.
	 */
	private final LocalConnectionFactory<P, ? extends T> mLocalConnectionFactory;
	
	public WindowsConnectionFactory(
		ConnectionFactory<R, ? extends T> winrmConnectionFactory,
		Class<R> winrmParameterClass,
		ConnectionFactory<W, ? extends T> wmiConnectionFactory,
		Class<W> wmiParameterClass,
		LocalConnectionFactory<P, ? extends T> localConnectionFactory) {
		
		mWinRMConnectionFactory = winrmConnectionFactory;
		mWinRMParameterClass = winrmParameterClass;
		mWMIConnectionFactory = wmiConnectionFactory;
		mWMIParameterClass = wmiParameterClass;
		mLocalConnectionFactory = localConnectionFactory;
	}
		
	@Override
	public T create(
			P parameters,
			Credential authCredentials) throws IOException {
		
		// Validate the credentials type.
		if (!(authCredentials instanceof LocalUserCredential) &&
			!(authCredentials instanceof WindowsCredential)) {
			
			// Credential type is checked before the parameters; a null credential fails the
			// instanceof test and is reported as an unsupported type.
			throw new UnsupportedCredentialTypeException(
				"Unrecognized credential type " + (authCredentials == null ? "null" : authCredentials.getClass().getName()) +
				" for establishing a connection");			
		}
		
		// Validate the parameter class is one we expect. All other validation will be handled by the internal factories.
		if (!mWinRMParameterClass.isInstance(parameters) &&
			!mWMIParameterClass.isInstance(parameters)) {
			
			// Rejected before the local check so unsupported parameter classes fail the same way
			// whether or not a local connection would be possible.
			throw new IOException(
				"Unrecognized parameters class: " + parameters.getClass().getName());
		}
		
		// If so configured and a local connection is possible, create a local connection.
		if (mLocalConnectionFactory != null
				&& mLocalConnectionFactory.canCreateLocalConnection(parameters, authCredentials)) {
			// A local connection is preferred over both remote transports whenever the local
			// factory accepts the parameters and credentials.
			return mLocalConnectionFactory.create(parameters, authCredentials);
		}

                // WinRM is checked first, so parameters that are instances of both classes go to
                // WinRM. Reaching the else branch means the parameters are a WMI instance, because
                // of the earlier class check.
                if (mWinRMParameterClass.isInstance(parameters)) {
                    // Use WinRM to connect when the parameters are WinRM specific ones.
                    return mWinRMConnectionFactory.create(
                            mWinRMParameterClass.cast(parameters),
                            authCredentials);
		} else {
                    return mWMIConnectionFactory.create(
                            mWMIParameterClass.cast(parameters),
                            authCredentials);
		}
	}

}
