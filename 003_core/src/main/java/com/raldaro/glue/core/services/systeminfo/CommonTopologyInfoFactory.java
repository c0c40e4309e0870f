package com.raldaro.glue.core.services.systeminfo;

import com.raldaro.glue.api.services.CommandLineConnection2;
import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.api.services.WindowsInfoConnection;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Factory used to get common topology info for unix and windows systems.
 *
 * Call one of the getUnix() or getWindows() methods to get an instance of {@link CommonTopologyInfo}
 * specific to that operating system type.
 *
 */
public class CommonTopologyInfoFactory {

    /**
     * Get {@link CommonTopologyInfo} for a Unix system.
     * @param connection {@link com.raldaro.glue.api.services.CommandLineConnection2} to the unix system.
     * @return object implementing the {@link CommonTopologyInfo} interface that personifies the common
     * topology info of the Unix system behind this {@link com.raldaro.glue.api.services.CommandLineConnection2}
     * @throws IOException - if there was some communication problem talking to the unix system via
     * the supplied {@link com.raldaro.glue.api.services.CommandLineConnection2}.
     * @throws TimeoutException - if any call to the Unix system timed out
     * @throws InterruptedException - if the thread was interrupted
     */
    @Nonnull
    public static CommonTopologyInfo getUnix(@Nonnull CommandLineConnection2 connection)
        throws IOException, TimeoutException, InterruptedException
    {
        // Delegates with no display name, so the host gets none.
        return getUnix(connection, null);
    }

    /**
     * Get {@link CommonTopologyInfo} for a Unix system.
     * @param connection {@link com.raldaro.glue.api.services.CommandLineConnection2} to the unix system.
     * @param hostDisplayName display name to give the host; may be null.
     * @return object implementing the {@link CommonTopologyInfo} interface that personifies the common
     * topology info of the Unix system behind this {@link com.raldaro.glue.api.services.CommandLineConnection2}
     * @throws IOException - if there was some communication problem talking to the unix system via
     * the supplied {@link com.raldaro.glue.api.services.CommandLineConnection2}.
     * @throws TimeoutException - if any call to the Unix system timed out
     * @throws InterruptedException - if the thread was interrupted
     */
    @Nonnull
    public static CommonTopologyInfo getUnix(@Nonnull CommandLineConnection2 connection, @Nullable String hostDisplayName)
        throws IOException, TimeoutException, InterruptedException
    {
        // The collector runs all of its remote commands when it is constructed, so any
        // IOException, TimeoutException or InterruptedException surfaces here, before build.
        UnixTopologyCollector collector = UnixTopologyCollector.getCollector(connection);
        // A null display name is passed through unchanged; the collector decides how to handle it.
        return collector.build(hostDisplayName);
    }

    /**
     * Get {@link CommonTopologyInfo} for a Windows system.
     * @param connection {@link WindowsInfoConnection} to the windows system.
     * @return object implementing the {@link CommonTopologyInfo} interface that personifies the common
     * topology info of the windows system behind this {@link WindowsInfoConnection}
     * @throws IOException - if there was some communication problem talking to the windows system via
     * the supplied {@link WindowsInfoConnection}.
     * @throws TimeoutException - if any call to the Windows agent timed out
     * @throws InterruptedException - if the thread was interrupted
     */
    @Nonnull
    public static CommonTopologyInfo getWindows(@Nonnull WindowsInfoConnection connection)
        throws IOException, TimeoutException, InterruptedException
    {
        // Delegates with no display name, so the host gets none.
        return getWindows(connection, null);
    }

    /**
     * Get {@link CommonTopologyInfo} for a Windows system.
     * @param connection {@link WindowsInfoConnection} to the windows system.
     * @param hostDisplayName display name to give the host; may be null.
     * @return object implementing the {@link CommonTopologyInfo} interface that personifies the common
     * topology info of the windows system behind this {@link WindowsInfoConnection}
     * @throws IOException - if there was some communication problem talking to the windows system via
     * the supplied {@link WindowsInfoConnection}.
     * @throws TimeoutException - if any call to the Windows agent timed out
     * @throws InterruptedException - if the thread was interrupted
     */
    @Nonnull
    public static CommonTopologyInfo getWindows(@Nonnull WindowsInfoConnection connection, @Nullable String hostDisplayName)
        throws IOException, TimeoutException, InterruptedException
    {
        // The collector is built fresh on every call, so each call queries the remote system
        // again.
        WindowsTopologyCollector collector = new WindowsTopologyCollector(connection);
        return collector.build(hostDisplayName);
    }

}
