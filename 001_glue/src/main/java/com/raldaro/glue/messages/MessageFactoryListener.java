package com.raldaro.glue.messages;

/**
 * Listener for the MessageFactory work.
 *
 */
public interface MessageFactoryListener {
    /**
     * time is in nanoseconds as measured with System.nanoTime; bytes is the size of the XML.
     */
    public void toXML(long bytes, long time);

    public void fromXML(long bytes, long time);
}
