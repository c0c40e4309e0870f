package com.raldaro.glue.core.services.icmp;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.ICMPReplyListener;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Sends ping requests to the native proxy application. A receiver thread gets
 * all replies from the native proxy application and hands each one to the
 * matching {@link PingRequest} of every active request.
 */
public class HostPingerImpl {

    private static final LogCategory CAT = LogCategory.getInstance(HostPingerImpl.class);

    /**
     * Class-wide lock shared by every instance, so sends from concurrent ping calls are serialized
     * and the per-request delay spaces out all traffic to the native app, not just one caller's.
     */
    private static final ReentrantLock sICMPEchoLock = new ReentrantLock();
    /**
     * Cached pool so a fresh receiver can be submitted whenever the previous one has finished
     * after the native app exited.
     */
    private static final ExecutorService EXECUTOR_SERVICE =
            Executors.newCachedThreadPool(
                new MainThreadGroupPoolThreadFactory("ICMP-Receiver"));
    /**
     * Set only under the instance monitor in isServiceAvailable; a done future means the receiver
     * loop ended and must be resubmitted.
     */
    private Future<?> mProxyReceiver = null;

    /**
     * Set of active requests waiting for responses.
     */
    private final HashMap<UUID, Map<InetAddress, PingRequest>> mWaiters =
        CollectionUtils.newHashMap(5);
    /**
     * False until {@link #shutDown()} is called.
     */
    private final AtomicBoolean mIsShutdown = new AtomicBoolean(false);
    private final NativeAppProxy mProxyApp;

    public HostPingerImpl(final String secureLauncher) throws UnknownHostException {
        mProxyApp = new NativeAppProxy(secureLauncher);
    }
    HostPingerImpl(final File unitTestBinDir) throws UnknownHostException, SocketException {
        mProxyApp = new NativeAppProxy(null, unitTestBinDir);
    }

    public void shutDown() {
        mIsShutdown.set(true);
        mProxyApp.stop();
    }

    boolean isShutDown() {
        return mIsShutdown.get();
    }

    File getNativeApp() {
        return mProxyApp.getNativeApp();
    }

    /**
     * @return true if the native app is running (starts it if not started yet)
     * @throws InterruptedException if sleeping after a proxy application crash and interrupted
     * @throws SocketException if restarting the application and the communication socket cannot be opened
     */
    synchronized boolean isServiceAvailable() throws InterruptedException, SocketException {
        boolean running  = mProxyApp.isRunning();
        if (!running) {
            running = mProxyApp.start();
        }
        // The receiver stops on any IOException from the proxy, so it is restarted here whenever
        // the app is running and no live receiver exists.
        if (running && (mProxyReceiver == null || mProxyReceiver.isDone())) {
            CAT.debug("starting proxy receiver thread");
            final Receiver receiver = new Receiver();
            mProxyReceiver = EXECUTOR_SERVICE.submit(receiver);
        }
        return running;
    }


    /**
     * Perform an ICMP ping to all the specified addresses, waiting up to timeout
     * milliseconds for a reply. The reply implicitly indicates that the target
     * is alive, and the absence of a reply indicates that it is dead.
     * <p/>
     * This operation will take at most roughly <code>timeout</code> milliseconds to return.
     * <p/>
     * The delay parameter is the wait between two consecutive requests sent to
     * the native proxy application.
     *
     * @param targets the addresses to ping. May be a single address.
     * @param listener a callback for listening asynchronously to the results,
     * or <code>null</code> if the caller does not care about the results until the
     * method returns.
     * @param timeout the timeout in milliseconds.
     * @param delay in milliseconds
     * @return the collection of addresses that responded within <code>timeout</code>
     * milliseconds.
     * @throws IOException if the native ICMP application has exited and cannot be restarted
     * @throws InterruptedException if the thread is interrupted
     */
    Collection<InetAddress> ping(Collection<InetAddress> targets,
                                        @Nullable ICMPReplyListener listener,
                                        long timeout,
                                        long delay) throws IOException, InterruptedException {

        if (!isServiceAvailable()) {
            throw new IOException(
                    "The ICMP native application has exited and could not be restarted."
                    + "The ICMP service can no longer be used");
        }
        // Replaces a null listener with a no-op so internalPing can call it unconditionally.
        ICMPReplyListener safeListener = NULL_LISTENER;
        if (listener != null) {
            safeListener = listener;
        }
        return internalPing(targets, safeListener, timeout, delay);
    }

