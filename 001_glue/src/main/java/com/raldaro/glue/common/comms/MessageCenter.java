package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util15.ConcurrentListenerManager;
import com.raldaro.glue.common.comms.handlers.MessageToClientListener;
import com.raldaro.glue.common.comms.queues.IncomingQueue;
import com.raldaro.glue.common.comms.queues.MessageDroppedListener;
import com.raldaro.glue.common.comms.queues.MultithreadedIncomingQueue;
import com.raldaro.glue.common.comms.queues.OutgoingQueue;
import com.raldaro.glue.common.comms.queues.OutgoingQueueFactory;
import com.raldaro.glue.common.comms.queues.OutgoingQueueMetricsListener;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.common.util.PoolThreadFactory;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.common.util.scheduler.ScheduledTask;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IHostShutdown;
import com.raldaro.glue.messages.IMessageToClient;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * The implementation of the Message Center for Glue.  This handles message queuing,
 * communications between the client and server, client fire and forget, and client
 * request-response.  An instance of this is required for both client- and server-based
 * components when Glue is used for communication.
 */
public class MessageCenter implements MessageCenterMBean, HostStatusListener {

    /**
     * Logging category<br>
     *
     * Log keys used here:
     *
     * <dl>
     *     <dt>couldNotStartScheduler</dt><dd>Call to Scheduler.startup() failed, because of a SchedulerException.</dd>
     *     <dt>shutdownPendingCount</dt><dd>When shutting down, outputs the count of pending messages in various queues</dd>
     *     <dt>failedToUnscheduleRequeueTasks</dt><dd>On shutdown, a call to Scheduler.unschedule() failed</dd>
     *     <dt>requeueFailedComm</dt><dd>A requeued message could not be processed because of a CommunicationException</dd>
     *     <dt>requeueUnsupportContentBlockType</dt><dd>While requeueing the incoming message, the content was found to be some other IContentBlock type</dd>
     *     <dt>requeueFailedInt</dt><dd>While requeueing an incoming message, the thread was interrupted</dd>
     *     <dt>failedToScheduleMessageRequeue</dt><dd>The requeue of a message could not be scheduled</dd>
     *     <dt>discardingMessage</dt><dd>Discarding a message sent to a host that has no downstream queue</dd>
     * </dl>
     */
    private static final LogCategory CAT = LogCategory.getInstance(MessageCenter.class);
    /**
     * The id of this glue instance; names the domain of the queue MBeans, or null for the default domain
     */
    private final String mId;
    /**
     * The handle for this glue implementation
     */
    private final IHost mThisHost;
    /**
     * The thread safe map of downstream host states
     */
    private final HostStatus mThisHostStatus;
    /**
     * The instance used to create glue message objects
     */
    private final SchemaFactory mFactory;
    /**
     * True until construction completes and again once shutdown has been requested
     */
    private final AtomicBoolean mIsShutdown = new AtomicBoolean(true);
    /**
     * The scheduler used to calculate when to requeue server-side messages.
     */
    private final Scheduler mScheduler;
    /**
     * A unique string used to categorize scheduled tasks when using the scheduler component
     */
    private static final String SCHEDULE_REQUEUE_MSG_TASK_GROUP = "REQUEUE_MESSAGE_TASK";
    /**
     * The queue that receives messages for the listeners of this host.
     */
    private final IncomingQueue mIncoming;
    /**
     * The queue used to send messages upstream, or null if there is none.
     */
    private final OutgoingQueue<IUpstreamContentBlock> mOutgoingUpstream;
    /**
     * Factory used to create downstream message queues.
     */
    private final OutgoingQueueFactory<IDownstreamContentBlock> mDownstreamFactory;
    /**
     * Map of uuid to the downstream message queue. Each downstream client has a queue in here.
     */
    private final Map<UUID, OutgoingQueue<IDownstreamContentBlock>> mDownstreams = CollectionUtils.newHashMap();
    /**
     * Map of uuid to the host of each queue in mDownstreams, guarded by the same lock.
     */
    private final Map<UUID, IHost> mDownstreamHosts = CollectionUtils.newHashMap();
    /**
     * Downstream queue that does nothing.  This is used when there is no queue for a particular host and a client
     * tries to add messages to it.  No downstream messages will be sent out; rather than throwing an exception,
     * the messages are just discarded.
     */
    private final OutgoingQueue<IDownstreamContentBlock> NULL_DOWNSTREAM = initNullDownstream();
    /**
     * Tracks verified submissions; set by the tracker itself, null when there is none.
     */
    private volatile VerifiedSubmissionTracker mSubmissionTracker;
    /**
     * The thread pool that consumers will use to communicate with the server on a request-response basis.
     */
    private final ExecutorService mThreadPool =
            Executors.newCachedThreadPool(new PoolThreadFactory("MessageCenter"));
    /**
     * A list of filters to apply to each downstream queue that is created
     */
    private final Set<MessageFilter<IContentBlock>> mDownstreamFilters = CollectionUtils.newHashSet();
    /**
     * The thread-safe listeners that stuff that is interested in performance metrics can register to
     * receive information about this object's progress
     */
    private final ConcurrentListenerManager mPerformanceListeners
            = new ConcurrentListenerManager(MessageCenterPerformanceListener.class);

