/*
 * Works out which Unix flavour a remote host runs and finds that host's primary IP address, all
 * through shell commands sent over a command-line connection. getCollector runs uname and picks a
 * platform subclass, which supplies the netstat column indexes and may override the option and
 * fallback-command hooks. collectHostPrimaryIPAddress tries several sources in turn: the
 * default-route interface from netstat -rn, that interface's address from netstat -in, then
 * ifconfig -a, then a user-specified address. Each failed step appends to a shared failure-report
 * builder, which is cleared at the start of every collection and logged once if no address is
 * found.
 */
package com.raldaro.glue.core.services.systeminfo;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.PlatformName;
import com.raldaro.common.util.StringUtil;
import com.raldaro.glue.api.services.CommandLineConnection2;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.concurrent.Immutable;

/**
 * Abstract base for the platform collectors; subclasses give the column layout of their netstat
 * output through the four abstract index getters.
 */
@Immutable
abstract class UnixTopologyCollector extends TopologyCollector
{
    private static final LogCategory CAT = LogCategory.getInstance(UnixTopologyCollector.class);
    
    /**
     * Runs commands under the C locale so that tool output is in the untranslated form the parsers
     * below expect; the surrounding spaces let it be concatenated directly.
     */
    public static final String DEFAULT_ENV = " /usr/bin/env LC_ALL=C ";
    /**
     * Both %s slots receive the same uname arguments, so /bin/uname is used when it is executable
     * and /usr/bin/uname otherwise.
     */
    private static final String UNAME_FORMAT = "/usr/bin/test -x /bin/uname && " + DEFAULT_ENV + "/bin/uname %s || " + DEFAULT_ENV + "/usr/bin/uname %s";
    
    /**
     * Address-family names passed to netstat, and also used to pick the IPv4 or IPv6 branch in
     * collectHostPrimaryIPAddress.
     */
    public static final String INET_ADDRESS_FAMILY = "inet";
    public static final String INET6_ADDRESS_FAMILY = "inet6";
    /**
     * Route destinations that count as a default route besides the literal word "default" in
     * netstat -rn output.
     */
    private static final String INET_DEFAULT_ROUTE = "0.0.0.0";
    private static final String INET6_DEFAULT_ROUTE = "::";
    
    // Patterns matching the address lines of ifconfig output; group 1 is the IP address
    protected static final List<Pattern> IP_ADDRESS_PATTERN_LIST = new ArrayList<Pattern>(Arrays.asList(
        Pattern.compile("inet addr:(\\S+).*Mask:(\\S+)"),
        Pattern.compile("inet6 addr: (\\S+)(\\/\\S+).*"),
        Pattern.compile("inet (\\S+).*netmask (\\S+)"),
        Pattern.compile("inet6 (\\S+)\\s+prefix.*(\\S+).*")
    ));
        
    /**
     * Picks the subclass from the first line of uname -s output, as normalized by
     * PlatformName.getOSName; an empty output leaves os null, so the method throws "Unrecognized
     * platform: null".
     */
    public static UnixTopologyCollector getCollector(CommandLineConnection2 connection) 
        throws IOException, TimeoutException, InterruptedException
    {
        // Builds the uname command in the form shown by getUnameCommand.
        String cmd = getUnameCommand("-s");
        List<String> lines = exec(connection, cmd, null); 
        String os = null;
        // Leading blank lines have already been dropped by parseLines, so index 0 is the first
        // line with content.
        if (lines.size() >= 1) {
            os = lines.get(0).trim();
            os = PlatformName.getOSName(os, false);
        }
        UnixTopologyCollector collector = null;
        if ("linux".equals(os)) {
            collector = new LinuxTopologyCollector(connection);
        } else if ("solaris".equals(os)) {
            collector = new SolarisTopologyCollector(connection);
        } else if ("aix".equals(os)) {
            collector = new AIXTopologyCollector(connection);
        } else if ("hpux".equals(os)) {
            collector = new HPUXTopologyCollector(connection);
        } else {
            // Any platform other than the four matched here is rejected, so no collector is
            // returned for it.
            throw new IOException("Unrecognized platform: " + os);
        }
        return collector;
    }    
        
