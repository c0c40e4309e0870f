package com.raldaro.glue.api.agent;

/**
 * Marker for agent interfaces whose methods are data collectors. Each method of an interface
 * extending this one can be scheduled to collect data and send it upstream.
 */
public interface CollectorAware {

}
