/*
 * Adapts a Windows information connection to the WMIConnection interface. Each query runs on the
 * wrapped connection, and its result is wrapped in WMIResultSet1Impl and handed back as a service
 * proxy.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.glue.api.services.WMIConnection;
import com.raldaro.glue.api.services.WMIResultSet;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoResultSetImpl;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class WMIConnection1Impl implements WMIConnection {
    private final AbstractWindowsInfoConnectionImpl mAdapted;
    public WMIConnection1Impl(AbstractWindowsInfoConnectionImpl adapted) {
        mAdapted = adapted;
    }

    public WMIResultSet executeQuery(String query) throws IOException {
        try {
            
            // The timeout argument is fixed at 0 because this interface's method takes no timeout.
            // Interruption and timeout are both turned into IOException, the only checked
            // exception the method declares.
            AbstractWindowsInfoResultSetImpl result = mAdapted.executeQuery(query, 0L);
            WMIResultSet1Impl adapter = new WMIResultSet1Impl(result);
            return ServiceInterfaceProxyHandler.createProxy(WMIResultSet.class, adapter); 
        } catch (InterruptedException e) {
            throw new IOException("interrupted before the query could complete", e);
        } catch (TimeoutException e) {
            throw new IOException("operation timed out", e);
        }
    }

}