    /**
     * For "-s" this yields "/usr/bin/test -x /bin/uname &&  /usr/bin/env LC_ALL=C /bin/uname -s ||
     * /usr/bin/env LC_ALL=C /usr/bin/uname -s".
     */
    protected static String getUnameCommand(String args)
    {
        return String.format(UNAME_FORMAT, args, args);
    }

    /**
     * Shorthand that always logs a failed command at log level.
     */
    protected static ArrayList<String> exec(CommandLineConnection2 connection, String command, 
        ByteArrayOutputStream stderr) throws IOException, TimeoutException, InterruptedException
    {
        return exec(connection, command, true, stderr);
    }

    /**
     * Runs the command with TopologyCollector.TIMEOUT and returns stdout as lines; any exception
     * from execute propagates after the finally block has logged the command, stderr and stdout.
     */
    protected static ArrayList<String> exec(CommandLineConnection2 connection, String command, 
        boolean logFailures, ByteArrayOutputStream stderr) throws IOException, TimeoutException, InterruptedException
    {
        ByteArrayOutputStream stdout = new ByteArrayOutputStream();
        boolean log_stderr = false;
        // A null stderr means the caller does not want the error output, so a private buffer is
        // used and logged here; a caller-supplied buffer is left for the caller to read and is not
        // logged.
        if (stderr == null) {
            log_stderr = true;
            stderr = new ByteArrayOutputStream();
        }

        boolean worked = false;
        try {
            // worked becomes true only if execute returns normally, so the finally block can tell
            // success from an exception.
            connection.execute(command, stdout, stderr, TopologyCollector.TIMEOUT);

            worked = true;
        } finally
        {
            CAT.debug("exec: " + command);
            if (log_stderr) {
                String err = new String(stderr.toByteArray());
                if (err.length() > 0) {
                    CAT.debug2("stderr: \n" + err, ServiceInterfaceProxyHandler.getCurrentLogSource());
                }
            }
            CAT.debug2("stdout: \n" + new String(stdout.toByteArray()), ServiceInterfaceProxyHandler.getCurrentLogSource());

            // Failures are logged only when requested; probes such as test -x pass false because a
            // non-zero exit is an expected answer there.
            if (!worked && logFailures) {
                CAT.log("failedCommand", new Object[] { command }, ServiceInterfaceProxyHandler.getCurrentLogSource());
            }
        }
        
        // Reached only when execute succeeded; an empty stdout gives an empty list.
        return parseLines(stdout.toByteArray());
    }

    /**
     * Decodes the bytes as UTF-8 and splits them into lines, dropping blank lines only until the
     * first non-blank one; blank lines after that are kept for callers to skip.
     */
    private static ArrayList<String> parseLines(byte[] bytes) throws IOException
    {
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        BufferedReader results = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        ArrayList<String> lines = new ArrayList<String>();
        for (String line = results.readLine(); line != null; line = results.readLine()) {
            if ((lines.size() == 0) && (line.trim().length() == 0)) {
                continue;
            }
            // NUL characters become spaces so that the regex and split-based parsers see ordinary
            // separators.
            line = line.replace('\000', ' ');
            lines.add(line);
        }
        results.close();
        return lines;
    }
    
