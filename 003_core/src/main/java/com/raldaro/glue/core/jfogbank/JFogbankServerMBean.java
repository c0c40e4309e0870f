package com.raldaro.glue.core.jfogbank;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

/**
 * MBean interface for JFogbankServer.
 */
public interface JFogbankServerMBean
   extends ObjectMBeanNaming
{
   /**
    * Get the port jfogbank is listening on
    * @return the port jfogbank is listening on
    */ 
   public int getPort();

   /**
    * Get the pending connection timeout for this jfogbank.
    * If an agent connection is opened but not used in this many ms,
    * it is closed.
    * @return the login timeout in milliseconds
    */
   public long getLoginTimeout();
   
   /**
    * Set the login timeout to this new value.
    */
   public void setLoginTimeout( long loginTimeout );

   /**
    * Get the minimum bridge timeout property. 
    * This is the minimum timeout that jfogbank 
    * will wait for a connection transaction to complete. 
    * If it times out, a pre-fabricated timeout
    * result is returned.
    * @return The minimum bridge timeout in ms
    */
   public long getMinBridgeTimeout();

   /**
    * Set the minimum bridge timeout property.
    * If the minimum bridge timeout is more than the current timeout,
    * also set the current to this value.
    * @param minTimeout The new min bridge timeout value
    */
   public void setMinBridgeTimeout(long minTimeout);

   /**
    * Set the bridge polling factor. 
    * This factor is a multiplier on the bridge's polling interval
    * to give us an idea of what the bridge timeout would be. 
    * It defaults to the value of 5.
    * @param factor The new factor
    */
   public void setBridgePollingFactor(long factor);

   /**
    * Get the current bridge polling factor. 
    * @return The current polling factor
    */
   public long getBridgePollingFactor();

   /**
    * Get the bridge timeout property. 
    * This is the timeout that jfogbank will wait for 
    * a connection transaction to complete. If it times
    * out, a pre-fabricated timeout result is returned.
    * @return the bridge timeout in milliseconds
    */
   public long getBridgeTimeout();

   /**
    * Set the bridge timeout property.
    * @param bridgeTimeout the new bridgeTimeout value in ms.
    */
   public void setBridgeTimeout(long bridgeTimeout);
}
