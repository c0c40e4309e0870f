/*
 * Dispatches each incoming message to registered listeners by its direction, upstream or
 * downstream, in three tiers: listeners for every message of that direction, listeners keyed by
 * the content block's class or an interface it implements, and listeners keyed by the message id
 * the message responds to. Subclasses call newMessage, which routes by content type, tells whether
 * any listener marked the message handled, and reports the elapsed time to performance listeners.
 * Each keyed map is guarded by synchronizing on the map itself. The filter collection is offered
 * to subclasses through the canBe checks.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util15.ConcurrentListenerManager;
import com.raldaro.glue.common.comms.filters.FilterCollection;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class AbstractIncomingQueue implements IncomingQueue
{
    private static final LogCategory CAT = LogCategory.getInstance(AbstractIncomingQueue.class);

    /**
     * Receives every upstream message, whatever its class or response id.
     */
    private final ConcurrentListenerManager mUpstreamListeners = new ConcurrentListenerManager(UpstreamMessageListener.class);
    /**
     * Keys are content block classes or interfaces. A manager here gets a message when its key
     * equals the message's runtime class, or when the key is an interface that class implements.
     * Access is guarded by locking this map.
     */
    private final Map<Class<? extends IUpstreamContentBlock>, ConcurrentListenerManager> mSpecificUpstreamListeners = new HashMap<Class<? extends IUpstreamContentBlock>, ConcurrentListenerManager>(2);
    /**
     * Keys are request message ids. A manager here is reached only by messages whose response-to
     * id equals its key. Guarded by locking this map.
     */
    private final Map<UUID, ConcurrentListenerManager> mUpstreamMsgIDListeners = new HashMap<UUID, ConcurrentListenerManager>(2);

    /**
     * Downstream counterparts of the three upstream registries above, with the same matching and
     * locking rules.
     */
    private final ConcurrentListenerManager mDownstreamListeners = new ConcurrentListenerManager(DownstreamMessageListener.class);
    private final Map<Class<? extends IDownstreamContentBlock>, ConcurrentListenerManager> mSpecificDownstreamListeners = new HashMap<Class<? extends IDownstreamContentBlock>, ConcurrentListenerManager>(2);
    private final Map<UUID, ConcurrentListenerManager> mDownstreamMsgIDListeners = new HashMap<UUID, ConcurrentListenerManager>(2);

    /**
     * Used only through canBeAdded and canBeReturned, which subclasses call; the dispatch code
     * below never consults it.
     */
    private final FilterCollection<IContentBlock> mFilters = new FilterCollection<IContentBlock>();

    /**
     * Notified once per message in newMessage, including messages that no listener handled.
     */
    private final ConcurrentListenerManager mPerfListeners = new ConcurrentListenerManager(IncomingQueuePerformanceListener.class);

    public void addFilter(final MessageFilter<IContentBlock> f)
    {
        mFilters.add(f);
    }

    public void removeFilter(final MessageFilter<IContentBlock> f)
    {
        mFilters.remove(f);
    }

    /**
     * Both checks leave the decision wholly to the filter collection, so subclasses apply
     * filtering at the points they choose.
     */
    protected <T extends IContentBlock> boolean canBeReturned(final Message<T> msg)
    {
        return mFilters.canBeReturned(msg);
    }

    protected <T extends IContentBlock> boolean canBeAdded(final Message<T> msg)
    {
        return mFilters.canBeAdded(msg);
    }

    /**
     * A listener that implements both interfaces goes into both general managers. One that
     * implements neither is logged and not stored.
     */
    public void addListener(final ContentBlockListener l)
    {
        // NB: don't use else-if since these interfaces aren't mutually-exclusive
        boolean added = false;

        if (l instanceof UpstreamMessageListener)
        {
            mUpstreamListeners.addListener(l);
            added = true;
        }

        if (l instanceof DownstreamMessageListener)
        {
            mDownstreamListeners.addListener(l);
            added = true;
        }

        if (!added)
        {
            CAT.errorUnexpected("Unknown content block listener type ignored: " + l);
        }
    }

    /**
     * Registers for responses to the given message id. The per-id manager is created under the map
     * lock the first time that id is used, and removeListener discards it once it has no listeners
     * left.
     */
    public void addListener(final ContentBlockListener l, final UUID msgid)
    {
        // NB: don't use else-if since these interfaces aren't mutually-exclusive
        boolean added = false;

        if (l instanceof UpstreamMessageListener)
        {
            synchronized (mUpstreamMsgIDListeners)
            {
                ConcurrentListenerManager m = mUpstreamMsgIDListeners.get(msgid);

                if (m == null)
                {
                    m = new ConcurrentListenerManager(UpstreamMessageListener.class);
                    mUpstreamMsgIDListeners.put(msgid, m);
                }

                m.addListener(l);
                added = true;
            }
        }

        if (l instanceof DownstreamMessageListener)
        {
            synchronized (mDownstreamMsgIDListeners)
            {
                ConcurrentListenerManager m = mDownstreamMsgIDListeners.get(msgid);

                if (m == null)
                {
                    m = new ConcurrentListenerManager(DownstreamMessageListener.class);
                    mDownstreamMsgIDListeners.put(msgid, m);
                }

                m.addListener(l);
                added = true;
            }
        }

        if (!added)
        {
            CAT.errorUnexpected("Unknown content block listener type ignored: " + l);
        }
    }

    @SuppressWarnings({"unchecked"})
    public void addListener(final ContentBlockListener l, final Class<? extends IContentBlock> clazz)
    {
        // NB: don't use else-if since these interfaces aren't mutually-exclusive
        boolean added = false;

        // Each direction whose content type clazz belongs to gets its own registration. A class
        // that implements both block interfaces is registered in both maps.
        if (l instanceof UpstreamMessageListener)
        {
            try
            {
                // A listener that implements both directions is registered in each direction its
                // class is compatible with; a mismatch here logs and falls through to downstream.
                final Class<? extends IUpstreamContentBlock> c = clazz.asSubclass(IUpstreamContentBlock.class);

                synchronized (mSpecificUpstreamListeners)
                {
                    ConcurrentListenerManager m = mSpecificUpstreamListeners.get(c);

                    if (m == null)
                    {
                        m = new ConcurrentListenerManager(UpstreamMessageListener.class);
                        mSpecificUpstreamListeners.put(c, m);
                    }

                    m.addListener(l);
                    added = true;
                }
            }
            catch (ClassCastException cce)
            {
                CAT.log("incompatibleListener", new Object[]{l, clazz}, cce);
                // A dual listener still gets the downstream registration below.
                if (!(l instanceof DownstreamMessageListener))
                {
                    // An upstream-only listener given a class outside the upstream type has
                    // nothing left to try. Returning skips the unknown-type log, because the
                    // mismatch was already logged.
                    return;
                }
            }
        }

        if (l instanceof DownstreamMessageListener)
        {
            try
            {
                final Class<? extends IDownstreamContentBlock> c = clazz.asSubclass(IDownstreamContentBlock.class);

                synchronized (mSpecificDownstreamListeners)
                {
                    ConcurrentListenerManager m = mSpecificDownstreamListeners.get(c);

                    if (m == null)
                    {
                        m = new ConcurrentListenerManager(DownstreamMessageListener.class);
                        mSpecificDownstreamListeners.put(c, m);
                    }

                    m.addListener(l);
                    added = true;
                }
            }
            catch (ClassCastException cce)
            {
                CAT.log("incompatibleListener", new Object[]{l, clazz}, cce);
                // Example: a dual listener given an upstream-only class is first added upstream.
                // asSubclass then fails here, the mismatch is logged, and the method returns
                // without the unknown-type log.
                return;
            }
        }

        if (!added)
        {
            CAT.errorUnexpected("Unknown content block listener type ignored: " + l);
        }
    }

    /**
     * Removes the listener from every map it could be in; emptied per-class managers stay in
     * their maps, emptied per-id managers are dropped.
     */
    public void removeListener(final ContentBlockListener l)
    {
        if (l instanceof UpstreamMessageListener)
        {
            mUpstreamListeners.removeListener(l);

            synchronized (mSpecificUpstreamListeners)
            {
                // Only the listener is removed here; the emptied manager stays in the map, and
                // dispatch skips it through its isEmpty check.
                for (final ConcurrentListenerManager m : mSpecificUpstreamListeners.values())
                {
                    m.removeListener(l);
                }
            }

            synchronized (mUpstreamMsgIDListeners)
            {
                for (final Iterator<ConcurrentListenerManager> it = mUpstreamMsgIDListeners.values().iterator(); it.hasNext();)
                {
                    final ConcurrentListenerManager m = it.next();
                    m.removeListener(l);

                    // Dropping empty per-id managers stops the map from keeping an entry for every
                    // id that was ever registered.
                    if (m.isEmpty())
                    {
                        it.remove();
                    }
                }
            }
        }

        if (l instanceof DownstreamMessageListener)
        {
            mDownstreamListeners.removeListener(l);

            synchronized (mSpecificDownstreamListeners)
            {
                for (final ConcurrentListenerManager m : mSpecificDownstreamListeners.values())
                {
                    m.removeListener(l);
                }
            }

            synchronized (mDownstreamMsgIDListeners)
            {
                for (final Iterator<ConcurrentListenerManager> it = mDownstreamMsgIDListeners.values().iterator(); it.hasNext();)
                {
                    final ConcurrentListenerManager m = it.next();
                    m.removeListener(l);

                    if (m.isEmpty())
                    {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Downstream is tested first, so a block implementing both interfaces is dispatched only as
     * downstream. A block that is neither is logged and counts as unhandled. The elapsed time
     * covers the whole dispatch and is reported in every case.
     */
    @SuppressWarnings({"unchecked"})
    protected void newMessage(final Message<? extends IContentBlock> m, final MessageCenter mc)
    {
        final long startMillis = System.currentTimeMillis();

        boolean handled = false;

        if (m.getMessageContent() instanceof IDownstreamContentBlock)
        {
            handled = newDownstreamMessage((Message<? extends IDownstreamContentBlock>)m, mc);
        }
        else if (m.getMessageContent() instanceof IUpstreamContentBlock)
        {
            handled = newUpstreamMessage((Message<? extends IUpstreamContentBlock>)m, mc);
        }
        else
        {
            CAT.errorUnexpected("Received content block that is neither up-, nor down-stream: " + m.getMessageContent() + ", ignored.");
        }

        // handled is the message's own flag as set by listeners, so it stays false both when no
        // listener matched and when none marked the message.
        if (!handled)
        {
            CAT.log("noHandlerForMessage", new Object[]{m.getMessageContent()});
        }

        // Wall-clock difference in milliseconds: for example, a start of 1000 and an end of 1012
        // report 12.
        final long elapsed = System.currentTimeMillis() - startMillis;

        fireMessageProcessed(m, elapsed);
    }

    public void addPerformanceListener(final IncomingQueuePerformanceListener l)
    {
        mPerfListeners.addListener(l);
    }

    public void removePerformanceListener(final IncomingQueuePerformanceListener l)
    {
        mPerfListeners.removeListener(l);
    }

    /**
     * Dispatch runs synchronously inside newMessage on the caller's thread, so this base class
     * reports no worker threads of its own.
     */
    public long getActiveThreadCount()
    {
        return 0L; // we don't use any threads here
    }

    /**
     * Calls messageProcessed through the manager's proxy, cast to the listener interface the
     * manager was built with.
     */
    private void fireMessageProcessed(final Message<? extends IContentBlock> m, final long millis)
    {
        ((IncomingQueuePerformanceListener)mPerfListeners.getProxy()).messageProcessed(m, millis);
    }

    /**
     * Delivers in three passes: general listeners, then the matching per-class managers, then the
     * per-id manager for the id this message responds to. Matching managers are copied out under
     * the map lock so that listener callbacks run without holding it. The return value is the
     * handled flag as left by those listeners.
     */
    private boolean newDownstreamMessage(final Message<? extends IDownstreamContentBlock> m, final MessageCenter mc)
    {
        if (!mDownstreamListeners.isEmpty())
        {
            final DownstreamMessageListener l = (DownstreamMessageListener)mDownstreamListeners.getProxy();
            l.newDownstreamMessage(mc, m);
        }

        final List<ConcurrentListenerManager> managers = new ArrayList<ConcurrentListenerManager>();

        synchronized (mSpecificDownstreamListeners)
        {
            final Class<? extends IDownstreamContentBlock> msgClass = m.getMessageContent().getClass();

            for (final Map.Entry<Class<? extends IDownstreamContentBlock>, ConcurrentListenerManager> entry : mSpecificDownstreamListeners.entrySet())
            {
                final Class<? extends IDownstreamContentBlock> clazz = entry.getKey();

                // Interfaces match any implementor, but classes match only exactly. A message
                // whose class extends a registered superclass is not delivered to that
                // superclass's manager.
                if ((clazz.isInterface() && clazz.isAssignableFrom(msgClass)) || clazz.equals(msgClass))
                {
                    managers.add(entry.getValue());
                }
            }
        }

        for (final ConcurrentListenerManager manager : managers)
        {
            // A manager found under the lock may have been emptied by removeListener since then,
            // so it is checked again before use.
            if (!manager.isEmpty())
            {
                final DownstreamMessageListener l = (DownstreamMessageListener)manager.getProxy();
                l.newDownstreamMessage(mc, m);
            }
        }

        if (m.getResponseTo() != null)
        {
            // all messages that are marked as responses must be dispatched to all interested parties
            ConcurrentListenerManager manager;

            // Only the lookup holds the lock; the callback below runs after the lock is released.
            synchronized (mDownstreamMsgIDListeners)
            {
                manager = mDownstreamMsgIDListeners.get(m.getResponseTo());
            }

            if (manager != null && !manager.isEmpty())
            {
                final DownstreamMessageListener l = (DownstreamMessageListener)manager.getProxy();
                l.newDownstreamMessage(mc, m);
            }
        }

        return m.wasHandled();
    }

    /**
     * Mirror of newDownstreamMessage for upstream blocks: the same three passes in the same order,
     * using the upstream registries.
     */
    private boolean newUpstreamMessage(final Message<? extends IUpstreamContentBlock> m, final MessageCenter mc)
    {
        if (!mUpstreamListeners.isEmpty())
        {
            final UpstreamMessageListener l = (UpstreamMessageListener)mUpstreamListeners.getProxy();
            l.newUpstreamMessage(mc, m);
        }

        final List<ConcurrentListenerManager> managers = new ArrayList<ConcurrentListenerManager>();

        synchronized (mSpecificUpstreamListeners)
        {
            final Class<? extends IUpstreamContentBlock> msgClass = m.getMessageContent().getClass();

            for (final Map.Entry<Class<? extends IUpstreamContentBlock>, ConcurrentListenerManager> entry : mSpecificUpstreamListeners.entrySet())
            {
                final Class<? extends IUpstreamContentBlock> clazz = entry.getKey();

                if ((clazz.isInterface() && clazz.isAssignableFrom(msgClass)) || clazz.equals(msgClass))
                {
                    managers.add(entry.getValue());
                }
            }
        }

        for (final ConcurrentListenerManager manager : managers)
        {
            if (!manager.isEmpty())
            {
                final UpstreamMessageListener l = (UpstreamMessageListener)manager.getProxy();
                l.newUpstreamMessage(mc, m);
            }
        }

        if (m.getResponseTo() != null)
        {
            // all messages that are marked as responses must be dispatched to all interested parties
            ConcurrentListenerManager manager;

            synchronized (mUpstreamMsgIDListeners)
            {
                manager = mUpstreamMsgIDListeners.get(m.getResponseTo());
            }

            if (manager != null && !manager.isEmpty())
            {
                final UpstreamMessageListener l = (UpstreamMessageListener)manager.getProxy();
                l.newUpstreamMessage(mc, m);
            }
        }

        return m.wasHandled();
    }
}
