/*
 * Flattens an envelope's message groups into one list of Message wrappers, each tying a content
 * block to the host and optional agent named in the envelope headers. Both decompose methods walk
 * the groups in order and resolve each group's source host once. They then resolve each block's
 * agent ID, so the output keeps the envelope's order. Lookups are linear scans of the header
 * lists. Any host or agent ID that cannot be resolved throws CommunicationException, so a caller
 * never receives a partial list.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IDownstreamAgentBlock;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IMessages;
import com.raldaro.glue.messages.IUpstreamAgentBlock;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamMessages;

import java.util.List;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class EnvelopeHandler {

    protected List<Message<IUpstreamContentBlock>> decomposeUpstreamMessages(IHeaders header, List<? extends IUpstreamMessages> envelopeMessages) throws CommunicationException {
        List<Message<IUpstreamContentBlock>> decomposed = CollectionUtils.newArrayList();
        for (IUpstreamMessages messages : envelopeMessages) {
            // The host is resolved before the group's blocks are read, so a group whose source
            // matches no header host throws even if it holds no blocks.
            IHost host = getHostForMessages(messages, header);
            for (IUpstreamContentBlock m : messages.getMessages()) {
                IAgent a = getAgentForBlock(m, header);
                // The agent is null for blocks that carry no agent ID, so consumers of the list
                // must allow for that.
                Message<IUpstreamContentBlock> meta = new Message<IUpstreamContentBlock>(m, host, a);
                decomposed.add(meta);
            }
        }
        return decomposed;
    }

    /**
     * Same walk as the upstream variant, applied to the downstream block types.
     */
    protected List<Message<IDownstreamContentBlock>> decomposeDownstreamMessages(IHeaders header, List<? extends IDownstreamMessages> envelopeMessages) throws CommunicationException {
        List<Message<IDownstreamContentBlock>> decomposed = CollectionUtils.newArrayList();
        for (IDownstreamMessages messages : envelopeMessages) {
            IHost host = getHostForMessages(messages, header);
            for (IDownstreamContentBlock m : messages.getMessages()) {
                IAgent a = getAgentForBlock(m, header);
                Message<IDownstreamContentBlock> meta = new Message<IDownstreamContentBlock>(m, host, a);
                decomposed.add(meta);
            }
        }
        return decomposed;
    }

    @CheckForNull
    private IAgent getAgentForBlock(IContentBlock block, IHeaders header) throws CommunicationException {
        UUID agentid = null;

        // Only agent-block types carry an ID; any other content block falls through with a null ID
        // and gets no agent.
        if (block instanceof IDownstreamAgentBlock) {
            agentid = ((IDownstreamAgentBlock) block).getAgentid();
        } else if (block instanceof IUpstreamAgentBlock) {
            agentid = ((IUpstreamAgentBlock) block).getAgentid();
        }

        // A null ID, even on an agent block, means there is no agent and returns null instead of
        // failing.
        if (agentid != null) {
            //look for a matching agent id
            for (IAgent a : header.getAgent()) {
                // If the headers repeat an ID, the first matching agent wins.
                if (a.getId().equals(agentid)) {
                    return a;
                }
            }
            throw new CommunicationException("Message block " + block + " referenced an agent ID (" +
                    agentid + ") that was not found in the envelope headers");
        }
        return null;
    }

    @Nonnull
    private IHost getHostForMessages(IMessages messages, IHeaders header) throws CommunicationException {
        // A null source never matches, because it is passed to equals on each host ID, so it
        // always ends in the exception below.
        UUID source = messages.getSource();
        for (IHost h : header.getHost()) {
            if (h.getId().equals(source)) {
                return h;
            }
        }
        throw new CommunicationException("Message block " + messages + " referenced a host UUID (" +
                source + " that does not match any host in the message envelope header.");
    }
}
