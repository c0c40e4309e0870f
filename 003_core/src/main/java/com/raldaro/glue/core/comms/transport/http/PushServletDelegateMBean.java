package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

/**
 * The MBean interface for a Glue servlet.
 */
public interface PushServletDelegateMBean extends ObjectMBeanNaming {
}
