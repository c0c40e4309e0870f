package com.raldaro.glue.common.util;

/**
 * Implemented by MBean interfaces whose objects name themselves. The name is the key property
 * list of the object name (for example <code>type=OutgoingQueue,name=upstream</code>); the domain
 * is given when the object is registered through {@link MBeanUtils}.
 */
public interface ObjectMBeanNaming
{
    /**
     * @return the key property list of this object's MBean name
     */
    String getMBeanName();
}
