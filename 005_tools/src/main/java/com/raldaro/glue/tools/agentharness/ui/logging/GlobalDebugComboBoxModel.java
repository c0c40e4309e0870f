/*
 * Combo box model for the process-wide default debug level that DebugLevel holds. Choosing a name
 * stores its position as the default, and the item shown is read back from DebugLevel on each
 * call. After a real change it walks the agent combo boxes registered through addAgentCombobox,
 * dropping boxes that have been collected and marking the visible ones invalid.
 */
package com.raldaro.glue.tools.agentharness.ui.logging;

import com.raldaro.common.log.DebugLevel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ListDataListener;

/**
 * Allows manipulation of the application default debug level.
 */
class GlobalDebugComboBoxModel implements ComboBoxModel {
    private final String[] NAMES;

    /**
     * Weak references let registered boxes be collected along with their panels; updateAgentBoxes
     * removes the cleared entries.
     */
    private List<WeakReference<JComboBox>> mAgentBoxes = Collections.synchronizedList(
            new ArrayList<WeakReference<JComboBox>>());

    GlobalDebugComboBoxModel(String[] names) {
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

    public void setSelectedItem(Object anItem) {
        int selected = 0;
        boolean changed = false;
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(anItem)) {
                selected = i;
                changed = true;
                break;
            }
        }

        // Names that match nothing are ignored, and so is reselecting the current default, so the
        // agent boxes are touched only on an actual change.
        if (changed && selected != DebugLevel.getDefaultDebugLevel()) {
            DebugLevel.setDefaultDebugLevel(selected);
            updateAgentBoxes();
        }
    }

    public Object getSelectedItem() {
        // The default level must lie within 0 to NAMES.length - 1.
        return NAMES[DebugLevel.getDefaultDebugLevel()];
    }

    void addAgentCombobox(JComboBox agentBox) {
        mAgentBoxes.add(new WeakReference<>(agentBox));
    }

    /**
     * Uses the iterator's remove so that cleared references can be pruned during the walk.
     */
    private void updateAgentBoxes() {
        for (Iterator<WeakReference<JComboBox>> it = mAgentBoxes.iterator(); it.hasNext(); ) {
            WeakReference<JComboBox> box = it.next();
            JComboBox jb = box.get();
            if (jb == null) {
                it.remove();
            } else if (jb.isVisible()) {
                jb.invalidate();
            }
        }
    }
}
