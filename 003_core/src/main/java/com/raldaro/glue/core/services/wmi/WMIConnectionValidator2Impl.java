/*
 * Connection test for WMIConnectionService2. It works like the first validator, but the namespace
 * and tags come from the caller, and security is left null. Each connection reaches the callback
 * as a WMIConnection1Impl.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.WMIConnection;
import com.raldaro.glue.core.remoteconnection.AbstractWMIConnectionTest;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.remoteconnection.WMIConnectionFactory;

public class WMIConnectionValidator2Impl extends AbstractWMIConnectionTest {

    private final ConnectionTestCallback<WMIConnection> mCallback;

    public WMIConnectionValidator2Impl(String namespace, WMIConnectionFactory factory, ConnectionTestCallback<WMIConnection> callback, String... tags) {
        super(namespace, null, factory, tags);
        mCallback = callback;
    }

    @Override
    public void validateImpl(String host, AbstractWindowsInfoConnectionImpl connection) throws Exception {
        // The host argument is not used. The callback sees a plain WMIConnection1Impl, whose
        // queries run with a zero timeout, and any exception it throws propagates out of
        // validateImpl.
        WMIConnection1Impl wrapper = new WMIConnection1Impl(connection);
        mCallback.testConnection(wrapper);
    }

}