    /**
     * Constructor.
     *
     * @param thisHost         Used by the message center to indicate who the message is coming from when it sends or recieves messages.
     * @param downstreamStatus Used to track the status of the FglAM's and FglAs that are connected to this message center.
     * @param upstreamQueue    If there is an upstream queue, then this represents how to put items into that queue.
     * @param downstreamQueue  When there is a direction to put messages that will be sent to downstream clients, that is specified by this param
     * @param scheduler        The scheduler used to requeue messages
     */
    public MessageCenter(@Nonnull IHost thisHost, @Nonnull HostStatus downstreamStatus, OutgoingQueueFactory<IUpstreamContentBlock> upstreamQueue, OutgoingQueueFactory<IDownstreamContentBlock> downstreamQueue, Scheduler scheduler) {
        this(null, thisHost, downstreamStatus, null, upstreamQueue, downstreamQueue, scheduler);
    }

    /**
     * Constructor with an explicit incoming queue.
     *
     * @param incomingQueue The incoming queue to use; if null a multithreaded incoming queue is created
     */
    public MessageCenter(@Nonnull IHost thisHost, @Nonnull HostStatus downstreamStatus, IncomingQueue incomingQueue, OutgoingQueueFactory<IUpstreamContentBlock> upstreamQueue, OutgoingQueueFactory<IDownstreamContentBlock> downstreamQueue, Scheduler scheduler) {
        this(null, thisHost, downstreamStatus, incomingQueue, upstreamQueue, downstreamQueue, scheduler);
    }

    /**
     * Constructor with the id of this glue instance and an explicit incoming queue.
     *
     * @param id            The id of this glue instance, used as the domain of the queue MBeans
     * @param incomingQueue The incoming queue to use; if null a multithreaded incoming queue is created
     */
    public MessageCenter(String id, @Nonnull IHost thisHost, @Nonnull HostStatus downstreamStatus, IncomingQueue incomingQueue, OutgoingQueueFactory<IUpstreamContentBlock> upstreamQueue, OutgoingQueueFactory<IDownstreamContentBlock> downstreamQueue, Scheduler scheduler) {
        mId = id;
        // Assertions only run with -ea, so without them null arguments fail later at the first
        // dereference rather than here.
        assert thisHost != null : "The message center must be configured with a Host object";
        assert downstreamStatus != null : "The message center must be configured with a HostStatus object to track downstream hosts";
        mScheduler = scheduler;
        // The scheduler is started here if the caller has not started it. A failed start is only
        // logged, so construction still completes, and later requeue scheduling may then fail and
        // be logged per message.
        if (!mScheduler.isStarted()) {
            try {
                mScheduler.startup();
            }
            catch (SchedulerException e) {
                CAT.log("couldNotStartScheduler", e);
            }
        }
        if (incomingQueue == null) {
            // The queue gets a reference to this message center before construction has finished.
            // Its code must not rely on fields assigned after this point, such as mThisHost.
            mIncoming = new MultithreadedIncomingQueue(this);
        }
        else {
            mIncoming = incomingQueue;
        }
        mThisHost = thisHost;
        mThisHostStatus = downstreamStatus;

        mFactory = SchemaFactory.getInstance(mThisHost);
        // This registers the center for host status events while it is still being constructed. A
        // hostConnecting callback can therefore arrive before mDownstreamFactory is assigned; that
        // path sees null and logs that messages will be lost.
        mThisHostStatus.addListener(this);

        mOutgoingUpstream = (upstreamQueue == null) ? null : upstreamQueue.newInstance(mThisHost.getDisplayName());
        if (mOutgoingUpstream != null) {
            MBeanUtils.registerMBean(mId, mOutgoingUpstream);
        }
        mDownstreamFactory = downstreamQueue;

        // The shutdown flag is cleared only after every final field is set. Until this line,
        // isShutdown reports true.
        mIsShutdown.set(false);
        // This is added last so that the message-to-client handler goes into the queue chosen
        // above.
        addListener(new MessageToClientListener(), IMessageToClient.class);
    }

