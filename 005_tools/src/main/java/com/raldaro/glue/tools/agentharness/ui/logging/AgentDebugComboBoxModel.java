/*
 * Maps one agent's log level to a combo box. The position of the chosen name becomes the level,
 * and the item shown is the name at the agent's current level.
 */
package com.raldaro.glue.tools.agentharness.ui.logging;

import com.raldaro.glue.core.agent.AgentInstance;

import java.lang.ref.WeakReference;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

/**
 * Allows manipulation of the appliation debug level for one agent.
 */
class AgentDebugComboBoxModel implements ComboBoxModel {
    /**
     * Held weakly, so the model does not keep the agent alive. Once the agent is collected,
     * choices are ignored and the selection reads as null.
     */
    private final WeakReference<AgentInstance> mInstance;
    private final String[] NAMES;

    AgentDebugComboBoxModel(AgentInstance instance, String[] names) {
        mInstance = new WeakReference<>(instance);
        NAMES = names;
    }

    public int getSize() {
        return NAMES.length;
    }

    public Object getElementAt(int index) {
        return NAMES[index];
    }

    public void addListDataListener(ListDataListener l) {
    }

    public void removeListDataListener(ListDataListener l) {
    }

    /**
     * An item that matches no name changes no level, and the first of any duplicate names wins.
     */
    public void setSelectedItem(Object anItem) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(anItem)) {
                AgentInstance instance = mInstance.get();
                if (instance != null) {
                    instance.setLogLevel(i);
                }
                break;
            }
        }
    }

    public Object getSelectedItem() {
        Object result = null;
        AgentInstance instance = mInstance.get();
        if (instance != null) {
            // The agent's log level must lie within 0 to NAMES.length - 1, or this lookup throws.
            result = NAMES[instance.getLogLevel()];
        }
        return result;
    }

}