    /*
     * Return the fully qualified path of the executable on the remote system.
     */
    protected String findOnRemoteSystem(CommandLineConnection2 connection, String executable) throws IOException
    {
        // Directories are probed in this order and the first hit wins, so an executable present in
        // both /bin and /usr/bin resolves to "/bin/<name>".
        String[] paths = {"/bin/", "/usr/bin/", "/usr/local/bin/", "/sbin/", "/usr/sbin/"};
        String msg;
        try {
            for (String path : paths) {
                String cmd = path + executable;
                try {
                    // test -x exits non-zero when the file is missing or not executable, which
                    // surfaces as NonZeroExitCodeException and moves the loop to the next
                    // directory.
                    exec(connection, "/usr/bin/test -x " + cmd, false, null);
                    if (CAT.getDebugLevel() > 0) {
                        CAT.debug("Determined that \"" + executable + "\" is available as \"" + cmd + "\"");
                    }
                    return cmd;
                } catch (NonZeroExitCodeException e) {
                    CAT.ignoreException("Non-zero ssh exec exit while trying to find a valid path \"" + cmd + "\" for command \"" + executable + "\": " + e.getExitCode(), e);
                }
            }
        } catch (InterruptedException e) {
            if (CAT.getDebugLevel() > 0) {
                CAT.debug("Interrupted while determing the location of \"" + executable + "\"", e);
            }
        } catch (TimeoutException e) {
            if (CAT.getDebugLevel() > 0) {
                CAT.debug("Timedout while determining the location of \"" + executable + "\"", e);
            }
        }
        // Reached when no directory matched or the probe was interrupted or timed out; the caller
        // gets null and the reason is added to the failure report.
        msg = "Unable to determine location of \"" + executable + "\".\n";
        if (CAT.getDebugLevel() > 0) {
            CAT.debug(msg);
        }
        
        mPrimaryIPAddressFailedCmdBuilder.append(msg);
        return null;
    }
    
    /*
     * Use previous field values if they are empty in current field values.
     */
    protected String[] mergeFields(String[] currentFields, String[] previousFields)
    {
        // Only fills gaps when the previous row is shorter than the current one, and only for the
        // positions both rows share.
        if (previousFields != null && currentFields != null && previousFields.length < currentFields.length) {
            for (int i = 0; i < previousFields.length; i++) {
                // A line with leading whitespace splits with an empty first field, so it inherits
                // the previous row's value there: previous ["en0","1500"] and current
                // ["","9000","x"] become ["en0","9000","x"].
                if (currentFields[i].isEmpty() && !previousFields[i].isEmpty()) {
                    currentFields[i] = previousFields[i];
                }
            }
        }
        return currentFields;
    }
    
    /**
     * Sorts the caller's list in place and returns its first non-null entry, so ["eth1","eth0"]
     * gives "eth0"; a null or empty list gives null.
     */
    protected String getLexicallySortedValue(List<String> valueList)
    {
        String value = null;
        if (valueList != null && !valueList.isEmpty()) {
            Collections.sort(valueList);
            int i = 0;
            // Loop until a non-null value is found.
            while (i < valueList.size() && value == null) {
                value = valueList.get(i);
                i++;
            }
        }
        return value;
    }
    
    private void addInterfaceToList(String interfaceName, List<String> interfaceNameList)
    {
        // Loopback names, anything starting with "lo" such as "lo" or "lo0", are never chosen as
        // the primary interface.
        if (interfaceName != null && !interfaceName.startsWith("lo")) {
            interfaceNameList.add(interfaceName);
        }        
    }
    
    /**
     * Parses the output of the fallback route command; a line such as "   interface: en0"
     * contributes "en0", and the lexically smallest non-loopback name is returned.
     */
    protected String getNetworkInterfaceUsingFallbackCmd(CommandLineConnection2 connection, ByteArrayOutputStream stderr,
        String fallbackCmd, String addressFamily, String destinationArg, int indexOfInterfaceName)
        throws IOException, TimeoutException, InterruptedException
    {
        // The same stderr buffer is shared with the netstat attempt, so it is cleared so that only
        // this command's errors are reported.
        stderr.reset();
        List<String> lines = exec(connection, fallbackCmd, false, stderr);
        List<String> interfaceNameList = new ArrayList<String>();
        Pattern interfacePattern = Pattern.compile("\\s+interface:\\s+(.*)");
        for (String line : lines) {
            if (line.isEmpty()) {
                continue;
            }
            Matcher interfaceMatcher = interfacePattern.matcher(line);
            if (interfaceMatcher.find()) {
                addInterfaceToList(interfaceMatcher.group(1), interfaceNameList);
            }
        }
        return getLexicallySortedValue(interfaceNameList);
    }
    