    /**
     * @param targets the addresses to ping
     * @param listener a callback for listening asynchronously to the results
     * @param timeout the timeout in milliseconds.
     * @return the collection of addresses that responded within <code>timeout</code>
     * milliseconds.
     * @throws IOException if the native application cannot be started
     * @throws InterruptedException if the thread is interrupted
     */
    private Collection<InetAddress> internalPing(Collection<InetAddress> targets,
                                                 @Nonnull ICMPReplyListener listener,
                                                 long timeout,
                                                 long delay)
        throws IOException, InterruptedException  {

        // A timeout below 1 would make every request time out at once without waiting for a reply.
        if (timeout < 1) {
            throw new IllegalArgumentException("timeout cannot be less than 1");
        }
        if (targets == null) {
            throw new NullPointerException("argument cannot be null");
        }

        // Random key keeps concurrent ping calls apart in mWaiters, even when they ping the same
        // addresses.
        final UUID key = UUID.randomUUID();
        // Synchronized because the receiver thread reads this map while this thread is still
        // adding requests.
        final Map<InetAddress, PingRequest> waitingMap =
            Collections.synchronizedMap(CollectionUtils.newHashMap(capacity(targets.size())));
        final ArrayList<InetAddress> successes = new ArrayList<InetAddress>(targets.size());
        try {

            // put the key into the waiter list
            synchronized (mWaiters) {
                // Registered before anything is sent so a fast reply cannot arrive before its
                // request can be found.
                mWaiters.put(key, waitingMap);
            }
            final Iterator<InetAddress> iter = targets.iterator();
            while (iter.hasNext()) {
                InetAddress target = iter.next();
                // The raw address bytes are the whole request: 4 bytes for IPv4, 16 for IPv6.
                final byte[] data = target.getAddress();
                CAT.debug2("Requesting that the native app ping " + target);
                final DatagramPacket udpPacket =
                    new DatagramPacket(data, data.length);
                sICMPEchoLock.lock();
                try {
                    final PingRequest pingRequest = new PingRequest();
                    // Put before send for the same reason; the PingRequest also stamps its send
                    // time here. A duplicate target replaces the earlier request, so it is waited
                    // on only once.
                    waitingMap.put(target, pingRequest);
                    // send the data
                    mProxyApp.send(udpPacket);
                    // Sleeps while still holding the lock, so the delay also separates this send
                    // from the next caller's; no sleep after the last target unless another thread
                    // is waiting.
                    if (delay > 0 &&
                        (iter.hasNext() || sICMPEchoLock.hasQueuedThreads())) {
                        Thread.sleep(delay);
                    }
                } finally {
                    sICMPEchoLock.unlock();
                }
            }

            for (Map.Entry<InetAddress, PingRequest> entry :
                             waitingMap.entrySet()) {
                // check if we've received any replies for the request
                final InetAddress target = entry.getKey();
                final PingRequest request = entry.getValue();
                // Each wait is the time left of the overall timeout since that request was sent.
                // Example: timeout 1000, sent 300 ms ago, wait up to 700; later entries whose time
                // is already spent get 0 and are only polled.
                final long timoutForRequest =
                    Math.max(0,
                             timeout -
                             (System.currentTimeMillis() - request.mTimeSent));
                final PingReply reply =
                    request.getReplyWithTimeout(timoutForRequest);
                // No reply within the time left counts as a timeout, reported with the elapsed
                // time since the send.
                if (reply == null) {
                    listener.onTimeout(target,
                                       System.currentTimeMillis() -
                                       request.mTimeSent);
                    continue;
                }
                // Only error code 0 counts as success; the receiver maps a failure packet's 0 code
                // to -1 so it stays out of this branch.
                if (reply.mErrorCode == 0) {
                    successes.add(target);
                    listener.onReply(reply.mPongAddr,
                                     reply.mTimeReceived -
                                     request.mTimeSent);
                } else {
                    listener.onError(target, reply.mErrorCode,
                                     reply.mTimeReceived - request.mTimeSent);
                }
            }
        } finally {
            // remove the waiting list entry
            synchronized (mWaiters) {
                // Always removed, even on exception, so the receiver stops delivering to this call
                // and the map does not grow.
                mWaiters.remove(key);
            }
        }
        return successes;
    }

