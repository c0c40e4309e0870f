package com.raldaro.glue.api.agent;

/**
 * Marker for agent interfaces whose methods are callbacks the server may invoke. Each method of
 * an interface extending this one is offered as a callback.
 */
public interface CallbackAware {

}
