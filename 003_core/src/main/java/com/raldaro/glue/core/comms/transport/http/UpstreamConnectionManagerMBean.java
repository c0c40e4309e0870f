/*
 * Read-only management view of the current upstream URL and the configured per-host connection
 * limit.
 */
package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

import java.net.URL;

public interface UpstreamConnectionManagerMBean extends ObjectMBeanNaming {

    public URL getCurrentUpstreamURL();

    public int getMaxAllowedConnectionsPerHost();

}
