package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.queues.OutgoingQueue;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IHostShutdown;
import com.raldaro.glue.messages.IPoll;
import com.raldaro.glue.messages.ITimeSync;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.SchemaFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Builds upstream envelopes from the outgoing queue, adding host, agent, poll and timesync headers
 * so every connected host gets a messages block.
 */
public class UpstreamRequestBuilder {
    private static final LogCategory CAT = LogCategory
        .getInstance(UpstreamRequestBuilder.class);
    
    /**
     * Passed as the batch size to ask the outgoing queue for everything it holds.
     */
    public static final int ALL_MESSAGES = OutgoingQueue.ALL_MESSAGES;

    private final OutgoingQueue<IUpstreamContentBlock> mOutgoing;
    private final IHost mThisHost;
    private final HostStatus mThisHostStatus;
    /**
     * Server load reported by the upstream; data messages are held back while it is overloaded.
     */
    private final ServerLoadService mServerLoad;

    private final SchemaFactory mFactory = SchemaFactory.getInstance();

    public UpstreamRequestBuilder(MessageCenter mc) {
        this(mc, null);
    }

    public UpstreamRequestBuilder(MessageCenter mc, ServerLoadService serverLoad) {
        mOutgoing = mc.getOutgoingUpstreamQueue();
        mThisHost = mc.getThisHost();
        mThisHostStatus = mc.getThisHostStatus();
        mServerLoad = serverLoad;
    }

    /**
     * Builds a stand-alone envelope carrying only this host and one host-shutdown message with a
     * fresh random id; the outgoing queue is not read.
     */
    public IUpstreamEnvelope getShutdownEnvelope() {
        IUpstreamEnvelope envelope = mFactory.createIUpstreamEnvelope();
        IHeaders headers = envelope.createIHeaders();
        
        //add this host
        headers.addHost(mThisHost);
        envelope.setHeaders(headers);

        //add poll
        IPoll poll = headers.createIPoll();
        headers.setPoll(poll);

        //add timesync
        ITimeSync sync = headers.createITimeSync();
        headers.setTimesync(sync);

        //add host shutdown message
        IUpstreamMessages messages = envelope.createMessages();
        envelope.addMessages(messages);
        messages.setSource(mThisHost.getId());
        
        IHostShutdown shutdown = mFactory.createIHostShutdown();
        shutdown.setMsgid(UUID.randomUUID());
        
        messages.addMessage(shutdown);
        
        return envelope;
    }
    
    public IUpstreamEnvelope getNextEnvelope() {
        return getNextEnvelope(ALL_MESSAGES);
    }

    /**
     * Returns null only when the message center had no outgoing queue; an empty queue still yields
     * an envelope.
     */
    public IUpstreamEnvelope getNextEnvelope(int batchSize) {
        if (this.mOutgoing == null) {
            return null;
        }

        IUpstreamEnvelope envelope = mFactory.createIUpstreamEnvelope();

        IHeaders headers = envelope.createIHeaders();
        envelope.setHeaders(headers);

        // add polls

        // note: we're currently adding all polls to all messages. A better
        // approach
        // down the road would be to only add the polls for resources being
        // manipulated
        // by the messages.
        IPoll poll = headers.createIPoll();
        headers.setPoll(poll);

        // add timesyncs
        ITimeSync sync = headers.createITimeSync();
        headers.setTimesync(sync);
        // note: we're currently adding all timesyncs to all messages. A better
        // approach
        // down the road would be to only add the timesyncs for resources being
        // manipulated
        // by the messages.

        // an envelope is built even when the queue is empty, so the polls are always sent
        // While the server reports a load of 1 or more only control messages are sent.
        boolean includeDataMsgs = (mServerLoad == null) || (mServerLoad.getServerLoad() < 1);
        List<Message<IUpstreamContentBlock>> msgs = this.mOutgoing.getMessages(batchSize, includeDataMsgs);
        // One messages block per source host, so messages from the same host share a block in
        // queue order.
        Map<UUID, IUpstreamMessages> upstreams = new HashMap<UUID, IUpstreamMessages>();
        // Tracks hosts already in the header so each host is added once, however many messages it
        // sent.
        Set<UUID> addedHostIds = new HashSet<UUID>();

        // add msgs for the envelope
        for (Message<IUpstreamContentBlock> m : msgs) {
            UUID hostID = m.getHost().getId();
            IUpstreamMessages messages = upstreams.get(hostID);
            if( messages == null) {
                messages = envelope.createMessages();
                envelope.addMessages(messages);
                messages.setSource(hostID);
                upstreams.put( hostID, messages); 
            }

            messages.addMessage(m.getMessageContent());
            
            if (!addedHostIds.contains(hostID)) {
                // This host is added from the local field rather than from the message, so the
                // header carries its full interface list.
                if (m.getHost().getId().equals(mThisHost.getId())) {
                    //add this host with all it's interfaces
                    headers.addHost(mThisHost);
                } else {
                    headers.addHost(m.getHost());
                }
                
                addedHostIds.add(hostID);
            }
            
            // Agents are matched by id, so a repeated agent appears once in the header.
            if(m.getAgent() != null && !isInHeader(headers, m.getAgent())) {
                headers.addAgent(m.getAgent());
            }
        }

        //We've now added all messages. We need to put messages in for all hosts we're going to poll.
        //For now, we're only polling for connected hosts
        List<IHost> connectedHosts = mThisHostStatus.getConnectedHosts();
        
        // This mutates the list returned by getConnectedHosts; our own host is appended so it
        // always gets a messages block even with nothing queued.
        connectedHosts.add(mThisHost); //and our own
        for (IHost h : connectedHosts) {
            UUID hostID = h.getId();
            // Hosts that already sent messages have a block and header entry; only the rest get an
            // empty block.
            if (!addedHostIds.contains(hostID)) {
                CAT.debug2("Adding empty messages block for host " + hostID);
                IUpstreamMessages messages = envelope.createMessages();
                envelope.addMessages(messages);
                messages.setSource(hostID);
                headers.addHost(h);
            } 
        }
        
        return envelope;
    }
    
    /**
     * Linear scan by agent id; cost grows with the number of agents already in the header.
     */
    private boolean isInHeader(IHeaders headers, IAgent target) {
        for(IAgent a : headers.getAgent()) {
            if(a.getId().equals(target.getId())) {
                return true;
            }
        }

        return false;
    }
}