    // track a particular ICMP echo request.
    private static class PingRequest {

        final long mTimeSent = System.currentTimeMillis();
        final LinkedBlockingQueue<PingReply> replies =
            new LinkedBlockingQueue<PingReply>();

        PingRequest() {
        }

        void addReply(final PingReply reply) {
            replies.offer(reply);
        }

        PingReply getReplyWithTimeout(long timeout)
            throws InterruptedException {
            return replies.poll(timeout, TimeUnit.MILLISECONDS);
        }
    }

    private static class PingReply {

        final long mTimeReceived = System.currentTimeMillis();
        int mErrorCode;
        InetAddress mPongAddr;
         PingReply() {
         }
     }

    /**
     * Reads every reply from the native app and hands it to each active call waiting on that
     * target address.
     */
    private class Receiver implements Runnable {

        @Override
        public void run() {
            try {
                 handlePackets();
            } catch (IOException ex) {
                CAT.debug("native ICMP app has exited", ex);
            } catch (InterruptedException e) {
                CAT.debug("native ICMP app has exited", e);
            }
        }

        private void handlePackets() throws IOException, InterruptedException {
            // 32 bytes fit the largest packet, an IPv6 reply of two 16-byte addresses; the other
            // sizes are read into the same buffer.
            final byte[] buf = new byte[32];
            final byte[] buf4 = new byte[4];
            final byte[] buf6 = new byte[16];
            final DatagramPacket dp = new DatagramPacket(buf, buf.length);
            while (!mIsShutdown.get()) {
                // Read timeout is a fifth of the native idle timeout but never under 5 s. Example:
                // default 60000 gives 12000 ms, so a keep-alive goes out well before the app idles
                // out.
                final int timeoutMS = Math.max(mProxyApp.getNativeIdleTimeOut()/5, 5000);
                mProxyApp.setSoTimeout(timeoutMS);
                final PingReply pingReply;
                try {
                    // Reset each time because receive shrinks the packet length to the previous
                    // datagram's size.
                    dp.setLength(buf.length);
                    mProxyApp.receive(dp);
                    // Built right after receive so its timestamp marks the arrival time used for
                    // round-trip times.
                    pingReply = new PingReply();
                } catch (SocketTimeoutException ste) {
                    // no packets received from native app. Send a UDP packet to keep it alive
                    CAT.ignoreException(
                            String.format("No activity from native app after %d ms, sending " +
                                          "a keep-alive ping", timeoutMS), ste);
                    // A single byte matches none of the request sizes, so the app treats it as
                    // activity only.
                    final byte[] data = "!".getBytes();
                    assert data.length == 1;
                    mProxyApp.send(new DatagramPacket(data, data.length));
                    continue;
                }
                int errorCode = 0;
                InetAddress actual;
                InetAddress key;
                // The datagram length tells the layout: 5 = IPv4 error byte plus target, 8 =
                // replying address plus target, 17 = IPv6 error byte plus target, 32 = IPv6
                // replying and target addresses.
                switch (dp.getLength()) {
                    case 5: // ICMP IPv4 failure
                        System.arraycopy(buf, 1, buf4, 0, 4);
                        key = InetAddress.getByAddress(buf4);
                        actual = null;
                        // a zero error code is reported as -1 so it is not taken for success.
                        if ( (errorCode = buf[0]) == 0) {
                            errorCode = -1;
                        }
                        break;
                    case 8: // ICMP IPv4 reply
                        System.arraycopy(buf, 0, buf4, 0, 4);
                        actual = InetAddress.getByAddress(buf4);
                        System.arraycopy(buf, 4, buf4, 0, 4);
                        key = InetAddress.getByAddress(buf4);
                        break;
                    case 17: // ICMPV6 failure
                        System.arraycopy(buf, 1, buf6, 0, 16);
                        key = InetAddress.getByAddress(buf6);
                        actual = null;
                        // a zero error code is reported as -1 so it is not taken for success.
                        if ( (errorCode = buf[0]) == 0) {
                            errorCode = -1;
                        }
                        break;
                    case 32: // ICMP IPv6 reply
                        System.arraycopy(buf, 0, buf6, 0, 16);
                        actual = InetAddress.getByAddress(buf6);
                        System.arraycopy(buf, 16, buf6, 0, 16);
                        key = InetAddress.getByAddress(buf6);
                        break;
                    default:
                        if (CAT.isDebugEnabled()) {
                            CAT.debug("Received packet with unrecognized data length: " +
                                          dp.getLength() + " ignored");
                        }
                        continue;
                }
                // The same PingReply object goes to every matching waiter, so consumers must not
                // change it.
                pingReply.mErrorCode = errorCode;
                pingReply.mPongAddr = actual;

                final ArrayList<Map<InetAddress, PingRequest>> waiters;
                synchronized (mWaiters) {
                    // Copied under the lock so delivery does not hold mWaiters while iterating,
                    // and callers can register or remove in the meantime.
                    waiters =
                            CollectionUtils.newArrayList(mWaiters.values());
                }

                for (final Map<InetAddress, PingRequest> requests : waiters) {
                    // check if we have any matching pong entries in our requests
                    final PingRequest request = requests.get(key);
                    // if there are matching entries (i.e. there are waiters),
                    // add a reply
                    if (request != null) {
                        request.addReply(pingReply);
                    }
                }
            }
        }
    }

