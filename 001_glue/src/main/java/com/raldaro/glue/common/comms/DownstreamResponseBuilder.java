/*
 * Builds the downstream envelope answering a poll. For each host it drains that host's queue (the
 * entry in failedQueues if present, otherwise the message center's outgoing queue) into one
 * messages block, or adds an empty block naming the host when nothing is queued. Header host and
 * agent entries are deduplicated by id, this host is appended last, and the poll and time-sync
 * elements are created empty for the caller to fill. A host with no queue at all makes the result
 * null.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.comms.queues.OutgoingQueue;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IPoll;
import com.raldaro.glue.messages.ITimeSync;
import com.raldaro.glue.messages.SchemaFactory;
import com.raldaro.glue.messages.SchemaVersion;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DownstreamResponseBuilder {
    private final MessageCenter mMessageCenter;

    private final IHost mThisHost;

    public DownstreamResponseBuilder(MessageCenter mc) {
        mMessageCenter = mc;
        mThisHost = mc.getThisHost();
    }

    public IDownstreamEnvelope getNextEnvelope(Collection<? extends IHost> hosts, SchemaVersion schemaVersion) {
        // Same as the three-argument form with no queue overrides, so every host reads from the
        // message center.
        final Map<UUID, OutgoingQueue<IDownstreamContentBlock>> empty = Collections.emptyMap();
        return getNextEnvelope(hosts, schemaVersion, empty);
    }

    public IDownstreamEnvelope getNextEnvelope(Collection<? extends IHost> hosts, SchemaVersion schemaVersion,
            Map<UUID, OutgoingQueue<IDownstreamContentBlock>> failedQueues) {
        SchemaFactory factory = SchemaFactory.getInstance(schemaVersion);
        IDownstreamEnvelope envelope = factory.createIDownstreamEnvelope();
        IHeaders headers = envelope.createIHeaders();
        envelope.setHeaders(headers);
        IPoll poll = headers.createIPoll();
        headers.setPoll(poll);
        ITimeSync sync = headers.createITimeSync();
        headers.setTimesync(sync);
        
        for (IHost host : hosts) {
            // An override queue in failedQueues takes precedence over the host's real outgoing
            // queue.
            OutgoingQueue<IDownstreamContentBlock> outgoing = failedQueues.get(host.getId());
            if(outgoing == null){
                outgoing = mMessageCenter.getOutgoingDownstreamQueue(host.getId());
            }
            if(outgoing == null){
                // Abandons the envelope built so far; messages already drained from earlier hosts'
                // queues are not added back.
                return null;
            }

            // ALL_MESSAGES is passed as the limit; how it is read depends on the queue.
            // TemporaryQueue ignores it.
            if (!addBlock(envelope, outgoing.getMessages(OutgoingQueue.ALL_MESSAGES, true), factory)) {
                // ok, no messages for this host, send an empty block so the client knows we're talking about this host
                // and can filter its messages appropriately.
                addEmptyBlock(envelope, host, factory);
            }
        }
    
        addThisHost(envelope, factory);

        return envelope;
    }

    /**
     * An empty block with the host as source still tells the client which host the reply covers,
     * so it can filter its messages.
     */
    private void addEmptyBlock(IDownstreamEnvelope envelope, IHost host, SchemaFactory factory) {
        IDownstreamMessages messages = envelope.createMessages();
        messages.setSource(host.getId());
        envelope.addMessages(messages);
        IHeaders headers = envelope.getHeaders();
        if (!isInHeader(headers, host)) {
            headers.addHost(host);
        }
    }

    /**
     * All messages from one queue go into a single block. Each message sets the block's source, so
     * the last message's host wins, and its host and agent are added to the headers only if not
     * already present. Returns false for an empty list so the caller adds an empty block instead.
     */
    private boolean addBlock(IDownstreamEnvelope envelope, List<Message<IDownstreamContentBlock>> messages, SchemaFactory factory) {
        if (!messages.isEmpty()) {
            IDownstreamMessages block = envelope.createMessages();
            envelope.addMessages(block);
            IHeaders headers = envelope.getHeaders();
            for (Message<IDownstreamContentBlock> m : messages) {
                IHost host = m.getHost();
                IAgent agent = m.getAgent();
                
                block.setSource(host.getId());
                
                if (!isInHeader(headers, m.getHost())) {
                    headers.addHost(host);
                }
                
                if ((agent != null) && !isInHeader(headers, agent)) {
                    headers.addAgent(m.getAgent());
                }
                block.addMessage(m.getMessageContent());
            }
            return true;
        }
        return false;
    }

    /**
     * Matches on host id, so distinct objects for the same host count as present.
     */
    private boolean isInHeader(IHeaders headers, IHost h) {
        for (IHost host : headers.getHost()) {
            if (host.getId().equals(h.getId())) {
                return true;
            }
        }
        return false;
    }

    private boolean isInHeader(IHeaders headers, IAgent a) {
        for (IAgent agent : headers.getAgent()) {
            if (agent.getId().equals(a.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isInHeader, this uses equals on the host object. convertHost produces this host in
     * the envelope's schema before it is appended.
     */
    private void addThisHost(IDownstreamEnvelope envelope, SchemaFactory factory) {
        IHeaders headers = envelope.getHeaders();
        // Add myself to the hosts list to help the message filters work.
        boolean this_host_added = false;
        for (IHost host : headers.getHost()) {
            if (host.equals(mThisHost)) {
                this_host_added = true;
                break;
            }
        }
        if (!this_host_added) {
            IHost newHost = mThisHost.convertHost(factory);
            headers.addHost(newHost);
        }
    }
}
