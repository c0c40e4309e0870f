package com.raldaro.glue.common.util;

import com.raldaro.common.log.LogCategory;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;

public class UriHelper {
    
    private static final LogCategory CAT = LogCategory.getInstance(UriHelper.class);

    /**
     * Create a URI from the specified resource name (usually provided by a configuration), attempting to resolve
     * IP addresses for the host portion of the string, if it can be extracted.
     * 
     * @param resourceName A non-null URI string
     * @param resolveNonCompliantHost True if the host portion of the URI string should be resolved to an IP address
     * @return The created URI (not null)
     * @throws URISyntaxException if a URI cannot be created from the provided resource
     */
    public static URI createURI(String resourceName, boolean resolveNonCompliantHost) throws URISyntaxException {
        try {
            // URI.create throws IllegalArgumentException for bad syntax; the catch below converts
            // it to URISyntaxException.
            URI uri = URI.create(resourceName);
            // A null host with a parsable authority means the host has characters such as
            // underscores that URI rejects as a hostname.
            if (uri.getHost() == null) {
                if (!resolveNonCompliantHost) {
                    final String errorMessage = "A valid hostname could not be parsed from provided resource. "
                        + "Please ensure that the hostname characters are drawn from the alphabet (A-Z), digits (0-9), minus sign (-), and period (.)";
                    throw new URISyntaxException(resourceName, errorMessage);
                } else {
                    CAT.debug("Hostname was not parsed from resource string. Attempting non-complacency resolution");
                    int port = -1;
                    // The last colon separates the port, so "my_host:8080" gives host "my_host"
                    // and port 8080; a trailing colon leaves port -1.
                    int portIdx = uri.getAuthority().lastIndexOf(':');
                    final String hostName;
                    if (portIdx == -1) {
                        hostName = uri.getAuthority();
                    }
                    else {
                        hostName = uri.getAuthority().substring(0, portIdx);
                        if (uri.getAuthority().length() > portIdx + 1) {
                            port = Integer.valueOf(uri.getAuthority().substring(portIdx + 1, uri.getAuthority().length()));
                        }
                    }
                    // Resolves by DNS and substitutes the numeric address, which URI accepts as a
                    // host.
                    InetAddress address = InetAddress.getByName(hostName);
                    uri = new URI(uri.getScheme(), uri.getUserInfo(), address.getHostAddress(), port, uri.getPath(), uri.getQuery(), uri.getFragment());
                }
            }

            return uri;
        } catch (Exception e) {
            if (e instanceof URISyntaxException) {
                throw (URISyntaxException) e;
            } else {
                // Wraps any other failure, including unknown hosts and bad port numbers,
                // preferring the cause's message.
                throw new URISyntaxException(resourceName, (e.getCause() != null ? e.getCause().getLocalizedMessage() : e.getLocalizedMessage()));
            }
        }
    }
}