    /**
     * @return the schema factory for this host
     */
    public SchemaFactory getSchemaFactory() {
        return mFactory;
    }

    /**
     * Add a filter to all current queues and any future queues.
     *
     * @param f
     */
    public void addFilter(MessageFilter<IContentBlock> f) {
        if (mOutgoingUpstream != null) {
            mOutgoingUpstream.addFilter(f);
        }
        // The filter is recorded here so that hostConnecting applies it to downstream queues
        // created later. Adding the same filter twice has no extra effect on this set.
        mDownstreamFilters.add(f);
        synchronized (mDownstreams) {
            for (OutgoingQueue<IDownstreamContentBlock> queue : mDownstreams.values()) {
                queue.addFilter(f);
            }
        }
        mIncoming.addFilter(f);
    }

    /**
     * Remove the filter from all current queues and any future instances of the queue.
     *
     * @param f
     */
    public void removeFilter(MessageFilter<IContentBlock> f) {
        // Filters are removed in the reverse of the order in which addFilter installs them.
        mIncoming.removeFilter(f);
        mDownstreamFilters.remove(f);
        synchronized (mDownstreams) {
            for (OutgoingQueue<IDownstreamContentBlock> queue : mDownstreams.values()) {
                queue.removeFilter(f);
            }
        }
        if (mOutgoingUpstream != null) {
            mOutgoingUpstream.removeFilter(f);
        }
    }

    /**
     * Shutdown the incoming queue and any outgoing queues. The pending messages stay in the
     * queues, where the owner may persist them (PersistMessagesTask) before calling
     * {@link #close()}.
     * <p/>
     * Shutdown is done in the following order:
     * 1. Unregister for host status events
     * 2. Remove any messages waiting to be requeued
     * 3. Shutdown incoming queue
     * 4. Shutdown upstream queue
     * 5. Shutdown downstream queues
     */
    public synchronized void shutdown() {
        // The flag is set first, so isShutdown reports true while the queues are still draining.
        mIsShutdown.set(true);
        mThisHostStatus.removeListener(this);
        try {
            if (!mScheduler.isShutdown()) {
                // Unscheduling pending requeue tasks stops them from pushing messages into queues
                // that are about to shut down.
                mScheduler.unschedule(SCHEDULE_REQUEUE_MSG_TASK_GROUP);
            }
        }
        catch (SchedulerException e) {
            CAT.log("failedToUnscheduleRequeueTasks", e);
        }
        // Sizes are captured before each queue shuts down, because they are only used for the
        // pending-count log.
        long incomingSize = mIncoming.size();
        mIncoming.shutdown();
        int upstreamOutSize = 0;
        if (mOutgoingUpstream != null) {
            upstreamOutSize = mOutgoingUpstream.getSize();
            shutdownQueue(mOutgoingUpstream);
        }
        int downstreamOutSize = 0;
        synchronized (mDownstreams) {
            for (OutgoingQueue<IDownstreamContentBlock> queue : mDownstreams.values()) {
                downstreamOutSize += queue.getSize();
                shutdownQueue(queue);
            }
        }

        CAT.log("shutdownPendingCount", new Object[]{upstreamOutSize, downstreamOutSize, incomingSize});
    }

