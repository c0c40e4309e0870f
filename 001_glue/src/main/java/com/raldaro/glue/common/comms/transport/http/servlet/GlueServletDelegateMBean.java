/*
 * Marker MBean interface that adds nothing to ObjectMBeanNaming for the message servlet.
 */
package com.raldaro.glue.common.comms.transport.http.servlet;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

public interface GlueServletDelegateMBean extends ObjectMBeanNaming {
}
