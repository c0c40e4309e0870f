/*
 * Runs a caller-supplied connection test over WMI. The inherited test machinery supplies a host
 * and a connection to validateImpl, which wraps them as a WMIConnection2 and passes that wrapper
 * to the callback.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.WMIConnection2;
import com.raldaro.glue.api.services.WMISecuritySettings;
import com.raldaro.glue.core.remoteconnection.AbstractWMIConnectionTest;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.remoteconnection.WMIConnectionFactory;

public class WMIConnectionValidator3Impl extends AbstractWMIConnectionTest {

    private final ConnectionTestCallback<WMIConnection2> mCallback;
    
    public WMIConnectionValidator3Impl(String namespace, WMISecuritySettings security, WMIConnectionFactory factory, ConnectionTestCallback<WMIConnection2> callback, String... tags) {
        super(namespace, security, factory, tags);
        mCallback = callback;
    }

    /**
     * Builds a new wrapper on each call. Any exception the callback throws propagates out to the
     * caller of validateImpl.
     */
    @Override
    public void validateImpl(String host, AbstractWindowsInfoConnectionImpl connection) throws Exception {
        WMIConnection2Impl wrapper = new WMIConnection2Impl(host, connection);
        mCallback.testConnection(wrapper);
    }

}