    /**
     * Close the upstream and downstream queues; called after {@link #shutdown()} once the pending
     * messages have been persisted.
     */
    public synchronized void close() {
        //now that the queues are shut down, close them
        if (mOutgoingUpstream != null) {
            closeQueue(mOutgoingUpstream);
        }
        synchronized (mDownstreams) {
            for (OutgoingQueue<IDownstreamContentBlock> queue : mDownstreams.values()) {
                closeQueue(queue);
            }
        }
    }

    /**
     * shutdown the queue and unregister the associated mbean
     *
     * @param queue
     */
    private void shutdownQueue(@Nonnull OutgoingQueue queue) {
        queue.shutdown();
        // The MBean is unregistered here, which is why closeQueue does not unregister it again.
        MBeanUtils.unregisterMBean(mId, queue);
    }

    /**
     * close the queue
     *
     * @param queue
     */
    private void closeQueue(OutgoingQueue queue) {
        queue.close();
        //Nothing to unregister here, as this has happened in shutdownQueue
    }

    /**
     * Sets the tracker of verified submissions, or null to remove it.
     */
    public void setSubmissionTracker(VerifiedSubmissionTracker tracker) {
        mSubmissionTracker = tracker;
    }

    @CheckForNull
    public VerifiedSubmissionTracker getSubmissionTracker() {
        return mSubmissionTracker;
    }

    public boolean isShutdown() {
        return mIsShutdown.get();
    }

    public IHost getThisHost() {
        return mThisHost;
    }

    @Nonnull
    public HostStatus getThisHostStatus() {
        return mThisHostStatus;
    }

    /**
     * Wait for a response to a message sent earlier.
     *
     * @param m             The message that was sent out
     * @param <V>           the specific subtype of content block for the response
     * @param responseClass the class of the response object
     * @return Future object to wait on the response.
     */
    public <V extends IUpstreamContentBlock> Future<V> waitForResponse(Message<IDownstreamContentBlock> m, Class<V> responseClass) {
        // The calling thread is checked before any task is submitted, so a thread that is not
        // allowed to wait fails at once.
        validateThreadGroupOnWait();
        return mThreadPool.submit(new ServerRequestResponse(this, m));
    }

    /**
     * Wait on a response from a host.  The incoming queue first checks that the calling thread is allowed
     * to wait for a response.
     *
     * @param request       The request content block
     * @param <T>           The documentType type for the message
     * @param <V>           The documentType for the response message
     * @param responseClass The class of the response object
     * @return A Future to block on for the response object
     */
    @Deprecated
    public <T extends IUpstreamContentBlock, V extends IDownstreamContentBlock> Future<V> waitForResponse(T request, Class<V> responseClass) {
        validateThreadGroupOnWait();
        return mThreadPool.submit(new ClientRequestResponse(this, request));
    }

    /**
     * Check to see that the thread that is calling waitForResponse is allowed to wait; the check is done by the
     * incoming queue.
     */
    private void validateThreadGroupOnWait() {
        mIncoming.validateThreadGroupOnWait();
    }

