/*
 * Pushes one downstream message to a concentrator URL of its host by HTTP PUT on a bounded thread
 * pool, and falls back to a queue when the push cannot complete. push wraps the message in a
 * PushMessageTask, which builds an envelope, serialises it to XML once, then tries each usable
 * downstream URL in order until one answers 200. Failed URLs are recorded per host in a shared
 * broken set. getDownstreams subtracts that set and canPush consults it, and a host disconnect
 * clears that host's entry. If the pool rejects a task, pushes are refused for 30 seconds;
 * listeners hear of each successful push and the fallback queue receives each failed one.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util15.ConcurrentListenerManager;
import com.raldaro.common.util15.ResizableThreadPoolExecutor;
import com.raldaro.glue.common.comms.queues.OutgoingQueue;
import com.raldaro.glue.common.comms.transport.http.BadHttpRequestException;
import com.raldaro.glue.common.comms.transport.http.HttpCommunicationException;
import com.raldaro.glue.common.comms.transport.http.HttpProtocolException;
import com.raldaro.glue.common.comms.transport.http.UnsupportedHttpMediaException;
import com.raldaro.glue.common.comms.transport.http.UnverifiedSSLPeerException;
import com.raldaro.glue.common.util.PoolThreadFactory;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.xml.bind.JAXBException;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PutMethod;

public class DownstreamMessagePush<T extends IDownstreamContentBlock> extends AbstractHostStatusListener implements MessagePusher<T> {
    private static final LogCategory CAT = LogCategory.getInstance(DownstreamMessagePush.class);

    /**
     * Milliseconds added to the current time by pushTemporarilyFailed; for that long after a
     * rejected submit, canPush answers false.
     */
    private static final long TEMP_FAIL_TIMEOUT = 30 * 1000; // 30 seconds

    private final HostStatus mHostStatus;

    private final IHost mThisHost;

    private final HttpClient mClient;

    /**
     * The -1 start means no failure window yet, because currentTimeMillis is never below it. Only
     * the synchronized pushTemporarilyFailed and isTemporarilyFailed touch it.
     */
    private long mTempFailTimeout = -1;
    
    private final ThreadPoolExecutor mThreadPool;
    private static final String THREAD_GROUP_NAME = "FglAMDownstreamMessagePush";
    private static final int CORE_POOL_SIZE = 2;
    private static final int MAX_POOL_SIZE = 10;
    private static final long THREAD_IDLE_TIMEOUT = 60;
    private static final int MAX_QUEUE_SIZE = 100;
    /**
     * Host id to the downstream URLs that failed for that host. Read-modify-write steps lock on
     * this map itself, since the synchronizedMap wrapper guards only single calls; the inner
     * HashSets are only changed under that lock.
     */
    private final Map<UUID, Set<String>> mBrokenDownstreams = Collections.synchronizedMap(new HashMap<UUID, Set<String>>(10));
    /**
     * Serialises the pushed envelopes.
     */
    private final MessageFactory mMessageFactory;
    /**
     * Told of every message pushed successfully.
     */
    private final ConcurrentListenerManager mListeners = new ConcurrentListenerManager(MessagePushListener.class);

    public DownstreamMessagePush(HostStatus status, IHost thisHost) {
        this(status, thisHost, MessageFactory.INSTANCE);
    }

    public DownstreamMessagePush(HostStatus status, IHost thisHost, MessageFactory messageFactory) {
        mMessageFactory = messageFactory;
        mHostStatus = status;
        mThisHost = thisHost;
        // Two core threads, growing to ten, with idle extra threads ending after 60 seconds and up
        // to 100 tasks waiting. When submit refuses a task, push handles the
        // RejectedExecutionException.
        mThreadPool = new ResizableThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, THREAD_IDLE_TIMEOUT, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(MAX_QUEUE_SIZE));
        mThreadPool.setThreadFactory(new PoolThreadFactory(THREAD_GROUP_NAME));
        
        MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
        mClient = new HttpClient(connectionManager);
        HostConfiguration hostConfig = mClient.getHostConfiguration();
        // The 2-connection cap is set for the client's default host configuration on the shared
        // multithreaded connection manager.
        connectionManager.getParams().setMaxConnectionsPerHost(hostConfig, 2);
        
        // Registering here is what makes hostDisconnected run and clear a host's broken-URL
        // record.
        mHostStatus.addListener(this);
    }
    
    /**
     * One push attempt for one message; the fallback queue is where the message goes if no
     * downstream accepts it.
     */
    private final class PushMessageTask implements Runnable {
        private final Message<T> mMessage;

        private final OutgoingQueue<T> mFallback;

        private PushMessageTask(Message<T> msg, OutgoingQueue<T> fallback) {
            mMessage = msg;
            mFallback = fallback;
        }
        
        /**
         * The schema factory comes from the message's host, so the envelope matches that host's
         * schema. The headers name the message's host, its agent when present, and this host
         * converted to that schema; the single block gives the message's host as source.
         */
        private IDownstreamEnvelope buildEnvelope() {
            SchemaFactory factory = SchemaFactory.getInstance(mMessage.getHost());
            IDownstreamEnvelope envelope = factory.createIDownstreamEnvelope();

            IDownstreamMessages block = envelope.createMessages();
            envelope.addMessages(block);
            IHeaders headers = envelope.createIHeaders();
            envelope.setHeaders(headers);
            headers.addHost(mMessage.getHost());
            if (mMessage.getAgent() != null) {
                headers.addAgent(mMessage.getAgent());
            }
            headers.addHost(mThisHost.convertHost(factory));
            block.setSource(mMessage.getHost().getId());

            block.addMessage(mMessage.getMessageContent());
            
            return envelope;
        }
        
        public void run() {
            // Starts false, so every path that does not reach a 200 response, including unchecked
            // exceptions, ends in the fallback queue in the finally block.
            boolean sent = false;
            try {
                // A missing factory is raised as IOException so it follows the same host-failed
                // path as a serialisation error.
                if (mMessageFactory == null) {
                    throw new IOException("Message push not available as the message factory cannot be loaded");
                }
                IDownstreamEnvelope envelope = buildEnvelope();
               
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try {
                    mMessageFactory.toXML(envelope, bos);
                } finally {
                    CommonFileUtil.close(bos);
                }
                // Serialised once and reused for every downstream attempt below.
                byte[] bytes = bos.toByteArray();
               
                
                // getDownstreams returns a fresh copy, so marking URLs broken inside this loop
                // does not disturb the iteration. URLs are tried in the host's configured
                // concentrator order.
                for (String downstream : getDownstreams(mMessage)) {
                    String url = downstream + "/catalyst-glue-service/push";
                    PutMethod method = new PutMethod(url);
                    method.setRequestEntity(new ByteArrayRequestEntity(bytes, "text/xml; charset=utf-8"));

                    try {
                        // execute returns true only for status 200; every other status and every
                        // transport error throws into the catch below.
                        sent = execute(url, method);
                        if (sent) {
                            break;
                        }
                    } catch (Exception e) {
                        CAT.log("cannotSendToDownstreamURL", new Object[] { mMessage.getHost().getDisplayName() + " - " + url }, e);
                        // A throwing attempt is recorded here and again below, since sent stays
                        // false; adding the same URL twice to a set has no further effect.
                        downstreamFailed(mMessage.getHost().getId(), downstream);
                    } finally {
                        // Returns the connection to the multithreaded manager whether the attempt
                        // succeeded or failed.
                        method.releaseConnection();
                    }
                    
                    if (!sent) {
                        downstreamFailed(mMessage.getHost().getId(), downstream); // the downstream that I sent to failed so take it out of rotation.
                    }
                }
                // Reached when no URL accepted the message, including when the list was empty. All
                // of the host's concentrators are then marked broken, so canPush refuses this host
                // until hostDisconnected clears the record.
                if (!sent) {
                    hostFailed(mMessage.getHost().getId(), mMessage.getHost().getConcentrators());
                    CAT.log("cannotSendToDownstream", new Object[] { mMessage.getHost().getDisplayName() });
                }
            } catch (IOException e) {
                hostFailed(mMessage.getHost().getId(), mMessage.getHost().getConcentrators());
                CAT.log("cannotSendToDownstream", new Object[] { mMessage.getHost().getDisplayName() },
                        e);
            } catch (JAXBException e) {
                hostFailed(mMessage.getHost().getId(), mMessage.getHost().getConcentrators());
                CAT.log("cannotSendToDownstream", new Object[] { mMessage.getHost().getDisplayName() },
                        e);
            } finally {
                // Each run ends in exactly one of two places: the fallback queue when unsent, or
                // the listeners when sent.
                if (!sent) {
                    mFallback.addMessage(mMessage);
                } else {
                    ((MessagePushListener) mListeners.getProxy()).messagePushed(mMessage);
                }
            }

        }
        
        /**
         * Transport errors become CommunicationException subtypes. The catch order matters:
         * SSLPeerUnverifiedException and HttpException are both IOException subclasses, so
         * catching IOException first would hide them.
         */
        private boolean execute(String url, HttpMethod m) throws CommunicationException {
            int statusCode;
            try {
                statusCode = mClient.executeMethod(m);
            } catch (SSLPeerUnverifiedException e) {
                throw new UnverifiedSSLPeerException("SSL certificate of downstream host " + url
                        + " could not be verified.", e);
            } catch (HttpException e) {
                throw new HttpProtocolException("HTTP protocol violation while connecting to downstream host " + url, e);
            } catch (IOException e) {
                throw new CommunicationException("Could not send request to downstream host " + url, e);
            }

            // Only 200 counts as delivered. 400 and 415 get their own exception types, and any
            // other status, including other 2xx codes, raises the generic HTTP exception.
            switch (statusCode) {
            case HttpStatus.SC_OK:
                return true;
            case HttpStatus.SC_BAD_REQUEST:
                throw new BadHttpRequestException(statusCode, m.getStatusText());
            case HttpStatus.SC_UNSUPPORTED_MEDIA_TYPE:
                throw new UnsupportedHttpMediaException(statusCode, m.getStatusText());
            default:
                throw new HttpCommunicationException(statusCode, m.getStatusText());
            }
        }
    }

    public void addListener(MessagePushListener l) {
        mListeners.addListener(l);
    }

    public void removeListener(MessagePushListener l) {
        mListeners.removeListener(l);
    }

    /**
     * The checks run cheapest first. The answer is false during the 30-second rejection window,
     * when the host has no concentrators, when HostStatus says the host is not connected, or when
     * every concentrator is broken or stripped as a local address.
     */
    public boolean canPush(Message<T> msg) {
        if (isTemporarilyFailed()) {
            return false;
        }
        if (msg.getHost().getConcentrators() == null) {
            return false;
        }
        if (msg.getHost().getConcentrators().size() == 0) {
            return false;
        }
        if (!mHostStatus.isHostConnected(msg.getHost().getId())) {
            return false;
        }
        if (getDownstreams(msg).size() == 0) {
            return false;
        }
        return true;
    }
    
    /**
     * Creates the host's set on first failure; all of it runs under the map lock so concurrent
     * tasks cannot overwrite each other's sets.
     */
    private void downstreamFailed(UUID host, String url) {
        synchronized(mBrokenDownstreams) {
            Set<String> urls = mBrokenDownstreams.get(host);
            if (urls == null) {
                urls = new HashSet<String>();
                mBrokenDownstreams.put(host, urls);
            }
            urls.add(url);
        }
    }
    
    /**
     * Same lazy creation as downstreamFailed, but marks every given URL at once, which takes the
     * whole host out of rotation.
     */
    private void hostFailed(UUID host, List<String> downstreams) {
        synchronized (mBrokenDownstreams) {
            Set<String> urls = mBrokenDownstreams.get(host);
            if (urls == null) {
                urls = new HashSet<String>();
                mBrokenDownstreams.put(host, urls);
            }
            urls.addAll(downstreams);
        }
    }
    
    private List<String> getDownstreams(Message<T> message) {
        List<String> ok;
        synchronized (mBrokenDownstreams) {
            // The copy keeps concentrator order. remove drops only the first matching entry for
            // each broken URL.
            ok = new ArrayList<String>(message.getHost().getConcentrators());
            Set<String> urls = mBrokenDownstreams.get(message.getHost().getId());
            if (urls != null) {
                for (String busted : urls) {
                    ok.remove(busted);
                }
            }
            // strip out local address if not on local agent
            for (Iterator<String> it = ok.iterator(); it.hasNext();) {
                String url = it.next();
                // Only plain http loopback forms are matched, anywhere in the URL string; https
                // loopback URLs pass through unchanged.
                if ((url.indexOf("http://127.0.0.1") != -1) || (url.indexOf("http://localhost") != -1)) {
                    StringTokenizer toker = new StringTokenizer(message.getHost().getAddress(), ",");
                    boolean matched = false;
                    while (toker.hasMoreTokens()) {
                        String addr = toker.nextToken();
                        if (HostUtils.isThisHost(addr)) {
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        it.remove();
                    }
                }
            }
        }
        return ok;
    }

    /**
     * On rejection the message goes straight to the fallback queue, so it is not lost. The
     * 30-second window also makes canPush steer later messages elsewhere while the pool is
     * saturated.
     */
    public void push(Message<T> msg, OutgoingQueue<T> fallback) {
        PushMessageTask task = new PushMessageTask(msg, fallback);
        if (mThreadPool != null) {
            try {
                mThreadPool.submit(task);
            } catch (RejectedExecutionException ree) {
                CAT.ignoreException(
                                "Message push task could not be submitted, too many active tasks already", ree);
                pushTemporarilyFailed();
                fallback.addMessage(msg);
            }
        } else {
            task.run();
        }
    }

    @Override
    public void hostDisconnected(IHost h) {
        // Dropping the host's entry lets all its concentrators be tried again once it reconnects.
        mBrokenDownstreams.remove(h.getId());
    }
    
    /**
     * Both accessors share this object's monitor, so the deadline is read and written consistently
     * across pool threads.
     */
    private synchronized void pushTemporarilyFailed() {
        mTempFailTimeout = System.currentTimeMillis() + TEMP_FAIL_TIMEOUT;
    }
    
    private synchronized boolean isTemporarilyFailed() {
        return System.currentTimeMillis() < mTempFailTimeout;
    }
}
