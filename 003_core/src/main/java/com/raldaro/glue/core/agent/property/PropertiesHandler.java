/*
 * Keeps one primary property set and an ordered list of secondary sets, and exposes them through
 * an inner Properties view. Later updates are applied under one fair reentrant lock, which
 * readers' transactions share. Multi-level secondaries are also indexed by parent name plus
 * multi-level column key, holding children by name, so a parent's children can be dropped and
 * rebuilt when the parent changes. updatePropertySet handles parents before children and notifies
 * the registered listeners once the lock is released.
 */
package com.raldaro.glue.core.agent.property;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.ASPPropertyListener;
import com.raldaro.glue.common.util.WeakListenerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class PropertiesHandler {

    private static final LogCategory CAT = LogCategory.getInstance(PropertiesHandler.class);
    /**
     * The lock is fair, so waiting threads acquire it in arrival order. It is reentrant, so the
     * view's getters can be called inside updatePropertySet or inside a reader's own transaction.
     */
    private final ReentrantLock UPDATE_LOCK = new ReentrantLock(true);

    private final Properties mProps;

    private final PrimaryASP mPrimaryASP;

    private final List<SecondaryASP> mSecondaryASPs;

    /**
     * The outer key is a parent's name followed by one of its multi-level column keys, for example
     * "P" plus "sub" as "Psub". The inner map holds the children tracked under that key, by their
     * own names.
     */
    private final Map<String,
            Map<String, MultiLevelSecondaryASP>> mMultiLevelASPs;

    private final WeakListenerManager<ASPPropertyListener> mASPServiceListenerMgr =
            new WeakListenerManager<ASPPropertyListener>();

    public PropertiesHandler(PrimaryASP primaryASP) {
        this(primaryASP, null);
    }

    public PropertiesHandler(PrimaryASP primaryASP, List<SecondaryASP> secondaryASPs) {
        assert primaryASP != null;
        mPrimaryASP = primaryASP;

        if (secondaryASPs == null) {
            // Mutable so that later updates can add new SecondaryASPs.
            mSecondaryASPs = new ArrayList<SecondaryASP>();
            // With no secondaries there is no parent yet; the map is mutable so that
            // parents added by later updates can get their lookup maps.
            mMultiLevelASPs = CollectionUtils.newHashMap();
        } else {
            List<String> checkForDuplicates = new ArrayList<String>();

            mSecondaryASPs = new ArrayList<SecondaryASP>(secondaryASPs.size());

            // On the first pass, create a lookup map for each multi-level
            // column of the parent SecondaryASPs.
            mMultiLevelASPs = CollectionUtils.newHashMap();

            for (SecondaryASP asp : secondaryASPs) {

                // When names repeat, the first set wins and the later ones are logged and dropped.
                if (checkForDuplicates.contains(asp.getName())) {
                    CAT.log("duplicateSecondaryASP", new Object[]{asp.getName()});
                    continue;
                }

                checkForDuplicates.add(asp.getName());
                mSecondaryASPs.add(asp);

                if (asp.getMetaData().hasMultiLevelProperties()) {
                    for (MetaData md : asp.getMetaData().getMultiLevelProps()) {

                        mMultiLevelASPs.put(asp.getName() + md.getKey(),
                                new HashMap<String, MultiLevelSecondaryASP>());
                    }
                }
            }

            // On the second pass, add all multi-level SecondaryASP objects
            // that have valid parent lookup names.
            // This handles the case where a multi-level is earlier in the list
            // than the property that it uses as a lookup.
            for (SecondaryASP asp : mSecondaryASPs) {
                if (asp instanceof MultiLevelSecondaryASP) {
                    MultiLevelSecondaryASP mlsa = (MultiLevelSecondaryASP) asp;

                    // A multi-level set whose key matches no parent column stays in the list but
                    // is tracked in no map, so clearMultiLevelProps never removes it.
                    Map<String, MultiLevelSecondaryASP> list =
                            mMultiLevelASPs.get(mlsa.getKey());
                    if (list != null)
                        list.put(mlsa.getName(), mlsa);
                }
            }

        }
        mProps = new PropertiesImpl();
    }

    public Properties getProperties() {
        return mProps;
    }

    public void updatePropertySet(final PrimaryASP primaryUpdates,
                                  final List<SecondaryASP> secondaryUpdates) {

        // The whole update runs under the lock, so a reader inside a transaction sees either the
        // state before it or the state after it.
        UPDATE_LOCK.lock();
        try {
            if (primaryUpdates != null) {
                mPrimaryASP.updateAll(primaryUpdates);
            }

            if (secondaryUpdates != null) {
                // This is a stable sort that moves every multi-level set after all the others,
                // keeping each group's order. Parents are therefore updated or added, with their
                // lookup maps created, before any child is checked against parent rows. The
                // caller's list is reordered in place.
                Collections.sort(secondaryUpdates,
                        new Comparator<SecondaryASP>() {
                            @Override
                            public int compare(SecondaryASP o1, SecondaryASP o2) {
                                boolean o1Multi = o1 instanceof MultiLevelSecondaryASP;
                                boolean o2Multi = o2 instanceof MultiLevelSecondaryASP;
                                if (o1Multi == o2Multi)
                                    return 0;
                                else
                                    return (o1Multi) ? 1 : -1;
                            }
                        });
            }

            if (secondaryUpdates != null && !secondaryUpdates.isEmpty()) {
                List<String> checkForDuplicates = new ArrayList<String>();

                for (SecondaryASP secondary : secondaryUpdates) {

                    // Remove any childProperties that have the current secondary as a parent.
                    // If the parent was deleted or removed, we do not want these multi-levels
                    // to persist.
                    if (secondary.getMetaData().hasMultiLevelProperties())
                        clearMultiLevelProps(secondary);

                    // A multi-level set is kept only if some row of its parent names it in the
                    // tracked column. Such sets skip the duplicate-name check below, and
                    // addMultiLevelProp either adds them or refreshes the tracked set of the same
                    // name.
                    if (secondary instanceof MultiLevelSecondaryASP) {
                        MultiLevelSecondaryASP mlsa = (MultiLevelSecondaryASP) secondary;

                        if (validateMultiLevelParent(mlsa)) {
                            addMultiLevelProp(mlsa);

                        } else {
                            CAT.log("missingMultiLevelProperty",
                                    new Object[]{mlsa.getParentName(), mlsa.getParentName()});
                        }

                        continue;
                    }

                    String name = secondary.getName();
                    if (checkForDuplicates.contains(name)) {
                        CAT.log("duplicateSecondaryASP", new Object[]{name});
                        continue;
                    }

                    checkForDuplicates.add(name);

                    // The lookup goes through the view, which relocks the lock already held here
                    // and logs when no set is found.
                    SecondaryASP current = mProps.getSecondaryASP(name);
                    if (current != null) {
                        // Check for parent for SecondaryASP identified as mult-level
                        if (current instanceof MultiLevelSecondaryASP) {
                            MultiLevelSecondaryASP mlsa =
                                    (MultiLevelSecondaryASP) current;
                            // An existing multi-level set updated by a plain set must still be
                            // named in its parent's rows; otherwise its rows are left as they
                            // were.
                            if (!validateMultiLevelParent(mlsa)) {
                                CAT.log("missingMultiLevelProperty",
                                        new Object[]{mlsa.getParentName(),
                                                mlsa.getParentName()});
                                continue;
                            }
                        }
                        // Replaces the rows, and the definition if it differs, on the same object,
                        // so references held by readers stay current.
                        current.updateRows(secondary);

                    } else {
                        CAT.log("addingNewSecondaryASP", name);
                        // New sets are appended, and a new parent's empty lookup maps are created
                        // here, which is why children must follow it in the sorted list.
                        mSecondaryASPs.add(secondary);
                        if (secondary.getMetaData().hasMultiLevelProperties()) {
                            for (MetaData md : secondary.getMetaData().getMultiLevelProps()) {
                                mMultiLevelASPs.put(name + md.getKey(),
                                        new HashMap<String, MultiLevelSecondaryASP>());
                            }
                        }
                    }
                }
            }
        } finally {
            UPDATE_LOCK.unlock();
        }

        // Listeners are called after the lock is released, so they can read through the view
        // without waiting. They are called even when both arguments were null.
        firePropertiesChanged();
    }

    /**
     * Drops every child tracked under each multi-level column of the given set, from both the list
     * and the lookup map. The maps themselves stay, so children arriving later in the same update
     * can be re-added.
     */
    private void clearMultiLevelProps(SecondaryASP asp) {
        for (MetaData md : asp.getMetaData().getMultiLevelProps()) {
            Map<String, MultiLevelSecondaryASP> childProps =
                    mMultiLevelASPs.get(asp.getName() + md.getKey());

            if (childProps != null) {
                for (MultiLevelSecondaryASP child : childProps.values()) {
                    mSecondaryASPs.remove(child);
                }
                childProps.clear();
            }
        }
    }

    /**
     * Example: for a child "C" with parent "P" and column "sub", this returns true only if "P"
     * exists and one of its rows maps "sub" to the String "C". Values of other types never match.
     */
    private boolean validateMultiLevelParent(MultiLevelSecondaryASP mlsa) {
        SecondaryASP parent = mProps.getSecondaryASP(mlsa.getParentName());
        if (parent != null) {
            List<Map<String, Object>> rowValues = parent.getRowsAsMap();
            for (Map<String, Object> rowHashmap : rowValues) {
                Object value = rowHashmap.get(mlsa.getColumnName());
                if (value != null && value instanceof String) {
                    String name = (String) value;
                    if (name.equals(mlsa.getName()))
                        return true;
                }
            }
        }
        return false;
    }

    private void addMultiLevelProp(MultiLevelSecondaryASP multiLevel) {
        // If no map exists for the child's key, the child is ignored. An already-tracked child
        // keeps its identity and only takes the new rows.
        Map<String, MultiLevelSecondaryASP> list =
                mMultiLevelASPs.get(multiLevel.getKey());

        if (list != null) {
            SecondaryASP existing = list.get(multiLevel.getName());
            if (existing == null) {
                list.put(multiLevel.getName(), multiLevel);
                mSecondaryASPs.add(multiLevel);
            }
            else {
                existing.updateRows(multiLevel);
            }
        }
    }

    private void firePropertiesChanged() {

        List<ASPPropertyListener> listeners = mASPServiceListenerMgr.getListeners();
        for (ASPPropertyListener l : listeners) {
            l.propertiesChanged();
        }
    }

    @Override
    public String toString() {
        return mProps.toString();
    }

    private class PropertiesImpl implements Properties {

        @Override
        public PrimaryASP getPrimaryASPs() {
            // The lock only waits out an update in progress; the live object is returned after the
            // lock is released. A caller wanting a stable view across several calls should wrap
            // them in beginTransaction and endTransaction.
            beginTransaction();
            try {
                return mPrimaryASP;
            } finally {
                endTransaction();
            }
        }

        @Override
        public List<SecondaryASP> getSecondaryASPs() {
            beginTransaction();
            try {
                // The read-only list wraps the live list, so it reflects later additions and
                // removals. Iterating it while updates may run needs an enclosing transaction.
                return Collections.unmodifiableList(mSecondaryASPs);
            }
            finally {
                endTransaction();
            }
        }

        @Override
        public SecondaryASP getSecondaryASP(String name) {
            beginTransaction();
            try {
                for (SecondaryASP asp : mSecondaryASPs) {
                    if (asp.getName().equals(name)) {
                        return asp;
                    }
                }
            } finally {
                endTransaction();
            }
            CAT.log("getSecondaryASPNotFound", new Object[]{name});
            return null;
        }

        @Override
        public void beginTransaction() {
            // Each beginTransaction must be matched by endTransaction on the same thread.
            // Unlocking from a thread that does not hold the lock throws
            // IllegalMonitorStateException.
            UPDATE_LOCK.lock();
        }

        @Override
        public void endTransaction() {
            UPDATE_LOCK.unlock();
        }

        @Override
        public void registerASPServiceListener(ASPPropertyListener listener) {
            mASPServiceListenerMgr.addListener(listener);
        }

        @Override
        public void unregisterASPServiceListener(ASPPropertyListener listener) {
            mASPServiceListenerMgr.removeListener(listener);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Properties that = (Properties) o;

            if (mPrimaryASP != null ? !mPrimaryASP.equals(that.getPrimaryASPs()) : that.getPrimaryASPs() != null)
                return false;
            if (mSecondaryASPs != null ? !mSecondaryASPs.equals(that.getSecondaryASPs()) : that.getSecondaryASPs() != null)
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = mPrimaryASP != null ? mPrimaryASP.hashCode() : 0;
            result = 31 * result + (mSecondaryASPs != null ? mSecondaryASPs.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(" Properties ");
            sb.append(mPrimaryASP);
            sb.append(", SecondaryASPs {").append(mSecondaryASPs).append('}');
            return sb.toString();
        }
    }
}
