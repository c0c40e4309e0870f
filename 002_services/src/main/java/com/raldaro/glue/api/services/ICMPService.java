package com.raldaro.glue.api.services;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collection;

/**
 * Sends ICMP echo requests (pings). Requests are refused with an InterruptedException while the
 * agent is about to change state.
 */
public interface ICMPService extends Service {

    /**
     * Pings one host.
     *
     * @param target the host to ping
     * @param timeout how long to wait for the answer, in milliseconds
     * @return whether the host answered in time
     * @throws IOException if the ping could not be sent
     * @throws InterruptedException if interrupted while waiting
     */
    boolean ping(InetAddress target, int timeout) throws IOException, InterruptedException;

    /**
     * Pings several hosts, with the default delay between the requests.
     *
     * @param targets the hosts to ping
     * @param listener told of each outcome; may be null
     * @param timeout how long to wait for the answers, in milliseconds
     * @return the hosts that answered in time
     * @throws IOException if the pings could not be sent
     * @throws InterruptedException if interrupted while waiting
     */
    Collection<InetAddress> ping(Collection<InetAddress> targets, ICMPReplyListener listener,
            long timeout) throws IOException, InterruptedException;

    /**
     * Pings several hosts.
     *
     * @param targets the hosts to ping
     * @param listener told of each outcome; may be null
     * @param timeout how long to wait for the answers, in milliseconds
     * @param delay the delay between requests in milliseconds; a negative value asks for the
     *        default
     * @return the hosts that answered in time
     * @throws IOException if the pings could not be sent
     * @throws InterruptedException if interrupted while waiting
     */
    Collection<InetAddress> ping(Collection<InetAddress> targets, ICMPReplyListener listener,
            long timeout, long delay) throws IOException, InterruptedException;
}