    /**
     * Requeue a Message<? extends IContentBlock>.  The <code>delay</code> parameter is a
     * value in milliseconds to delay the requeue.
     *
     * @param m     The <code>Message<? extends IContentBlock></code> to requeue
     * @param delay The time to delay in milliseconds
     */
    public void requeueIncomingMessage(Message<? extends IContentBlock> m, long delay) {
        m.incrementRequeueCount();
        // The message id is used as the task name and the shared group name is used as the group,
        // so shutdown can unschedule every pending requeue with one call.
        ScheduledTask requeueTask = new AbstractScheduledTask(m.getMsgid().toString(), SCHEDULE_REQUEUE_MSG_TASK_GROUP) {

            @SuppressWarnings("unchecked")
            public void execute() {
                try {
                    //cast it to the right type
                    if (m.getMessageContent() instanceof IDownstreamContentBlock) {
                        incomingUpstreamMessage((Message<IDownstreamContentBlock>) m);
                    }
                    else if (m.getMessageContent() instanceof IUpstreamContentBlock) {
                        incomingDownstreamMessage((Message<IUpstreamContentBlock>) m);
                    }
                    else {
                        CAT.log("requeueUnsupportContentBlockType", new Object[]{m.getMessageContent().getClass().getName(), m.getMsgid().toString()});
                    }
                }
                catch (CommunicationException e) {
                    CAT.log("requeueFailedComm", new Object[]{m.getMsgid()}, e);
                }
                catch (InterruptedException e) {
                    CAT.log("requeueFailedInt", new Object[]{m.getMsgid()}, e);
                }
            }

        };

        Calendar schDelay = Calendar.getInstance();

        // The delay is relative to the current time, so a delay of 0 or less schedules the task to
        // run immediately. For example, 5000 gives now + 5 s.
        schDelay.setTimeInMillis(System.currentTimeMillis() + delay);
        try {
            mScheduler.schedule(requeueTask, schDelay);
        }
        catch (SchedulerException e) {
            CAT.log("failedToScheduleMessageRequeue", new Object[]{m.getMsgid()}, e);
        }
    }

    /**
     * Process a downstream message from a server.
     *
     * @param m the Message<? extends IContentBlock> to process and put in the proper processing/outgoing queue.
     * @throws java.lang.InterruptedException Thrown if the underlying queue fails to accept the message because
     *                                        the thread pushing the message was interrupted for some reason.
     * @throws CommunicationException
     */
    @SuppressWarnings({"unchecked"})
    void incomingUpstreamMessage(Message<IDownstreamContentBlock> m) throws InterruptedException, CommunicationException {
        //notify any listeners of the message from glue
        fireIncomingMessage(m);

        //if the message is for this host, send it to the local incoming queue, otherwise post
        //it to the downstream queue of the host it is for
        UUID hostId = m.getHost().getId();
        // A message addressed to this host is delivered to local listeners. Any other host id is
        // forwarded to that host's downstream queue.
        if (hostId.equals(mThisHost.getId())) {
            mIncoming.put(m);
        }
        else {
            OutgoingQueue<IDownstreamContentBlock> queue;
            // getOutgoingDownstreamQueue never returns null, so this else branch cannot run. An
            // unknown host's message is discarded by NULL_DOWNSTREAM and logged instead.
            if ((queue = getOutgoingDownstreamQueue(hostId)) != null) {
                queue.addMessage(m);
            }
            else {
                assert false : "This message center has not been configured with a downstream but a message destined for a downstream client was sent to it.  The message has been discarded.";
            }
        }
    }

    /**
     * Process an upstream message from a client
     *
     * @param m the Message<? extends IContentBlock> to process and put in the proper processing/outgoing queue.
     * @throws java.lang.InterruptedException Thrown if the underlying queue fails to accept the message because
     *                                        the thread pushing the message was interrupted for some reason.
     */
    @SuppressWarnings({"unchecked"})
    void incomingDownstreamMessage(Message<IUpstreamContentBlock> m) throws InterruptedException {
        //notify any listeners of the message from glue
        fireIncomingMessage(m);
        //a host shutdown notice updates the host status
        if (m.getMessageContent() instanceof IHostShutdown) {
            // The status is updated before forwarding. If there is no upstream, the shutdown
            // notice is consumed here and never reaches the local incoming queue.
            mThisHostStatus.hostShutdown(m.getHost());

            if (mOutgoingUpstream == null) {
                //no upstream to forward the notice to
                return;
            }
        }

        // With no upstream this is the top of the chain, so the message is delivered locally.
        // Otherwise it is relayed further up.
        if (mOutgoingUpstream == null) {
            mIncoming.put(m);
        }
        else {
            mOutgoingUpstream.addMessage(m);
        }
    }

