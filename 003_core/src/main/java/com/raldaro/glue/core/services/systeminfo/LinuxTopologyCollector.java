/*
 * Gathers Linux topology. The constructor runs uname -s -n -r -m, tries several system UUID
 * queries in order until one prints non-blank text, and then collects a primary IP address. The
 * class overrides address extraction to parse ifconfig output in two formats: the older "Link
 * encap" and "inet addr:" layout, and the newer "inet ... netmask" layout. It also supplies Linux
 * column indexes and "-n -A <family>" fallback arguments to the superclass lookup.
 */
package com.raldaro.glue.core.services.systeminfo;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.StringUtil;
import com.raldaro.glue.api.services.CommandLineConnection2;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.concurrent.Immutable;

/**
 * Collects common topology information from Linux systems.
 */
@Immutable
class LinuxTopologyCollector extends UnixTopologyCollector {
    private static final LogCategory CAT = LogCategory.getInstance(LinuxTopologyCollector.class);

    private static final String UNAME_ARGS = "-s -n -r -m";

    /**
     * Queries are tried in order. Each is guarded by test with &&, so the query produces no ID
     * when its tool or file is absent. The dmidecode pipeline keeps the text after the colon with
     * its leading space, which the later trim removes.
     */
    private static final String[] SYSTEMID_QUERIES = {
        "/usr/bin/test -x /usr/bin/hal-get-property &&  /usr/bin/env LC_ALL=C /usr/bin/hal-get-property --udi /org/freedesktop/Hal/devices/computer --key smbios.system.uuid",
        "/usr/bin/test -x /usr/bin/hal-get-property &&  /usr/bin/env LC_ALL=C /usr/bin/hal-get-property --udi /org/freedesktop/Hal/devices/computer --key system.hardware.uuid",
        "/usr/bin/test -f /sys/devices/virtual/dmi/id/product_uuid &&  /usr/bin/env LC_ALL=C /bin/cat /sys/devices/virtual/dmi/id/product_uuid",
        "/usr/bin/test -x /usr/sbin/dmidecode &&  /usr/bin/env LC_ALL=C /usr/sbin/dmidecode -t 1 | grep UUID | cut -f2 -d:",
        };

    private final String[] mUnameSplit;
    private final String mSystemId;
    private final String mPrimaryIPAddress;

    LinuxTopologyCollector(CommandLineConnection2 connection)
        throws IOException, TimeoutException, InterruptedException
    {
        String cmd = getUnameCommand(UNAME_ARGS);
        List<String> unameOut = exec(connection, cmd, null);

        if(unameOut.size() == 0) throw new IOException("No output from uname command: " + cmd);
        mUnameSplit = unameOut.get(0).split("\\s+");

        ByteArrayOutputStream tempStderr = new ByteArrayOutputStream();
        List<String> tempOut;
        String id = null;
        for(String systemIDQuery : SYSTEMID_QUERIES){
            try {
                // Cleared before each query so the debug log holds only that query's stderr.
                tempStderr.reset();
                tempOut = exec(connection, systemIDQuery, false, tempStderr);

                if(tempOut.size()>0){
                    // Only the first output line is taken as the ID.
                    id = tempOut.get(0);
                }

                if(tempStderr.size()>0){
                    CAT.debug(tempStderr.toString(), ServiceInterfaceProxyHandler.getCurrentLogSource());
                }
                id = StringUtil.safeTrim(id);
                if(!StringUtil.isEmpty(id)){
                    // The first non-blank trimmed ID stops the search. If every query fails or
                    // prints only blanks, the field ends up with no usable ID.
                    break;
                }
            } catch (IOException e) {
                // IOException and TimeoutException are logged and swallowed, so the next query is
                // still tried. InterruptedException still propagates.
                CAT.ignoreException("System ID not available via '" + systemIDQuery + "'", e, ServiceInterfaceProxyHandler.getCurrentLogSource());
            } catch(TimeoutException e){
                CAT.ignoreException("System ID not available via '" + systemIDQuery + "'", e, ServiceInterfaceProxyHandler.getCurrentLogSource());
            }
        }
        mSystemId = id;

        mPrimaryIPAddress = collectHostPrimaryIPAddress(connection);
    }

    @Override
    protected String getHostName() { return mUnameSplit[1]; }

    @Override
    protected String getOSBuild() { return null; }

    @Override
    protected String getOSVersion() {
        return mUnameSplit[2];
    }

    @Override
    protected String getOSType() { return mUnameSplit[0]; }

    @Override
    protected String getOSName() { return mUnameSplit[0]; }

    @Override
    protected String getArchName() {
        // The fourth uname field, the machine name, is returned raw; normalization happens later
        // in CommonTopologyInfoImpl.
        return mUnameSplit[3];
    }

    @Override
    protected String getSystemID() { return mSystemId; }

