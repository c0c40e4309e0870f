/*
 * Pings hosts for an agent by delegating to a shared HostPingerImpl, which talks to the native
 * udp2icmp proxy. The constructor checks that the proxy runs, starting it if needed, and turns any
 * failure into ServiceNotAvailableException. Each ping overload first checks the inherited
 * isServiceAvailable and throws InterruptedException when it is false, then forwards to
 * HostPingerImpl.ping.
 */
package com.raldaro.glue.core.services.icmp;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ICMPReplyListener;
import com.raldaro.glue.api.services.ICMPService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.services.AbstractServiceImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Collection;

/**
 * Performs ICMP PING. The service will attempt to ping every host that you ask it to,
 * and will report errors (host not found, network unreachable, etc.) to the
 * callback. This class delegates ping and receipt of pongs to an external
 * native application.
 */
public class ICMPServiceImpl extends AbstractServiceImpl implements ICMPService {

    private static final LogCategory CAT =
        LogCategory.getInstance(ICMPServiceImpl.class);
    /** Default wait time between pings. */
    private static final long DEFAULT_DELAY_BETWEEN_PINGS = 20;
    private final HostPingerImpl mNativeProxy;

    public ICMPServiceImpl(AgentInstance agent, HostPingerImpl nativeProxy)
        throws ServiceFactory.ServiceNotAvailableException {
        super(agent);
        final String serviceType = ICMPServiceImpl.class.getName();
        try {
            // Starting the native app can block for about five seconds while NativeAppProxy waits
            // to see whether the launched process stays alive; this call also starts the receiver
            // thread that routes replies.
            if (!nativeProxy.isServiceAvailable()) {
                throw new ServiceFactory.ServiceNotAvailableException(
                    serviceType,
                "The ICMP service cannot start because the native udp2icmp "
                    + "application does not have sufficient privileges to open "
                    + "raw sockets or cannot be executed.");
            }
        } catch (InterruptedException e) {
            throw new ServiceFactory.ServiceNotAvailableException(serviceType,
                                                      "Interrupted before the "
                                                      + "ICMP service could "
                                                      + "start", e);
        } catch (SocketException e) {
            throw new ServiceFactory.ServiceNotAvailableException(serviceType,
                                                      "Could not establish "
                                                      + "connection to ICMP "
                                                      + "proxy application",
                                                      e);
        }
        CAT.log("initialized");
        // Assigned only after the availability check, so a construction that fails throws before
        // the proxy is stored.
        mNativeProxy = nativeProxy;
    }

    @Override
    public boolean ping(InetAddress target, int timeout)
        throws IOException, InterruptedException {
        if (!isServiceAvailable()) {
            throw new InterruptedException(
                "State change is pending for agent " + getAgentInstance().getFullName() +
                    ". Ping request to host " + target.toString() + " has been cancelled.");
        }
        // A null listener is replaced by a no-op listener, and a delay of 0 means no pause after
        // the send. A timeout below 1 makes HostPingerImpl throw IllegalArgumentException.
        final Collection<InetAddress> success =
            mNativeProxy.ping(Arrays.asList(target), null, timeout, 0);
        // The target is in the result only if a reply with error code 0 matched it within the
        // timeout; timeouts and ICMP errors both give false.
        return success.contains(target);
    }

    @Override
    public Collection<InetAddress> ping(Collection<InetAddress> targets,
                                        ICMPReplyListener listener,
                                        final long timeout,
                                        long delay) throws IOException, InterruptedException {
        if (!isServiceAvailable()) {
            throw new InterruptedException(
                "State change is pending for agent " + getAgentInstance().getFullName() +
                    ". Ping requests have been cancelled");
        }
        if (listener != null) {
            // The caller's listener is wrapped so HostPingerImpl's callbacks go through the agent
            // interaction proxy, not to the listener directly.
            listener = AgentInteractionHandler.createProxy(ICMPReplyListener.class, listener);
        }
        // A negative delay becomes the 20 ms default (for example, -1 gives 20). Zero is kept and
        // means no pause between sends.
        if (delay < 0) {
            delay = DEFAULT_DELAY_BETWEEN_PINGS;
        }
        return mNativeProxy.ping(targets, listener, timeout, delay);
    }

    @Override
    public Collection<InetAddress> ping(final Collection<InetAddress> targets,
                                        final ICMPReplyListener listener,
                                        final long timeout)
        throws IOException, InterruptedException {
        // Uses the 20 ms default spacing between requests sent to the native proxy.
        return ping(targets, listener, timeout, DEFAULT_DELAY_BETWEEN_PINGS);
    }
}
