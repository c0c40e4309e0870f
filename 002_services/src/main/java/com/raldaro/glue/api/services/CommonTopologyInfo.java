package com.raldaro.glue.api.services;

/**
 * Host and operating system facts shared by every platform's topology. A value that could not be
 * determined is null.
 */
public interface CommonTopologyInfo {

    /**
     * @return the host name
     */
    String getHostName();

    /**
     * @return an identifier unique to the host, in lower case
     */
    String getHostSystemID();

    /**
     * @return the host's primary IP address
     */
    String getHostPrimaryIPAddress();

    /**
     * @return the operating system type, for example "Linux" or "AIX"
     */
    String getOperatingSystemType();

    /**
     * @return the full operating system name
     */
    String getOperatingSystemName();

    /**
     * @return the architecture the operating system runs on
     */
    String getOperatingSystemArchitecture();

    /**
     * @return the operating system version
     */
    String getOperatingSystemVersion();

    /**
     * @return the operating system build number
     */
    String getOperatingSystemBuildNumber();

    /**
     * @return the major version of the installed service pack
     */
    String getOperatingSystemServicePackMajor();

    /**
     * @return the minor version of the installed service pack
     */
    String getOperatingSystemServicePackMinor();
}
