/*
 * Replaces a class of a library that is not part of this source: names and addresses of the
 * local host.
 */
package com.raldaro.common.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import com.raldaro.common.log.LogCategory;

/**
 * Host name and address helpers.
 */
public final class HostUtils {

    private static final LogCategory CAT = LogCategory.getInstance(HostUtils.class);

    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    private static final Pattern IPV6_CHARS = Pattern.compile("[0-9A-Fa-f:.]+(%[\\w.]+)?");

    private HostUtils() {
    }

    /**
     * @return true if {@code s} is a literal IPv4 or IPv6 address (no name lookup is done)
     */
    public static boolean isValidIPAddress(String s) {
        if (s == null) {
            return false;
        }
        String a = s.trim();
        if (IPV4.matcher(a).matches()) {
            return true;
        }
        if (a.startsWith("[") && a.endsWith("]")) {
            a = a.substring(1, a.length() - 1);
        }
        if (a.indexOf(':') < 0 || !IPV6_CHARS.matcher(a).matches()) {
            return false;
        }
        try {
            // A literal of this form is parsed without any lookup.
            InetAddress.getByName(a);
            return true;
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /**
     * @return the addresses of the network interfaces of this host that are up, not loopback
     *         and not link-local, as strings; IPv4 addresses first
     */
    public static Set<String> getValidIpAddresses() {
        Set<String> v4 = new LinkedHashSet<String>();
        Set<String> v6 = new LinkedHashSet<String>();
        for (InetAddress a : getInterfaceAddresses()) {
            if (a.isLoopbackAddress() || a.isLinkLocalAddress() || a.isAnyLocalAddress()) {
                continue;
            }
            String s = a.getHostAddress();
            int pct = s.indexOf('%');
            if (pct >= 0) {
                s = s.substring(0, pct);
            }
            (a instanceof Inet4Address ? v4 : v6).add(s);
        }
        v4.addAll(v6);
        return v4;
    }

    /**
     * @return the names this host is known by: its own name, its fully qualified name and the
     *         names its valid addresses resolve to
     */
    public static Set<String> getValidHostNames() {
        Set<String> names = new LinkedHashSet<String>();
        try {
            InetAddress local = InetAddress.getLocalHost();
            names.add(local.getHostName());
            names.add(local.getCanonicalHostName());
        } catch (UnknownHostException e) {
            CAT.ignoreException("Local host name cannot be resolved", e);
        }
        for (String addr : getValidIpAddresses()) {
            try {
                String name = InetAddress.getByName(addr).getCanonicalHostName();
                if (!name.equals(addr)) {
                    names.add(name);
                }
            } catch (UnknownHostException e) {
                CAT.ignoreException("Address " + addr + " cannot be resolved", e);
            }
        }
        return names;
    }

    /**
     * @return the best name for this host: its fully qualified name if it has one, else its
     *         plain name, else its first valid address, else "localhost"
     */
    public static String getBestHostName() {
        try {
            InetAddress local = InetAddress.getLocalHost();
            String canonical = local.getCanonicalHostName();
            if (canonical != null && canonical.indexOf('.') > 0 && !isValidIPAddress(canonical)) {
                return canonical;
            }
            String name = local.getHostName();
            if (name != null && name.length() > 0 && !isValidIPAddress(name)) {
                return name;
            }
        } catch (UnknownHostException e) {
            CAT.ignoreException("Local host name cannot be resolved", e);
        }
        Set<String> addrs = getValidIpAddresses();
        return addrs.isEmpty() ? "localhost" : addrs.iterator().next();
    }

    /**
     * @return true if {@code host} (a name or an address) is this host: a loopback address or an
     *         address of one of its network interfaces
     */
    public static boolean isThisHost(String host) {
        if (host == null || host.trim().length() == 0) {
            return false;
        }
        InetAddress[] addrs;
        try {
            addrs = InetAddress.getAllByName(host.trim());
        } catch (UnknownHostException e) {
            CAT.ignoreException("Host " + host + " cannot be resolved", e);
            return false;
        }
        Set<InetAddress> local = getInterfaceAddresses();
        for (InetAddress a : addrs) {
            if (a.isLoopbackAddress() || a.isAnyLocalAddress() || local.contains(a)) {
                return true;
            }
        }
        return false;
    }

    private static Set<InetAddress> getInterfaceAddresses() {
        Set<InetAddress> result = new LinkedHashSet<InetAddress>();
        try {
            Enumeration<NetworkInterface> ifs = NetworkInterface.getNetworkInterfaces();
            if (ifs == null) {
                return result;
            }
            for (NetworkInterface ni : Collections.list(ifs)) {
                try {
                    if (!ni.isUp()) {
                        continue;
                    }
                } catch (SocketException e) {
                    continue;
                }
                result.addAll(Collections.list(ni.getInetAddresses()));
            }
        } catch (SocketException e) {
            CAT.ignoreException("Network interfaces cannot be listed", e);
        }
        return result;
    }
}
