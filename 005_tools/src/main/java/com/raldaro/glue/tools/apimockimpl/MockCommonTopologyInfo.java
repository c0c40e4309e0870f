/*
 * Describes a host and its operating system with fixed strings given at construction. The values
 * are final and never change, and each getter returns one field as given.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.CommonTopologyInfo;

public class MockCommonTopologyInfo implements CommonTopologyInfo
{
    private final String mName;
    /**
     * Returned by getHostSystemID; stored exactly as passed.
     */
    private final String mSystemId;
    private final String mPrimaryIPAddress;
    private final String mOsVersion;
    private final String mOsArch;
    private final String mOsName;
    private final String mOsType;
    private final String mOsBuild;
    /**
     * Service pack numbers are kept as strings, so no parsing or range check is applied.
     */
    private final String mSPackMajor;
    private final String mSPackMinor;

    /**
     * The argument order differs from the field order. After name, system id and IP come arch,
     * name, type and version, then build and the two service pack parts. For example, the seventh
     * argument becomes the OS version. Nulls are stored as given.
     */
    public MockCommonTopologyInfo(String name, String systemID, String primaryIPAddress,
            String osArch, String osName, String osType, String osVersion, String osBuild, String sPackMajor, String sPackMinor)
    {
        mName = name;
        mSystemId = systemID;
        mPrimaryIPAddress = primaryIPAddress;
        mOsVersion = osVersion;
        mOsArch = osArch;
        mOsName = osName;
        mOsType = osType;
        mOsBuild = osBuild;
        mSPackMajor = sPackMajor;
        mSPackMinor = sPackMinor;
    }

    /**
     * @see com.raldaro.glue.api.services.CommonTopologyInfo#getHostSystemID()
     */
    public String getHostSystemID()
    {
        return mSystemId;
    }

    /**
     * @see com.raldaro.glue.api.services.CommonTopologyInfo#getHostPrimaryIPAddress()
     */
    public String getHostPrimaryIPAddress()
    {
        return mPrimaryIPAddress;
    }

    /**
     * @see com.raldaro.glue.api.services.CommonTopologyInfo#getOperatingSystemType()
     */
    public String getOperatingSystemType()
    {
        return mOsType;
    }

    /**
     * @see com.raldaro.glue.api.services.CommonTopologyInfo#getOperatingSystemName()
     */
    public String getOperatingSystemName()
    {
        return mOsName;
    }

    /**
     * @see com.raldaro.glue.api.services.CommonTopologyInfo#getOperatingSystemArchitecture()
     */
    public String getOperatingSystemArchitecture()
    {
        return mOsArch;
    }

    /**
     * @see com.raldaro.glue.api.services.CommonTopologyInfo#getOperatingSystemVersion()
     */
    public String getOperatingSystemVersion()
    {
        return mOsVersion;
    }

    /**
     * @see com.raldaro.glue.api.services.CommonTopologyInfo#getOperatingSystemBuildNumber()
     */
    public String getOperatingSystemBuildNumber()
    {
        return mOsBuild;
    }

    /**
     * @see com.raldaro.glue.api.services.CommonTopologyInfo#getOperatingSystemServicePackMajor()
     */
    public String getOperatingSystemServicePackMajor()
    {
        return mSPackMajor;
    }

    /**
     * @see com.raldaro.glue.api.services.CommonTopologyInfo#getOperatingSystemServicePackMinor()
     */
    public String getOperatingSystemServicePackMinor()
    {
        return mSPackMinor;
    }

    /**
     * @see com.raldaro.glue.api.services.CommonTopologyInfo#getHostName()
     */
    public String getHostName()
    {
        // The host name comes from the first constructor argument.
        return mName;
    }
}