    @Override
    protected String getHostPrimaryIPAddress() { return mPrimaryIPAddress; }

    @Override
    protected int getNetstatInterfaceNameIndexForIPv4() { return 7; }

    @Override
    protected int getNetstatInterfaceNameIndexForIPv6() { return 6; }

    @Override
    protected int getIPAddressIndexForIPv4() { return 3; }

    @Override
    protected int getIPAddressIndexForIPv6() { return 3; }

    /**
     * Linux netstat selects the address family with -A; getFallbackCommand1Args builds its
     * arguments from this option.
     */
    @Override
    protected String getAddressFamilyOption() {
        return "-A";
    }

    /**
     * Scans lines in order and returns the first captured address. On each line IPv4 is tried
     * before IPv6, but an IPv6 line that comes earlier wins over an IPv4 line that comes later.
     * Returns null when no line matches.
     */
    private String extractIPAddressFromNetworkInterface(List<String> networkInterface, Pattern IPv4Pattern, Pattern IPv6Pattern) {
        Matcher ipv4Matcher;
        Matcher ipv6Matcher;
        for(String ethDetails : networkInterface) {
            ipv4Matcher = IPv4Pattern.matcher(ethDetails);
            if (ipv4Matcher.find()) {
                String hostIP = ipv4Matcher.group(1);
                return hostIP;
            }

            ipv6Matcher = IPv6Pattern.matcher(ethDetails);
            if (ipv6Matcher.find()) {
                String hostIP = ipv6Matcher.group(1);
                return hostIP;
            }
        }
        return null;
    }


    //The ifconfig command output may vary depending on the version of OS and version of ifconfig used.
    @Override
    protected String extractHostPrimaryIPAddress(CommandLineConnection2 connection, ByteArrayOutputStream stderr, String cmd,
            String addressFamily, String interfaceName, String separator, int indexOfIPAddress)
        throws IOException, TimeoutException, InterruptedException {
        String ifconfigCommand = " /usr/bin/env LC_ALL=C " + findOnRemoteSystem(connection, "ifconfig");
        String parameter = ifconfigCommand + " " + interfaceName;
        try {
            List<String> networkInterface = exec(connection, parameter, false, stderr);
            // Any line of the form "<iface>  Link encap" marks the older format. In that format
            // the address follows "inet addr:" or "inet6 addr: ", and the IPv6 prefix length is
            // captured separately.
            Pattern oldNetworkInterfaceFormatPattern = Pattern.compile("(\\w+:?\\w*)\\s+Link encap");
            Pattern IPv4Pattern = Pattern.compile("\\s+inet addr:(\\S+).*Mask:(\\S+)");
            Pattern IPv6Pattern = Pattern.compile("\\s+inet6 addr: (\\S+)(\\/\\S+).*");

            for(String ethDetails : networkInterface) {
                Matcher oldNetworkInterfaceFormatMatcher = oldNetworkInterfaceFormatPattern.matcher(ethDetails);
                if(oldNetworkInterfaceFormatMatcher.find()) {
                    return extractIPAddressFromNetworkInterface(networkInterface, IPv4Pattern, IPv6Pattern);
                }
            }
            // Newer format: the address follows "inet " and comes before "netmask", or follows
            // "inet6 " and comes before "prefixlen".
            IPv4Pattern = Pattern.compile("\\s+inet (\\S+).*netmask (\\S+)");
            IPv6Pattern = Pattern.compile("\\s+inet6 (\\S+)\\s+prefixlen (\\S+).*");
            return extractIPAddressFromNetworkInterface(networkInterface, IPv4Pattern, IPv6Pattern);

        } catch (NonZeroExitCodeException e) {
            // An ifconfig failure is logged, recorded with appendFailedCmdAndResult, and yields
            // null instead of an exception.
            if (CAT.getDebugLevel() > 0)
                CAT.log("couldNotExtractIP", new Object[]{interfaceName, addressFamily, stderr.toString()}, e);
            appendFailedCmdAndResult(parameter, stderr);
        }
        return null;
    }

    @Override
    protected String getFallbackCommand1Args(String addressFamily) {
        // For example, "inet6" gives "-n -A inet6".
        return "-n " + getAddressFamilyOption() + " " + addressFamily;
    }

    @Override
    protected String getNetworkInterfaceUsingFallbackCmd(CommandLineConnection2 connection, ByteArrayOutputStream stderr, String cmd,
            String addressFamily, String argsType, int indexOfInterfaceName) throws IOException, TimeoutException, InterruptedException {
       // Picks column 7 for "inet" and 6 for any other family, the same values as the netstat
       // index getters, whatever index was passed in.
       return getNetworkInterface(connection, stderr, cmd, addressFamily, argsType, "inet".equals(addressFamily) ? 7 : 6 );
    }
}
