/*
 * Exposes an underlying Windows information connection, WMI or WinRM, through the
 * WindowsInfoConnection interface. Query building, host name, OS type, architecture and method
 * calls first check that they run on the thread that built the adapter. Queries are handed back as
 * proxied query adapters, while host name and architecture are each read with a single query whose
 * I/O and timeout failures fall back to a default value instead of propagating. The two static
 * helpers accept any connection, and the topology info is built lazily from this adapter and then
 * cached.
 */
package com.raldaro.glue.core.services.windowsinfo;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.PlatformName;
import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.QueryFailedException;
import com.raldaro.glue.api.services.WindowsInfoConnection;
import com.raldaro.glue.api.services.WindowsInfoConnectionParameters;
import com.raldaro.glue.api.services.WindowsInfoConnectionType;
import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.api.services.WindowsInfoQuery;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoResultSetImpl;
import com.raldaro.glue.core.remoteconnection.WinRMConnection;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.core.services.systeminfo.CommonTopologyInfoFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * This class wraps a connection to provide the {@link WindowsInfoConnection}
 * interface.
 */
public class WindowsInfoConnectionAdapter implements WindowsInfoConnection {

    private static final LogCategory CAT = LogCategory.getInstance(WindowsInfoConnectionAdapter.class);
    /**
     * Built once when the class loads; a lookup misses for any code not put in getArchMappings,
     * which leaves the architecture as unknown.
     */
    private static final Map<Long, String> ARCH_MAPPINGS = getArchMappings();

    private final WindowsInfoConnectionParameters mParameters;
    /**
     * Captured at construction, so the creating thread becomes the only one allowed through
     * assertSameThreadAccess.
     */
    private final Thread mOwnerThread = Thread.currentThread();
    private final AbstractWindowsInfoConnectionImpl mAdapted;
    /**
     * Filled on the first getCommonTopologyProvider call and reused afterwards.
     */
    private CommonTopologyInfo mCommonTopoInfo = null;

    public WindowsInfoConnectionAdapter(final WindowsInfoConnectionParameters parameters, final AbstractWindowsInfoConnectionImpl adapted) {
        this.mParameters = parameters;
        this.mAdapted = adapted;
    }

    @Override
    public WindowsInfoQuery buildQuery(final String query, final long timeoutMillis) throws IllegalStateException {
        assertSameThreadAccess();
        final WindowsInfoQueryAdapter adapted = new WindowsInfoQueryAdapter(this.mAdapted, query, timeoutMillis);
        // The query adapter is returned behind a WindowsInfoQuery proxy from
        // ServiceInterfaceProxyHandler, the same way connections and iterator elements are proxied
        // in this package.
        return ServiceInterfaceProxyHandler.createProxy(WindowsInfoQuery.class, adapted);
    }

    @Override
    public String getHostName(final long timeoutMillis) throws InterruptedException, IllegalStateException {
        assertSameThreadAccess();
        // The configured hostname serves as the fallback; the parameter classes in this package
        // throw IllegalStateException here if none was set, before any query is sent.
        final String defaultHostname = mParameters.getHostname();
        return getHostname(this.mAdapted, timeoutMillis, defaultHostname);
    }

    public String getOperatingSystemType(final long timeoutMillis) throws IllegalStateException {
        assertSameThreadAccess();
        // A fixed answer with no remote call; only the thread check can make this fail.
        return "windows";
    }

    public String getArchitecture(final long timeoutMillis) throws InterruptedException, IllegalStateException {
        assertSameThreadAccess();
        return getArchitecture(this.mAdapted, timeoutMillis);
    }

    public Map<String, String> executeMethod(final String objectType, final Map<String, Object> objectIdentity,
                                             final String methodName, final Map<String, Object> methodParameters,
                                             final long timeout) throws ConnectionBrokenException,
        QueryFailedException, TimeoutException, InterruptedException, IllegalStateException {
        assertSameThreadAccess();
        // Forwarded unchanged, so exceptions from the connection reach the caller as declared.
        return this.mAdapted.executeMethod(objectType, objectIdentity, methodName, methodParameters, timeout);
    }

    public WindowsInfoConnectionType getConnectionType() {
        final WindowsInfoConnectionType type;
        // Any connection that is not a WinRMConnection is reported as WMI.
        if (this.mAdapted instanceof WinRMConnection) {
            type = WindowsInfoConnectionType.WINRM;
        }
        else {
            type = WindowsInfoConnectionType.WMI;
        }
        return type;
    }

    public WindowsInfoConnectionParameters getConnectionParameters() {
        return this.mParameters;
    }

