/*
 * Management interface with a read-write debug flag and two read-only averages in milliseconds per
 * XML conversion.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

public interface AbstractMessageFactoryMBean extends ObjectMBeanNaming
{
  boolean isMessageDebugEnabled();

  void setMessageDebugEnabled(boolean enabled);
  
  double getFromXmlMsPerMessage();

  double getToXmlMsPerMessage();
}
