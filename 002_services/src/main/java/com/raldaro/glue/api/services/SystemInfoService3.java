package com.raldaro.glue.api.services;

import java.util.Map;
import java.util.Set;

/**
 * This service defines a contract which allows clients to access
 * basic information of the JVM and the environment it is hosted on.
 *
 *
 */
public interface SystemInfoService3 extends Service {

    /**
     * @return The basic expectations of local JVM host name.
     * @see {@link SystemInfoService#getHostname()}  for details.
     */
    public String getHostname();

    /**
     * @return The basic expectations of local JVM host name.
     * @see {@link SystemInfoService#getHostnames()}  for details.
     **/
    public Set<String> getHostnames();

    /**
     * @return The basic expectations of host platform.
     * @see {@link SystemInfoService#getPlatformName()}  for details.
     **/
    public String getPlatformName();

    /**
     * Returns whether the current machine's VM is 32-bit.
     */
    public boolean is32Bit();

    /**
     * Returns whether the current machine's VM is 64-bit.
     */
    public boolean is64Bit();


    /**
     * @return The basic expectations of host environment.
     * @see {@link SystemInfoService#getEnvironment()}  for details.
     **/
    public Map<String, String> getEnvironment();

    /**
     * @return The basic expectations of host version.
     * @see {@link SystemInfoService#getHostVersion()}  for details.
     **/
    public String getHostVersion();

    /**
     * Is this a Unix based system.
     *
     * @return True if the current machine is a Unix like system.
     */
    public boolean isUnix();

    /**
     * Is this a Windows based system.
     *
     * @return True if the current machine is windows like.
     */
    public boolean isWindows();

}