    /**
     * Method that returns network interface using netstat after accounting for variations in netstat command options. 
     * 
     * @param connection the connection to the remote host
     * @param stderr <code>ByteArrayOutputStream</code> that captures standard error results of execution of netstat command 
     * @param cmd netstat command with options
     * @param addressFamily address family specified in the command options list.
     * @param destinationArg the route destination to look for besides "default"
     * @param indexOfInterfaceName Index of interface name in netstat output.
     * @return the network interface name.
     * @throws IOException if an I/O error occurs.
     * @throws InterruptedException if the thread is interrupted
     * @throws TimeoutException if a command has timed out
     */
    protected String getNetworkInterface(CommandLineConnection2 connection, ByteArrayOutputStream stderr, String cmd, 
        String addressFamily, String destinationArg, int indexOfInterfaceName) throws IOException, TimeoutException, InterruptedException
    {
        // Cleared so that stderr output from an earlier command cannot leak into this command's
        // failure report.
        stderr.reset();
        List<String> lines = exec(connection, cmd, false, stderr);    
        String[] previousFields = null;
        List<String> interfaceNameList = new ArrayList<String>();
        for (String line : lines) {
            if (line.isEmpty()) {
                continue;
            }
            // Columns are split on runs of whitespace; the destination column is at index 0, and
            // the subclass-supplied index selects the interface column.
            String[] currentFields = line.split("\\s+");
            // Filling empty cells from the row above keeps wrapped or indented rows tied to their
            // destination.
            currentFields = mergeFields(currentFields, previousFields);

            // Rows too short to reach the interface column, such as headers, are ignored for
            // matching but still become the previous row.
            if (currentFields.length > indexOfInterfaceName) {
                String destWithoutMask = stripNetmask(currentFields[0]);
                if ("default".equals(destWithoutMask) || destinationArg.equals(destWithoutMask)) {
                    addInterfaceToList(currentFields[indexOfInterfaceName], interfaceNameList);
                }
            }      
            previousFields = currentFields;
        }
        // Several default routes may exist; picking the lexically smallest name keeps the choice
        // stable across runs.
        return getLexicallySortedValue(interfaceNameList);
    }
    
    /**
     * Tries netstat first; if it fails or finds nothing, tries the platform's fallback command,
     * "route get default" unless a subclass overrides it, resolved to a full path.
     */
    private String getNetworkInterfaceWithFallback(CommandLineConnection2 connection, String netstatCmd, String addressFamily, 
        String destinationArg, int indexOfInterfaceName) throws IOException, TimeoutException, InterruptedException
    {
        ByteArrayOutputStream stderr = new ByteArrayOutputStream();
        // For example " /usr/bin/env LC_ALL=C /usr/bin/netstat -rn -f inet" with the default
        // address-family option.
        String cmd = netstatCmd + " -rn " + getAddressFamilyOption() + " " + addressFamily;
        String interfaceName = null;
        try {
            interfaceName = getNetworkInterface(connection, stderr, cmd, addressFamily, destinationArg, indexOfInterfaceName);
        } catch (NonZeroExitCodeException e) {
            if (CAT.getDebugLevel() > 0) {
                CAT.log("couldNotDetermineInterface", new Object[]{destinationArg, cmd, stderr.toString()}, e);
            }
            // A non-zero exit is recorded for the final report but not rethrown, so the fallback
            // still runs.
            appendFailedCmdAndResult(cmd, stderr);
        }
        
        // If interface name is not available using netstat, fall back to an alternative command to get interface name.
        if (StringUtil.isEmpty(interfaceName)) {
            String fallbackCmd = getFallbackCommand1ForInterfaceName();
            if (CAT.getDebugLevel() > 0) {
                CAT.debug("Using an alternative command \"" + fallbackCmd + "\" to determine network interface name.");
            }
            String fallbackCmdWithPath = findOnRemoteSystem(connection, fallbackCmd);
            if (!StringUtil.isEmpty(fallbackCmdWithPath)) {
                // The fallback also runs under the C locale so that the "interface:" label parsed
                // by getNetworkInterfaceUsingFallbackCmd appears as expected.
                String fullFallbackCmd = DEFAULT_ENV + fallbackCmdWithPath + " " + getFallbackCommand1Args(addressFamily);
                try {
                    interfaceName = getNetworkInterfaceUsingFallbackCmd(connection, stderr, fullFallbackCmd, addressFamily, destinationArg, indexOfInterfaceName);
                } catch (NonZeroExitCodeException e) {
                    if (CAT.getDebugLevel() > 0) {
                        CAT.log("couldNotDetermineInterfaceUsingFallbackCmd", new Object[]{fallbackCmd, stderr.toString()}, e);
                    }
                    appendFailedCmdAndResult(fullFallbackCmd, stderr);
                }
            }
        }
        return interfaceName;
    }