    /**
     * @return the outgoing upstream queue if there currently is one, null otherwise
     */
    @CheckForNull
    public OutgoingQueue<IUpstreamContentBlock> getOutgoingUpstreamQueue() {
        return mOutgoingUpstream;
    }

    /**
     * @param hostId The host to retrieve the outgoing queue for
     * @return The queue for this host if there is one, otherwise a default queue that discards messages.
     */
    @Nonnull
    public OutgoingQueue<IDownstreamContentBlock> getOutgoingDownstreamQueue(UUID hostId) {
        OutgoingQueue<IDownstreamContentBlock> queue;
        synchronized (mDownstreams) {
            queue = mDownstreams.get(hostId);
        }
        // Callers never receive null. Messages for unknown or disconnected hosts go to the
        // discarding queue.
        return (queue == null) ? NULL_DOWNSTREAM : queue;
    }

    /**
     * @return the hosts that have a downstream queue: the connected ones, and the disconnected ones
     * whose queue still holds messages
     */
    public List<IHost> getDownstreamHosts() {
        synchronized (mDownstreams) {
            return new ArrayList<IHost>(mDownstreamHosts.values());
        }
    }

    public long getNumPendingMessages() {
        synchronized (mIncoming) {
            return mIncoming.size();
        }
    }

    public long getActiveThreadCount() {
        synchronized (mIncoming) {
            return mIncoming.getActiveThreadCount();
        }
    }

    public long getThreadCount() {
        synchronized (mIncoming) {
            return mIncoming.getThreadCount();
        }
    }

    public int getNumPendingUpstreamMessages() {
        if (mOutgoingUpstream != null) {
            synchronized (mOutgoingUpstream) {
                return mOutgoingUpstream.getSize();
            }
        }
        return 0;
    }

    public String getMBeanName() {
        return "name=MessageCenter";
    }

    public void addListener(ContentBlockListener l) {
        mIncoming.addListener(l);
    }

    public void addListener(ContentBlockListener l, Class<? extends IContentBlock> clazz) {
        mIncoming.addListener(l, clazz);
    }

    public void addListener(ContentBlockListener l, UUID msgid) {
        mIncoming.addListener(l, msgid);
    }

    public void removeListener(ContentBlockListener l) {
        mIncoming.removeListener(l);
    }

    public void addDownstreamMessage(Message<IDownstreamContentBlock> m) {
        fireOutgoingMessage(m);
        OutgoingQueue<IDownstreamContentBlock> queue = getOutgoingDownstreamQueue(m.getHost().getId());
        // This assertion always holds because of the null-object fallback in
        // getOutgoingDownstreamQueue.
        assert queue != null : "This message center has not been configured with an outgoing downstream queue.  Messages destined for downstream clients should not be submitted to it.";
        queue.addMessage(m);
    }

    public void addUpstreamMessage(Message<IUpstreamContentBlock> m) {
        fireOutgoingMessage(m);
        assert mOutgoingUpstream != null : "This message center has not been configured with an outgoing upstream queue.  Messages destined for upstream clients should not be submitted to it.";
        mOutgoingUpstream.addMessage(m);
    }

    public void addPerformanceListener(MessageCenterPerformanceListener l) {
        mPerformanceListeners.addListener(l);
        mIncoming.addPerformanceListener(l);
    }

    public void removePerformanceListener(MessageCenterPerformanceListener l) {
        mIncoming.removePerformanceListener(l);
        mPerformanceListeners.removeListener(l);
    }

    private void fireOutgoingMessage(Message<? extends IContentBlock> message) {
        ((MessageCenterPerformanceListener) mPerformanceListeners.getProxy()).outgoingMessage(message);
    }

    private void fireIncomingMessage(Message<? extends IContentBlock> message) {
        ((MessageCenterPerformanceListener) mPerformanceListeners.getProxy()).incomingMessage(message);
    }

