/*
 * Base class for mock data-submission services. It is typed by its submitter class and remembers
 * only the last submitter handed to setLastAllocatedSubmitter. It also offers a helper that builds
 * the unspecified IPv4 address. The nested abstract submitter holds a host name, an address and
 * the OS name, version and architecture. All of these can be changed through setters, and all are
 * null when the submitter is built with the no-argument constructor.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.common.log.LogCategory;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The self-bounded type parameter lets getLastAllocatedSubmitter return the concrete submitter
 * subclass without casts.
 */
abstract class AbstractMockDataSubmissionService<SubmitterType extends AbstractMockDataSubmissionService.AbstractMockDataSubmitter>
{
    private static final LogCategory CAT = LogCategory.getInstance(AbstractMockDataSubmissionService.class);

    /**
     * Null until setLastAllocatedSubmitter is called; each call replaces the previous value.
     */
    private SubmitterType mLastSubmitter;

    protected static InetAddress getIpAddress()
    {
        InetAddress ipAddress = null;
        try
        {
            // A literal address is parsed directly without a name lookup, so this yields the
            // all-zero (unspecified) address.
            ipAddress = InetAddress.getByName("0.0.0.0");
        }
        catch (UnknownHostException e)
        {
            // On failure the error is logged and the method returns null, so callers must allow
            // for a null address.
            CAT.errorUnexpected("Cannot get localhost inet address", e);
        }
        return ipAddress;
    }

    public SubmitterType getLastAllocatedSubmitter()
    {
        return mLastSubmitter;
    }

    public void setLastAllocatedSubmitter(SubmitterType submitter)
    {
        mLastSubmitter = submitter;
    }

    protected static abstract class AbstractMockDataSubmitter
    {
        private String mHostName;
        private InetAddress mHostAddress;
        private String mHostOsName;
        private String mHostOsVersion;
        private String mHostArchitecture;

        public AbstractMockDataSubmitter()
        {
            // Leaves all five host fields null; they are meant to be filled in later through the
            // setters.
            this(null, null, null, null, null);
        }

        public AbstractMockDataSubmitter(String hostName, InetAddress hostAddress,
                String osName, String osVersion, String osArch)
        {
            mHostName = hostName;
            mHostAddress = hostAddress;
            mHostOsName = osName;
            mHostOsVersion = osVersion;
            mHostArchitecture = osArch;
        }

        public String getHost()
        {
            return mHostName;
        }

        public void setHost(String host)
        {
            mHostName = host;
        }

        public InetAddress getHostAddress()
        {
            return mHostAddress;
        }

        public void setHostAddress(InetAddress address)
        {
            mHostAddress = address;
        }

        public String getHostOsName()
        {
            return mHostOsName;
        }

        public void setHostOsName(String name)
        {
            mHostOsName = name;
        }

        public String getHostOsVersion()
        {
            return mHostOsVersion;
        }

        public void setHostOsVersion(String version)
        {
            mHostOsVersion = version;
        }

        public String getHostArchitecture()
        {
            return mHostArchitecture;
        }

        public void setHostArchitecture(String arch)
        {
            mHostArchitecture = arch;
        }
    }
}
