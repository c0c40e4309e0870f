package com.raldaro.glue.core.comms.filters;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageFilter;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.common.util.AgentNameFormatter;
import com.raldaro.glue.core.config.DataServiceConfig;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.IRawTopologyData;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.ITopologyDataNode;

import java.text.DateFormat;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.time.DurationFormatUtils;

/**
 * Message filter that rejects sample messages whose timestamps fall outside the configured
 * past/future window, judged against the synchronized clock.
 */
public class StaleDataFilter<T extends IContentBlock> implements MessageFilter<T>  {

    private static final LogCategory CAT = LogCategory.getInstance(StaleDataFilter.class);

    private final TimeSyncService mTimeSync;
    private final DataServiceConfig mDSConfig;

    /*
     * When set, every message is treated as fresh.
     */
    private boolean mDisabled = false;

    public StaleDataFilter(final TimeSyncService timeSync, final DataServiceConfig config) {

        if (timeSync == null) {
            throw new IllegalArgumentException("The time synchronization service cannot be null");
        }
        if (config == null) {
            throw new IllegalArgumentException("The data service config cannot be null");
        }

        mTimeSync = timeSync;
        mDSConfig = config;
    }

    /** Check if InboundMessages can/can't be added. */
    @Override
    public <V extends IContentBlock> boolean canBeAdded(final Message<V> message) {
        return sampleIsFresh(message.getMessageContent(), message.getAgent(), message.getHost());
    }

    /** Check if queued msgs can be returned for processing. */
    @Override
    public <V extends IContentBlock> boolean canBeReturned(final Message<V> message) {
        return sampleIsFresh(message.getMessageContent(), message.getAgent(), message.getHost());
    }

    private boolean sampleIsFresh(final IContentBlock c, final IAgent agent, final IHost host) {

        // Once disabled, the filter never rejects anything; disable() offers no way back.
        if (mDisabled) {
            return true;
        }

        // Without a synchronized clock the age cannot be judged, so every message passes rather
        // than risking dropping good data.
        if (!mTimeSync.isSynchronized()) {
            return true;
        }

        if (c instanceof IProcessSpiSampleRequest) {
            return isFresh(((IProcessSpiSampleRequest) c).getRows().getTimestamp(), c.getMsgid(), agent, host);
        } else if (c instanceof ITopologyData) {

            // Samples flagged as historic submissions are accepted regardless of their timestamps
            final ITopologyData sample = (ITopologyData) c;
            // The metadata value is cast to String, so a non-String value here throws
            // ClassCastException; a missing key parses as false.
            if (Boolean.parseBoolean(sample.getMetaData().get("com.raldaro.nitro.service.data.historic_submission"))) {
                return true;
            }

            // Samples flagged for verified delivery are accepted regardless of their timestamps
            if (Boolean.parseBoolean(sample.getMetaData().get("com.raldaro.nitro.service.data.verified_delivery"))) {
                return true;
            }

            // An empty node list passes the loop and falls through to the final return, so the
            // sample is accepted.
            final List<? extends ITopologyDataNode> nodes = sample.getNodes();

            // This will stop processing at the first invalid node.
            for (final ITopologyDataNode n : nodes) {
                // A single out-of-window node rejects the whole sample, even if the other nodes
                // are fresh.
                if (!isFresh(n.getTimestamp(), c.getMsgid(), agent, host)) {
                    return false;
                }
            }
        } else if (c instanceof IRawTopologyData) {
            return isFresh(((IRawTopologyData) c).getNode().getTimestamp(), c.getMsgid(), agent, host);
        }

        // we don't care if this isn't a data (sample) message so just go ahead and report fresh
        return true;
    }

    /**
     *
     * @param then - the timestamp to compare to now
     * @param msgID - the message's id
     * @param agent - null if not available
     * @param host - always available
     * @return true if the timestamp is missing or within the allowed past/future window
     */
    private boolean isFresh(final @Nullable Long then, final UUID msgID, final @Nullable IAgent agent,
                            final @Nonnull IHost host) {

        final String agentName = getAgentName(agent);

        // A missing timestamp is accepted, not rejected, and the warning is logged only once under
        // its key.
        if (then == null) {
            CAT.logOnce("noTimestampInData", msgID, agentName);
            return true;
        }

        // Corrected time is used so that local clock drift does not make fresh data look stale.
        final long now = mTimeSync.getCorrectedTime();

        // Get the difference between the "then" and "now"
        final long diff = then - now;

        // Check if the difference between now and then is between the window of difference, else return false
        if (diff < mDSConfig.getMaxPast() || mDSConfig.getMaxFuture() < diff) {

            final String formatted = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                                                                    DateFormat.FULL).format(then);
            // Math.abs lets one duration text serve both the past and the future case.
            final String behindTime = DurationFormatUtils.formatDurationWords(Math.abs(diff), true, true);
            final String hostName = host.getDisplayName() + "/" + host.getAddress();

            if (diff < mDSConfig.getMaxPast()) {
                CAT.log("discardingStalePastData", msgID, formatted, behindTime, agentName, hostName);
            } else {
                CAT.log("discardingStaleFutureData", msgID, formatted, behindTime, agentName, hostName);
            }

            return false;
        }

        return true;
    }

    @Nonnull
    private String getAgentName(final @Nullable IAgent agent) {
        if (agent != null) {
            return AgentNameFormatter.getFormalAgentName(agent);
        }

        return "(no agent)";
    }

    public void disable() {
        mDisabled = true;
    }
}
