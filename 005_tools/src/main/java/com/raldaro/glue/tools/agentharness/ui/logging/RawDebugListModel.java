/*
 * Lists the debug levels that DebugLevel reports as added, reading them again on every size and
 * element call.
 */
package com.raldaro.glue.tools.agentharness.ui.logging;

import com.raldaro.common.log.DebugLevel;

import javax.swing.AbstractListModel;

/**
 * Displays the debug info tags currently enabled while running.
 */
class RawDebugListModel extends AbstractListModel {
    private static final long serialVersionUID = 1L;

    void listUpdated() {
        // Reports the whole range as changed, so views reread it.
        fireContentsChanged(this, 0, getSize());
    }

    public int getSize() {
        return DebugLevel.getAddedDebugLevels().size();
    }

    public Object getElementAt(int index) {
        return DebugLevel.getAddedDebugLevels().get(index);
    }

}
