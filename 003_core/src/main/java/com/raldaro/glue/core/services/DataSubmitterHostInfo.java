/*
 * Holds one host's name, address, OS name, OS version and architecture in final fields, filled
 * either from separate strings or read once from an IHost.
 */
package com.raldaro.glue.core.services;

import com.raldaro.glue.messages.IHost;

/**
 * The data element used by the data submitter to pass host information.
 */
public class DataSubmitterHostInfo {
    private final String mHostName;
    private final String mIPAddress;
    private final String mOSName;
    private final String mOSVersion;
    private final String mArchitecture;

    public DataSubmitterHostInfo(String host, String address, String os, String osversion, String arch) {
        mHostName = host;
        mIPAddress = address;
        mOSName = os;
        mOSVersion = osversion;
        mArchitecture = arch;
        }
        
    /**
     * The IHost's display name becomes the host name; each IHost getter is called once here, so
     * later changes to the IHost are not seen.
     */
    public DataSubmitterHostInfo(IHost host) {
        mHostName = host.getDisplayName();
        mIPAddress = host.getAddress();
        mOSName = host.getOsName();
        mOSVersion = host.getOsVersion();
        mArchitecture = host.getOsArch();
    }
    
    /**
     * The getters are package-private, so only code in this package can read the values.
     */
    String getHostName() {
        return mHostName;
    }

    String getIPAddress() {
        return mIPAddress;
    }

    String getOSName() {
        return mOSName;
    }

    String getOSVersion() {
        return mOSVersion;
    }

    String getArchitecture() {
        return mArchitecture;
    }
}
