package com.raldaro.glue.common.comms;

/**
 * Marker interface for listeners of incoming content blocks.
 * 
 */
public interface ContentBlockListener
{

}