    /**
     * This sends a downstream message in reply to a request.  It is possible to just send a regular downstream
     * message and it will get delivered properly, but the message must have the response-to attribute
     * set to indicate which request this represents.  If the response-to attribute is not set, then
     * on the client side, this message will not be associated with a request, and the response may never
     * be received by the code waiting for the response.
     *
     * @param m The response message, with its response-to attribute and host set.
     */
    public void addDownstreamReplyMessage(Message<IDownstreamContentBlock> m) {
        assert m.getResponseTo() != null : "Cannot send a downstream response message without setting the response-to attribute.";
        assert m.getHost() != null : "Cannot send a downstream response message without specifying which host it is for";

        addDownstreamMessage(m);
    }

    /**
     * This sends an upstream message in reply to a request, without an agent.  The response-to attribute is
     * set to indicate which request this represents.  If the response-to attribute is not set, then the code
     * that is awaiting this response on the client side will not recognize it as part of its response.
     *
     * @param request  The message representing the original request to attach a response to.
     * @param response The content block to respond to the request with.
     */
    public void addUpstreamReplyMessage(Message<? extends IDownstreamContentBlock> request, IUpstreamContentBlock response) {
        addUpstreamReplyMessage(request, response, null);
    }

    /**
     * This sends an upstream message in reply to a request.  The response-to attribute is set to indicate
     * which request this represents.  If the response-to attribute is not set, then the code that is awaiting
     * this response on the client side will not recognize it as part of its response.
     *
     * @param request  The message representing the original request to attach a response to.
     * @param response The content block to respond to the request with.
     * @param agent    The agent for the message, or null for none.
     */
    @SuppressWarnings("unchecked")
    public void addUpstreamReplyMessage(Message<? extends IDownstreamContentBlock> request, IUpstreamContentBlock response, IAgent agent) {
        // This mutates the caller's response block, so the same block sent again still carries
        // this request's id.
        response.setResponseTo(request.getMsgid());
        Message<IUpstreamContentBlock> message;
        if (agent == null) {
            message = new Message<IUpstreamContentBlock>(response, request.getHost());
        }
        else {
            message = new Message<IUpstreamContentBlock>(response, request.getHost(), agent);
        }
        addUpstreamMessage(message);
    }

    /**
     * Sends the content block upstream in a message from this host.
     *
     * @param m Message to send
     */
    public void addUpstreamMessage(IUpstreamContentBlock m) {
        assert m != null;
        addUpstreamMessage(new Message<IUpstreamContentBlock>(m, mThisHost));
    }

    /**
     * Sends the content block upstream in a message from this host with the given agent.
     *
     * @param m Message to send
     * @param a Agent of the message
     */
    public void addUpstreamMessage(IUpstreamContentBlock m, IAgent a) {
        assert m != null;
        assert a != null;
        addUpstreamMessage(new Message<IUpstreamContentBlock>(m, mThisHost, a));
    }