    private void assertSameThreadAccess() {
        // Fires for every call from another thread, even after the owner thread has ended.
        if (!this.mOwnerThread.equals(Thread.currentThread())) {
            throw new IllegalStateException("this object must only be accessed by the thread that created it");
        }
    }

    /**
     * Reads the first Win32_Processor row and maps its Architecture code; for example, code 9
     * looks up "x64", which PlatformName.getArchName turns into the returned name. A missing row,
     * a null code or a code outside the map, such as 4, leaves "unknown" and logs cannotGetArch.
     * I/O and timeout failures are logged and also give "unknown", whereas InterruptedException
     * propagates to the caller.
     */
    public static String getArchitecture(final AbstractWindowsInfoConnectionImpl conn, final long timeoutMillis)
                                                                                                                throws InterruptedException {
        String arch = "unknown";
        AbstractWindowsInfoResultSetImpl results = null;
        try {
            results = conn.executeQuery("SELECT Architecture FROM Win32_Processor",
                                        timeoutMillis);
            // Only the first row is read; further processor rows in the result set are ignored.
            final WindowsInfoObject result = results.next(timeoutMillis);
            if (result != null) {
                final Long archCode = result.getLong("Architecture");
                if (archCode != null) {
                    final String mappingName = ARCH_MAPPINGS.get(archCode);
                    if (mappingName != null) {
                        arch = PlatformName.getArchName(mappingName);
                    }
                }
            }
            if (arch.equals("unknown")) {
                final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.log("cannotGetArch", new Object[0], logSource);
            }
        }
        catch (final IOException e) {
            final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetArch", e, logSource);
            // The finally block still closes the result set before this value is returned.
            return arch;
        }
        catch (final TimeoutException e) {
            final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetArch", e, logSource);
            return arch;
        }
        finally {
            // results stays null when executeQuery itself throws, so there is nothing to close on
            // that path.
            if (results != null) {
                results.close();
            }
        }

        return arch;
    }

    /**
     * Queries Win32_ComputerSystem for Name and returns it, or returns the fallback when no row
     * comes back, Name is null, or the query fails with an I/O or timeout error, logging the
     * fallback in each of those cases. If the fallback is itself null, null is returned.
     * InterruptedException is passed on.
     */
    public static String getHostname(final AbstractWindowsInfoConnectionImpl conn, final long timeoutMillis,
                                     final String fallback) throws InterruptedException {
        String hostname = fallback;
        // Stays true unless a non-null Name was read, and decides whether the fallback message is
        // logged on the non-exception path.
        boolean fallbackUsed = true;
        AbstractWindowsInfoResultSetImpl results = null;
        try {
            results = conn.executeQuery("SELECT Name FROM Win32_ComputerSystem",
                                        timeoutMillis);
            final WindowsInfoObject result = results.next(timeoutMillis);
            if (result != null) {
                final String name = result.getString("Name");
                if (name != null) {
                    hostname = name;
                    fallbackUsed = false;
                }
            }
            if (fallbackUsed) {
                final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.log("cannotGetHostNameUseFallback", new Object[] {fallback}, logSource);
            }
        }
        catch (final IOException e) {
            final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetHostNameUseFallback", new Object[] {fallback}, e, logSource);
            return hostname;
        }
        catch (final TimeoutException e) {
            final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetHostNameUseFallback", new Object[] {fallback}, e, logSource);
            return hostname;
        }
        finally {
            // Runs on every path, including the early returns from the catch blocks.
            if (results != null) {
                results.close();
            }
        }

        return hostname;
    }

    public CommonTopologyInfo getCommonTopologyProvider() throws IOException, TimeoutException, InterruptedException {
        // If the factory throws, the field stays null and the next call tries again; unlike the
        // query methods, this one does no thread check.
        if (this.mCommonTopoInfo == null) {
            this.mCommonTopoInfo = CommonTopologyInfoFactory.getWindows(this);
        }
        return this.mCommonTopoInfo;
    }

    // Win32_Processor Architecture codes mapped to platform architecture names
    private static Map<Long, String> getArchMappings() {
        // Holds entries only for the codes put here; the map is stored in ARCH_MAPPINGS and is
        // never written again in this class.
        final HashMap<Long, String> mappings = new HashMap<Long, String>();
        mappings.put(Long.valueOf(0), "x86");
        mappings.put(Long.valueOf(1), "MIPS");
        mappings.put(Long.valueOf(2), "Alpha");
        mappings.put(Long.valueOf(3), "PowerPC");
        mappings.put(Long.valueOf(5), "ARM");
        mappings.put(Long.valueOf(6), "Itanium");
        mappings.put(Long.valueOf(9), "x64");
        return mappings;
    }

}
