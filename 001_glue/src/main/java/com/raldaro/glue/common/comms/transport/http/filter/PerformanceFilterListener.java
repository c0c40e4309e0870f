package com.raldaro.glue.common.comms.transport.http.filter;

import com.raldaro.glue.common.comms.DataSample;
import com.raldaro.glue.common.comms.MeteredDataSample;

/**
 * Provides a callback to {@link PerformanceFilter} instances that will allow
 * clients/observers to be notified/updated when a request is filtered by the
 * {@link PerformanceFilter} instance.
 */
public interface PerformanceFilterListener {
    /**
     * Called on the request thread after the chain returns, once per filtered request. The input
     * and output samples are null when the request or response was not HTTP.
     */
    void requestCompleted(
            DataSample requestDataSample,
            MeteredDataSample inputDataSample,
            MeteredDataSample outputDataSample);
}