    /**
     * cancel a message from sending
     *
     * @param msgid
     * @return True is the message is successfully unqueued before transmit, false otherwise
     */
    public boolean cancelMessage(UUID msgid) {
        if (mOutgoingUpstream != null && mOutgoingUpstream.cancelMessage(msgid)) {
            return true;
        }
        ArrayList<OutgoingQueue<IDownstreamContentBlock>> queues;
        synchronized (mDownstreams) {
            // The queues are copied under the lock so that the cancel calls run outside it and do
            // not block host connects and disconnects.
            queues = new ArrayList<OutgoingQueue<IDownstreamContentBlock>>(mDownstreams.values());
        }
        for (OutgoingQueue<IDownstreamContentBlock> queue : queues) {
            if (queue.cancelMessage(msgid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return returns the 'no' queue, or a queue that ignores any requests passed to it
     */
    private static OutgoingQueue<IDownstreamContentBlock> initNullDownstream() {
        // This queue is a null object. Adds and requeues are logged and dropped, size is always 0,
        // and cancel always returns false.
        return new OutgoingQueue<IDownstreamContentBlock>() {

            public String getName() {
                return "default";
            }

            public void shutdown() {
                CAT.debug("Ignoring shutdown request for default downstream queue");
            }

            public void close() {
                CAT.debug("Ignoring close request for default downstream queue");
            }

            public void addFilter(MessageFilter<IContentBlock> f) {
                CAT.errorUnexpected("Filters should not be added to the default downstream queue");
            }

            public void removeFilter(MessageFilter<IContentBlock> f) {
                CAT.errorUnexpected("Filters should not be removed from the default downstream queue");
            }

            public List<Message<IDownstreamContentBlock>> getMessages(int count, boolean includeDataMsgs) {
                CAT.debug("Returning an empty list from the default downstream queue");
                return new ArrayList<Message<IDownstreamContentBlock>>();
            }

            public boolean cancelMessage(UUID msgid) {
                CAT.debug("Ignoring cancel request on teh default downstream queue");
                return false;
            }

            public void addMessage(Message<IDownstreamContentBlock> m) {
                discardMessages(Arrays.<Message<IDownstreamContentBlock>>asList(m));
            }

            public void addMessages(Collection<Message<IDownstreamContentBlock>> messages) {
                discardMessages(messages);
            }

            public void requeueMessages(List<Message<IDownstreamContentBlock>> messages) {
                discardMessages(messages);
            }

            public int getSize() {
                CAT.debug("Returning zero from default downstream queue");
                return 0;
            }

            public long getCurrentDiskSpace() {
                return 0;
            }

            public void addListener(OutgoingQueueMetricsListener l) {
            }

            public void addListener(MessageDroppedListener<IDownstreamContentBlock> l) {
            }

            public void removeListener(OutgoingQueueMetricsListener l) {
            }

            public void removeListener(MessageDroppedListener<IDownstreamContentBlock> l) {
            }

            public boolean isMessageTypeQueued(Class<? extends IDownstreamContentBlock> msgType) {
                return false;
            }

            private void discardMessages(Collection<Message<IDownstreamContentBlock>> messages) {
                for (Message<IDownstreamContentBlock> message : messages) {
                    String displayName = message.getHost().getDisplayName();
                    UUID id = message.getHost().getId();
                    String msgClass = message.getMessageContent().getClass().getName();
                    CAT.log("discardingMessage", new Object[]{displayName, id, msgClass});
                }
            }
        };
    }

    public void hostConnecting(IHost h) {
        // Without a factory, connecting hosts get no queue, and all their messages go to the
        // discarding queue.
        if (mDownstreamFactory == null) {
            CAT.errorUnexpected("A FglAM client has connected, but there is no factory to create a downstream queue to hold messages for it.  Messages sent to it will be lost.");
            return;
        }
        UUID hostId = h.getId();
        synchronized (mDownstreams) {
            OutgoingQueue<IDownstreamContentBlock> queue = mDownstreams.get(hostId);
            // A reconnect that arrives before disconnect removed the queue reuses the existing
            // queue, which keeps its pending messages.
            if (queue == null) {
                // The queue name combines display name and id, so hosts that share a display name
                // still get distinct names.
                queue = mDownstreamFactory.newInstance("Downstream-" + h.getDisplayName() + "-" + hostId.toString());
                for (MessageFilter<IContentBlock> f : mDownstreamFilters) {
                    queue.addFilter(f);
                }
                mDownstreams.put(hostId, queue);
                mDownstreamHosts.put(hostId, h);
                MBeanUtils.registerMBean(mId, queue);
            }
        }
    }

    public void hostConnected(IHost h) {
    }

    public void hostCheckedIn(IHost h) {
    }

    public void hostTimedOut(IHost h) {
        hostDisconnected(h);
    }

    public void hostDisconnected(IHost h) {
        //remove the host from our list, if there are no pending messages
        UUID hostId = h.getId();
        synchronized (mDownstreams) {
            OutgoingQueue<IDownstreamContentBlock> queue = mDownstreams.get(hostId);
            // A queue that still holds messages is kept, so the messages survive a reconnect. A
            // host that never reconnects keeps its queue until shutdown.
            if (queue != null && queue.getSize() == 0) {
                mDownstreams.remove(hostId);
                mDownstreamHosts.remove(hostId);
                shutdownQueue(queue);
                closeQueue(queue);
            }
        }
    }
}
