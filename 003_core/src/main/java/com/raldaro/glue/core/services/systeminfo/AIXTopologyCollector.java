/*
 * Runs uname and uname -f on an AIX host in the constructor and keeps the whitespace-split uname
 * line, the trimmed host ID and a primary IP address. The superclass getters are then answered
 * from these stored values. All three fields are set only once, so every getter just reads stored
 * state. A uname or host ID command that prints nothing aborts construction with an IOException.
 */
package com.raldaro.glue.core.services.systeminfo;

import com.raldaro.glue.api.services.CommandLineConnection2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.annotation.concurrent.Immutable;

/**
 * Collects common topology information from AIX systems.
 */
@Immutable
class AIXTopologyCollector extends UnixTopologyCollector {
    private static final String UNAME_ARGS = "-a -p";
    private static final String HOSTID_QUERY = " /usr/bin/env LC_ALL=C /usr/bin/uname -f";

    private final String[] mUnameSplit;
    private final String mHostId;
    private final String mPrimaryIPAddress;

    AIXTopologyCollector(CommandLineConnection2 connection)
        throws IOException, TimeoutException, InterruptedException
    {
        String cmd = getUnameCommand(UNAME_ARGS);
        List<String> unameOut = exec(connection, cmd, null);
        if(unameOut.size() == 0) throw new IOException("No output from uname command: " + cmd);
        // Only the first output line is split, on runs of whitespace. The getters read field 0 as
        // the OS name and type, 1 as the host name, 2 and 3 as the two parts of the version, and 5
        // as the architecture.
        mUnameSplit = unameOut.get(0).split("\\s+");

        List<String> hostidOut = exec(connection, HOSTID_QUERY, null);
        if(hostidOut.size() == 0) throw new IOException("No output from host ID command: " + HOSTID_QUERY);
        mHostId = hostidOut.get(0).trim();

        mPrimaryIPAddress = collectHostPrimaryIPAddress(connection);
    }


    @Override
    protected String getHostName() { return mUnameSplit[1]; }

    @Override
    protected String getOSBuild() { return null; }

    @Override
    protected String getOSVersion() {
        // Puts field 3 before field 2, so uname fields "2" and "7" in positions 2 and 3 give
        // "7.2".
        return mUnameSplit[3] + "." + mUnameSplit[2];
    }

    @Override
    protected String getOSType() { return mUnameSplit[0]; }

    @Override
    protected String getOSName() { return mUnameSplit[0]; }


    @Override
    protected String getArchName() {
        // Uses the sixth uname field, trimmed.
        return mUnameSplit[5]!=null? mUnameSplit[5].trim() : "powerpc";
    }


    @Override
    protected String getSystemID() { return mHostId; }


    @Override
    protected String getHostPrimaryIPAddress() { return mPrimaryIPAddress; }

    @Override
    protected int getNetstatInterfaceNameIndexForIPv4() { return 5; }

    @Override
    protected int getNetstatInterfaceNameIndexForIPv6() { return 5; }

    @Override
    protected int getIPAddressIndexForIPv4() { return 3; }

    @Override
    protected int getIPAddressIndexForIPv6() { return 2; }

}
