/*
 * Combines several message filters into one, so that a message passes canBeAdded or canBeReturned
 * only if every registered filter accepts it. Filters are asked in the order they were added, and
 * the check stops at the first refusal. An empty collection accepts every message.
 */
package com.raldaro.glue.common.comms.filters;

import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageFilter;
import com.raldaro.glue.messages.IContentBlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterCollection<T extends IContentBlock> implements MessageFilter<T>
{
    private final List<MessageFilter<T>> mFilters = new ArrayList<MessageFilter<T>>();

    public void add(MessageFilter<T> f)
    {
        synchronized (mFilters)
        {
            mFilters.add(f);
        }
    }

    public void remove(MessageFilter<T> f)
    {
        synchronized (mFilters)
        {
            mFilters.remove(f);
        }
    }

    public <V extends IContentBlock> boolean canBeAdded(Message<V> message)
    {
        for (MessageFilter<T> f : this.getFilters())
            if (!f.canBeAdded(message)) return false;
        return true;
    }

    public <V extends IContentBlock> boolean canBeReturned(Message<V> message)
    {
        for (MessageFilter<T> f : this.getFilters())
            if (!f.canBeReturned(message)) return false;
        return true;
    }

    /**
     * The copy is made under the lock and then walked without it. This lets filters be added or
     * removed while a check is running, and no filter's own check ever runs while holding the
     * lock.
     */
    private List<MessageFilter<T>> getFilters()
    {
        List<MessageFilter<T>> copy;
        synchronized (mFilters)
        {
            copy = new ArrayList<MessageFilter<T>>(mFilters);
        }
        return Collections.unmodifiableList(copy);
    }
}
