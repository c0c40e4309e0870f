/*
 * Adapts a Windows information connection to WMIConnection2, which takes a timeout on each call.
 * Queries are handed to WMIResultSet2Impl together with the connection, the query and the timeout.
 * Host name and architecture lookups go through WindowsInfoConnectionAdapter, and when interrupted
 * they log the problem and return a fallback.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.WMIConnection2;
import com.raldaro.glue.api.services.WMIResultSet2;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.core.services.windowsinfo.WindowsInfoConnectionAdapter;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class WMIConnection2Impl implements WMIConnection2 {
    private static final LogCategory CAT = LogCategory.getInstance(WMIConnection2Impl.class);
    /**
     * Value returned by getHostName when the lookup is interrupted; it is also passed to the
     * adapter as its default.
     */
    private final String mDefaultHostname;
    private final AbstractWindowsInfoConnectionImpl mAdapted;
    public WMIConnection2Impl(String defaultHostname, AbstractWindowsInfoConnectionImpl adapted) {
        mDefaultHostname = defaultHostname;
        mAdapted = adapted;
    }

    public WMIResultSet2 executeQuery(String query, long timeoutMillis) throws IOException, InterruptedException, TimeoutException {
        WMIResultSet2Impl resultsAdapter = new WMIResultSet2Impl(mAdapted, query, timeoutMillis);
        return ServiceInterfaceProxyHandler.createProxy(WMIResultSet2.class, resultsAdapter);
    }

    @Override
    public String getHostName(long timeoutMillis) {
        // Preset so that an interrupted lookup still returns the default host name instead of
        // null.
        String hostName = mDefaultHostname;
        try {
            hostName = WindowsInfoConnectionAdapter.getHostname(mAdapted, timeoutMillis, mDefaultHostname);
        } catch (InterruptedException e) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetHostName", e, logSource);
        }
        return hostName;
    }
   
    public String getOperatingSystemType(long timeoutMillis) {
        // Constant result that never touches the connection; the timeout argument is ignored.
        return "windows";
    }

    public String getArchitecture(long timeoutMillis) {
        // Returned unchanged if the lookup is interrupted; the interruption is logged against the
        // current log source.
        String arch = "unknown";
        try {
            arch = WindowsInfoConnectionAdapter.getArchitecture(mAdapted, timeoutMillis);
        } catch (InterruptedException e) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetArch", e, logSource);
        }
        return arch;
    }

    

}
