package com.raldaro.glue.core.util;

import com.raldaro.common.log.LogCategory;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class HostInterfaceUtils {
    private static final LogCategory CAT = LogCategory.getInstance(HostInterfaceUtils.class);

    /**
     * Checks if an address (String) would be assignable to this host.
     * @param address candidate address
     * @return true if an InetAddress can be created from the given value and is assignable to the
     * local host.
     */
    public static boolean isLocalhost(String address) {
        try {
            // getByName also accepts host names, so this may do a DNS lookup. An unresolvable
            // value returns false.
            return isLocalhost(InetAddress.getByName(address));
        } catch (UnknownHostException e) {
            CAT.ignoreException("Check if address is assignable to a local interface failed."
            + " The address value provided could not be resolved: " + address, e);
            return false;
        }
    }

    /**
     * Checks if an address would be assignable to this host.
     * @param address candidate address
     * @return true if the given address is assignable to the local host
     */
    public static boolean isLocalhost(InetAddress address) {
        // Any loopback address counts as local without listing the interfaces.
        if (address.isLoopbackAddress()) {
            return true;
        } else {
            try {
                Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
                while (nics.hasMoreElements()) {

                    NetworkInterface nic = nics.nextElement();
                    Enumeration<InetAddress> addrs = nic.getInetAddresses();
                    while (addrs.hasMoreElements()) {

                        InetAddress addr = addrs.nextElement();

                        // True only when the address is actually bound to one of this host's
                        // interfaces.
                        if (addr.equals(address)) {
                            return true;
                        }
                    }
                }
            } catch (SocketException e) {
                // If the interfaces cannot be listed, the method falls through and returns false.
                CAT.errorUnexpected("Failed to open a socket connection to validate address " + address.toString(), e);
            }
        }
        return false;
    }
}
