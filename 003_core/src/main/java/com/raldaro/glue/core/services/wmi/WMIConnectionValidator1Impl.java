/*
 * Connection test for the older WMIConnection interface. It uses ROOT/CIMV2 with null security and
 * the given factory. For each connection, the wrapped connection is passed as a WMIConnection1Impl
 * to the caller's callback.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.WMIConnection;
import com.raldaro.glue.core.remoteconnection.AbstractWMIConnectionTest;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.remoteconnection.WMIConnectionFactory;

public class WMIConnectionValidator1Impl extends AbstractWMIConnectionTest {

    private final ConnectionTestCallback<WMIConnection> mCallback;
    
    public WMIConnectionValidator1Impl(WMIConnectionFactory factory, ConnectionTestCallback<WMIConnection> callback) {
        super("ROOT/CIMV2", null, factory);
        mCallback = callback;
    }

    @Override
    public void validateImpl(String host, AbstractWindowsInfoConnectionImpl connection) throws Exception {
        // The wrapper is passed to the callback without a service proxy, and anything the callback
        // throws propagates out of validateImpl.
        WMIConnection1Impl connectionWrapper = new WMIConnection1Impl(connection);
        mCallback.testConnection(connectionWrapper);
    }

}
