/*
 * Management view of a MessageFactory: a read-write debug flag and read-only average conversion
 * times in milliseconds.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

/**
 * Management interface of the MessageFactory.
 *
 */
public interface MessageFactoryMBean extends ObjectMBeanNaming {

    public boolean isMessageDebugEnabled();

    public void setMessageDebugEnabled(boolean enabled);

    public double getFromXmlMsPerMessage();

    public double getToXmlMsPerMessage();
}
