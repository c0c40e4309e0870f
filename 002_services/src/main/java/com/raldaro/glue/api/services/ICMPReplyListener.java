package com.raldaro.glue.api.services;

import java.net.InetAddress;

/**
 * Told of the outcome of each ping sent through {@link ICMPService}.
 */
public interface ICMPReplyListener {

    /**
     * The host answered.
     *
     * @param address the host that answered
     * @param timeout the timeout the ping was sent with, in milliseconds
     */
    void onReply(InetAddress address, long timeout);

    /**
     * The host did not answer in time.
     *
     * @param address the host pinged
     * @param timeout the timeout that passed, in milliseconds
     */
    void onTimeout(InetAddress address, long timeout);

    /**
     * The ping failed, for example because the host is unreachable.
     *
     * @param address the host pinged
     * @param errorCode the ICMP error reported
     * @param timeout the timeout the ping was sent with, in milliseconds
     */
    void onError(InetAddress address, int errorCode, long timeout);
}
