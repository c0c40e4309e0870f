/*
 * Applies a downstream data-service retention message. The message either disables the stale data
 * filter or stores new past and future limits in the data service config. Both objects come from
 * the constructor and are not created here, so the change lands in whatever config and filter the
 * caller supplied.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.comms.filters.StaleDataFilter;
import com.raldaro.glue.core.config.DataServiceConfig;
import com.raldaro.glue.messages.IDataServiceRetention;
import com.raldaro.glue.messages.IDownstreamContentBlock;

public class DataServiceRetentionListener implements DownstreamMessageListener {
    private final DataServiceConfig mDSConfig;
    private final StaleDataFilter mFilter;

    public DataServiceRetentionListener(DataServiceConfig dsConfig, StaleDataFilter filter) {
        mDSConfig = dsConfig;
        mFilter = filter;
    }

    @Override
    public void newDownstreamMessage(MessageCenter mc, Message<? extends IDownstreamContentBlock> m) {
        if (!(m.getMessageContent() instanceof IDataServiceRetention)) return;
        m.setHandled(true);
        IDataServiceRetention message = (IDataServiceRetention) m.getMessageContent();
        // The two branches exclude each other. A disable message leaves the stored limits
        // untouched, and a limits message makes no call on the filter at all.
        if (message.isDisable()) {
            mFilter.disable();
        } else {
            mDSConfig.setMaxPast(message.getMaxPast());
            mDSConfig.setMaxFuture(message.getMaxFuture());
        }
    }
}
