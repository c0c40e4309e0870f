package com.raldaro.glue.api.services;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

/**
 * This service defined a contract which allows the client to access
 * local JVM info which is related the "host" and the "system"
 *
 *
 */
public interface SystemInfoService4 extends Service {

    /**
     * @return The basic expectations of local JVM host name,
     * @see {@link SystemInfoService}
     */
    public String getHostname();


    /**
     * Provides all possible host names for this machine.
     *
     * While this method may always return a one-sized set,
     * on hosts that are not addressable by a single host name,
     * this method may return more than one possible hostname.
     *
     * @return A possibly error-prone set of all possible host-names.
     */
    public Set<String> getHostnames();

    /**
     * The basic expectations of host type.
     *
     * @return The current platform's name determined by the java system version
     *         constant <code>os.name</code>.     
     */
    public String getPlatformName();

    /**
     * Provides the bit mode of the running JVM.
     *
     * @return True if the JVM is running in 32 bit mode, else false
     * if running in any other mode
     */
    public boolean is32Bit();

    /**
     * Provides the bit mode of the running JVM
     *
     * @return True if the JVM is running in 64 bit mode.
     */
    public boolean is64Bit();

    /**
     * Provides the bit mode of the system.
     *
     * @return True if the system is 32 bit.
     */
    public boolean isSystem32Bit();
    
    /**
     * Provides the bit mode of the system.
     *
     * @return True if the system is 64 bit.
     */

    public boolean isSystem64Bit();


    /**
     * @return The basic expectations of host environment.
     **/
    public Map<String, String> getEnvironment();

    /**
     *
     * @return This version of the host JVM.
     */
    public String getHostVersion();

    /**
     * True if the local JVM is hosted on a unix-type system.
     *
     * @return True if hosted on a UNIX based system.
     */
    public boolean isUnix();

    /**
     * True if the local JVM is hosted on a windows system.
     *
     * @return True if hosted on windows.
     */
    public boolean isWindows();

    /**
     *
     * Provide an appropriate algorithm for generating an server installing
     * unique identifies.
     *
     *
     * @return should not be null.
     */
    public String getSystemID();

    /**
     *
     * Provides an appropriate  FQDN or IP Address for display purposes.
     *
     * @return Should not be null.
     */
    public String getHostDisplayName();

    /**
     * Get a lightweight wrapper over the value provided by {@link SystemInfoService4#getSystemID()}
     *
     * @return Should not be null.
     */
    public UUID getHostID();

    /**
     * May query the host, hence the IO, timeout and interrupt exceptions.
     */
    CommonTopologyInfo getCommonTopologyProvider() throws IOException,
            TimeoutException, InterruptedException;
}