    private String stripNetmask(String ipAddress)
    {
        if (StringUtil.isEmpty(ipAddress)) {
            return ipAddress;
        }
        int indexOfMask = ipAddress.indexOf("/");
        return (indexOfMask > 0) ? ipAddress.substring(0, indexOfMask) : ipAddress;
    }
    
    /**
     * Runs "netstat -in -f <family>" and returns the first row whose first column is the wanted
     * interface and whose address column holds the separator; it returns null when no row matches.
     */
    protected String extractHostPrimaryIPAddress(CommandLineConnection2 connection, ByteArrayOutputStream stderr, String cmd,
        String addressFamily, String interfaceName, String separator, int indexOfIPAddress)
        throws IOException, TimeoutException, InterruptedException
    {
        String primaryIPAddress = null;
        // The "-f" is written literally here rather than taken from getAddressFamilyOption.
        String netstatCmd = cmd + " -in -f " + addressFamily;
        List<String> lines = exec(connection, netstatCmd, false, stderr);

        String[] previousFields = null;
        for (String line : lines) {
            if (line.isEmpty()) {
                continue;
            }
            String[] currentFields = line.split("\\s+");
            currentFields = mergeFields(currentFields, previousFields);
            
            // The column before the address must not start with "link", which skips link-layer
            // rows; the separator, "." for IPv4 or ":" for IPv6, checks that the column really
            // holds an address of that family.
            if (currentFields.length > indexOfIPAddress && interfaceName.equals(currentFields[0]) &&
                !currentFields[indexOfIPAddress - 1].startsWith("link") && currentFields[indexOfIPAddress].contains(separator)) {
                primaryIPAddress = currentFields[indexOfIPAddress];
                break;
            }
            previousFields = currentFields;
        }
        return primaryIPAddress;
    }
    
    /**
     * Wraps the extraction so that a non-zero netstat exit is recorded in the failure report and
     * turned into a null result instead of an exception.
     */
    private String getHostPrimaryIPAddress(CommandLineConnection2 connection, String cmd, String addressFamily, String interfaceName, 
        String separator, int indexOfIPAddress) throws IOException, TimeoutException, InterruptedException
    {
        ByteArrayOutputStream stderr = new ByteArrayOutputStream();
        String primaryIPAddress = null;
        try {
            primaryIPAddress = extractHostPrimaryIPAddress(connection, stderr, cmd, addressFamily, interfaceName, separator, indexOfIPAddress);
        } catch (NonZeroExitCodeException e) {
            if (CAT.getDebugLevel() > 0) {
                CAT.log("couldNotExtractIP", new Object[]{interfaceName, addressFamily, stderr.toString()}, e);
            }
            appendFailedCmdAndResult(cmd, stderr);
        }
        return primaryIPAddress;
    }

