/*
 * Management interface exposing the server's current load as a double.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

public interface ServerLoadServiceMBean extends ObjectMBeanNaming
{
    double getServerLoad ();
}
