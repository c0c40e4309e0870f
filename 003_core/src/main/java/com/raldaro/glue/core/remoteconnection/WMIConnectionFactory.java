/*
 * Creates WMI connections through one of two platform factories. The constructor tries the native
 * COM factory once; if loading or starting it throws, both fields refer to the pure Java factory.
 * create resolves the host, switches to the Java factory when non-local-user credentials target
 * this machine, and then dispatches on the credential type. getAdaptedLocalConnectionFactory wraps
 * this logic for WinInfoParameters and accepts only native, local-user, localhost requests.
 */
package com.raldaro.glue.core.remoteconnection;

import com.jacob.com.LibraryLoader;
import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.HostNotReachableException;
import com.raldaro.glue.api.services.UnsupportedCredentialTypeException;
import com.raldaro.glue.api.services.WMISecuritySettings;
import com.raldaro.glue.core.credentials.types.LocalUserCredential;
import com.raldaro.glue.core.credentials.types.WindowsCredential;
import com.raldaro.glue.core.util.HostInterfaceUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Creates WMI connections, using the native COM implementation when it is available and the
 * pure Java implementation otherwise.
 */
public class WMIConnectionFactory
    implements ConnectionFactory<WMIParameters, WMIConnectionImpl> {
    private static final LogCategory CAT = LogCategory.getInstance( WMIConnectionFactory.class );

    /**
     * May refer to the same object as mJavaFactory when native loading failed;
     * canCreateNativeLocalConnection relies on that identity.
     */
    private final WMIPlatformConnectionFactory mNativeFactory;
    /**
     * Field initialisers run before the constructor body, so the catch block below can fall back
     * to this instance.
     */
    private final WMIPlatformConnectionFactory mJavaFactory = new JavaWMIConnectionFactory();

    public WMIConnectionFactory() {
        WMIPlatformConnectionFactory factory;
        try {
            factory = new NativeWMIConnectionFactory();
            CAT.log( "usingNativeWMI" );
        } catch ( Throwable e ) {
            if ( e instanceof ThreadDeath ) {
                throw (ThreadDeath) e;
            }
            CAT.ignoreException( "Native COM factory unavailable, falling back to pure Java implementation", e );
            factory = mJavaFactory;
            CAT.log( "usingJavaWMI" );
        }
        mNativeFactory = factory;
    }

    @Override
    public WMIConnectionImpl create( WMIParameters parameters, Credential credentials )
        throws IOException {
        String host = parameters.getHost();
        String namespace = parameters.getNamespace();
        WMISecuritySettings security = parameters.getSecurity();
        long timeoutMillis = parameters.getTimeoutMillis();
        InetAddress remoteAddress;
        boolean isLocal;
        try {
            // Resolving the name first turns an unknown host into HostNotReachableException before
            // any factory is chosen, and the resolved address lets the localhost check below work.
            remoteAddress = InetAddress.getByName( host );
            isLocal = (credentials instanceof LocalUserCredential);
        } catch ( UnknownHostException e ) {
            throw new HostNotReachableException( "The remote host cannot be found", e );
        }

        WMIPlatformConnectionFactory factory = mNativeFactory;
        if ( ( ! isLocal ) && HostInterfaceUtils.isLocalhost( remoteAddress ) ) {
            // add workaround by using pure java implementation for connections to
            // local host using windows credentials instead
            // of the normal local aka COM native credentials
            CAT.log( "usingJavaWMI", host );
            factory = mJavaFactory;
        }

        // LocalUserCredential uses the overload without a credential and WindowsCredential passes
        // its credential; any other type, including null, is rejected, and the message prints
        // "null" for a missing credential.
        if ( credentials instanceof LocalUserCredential ) {
            return factory.create( namespace, security, host, timeoutMillis );
        } else if ( credentials instanceof WindowsCredential ) {
            WindowsCredential windowsCr = (WindowsCredential) credentials;
            return factory.create( namespace, security, host, windowsCr, timeoutMillis );
        } else {
            throw new UnsupportedCredentialTypeException( "Don't know how to connect using " + (credentials == null ? "null" : credentials.getClass()) + " credentials" );
        }
    }

    /**
     * True only when the native factory loaded, the credential is a LocalUserCredential and the
     * host names this machine; in every other case it returns false.
     */
    private boolean canCreateNativeLocalConnection( String remoteHost, Credential credential ) {
        boolean canCreate = false;
        if ( mNativeFactory != mJavaFactory ) {
            //only check when we're not going to use java implementation
            //this should avoid an unnecessary check elsewhere
            if ( credential instanceof LocalUserCredential ) {
                canCreate |= HostInterfaceUtils.isLocalhost( remoteHost );
            }
        }
        return canCreate;
    }

    /**
     * Each call returns a new adapter that lets WinInfoParameters callers use this factory for
     * local connections.
     */
    public LocalConnectionFactory<WinInfoParameters, WMIConnectionImpl> getAdaptedLocalConnectionFactory() {
        return new LocalConnectionFactory<WinInfoParameters, WMIConnectionImpl>() {
            @Override
            public boolean canCreateLocalConnection( WinInfoParameters parameters, Credential credential ) {
                return canCreateNativeLocalConnection( parameters.getHost(), credential );
            }

            @Override
            public WMIConnectionImpl create( WinInfoParameters parameters, Credential credential )
                    throws IOException {
                if ( canCreateLocalConnection( parameters, credential ) ) {
                    final WMIParameters wmiParameters;
                    // Other WinInfoParameters types are converted, keeping namespace and host and
                    // passing null and 0 for the remaining constructor arguments.
                    if ( ! (parameters instanceof WMIParameters) ) {
                        CAT.debug( "using WMI factory to establish local connection for "
                            + parameters.getClass().getName() + ": " + parameters );
                        wmiParameters = new WMIParameters( parameters.getNamespace(), null, parameters.getHost(), 0 );
                    } else {
                        wmiParameters = (WMIParameters) parameters;
                    }
                    // Goes through the outer create, so host resolution and credential dispatch
                    // apply here as well.
                    return WMIConnectionFactory.this.create( wmiParameters, credential );
                } else {
                    throw new IOException( "Cannot create local connection with specified parameters: " + parameters +
                        ", " + credential );
                }
            }
        };
    }

    /**
     * Two creation paths: one with a WindowsCredential and one without a credential, used for
     * local-user access.
     */
    private interface WMIPlatformConnectionFactory
    {
        WMIConnectionImpl create( String namespace, WMISecuritySettings security, String remoteHost, WindowsCredential windowsCr, long timeoutMillis )
            throws IOException;

        WMIConnectionImpl create( String namespace, WMISecuritySettings security, String remoteHost, long timeoutMillis )
            throws IOException;
    }

    private static class NativeWMIConnectionFactory
        implements WMIPlatformConnectionFactory
    {
        /**
         * Setting the system property throws the same error type as a failed load, so the outer
         * constructor falls back to Java. The library is loaded before the COM thread starts.
         */
        public NativeWMIConnectionFactory()
            throws UnsatisfiedLinkError {
            boolean overrideWMI = System.getProperty( "quest.debug.no.native.wmi" ) != null;
            if ( overrideWMI ) {
                throw new UnsatisfiedLinkError( "native WMI explicitly disabled" );
            }
            LibraryLoader.loadJacobLibrary();
            WMINativeComThread.startComThread();
        }

        @Override
        public WMIConnectionImpl create( String namespace, WMISecuritySettings security, String remoteHost, WindowsCredential windowsCr, long timeoutMillis )
            throws IOException {
            // The native connection does not receive timeoutMillis; the Java factory below passes
            // it on.
            return new WMINativeConnectionImpl( namespace, security, remoteHost, windowsCr );
        }

        @Override
        public WMIConnectionImpl create( String namespace, WMISecuritySettings security, String remoteHost, long timeoutMillis )
            throws IOException {
            return new WMINativeConnectionImpl( namespace, security, remoteHost );
        }
    }

    private static class JavaWMIConnectionFactory
        implements WMIPlatformConnectionFactory
    {

        @Override
        public WMIJavaConnectionImpl create( String namespace, WMISecuritySettings security, String remoteHost, WindowsCredential windowsCr, long timeoutMillis )
            throws IOException {
            return new WMIJavaConnectionImpl( namespace, security, remoteHost, windowsCr, timeoutMillis );
        }

        @Override
        public WMIJavaConnectionImpl create( String namespace, WMISecuritySettings security, String remoteHost, long timeoutMillis )
            throws IOException {
            return new WMIJavaConnectionImpl( namespace, security, remoteHost, timeoutMillis );
        }
    }
}
