package com.raldaro.glue.core.agent.simulator;

import com.raldaro.common.log.LogCategory;

import java.net.InetAddress;

/**
 * Represents a simulated host instance.
 */
public class SimulatedHost
{
    private static final LogCategory CAT = LogCategory.getInstance(SimulatedHost.class);

    /**
     * All fields are final and set once in the constructor, so a host's identity and OS details
     * never change after creation.
     */
    private final String mHostName;
    private final InetAddress mIpAddr;
    private final String mOsName;
    private final String mOsVersion;
    private final String mOsArch;

    /**
     * Constructor.
     *
     * @param hostName the host name
     * @param ipAddr the ip address
     * @param osName the OS name
     * @param osVersion the OS version
     * @param osArch the OS architecture
     */
    public SimulatedHost(String hostName, InetAddress ipAddr, String osName, String osVersion,
        String osArch)
    {
        // Arguments are stored as given with no null checks. The address is kept as a given
        // InetAddress rather than resolved from the host name here.
        mHostName = hostName;
        mIpAddr = ipAddr;
        mOsArch = osArch;
        mOsName = osName;
        mOsVersion = osVersion;
    }

    /**
     * @return the host name
     */
    public String getHostName()
    {
        return mHostName;
    }

    /**
     * @return the ip address
     */
    public InetAddress getIpAddr()
    {
        return mIpAddr;
    }

    /**
     * @return the OS architecture
     */
    public String getOsArch()
    {
        return mOsArch;
    }

    /**
     * @return the OS name
     */
    public String getOsName()
    {
        return mOsName;
    }

    /**
     * @return the OS version
     */
    public String getOsVersion()
    {
        return mOsVersion;
    }

}
