package com.raldaro.glue.common.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds listeners through weak references, so that a listener nothing else references drops out
 * of the list on its own. Thread safe; listeners are notified from a snapshot.
 *
 * @param <T> the listener type
 */
public class WeakListenerManager<T>
{
    /**
     * A listener referenced only from here, such as an anonymous class, can vanish at the next
     * garbage collection. Callers must keep their own reference.
     */
    private final List<WeakReference<T>> mListeners = new ArrayList<WeakReference<T>>();

    /**
     * Adds the listener unless it is already held.
     */
    public synchronized void addListener(T listener)
    {
        if (listener == null)
        {
            return;
        }
        // Purging first keeps cleared references from piling up over repeated adds.
        purge();
        for (WeakReference<T> ref : mListeners)
        {
            // Compared by identity, so two distinct listeners that are equal are both held.
            if (ref.get() == listener)
            {
                return;
            }
        }
        mListeners.add(new WeakReference<T>(listener));
    }

    /**
     * Removes the listener if it is held.
     */
    public synchronized void removeListener(T listener)
    {
        for (Iterator<WeakReference<T>> it = mListeners.iterator(); it.hasNext();)
        {
            T l = it.next().get();
            // Cleared references are dropped on the same pass.
            if (l == null || l == listener)
            {
                it.remove();
            }
        }
    }

    /**
     * @return a snapshot of the listeners still referenced, in the order they were added
     */
    public synchronized List<T> getListeners()
    {
        // The copy is made under the lock so callers can notify without it. A listener removed
        // after the copy may still be notified once.
        List<T> result = new ArrayList<T>(mListeners.size());
        for (Iterator<WeakReference<T>> it = mListeners.iterator(); it.hasNext();)
        {
            T l = it.next().get();
            if (l == null)
            {
                it.remove();
            }
            else
            {
                result.add(l);
            }
        }
        return result;
    }

    private void purge()
    {
        for (Iterator<WeakReference<T>> it = mListeners.iterator(); it.hasNext();)
        {
            if (it.next().get() == null)
            {
                it.remove();
            }
        }
    }
}
