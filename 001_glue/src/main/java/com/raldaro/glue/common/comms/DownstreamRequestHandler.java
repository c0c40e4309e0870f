/*
 * Handles one upstream envelope from polling hosts and prepares the downstream reply. The
 * constructor picks the highest schema version among the header hosts and checks the hosts in
 * through this host's status. For each rejected host it queues an error message keyed
 * "duplicateDisplayName" in a one-shot TemporaryQueue, and it passes each decomposed message from
 * an accepted host to the message center. getResponse then builds the reply, taking those error
 * queues instead of the real outgoing queues for rejected hosts, stamps the poll interval, and
 * starts the host timers.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.comms.queues.MessageDroppedListener;
import com.raldaro.glue.common.comms.queues.OutgoingQueue;
import com.raldaro.glue.common.comms.queues.OutgoingQueueMetricsListener;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IMessageToClient;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.SchemaFactory;
import com.raldaro.glue.messages.SchemaVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DownstreamRequestHandler extends EnvelopeHandler {

    private final MessageCenter mMessageCenter;

    private final SchemaVersion mSchemaVersion;

    private final List<? extends IHost> mHosts;

    private final DynamicPollingInterval mPollingInterval;
    
    // queues holding error messages for hosts rejected at check-in.
    private final HashMap<UUID, OutgoingQueue<IDownstreamContentBlock>> mFailedQueues = new HashMap<UUID, OutgoingQueue<IDownstreamContentBlock>>();

    public DownstreamRequestHandler(IUpstreamEnvelope request, MessageCenter mc) throws CommunicationException {
        this(request, mc, mc.getThisHostStatus().getPollingInterval());
    }

    /**
     * @param pollingInterval gives the polling interval sent back to the hosts
     */
    public DownstreamRequestHandler(IUpstreamEnvelope request, MessageCenter mc, DynamicPollingInterval pollingInterval) throws CommunicationException {
        mMessageCenter = mc;
        mPollingInterval = pollingInterval;
        // Starts at V1_0 and keeps any header host's version that compares greater, so the reply
        // uses the newest schema any sender declared. valueOf must recognise each host's version
        // string.
        SchemaVersion temp = SchemaVersion.V1_0;
        for (IHost h : request.getHeaders().getHost()) {
            SchemaVersion v = SchemaVersion.valueOf(h.getSchemaVersion());
            if (v.compareTo(temp) > 0) {
                temp = v;
            }
        }
        mSchemaVersion = temp;
        IHeaders header = request.getHeaders();
        mHosts = header.getHost();
        // The returned hosts are the rejected ones: their messages are skipped below, and they get
        // an error reply instead of their normal queue.
        List<IHost> invalidHosts = mMessageCenter.getThisHostStatus().hostsCheckedIn(mHosts);
        
        reportInvalidHosts(invalidHosts);
        
        // Let's decompose the upstream messages into the corresponding host messages
        List<Message<IUpstreamContentBlock>> messages = decomposeUpstreamMessages(header, request.getMessages());
        // An interrupt while waiting for queue space stops processing of the remaining messages
        // and surfaces as CommunicationException.
        for (Message<IUpstreamContentBlock> m : messages) {
            try {
                
                if(isHostValid(m.getHost(), invalidHosts)){
                    mMessageCenter.incomingDownstreamMessage(m);
                }
                
            } catch (InterruptedException ie) {
                throw new CommunicationException("Could not wait for space to become available in the incoming message queue.",
                        ie);
            }
        }
    }

    /**
     * Meant to be called after construction. The error queues empty on their first read, so a
     * second call would give rejected hosts empty blocks. Max seconds are the load-based minimum
     * times the delay factor, and the host timers run for that maximum.
     */
    public IDownstreamEnvelope getResponse() {
        DownstreamResponseBuilder builder = new DownstreamResponseBuilder(mMessageCenter);
        IDownstreamEnvelope envelope = builder.getNextEnvelope(mHosts, mSchemaVersion, mFailedQueues);
        long min_sec = mPollingInterval.getMinPollingInterval();
        long max_sec = mPollingInterval.getMaxPollingInterval();
        IHeaders header = envelope.getHeaders();
        header.getPoll().setMaxSecs(max_sec);
        header.getPoll().setMinSecs(min_sec);
        mMessageCenter.getThisHostStatus().startHostTimers(mHosts, max_sec);
        return envelope;
    }
    
    /**
     * Compares by host id, not object identity; a linear scan over the rejected list.
     */
    private boolean isHostValid(IHost host, List<IHost> invalidHosts){
        
        for(IHost h : invalidHosts){
            if( host.getId().equals(h.getId())){
                return false;
            }
        }
        
        return true;
    }

    /**
     * Each rejected host gets one log-once error naming its display name, address and id. The
     * queue replaces any earlier entry for the same id in mFailedQueues.
     */
    private void reportInvalidHosts(List<IHost> invalidHosts) {
        
        for(IHost h : invalidHosts){
            
            IMessageToClient errorMessage = SchemaFactory.getInstance(h).createIMessageToClient();
            errorMessage.setLogOnce(true);
            errorMessage.setMessage(RemoteLogMessageBuilder.getMessage("duplicateDisplayName", h.getDisplayName(), h.getAddress(), h.getId().toString()));
            errorMessage.setSeverity(RemoteLogMessageBuilder.getSeverity("duplicateDisplayName"));
            
            TemporaryQueue queue = new TemporaryQueue();
            queue.addMessage(new Message<IDownstreamContentBlock>(errorMessage, h));
            mFailedQueues.put(h.getId(), queue);
        }
    }

    /**
     * A plain in-memory list used within one request. Filters, listeners and cancellation are
     * no-ops, and getMessages ignores both arguments, handing back and clearing everything held.
     */
    private static final class TemporaryQueue implements OutgoingQueue<IDownstreamContentBlock> {

        private final ArrayList<Message<IDownstreamContentBlock>> mMsgs = new ArrayList<Message<IDownstreamContentBlock>>();
        
        public String getName() {
            return "temp";
        }

        public void shutdown() {

        }

        public void close() {

        }

        public void addFilter(MessageFilter<IContentBlock> f) {

        }

        public void removeFilter(MessageFilter<IContentBlock> f) {

        }

        public List<Message<IDownstreamContentBlock>> getMessages(int limit, boolean includeDataMsgs) {
            final ArrayList<Message<IDownstreamContentBlock>> out = new ArrayList<Message<IDownstreamContentBlock>>(mMsgs);
            mMsgs.clear();
            return out;
        }

        public boolean cancelMessage(UUID msgid) {
            return false;
        }

        public void addMessage(Message<IDownstreamContentBlock> m) {
            addMessages(Arrays.asList(m));
        }

        /**
         * Messages without an id get a random UUID before being stored; existing ids are kept.
         */
        public void addMessages(Collection<Message<IDownstreamContentBlock>> messages) {
            for(Message<IDownstreamContentBlock> m:messages){
                if (m.getMsgid() == null) {
                    m.setMsgid(UUID.randomUUID());
                }
            }
            mMsgs.addAll(messages);
        }

        public void requeueMessages(List<Message<IDownstreamContentBlock>> messages) {
            addMessages(messages);
        }

        public int getSize() {
            return mMsgs.size();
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

    }

}
