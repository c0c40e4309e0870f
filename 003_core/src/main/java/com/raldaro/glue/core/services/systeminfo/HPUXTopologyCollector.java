/*
 * Gathers HP-UX topology. The constructor runs uname -s -n -r -m and getconf PARTITION_IDENT, then
 * collects a primary IP address. The class adapts the superclass's address lookup with HP-UX
 * column indexes and "-n" arguments. It also adds a fallback that lists interfaces with lanscan
 * -i, runs ifconfig on each one, and returns an IPv4 address in preference to IPv6. Fields are set
 * once in the constructor, and the getters read the split uname line.
 */
package com.raldaro.glue.core.services.systeminfo;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.StringUtil;
import com.raldaro.glue.api.services.CommandLineConnection2;
import com.raldaro.glue.api.services.NonZeroExitCodeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.annotation.concurrent.Immutable;

/**
 * Collects common topology information from HP-UX systems.
 */
@Immutable
class HPUXTopologyCollector extends UnixTopologyCollector {
    private static final String UNAME_ARGS = "-s -n -r -m";
    private static final String HOSTID_QUERY = " /usr/bin/env LC_ALL=C /usr/bin/getconf PARTITION_IDENT";

    private static final LogCategory CAT = LogCategory.getInstance(HPUXTopologyCollector.class);

    private final String[] mUnameSplit;
    private final String mHostId;
    private final String mPrimaryIPAddress;

    HPUXTopologyCollector(CommandLineConnection2 connection)
        throws IOException, TimeoutException, InterruptedException
    {
        String cmd = getUnameCommand(UNAME_ARGS);
        List<String> unameOut = exec(connection, cmd, null);

        if(unameOut.size() == 0) throw new IOException("No output from uname command: " + cmd);
        // uname prints these fields in a fixed order: 0 is the system name, 1 the node, 2 the
        // release and 3 the machine.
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
        String version = mUnameSplit[2];
        // Strips leading non-digit characters. For "B.11.31", 'B' and then '.' are removed,
        // leaving "11.31". A release with no digits ends as an empty string.
        while(!version.isEmpty() && !Character.isDigit(version.charAt(0))){
            version = version.substring(1);
        }

        return version;
    }

    @Override
    protected String getOSType() { return mUnameSplit[0]; }

    @Override
    protected String getOSName() { return mUnameSplit[0]; }


    @Override
    protected String getArchName() {
        String ret = mUnameSplit[3];
        // A machine string containing "ia64" anywhere is kept as is. Any other value, for example
        // "9000/800", becomes "pa_risc".
        if(ret.indexOf("ia64") == -1){
            // anything other than Itanium is reported as PA-RISC
            ret = "pa_risc";
        }
        return ret;
    }

    @Override
    protected String getSystemID() { return mHostId; }

    @Override
    protected String getHostPrimaryIPAddress() { return mPrimaryIPAddress; }


    @Override
    protected int getNetstatInterfaceNameIndexForIPv4() { return 4; }

    @Override
    protected int getNetstatInterfaceNameIndexForIPv6() { return 4; }

    @Override
    protected int getIPAddressIndexForIPv4() { return 3; }

    @Override
    protected int getIPAddressIndexForIPv6() { return 2; }

    @Override
    protected String getFallbackCommand1Args(String addressFamily) {
        // Ignores the address family, so IPv4 and IPv6 lookups get the same arguments.
        return "-n ";
    }

    @Override
    protected String getNetworkInterfaceUsingFallbackCmd(CommandLineConnection2 connection, ByteArrayOutputStream stderr, String cmd,
            String addressFamily, String argsType, int indexOfInterfaceName) throws IOException, TimeoutException, InterruptedException {

        // Always reads the interface name from column 7, whatever index the caller passed.
        return getNetworkInterface(connection, stderr, cmd, addressFamily, argsType, 7);
    }

    private List<String> getListOfInterfaceName(CommandLineConnection2 connection) throws IOException,
            TimeoutException, InterruptedException {

        ByteArrayOutputStream stderr = new ByteArrayOutputStream();

        String fallbackCmd0 = "lanscan";
        List<String> interfaceNameList = new ArrayList<String>();

        // Extract all network interface names with lanscan command
        try {
            String cmd = " /usr/bin/env LC_ALL=C " + findOnRemoteSystem(connection, fallbackCmd0) + " -i";
            List<String> lanscanList = exec(connection, cmd, false, stderr);
            // Each lanscan line contributes its first whitespace-separated token. A blank line, or
            // a line starting with whitespace, yields an empty first token and is skipped.
            for (String lan_info: lanscanList) {
                String[] lan_infoSplit = lan_info.split("\\s+");
                if (lan_infoSplit.length>0) {
                    String interfaceName = lan_infoSplit[0];
                    if (!interfaceName.isEmpty())
                        interfaceNameList.add(interfaceName);
                }
            }
        } catch (NonZeroExitCodeException e) {
            // If lanscan fails, names are never added, because exec threw before the loop, so an
            // empty list is returned.
            if (CAT.getDebugLevel() > 0)
                CAT.log("couldNotDetermineInterfaceNames", new Object[]{fallbackCmd0, stderr.toString()}, e);
        }

        return interfaceNameList;
    }

    @Override
    protected String collectIPAddressUsingFallbackCmd(CommandLineConnection2 connection) throws IOException, TimeoutException,
            InterruptedException {

        ByteArrayOutputStream stderr = new ByteArrayOutputStream();

        // list all network interface names
        List<String> interfaceNameList = getListOfInterfaceName(connection);
        String ret = null;

        // With no interface names, the fallback returns null without running ifconfig.
        if (interfaceNameList!=null && !interfaceNameList.isEmpty()) {
            String fallbackCmd1 = "ifconfig";
            List<String> ipV4AddressList = new ArrayList<String>();
            List<String> ipV6AddressList = new ArrayList<String>();

            // extract IP address of all interfaces with ifconfig
            try {
                String cmd = " /usr/bin/env LC_ALL=C " + findOnRemoteSystem(connection, fallbackCmd1);
                for (String interfaceName: interfaceNameList) {
                    String parameter = cmd + " " + interfaceName;
                    // A failure on one interface is logged and recorded, and the loop goes on to
                    // the next interface, so one bad interface does not stop the others.
                    try {
                        List<String> ifconfigList = exec(connection, parameter, false, stderr);
                        parseNetworkInterface(ifconfigList, ipV4AddressList, ipV6AddressList);
                    } catch (NonZeroExitCodeException e) {
                        if (CAT.getDebugLevel() > 0)
                            CAT.log("failedToExecuteCmd", new Object[]{parameter, stderr.toString()}, e);
                        appendFailedCmdAndResult(parameter, stderr);
                    }
                }
            } catch (NonZeroExitCodeException e) {
                // This catch handles failures outside the per-interface calls, such as while
                // locating ifconfig. These failures are recorded the same way.
                if (CAT.getDebugLevel() > 0)
                    CAT.log("couldNotDetermineIPUsingFallbackCmd", new Object[]{fallbackCmd1, stderr.toString()}, e);
                appendFailedCmdAndResult(fallbackCmd1, stderr);
            }

            // return ipv4 address first, if no ipv4 ip, return ipv6 address
            ret = getLexicallySortedValue(ipV4AddressList);
            if (StringUtil.isEmpty( ret))
                ret = getLexicallySortedValue(ipV6AddressList);
        }
        return ret;
    }
}