    /**
     * Creates a map large enough to hold the expected number of entries without resizing.
     * @param <K> key
     * @param <V> value
     * @param expectedSize expected size of map
     * @return the constructed, empty map.
     * @see #capacity(int)
     */
    public static <K, V> HashMap<K, V> newHashMapWithExpectedSize(int expectedSize) {
        return new HashMap<K, V>(capacity(expectedSize));
    }

    /**
     * Largest power of two an int holds, 2^30.
     */
    public static final int MAX_POWER_OF_TWO = 1 << (Integer.SIZE - 2);

    /**
     * Returns a capacity that is sufficient to keep the map from being resized as
     * long as it grows no larger than expectedSize and the load factor is >= its
     * default (0.75).
     */
    public static int capacity(int expectedSize) {
       // Small sizes get one extra slot: 0 gives 1, 2 gives 3; negative sizes throw.
       if (expectedSize < 3) {
         checkArgument(expectedSize >= 0);
         return expectedSize + 1;
       }
       if (expectedSize < MAX_POWER_OF_TWO) {
         // Adds a third for the 0.75 load factor. Example: 12 gives 16, and 16 * 0.75 = 12 entries
         // fit without a resize.
         return expectedSize + expectedSize / 3;
       }
       // Beyond 2^30 the addition could overflow, so the largest int is returned.
       return Integer.MAX_VALUE; // any large value
    }

    /** Throws an {@link IllegalArgumentException} if the expression is false. */
    public static void checkArgument(final boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    @Nonnull
    private static final ICMPReplyListener NULL_LISTENER = new ICMPReplyListener() {
       @Override
        public void onTimeout(InetAddress address, long timeout) {
        }

        @Override
        public void onReply(InetAddress address, long timeout) {
        }

        @Override
        public void onError(InetAddress address, int errorCode, long timeout) {
        }
    };
}