    /**
     * Get the IP address for a host using the netstat -in command.
     * The netstat output varies by OS version.  
     * 
     * @param connection the connection to the remote host.
     * @return Primary host IP address.
     * @throws IOException if an I/O error occurs.
     * @throws InterruptedException if the thread is interrupted.
     * @throws TimeoutException if a command has timed out.
     */
    protected String collectHostPrimaryIPAddress(CommandLineConnection2 connection) throws IOException, TimeoutException, InterruptedException
    {
        String interfaceName = null;
        String primaryIPAddress = null;
        // The report builder is shared instance state, so it is reset here; every helper called
        // below may append to it.
        mPrimaryIPAddressFailedCmdBuilder.setLength(0);
        mPrimaryIPAddressFailedCmdBuilder.append("----------Failed command executions for host primary IP address----------\n");
        
        try {
            // A null result means netstat was not found in any probed directory, and the netstat
            // steps are skipped in favour of ifconfig.
            String netstatCmd = findOnRemoteSystem(connection, "netstat");
            
            if (!StringUtil.isEmpty(netstatCmd)) {
                netstatCmd = DEFAULT_ENV + netstatCmd;
                int indexOfInterfaceName = getNetstatInterfaceNameIndexForIPv4();
                
                // Determine the interface of the IPv4 default route
                interfaceName = getNetworkInterfaceWithFallback(connection, netstatCmd, INET_ADDRESS_FAMILY, INET_DEFAULT_ROUTE, 
                    indexOfInterfaceName);
                
                // IPv6 is tried only when no IPv4 default-route interface was found, so a host
                // with both gets its IPv4 address.
                if (StringUtil.isEmpty(interfaceName)) {
                    indexOfInterfaceName = getNetstatInterfaceNameIndexForIPv6();
                    interfaceName = getNetworkInterfaceWithFallback(connection, netstatCmd, INET6_ADDRESS_FAMILY, INET6_DEFAULT_ROUTE,
                        indexOfInterfaceName);
                    if (!StringUtil.isEmpty(interfaceName)) {
                        int indexOfIPAddress = getIPAddressIndexForIPv6();
                        // IPv6 addresses are recognized by containing ":".
                        primaryIPAddress = getHostPrimaryIPAddress(connection, netstatCmd, INET6_ADDRESS_FAMILY, interfaceName, ":",
                            indexOfIPAddress);
                    }
                } else {                
                    // Get IP address via netstat -in on the preferred interface
                    int indexOfIPAddress = getIPAddressIndexForIPv4();
                    primaryIPAddress = getHostPrimaryIPAddress(connection, netstatCmd, INET_ADDRESS_FAMILY, interfaceName, ".", 
                        indexOfIPAddress);
                }
            }
            
            // Get the IP address from ifconfig
            if (StringUtil.isEmpty(primaryIPAddress)) {
                // Reached when netstat is missing, no default route was found, or the interface
                // had no matching address row.
                primaryIPAddress = collectIPAddressUsingFallbackCmd(connection);
            }
            
            // Use the user-specified IP address if all the other IP lookup attempts above have failed.
            if (StringUtil.isEmpty(primaryIPAddress)) {
                primaryIPAddress = getUserSpecifiedIPAddress(connection);
            }
        } finally {
            // Runs even when an exception escapes, so an unresolved address is always reported,
            // with the host details and every recorded failure, before the exception propagates.
            if (StringUtil.isEmpty(primaryIPAddress)) {
                CAT.logOnce("couldNotDeterminePrimaryIP", new Object[] { getHostName(), getOSName(), getOSVersion(), mPrimaryIPAddressFailedCmdBuilder });
            }
        }
        
        // IPv6 rows from netstat or user input may carry a prefix such as "fe80::1/64", which is
        // removed here.
        return stripNetmask(primaryIPAddress);
    }

    /**
     * Walks ifconfig -a output, in which a line that does not start with whitespace opens a new
     * interface block and indented lines belong to it.
     */
    protected void parseNetworkInterface(List<String> lines, List<String> ipV4AddressList, List<String> ipV6AddressList)
    {
        boolean skipLines = false;
        
        for (String line : lines) {
            if (line.isEmpty()) {
                continue;
            }

            // The empty-line check above guarantees that charAt(0) exists.
            char firstChar = line.charAt(0);
            if (!Character.isWhitespace(firstChar)) {
                // Interface header line; skip all lines of loopback interfaces
                String interfaceName = line.trim().split(":?\\s+")[0];
                skipLines = interfaceName.startsWith("lo");
            }
            
            if (skipLines) {
                continue;
            }

            // Address lines are matched after trimming, so both indented and unindented lines
            // reach the patterns.
            String interfaceLine = line.trim();
            if (interfaceLine.startsWith("inet")) {
                for (int i = 0; i < IP_ADDRESS_PATTERN_LIST.size(); i++) {                    
                    Pattern pattern = IP_ADDRESS_PATTERN_LIST.get(i);                      
                    Matcher matcher = pattern.matcher(interfaceLine);                    
                    if (matcher.find()) {
                        String ipAddress = matcher.group(1);
                        if (interfaceLine.startsWith("inet6")) {
                            ipV6AddressList.add(ipAddress);
                        } else if (interfaceLine.startsWith("inet")) {
                            ipV4AddressList.add(ipAddress);
                        }
                    }
                }                            
            }
        }        
    }
    
