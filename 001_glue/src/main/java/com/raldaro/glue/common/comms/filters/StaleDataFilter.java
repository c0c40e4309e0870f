/*
 * Rejects timestamped data on both the add and return paths when its timestamp lies outside a
 * window around the corrected clock. Process sample requests are checked through the timestamp of
 * their rows. Topology data and raw topology data are checked through the timestamp of their node.
 * All other content passes. The window bounds are read from the data service config on every
 * check, so a config change applies to the next message.
 */
package com.raldaro.glue.common.comms.filters;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageFilter;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.core.config.DataServiceConfig;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.IRawTopologyData;
import com.raldaro.glue.messages.ITopologyData;

import java.text.DateFormat;
import java.util.UUID;

public class StaleDataFilter<T extends IContentBlock> implements MessageFilter<T>
{
    private static final LogCategory CAT = LogCategory.getInstance(StaleDataFilter.class);
    private final TimeSyncService mTimeSync;
    private final DataServiceConfig mDSConfig;

    public StaleDataFilter(TimeSyncService timeSync, DataServiceConfig config) {
        if (timeSync == null)
            throw new IllegalArgumentException("The time synchronization service cannot be null");
        if (config == null)
            throw new IllegalArgumentException("The data service config cannot be null");
        mTimeSync = timeSync;
        mDSConfig = config;
    }

    public <V extends IContentBlock> boolean canBeAdded(Message<V> message) {
        return this.sampleIsFresh(message.getMessageContent());
    }

    public <V extends IContentBlock> boolean canBeReturned(Message<V> message) {
        return this.sampleIsFresh(message.getMessageContent());
    }

    private boolean sampleIsFresh(IContentBlock c)
    {
        if (c instanceof IProcessSpiSampleRequest)
            return this.isFresh(((IProcessSpiSampleRequest)c).getRows().getTimestamp(), c.getMsgid());
        else if (c instanceof ITopologyData)
            return this.isFresh(((ITopologyData)c).getNode().getTimestamp(), c.getMsgid());
        else if (c instanceof IRawTopologyData)
            return this.isFresh(((IRawTopologyData)c).getNode().getTimestamp(), c.getMsgid());
        return true; //all others are fresh by nature
    }

    private boolean isFresh(long then, UUID msgID)
    {
        long now = mTimeSync.getCorrectedTime();         //corrected time always
        // The difference is negative for past timestamps and positive for future ones, and both
        // bounds are inclusive. For example, with maxPast -60000 and maxFuture 5000, data 10000 ms
        // old gives -10000 and passes. Data 90000 ms old gives -90000, which is below maxPast, so
        // it is logged as stale past data and refused.
        long diff = then - now;
        if (diff >= mDSConfig.getMaxPast() && mDSConfig.getMaxFuture() >= diff)
            return true;

        // The timestamp is formatted only for the log entry, using a medium date style and a full
        // time style in the default locale.
        String formatted = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.FULL).format(then);
        if (diff < mDSConfig.getMaxPast())
            CAT.log("discardingStalePastData", new Object[]{msgID, formatted, diff});
        else
            CAT.log("discardingStaleFutureData", new Object[]{msgID, formatted, diff});
        return false;
    }
}
