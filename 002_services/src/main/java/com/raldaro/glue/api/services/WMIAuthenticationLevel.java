package com.raldaro.glue.api.services;

/**
 * Levels in which the WMI authentication can be ran at.
 *
 * WMI authentication is done over a few layers of communication and 
 * expensive. This allows the ability to optimize the authentication
 * level by using performance for security level.
 *
 * Additionally, it is used to determine identity (impersonation levels)
 */
public enum WMIAuthenticationLevel {

    /**
     * Default authentication
     */
    DEFAULT,

    /**
     * No authentication
     */
    NONE,

    /**
     * Only authenticate at the connection layer.
     *
     * Future data transfers will not be authenticated.
     */
    CONNECT,

    /**
     * Only authenticate at the call layer.
     *
     * Future data transfers will not be authenticated.
     */
    CALL,

    /**
     * authenticates only at the packet layer over connection
     *
     * Future data transfers will not be authenticated.
     */
    PACKET,

    /**
     * authenticates all packets, ensuring 
     * they are not tampered with
     */
    PACKET_INTEGRITY,

    /**
     * Authenticates all packets, ensure they are not
     * tampered with and encrypts them for additional
     * security
     */
    PACKET_PRIVACY

}
