package com.raldaro.glue.tools.wizards.newagent;

import org.stringtemplate.v4.STErrorListener;

import java.util.HashMap;

/**
 * Information about the agent being created, gathered by the wizard steps. Each step stores its
 * answers under its own keys (for example "agentName" or "destinationDirectory"), and later steps
 * read them back. As a map, the whole object can be handed to a template, which then reads the
 * values by key, e.g. {@code $agent.agentName$}.
 */
public class AgentInfo extends HashMap<String, Object> {
  /**
   * HashMap is Serializable, so this subclass declares its own version.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Receives the errors of the templates the steps render.
   */
  private final transient STErrorListener mErrorListener;

  /**
   * @param errorListener the listener the steps pass to the templates they load
   */
  public AgentInfo(STErrorListener errorListener) {
    // The field is transient: a deserialized copy holds null here instead of a listener.
    mErrorListener = errorListener;
  }

  /**
   * @return the listener for template errors
   */
  public STErrorListener getErrorListener() {
    return mErrorListener;
  }

  /**
   * Returns the value stored under the key as a string.
   *
   * @param key the key the value was stored under
   * @return the string form of the value, or null when nothing is stored under the key
   */
  public String getString(String key) {
    Object value = get(key);
    // Null both for a missing key and for a key stored with a null value.
    return value == null ? null : value.toString();
  }
}
