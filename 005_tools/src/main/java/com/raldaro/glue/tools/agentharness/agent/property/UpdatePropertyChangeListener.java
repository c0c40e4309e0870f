/*
 * Callback interface with one no-argument method, updatePropertiesPanel, that returns nothing.
 */
package com.raldaro.glue.tools.agentharness.agent.property;

public interface UpdatePropertyChangeListener {
    void updatePropertiesPanel();
}