    /**
     * Last automatic source: resolves ifconfig's path, runs it with -a, and prefers the lexically
     * smallest IPv4 address, using IPv6 only if no IPv4 address was found.
     */
    protected String collectIPAddressUsingFallbackCmd(CommandLineConnection2 connection)
        throws IOException, TimeoutException, InterruptedException
    {
        ByteArrayOutputStream stderr = new ByteArrayOutputStream();
        String ifconfigCmd = "ifconfig";
        List<String> ipV4AddressList = new ArrayList<String>();
        List<String> ipV6AddressList = new ArrayList<String>();       
        try {
            String cmd = findOnRemoteSystem(connection, ifconfigCmd);
            if (!StringUtil.isEmpty(cmd)) {
                // A missing ifconfig leaves both lists empty, so the method returns null.
                cmd = cmd + " -a";
                List<String> lines = exec(connection, cmd, false, stderr);
                parseNetworkInterface(lines, ipV4AddressList, ipV6AddressList);    
            }
        } catch (NonZeroExitCodeException e) {
            if (CAT.getDebugLevel() > 0) {
                CAT.log("couldNotDetermineIPUsingFallbackCmd", new Object[]{ifconfigCmd, stderr.toString()}, e);
            }
            appendFailedCmdAndResult(ifconfigCmd, stderr);
        }
        String ipAddress = getLexicallySortedValue(ipV4AddressList);
        if (StringUtil.isEmpty(ipAddress)) {
            ipAddress = getLexicallySortedValue(ipV6AddressList);    
        }
        return ipAddress;
    }

    /**
     * Column index of the interface name in the platform's "netstat -rn" IPv4 output.
     */
    protected abstract int getNetstatInterfaceNameIndexForIPv4();
    
    protected abstract int getNetstatInterfaceNameIndexForIPv6();
    
    protected abstract int getIPAddressIndexForIPv4();
    
    protected abstract int getIPAddressIndexForIPv6();
    
    /**
     * Option placed before the address family in the netstat -rn command; subclasses may override
     * it for their netstat.
     */
    protected String getAddressFamilyOption()
    {
        return "-f";
    }
    
    /**
     * Command name looked up by findOnRemoteSystem when netstat gives no interface.
     */
    protected String getFallbackCommand1ForInterfaceName()
    {
        return "route";
    }
    
    /**
     * Arguments for the fallback command; the address family is passed in so that an override can
     * use it.
     */
    protected String getFallbackCommand1Args(String addressFamily)
    {
        return "get default";
    }
    
    /**
     * Adds one failed command and its indented stderr lines to the report that
     * collectHostPrimaryIPAddress logs when no address is found.
     */
    protected void appendFailedCmdAndResult(String command, ByteArrayOutputStream stderr)
    {
        mPrimaryIPAddressFailedCmdBuilder.append("Failed to execute command \"" + command.trim() + "\" required to collect host primary IP address.\n");
        mPrimaryIPAddressFailedCmdBuilder.append("Stderr: \n");
        try {
            // Reuses parseLines, so leading blank lines of stderr are dropped; an IOException only
            // skips this entry rather than stopping collection.
            ArrayList<String> lines = parseLines(stderr.toByteArray());
            for (String line : lines) {
                mPrimaryIPAddressFailedCmdBuilder.append("\t" + line);
            }
            mPrimaryIPAddressFailedCmdBuilder.append("\n\n");
        } catch (IOException e) {
            if (CAT.getDebugLevel() > 0) {
                CAT.log("couldNotAddFailedCmd", new Object[]{command}, e);
            }
        }
    }
}
