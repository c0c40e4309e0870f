/*
 * Routes each incoming message to registered listeners, keeping separate listener collections for
 * upstream and downstream content blocks. Listeners can register for every message of a direction,
 * for one content-block class, or for replies to one message ID. newMessage picks the direction
 * from the block's type and calls the general listeners, then the class-specific ones, then the
 * ID-specific ones. It reports the elapsed time to the performance listeners, and it logs when no
 * listener marked the message as handled. Filters are kept separately and only consulted through
 * canBeAdded and canBeReturned.
 */
package com.raldaro.glue.common.comms.queues;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util15.ConcurrentListenerManager;
import com.raldaro.glue.common.comms.ContentBlockListener;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.MessageFilter;
import com.raldaro.glue.common.comms.UpstreamMessageListener;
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

/**
 * Partial implementation of {@link IncomingQueue}. Handles listeners and their management.
 */
public abstract class AbstractIncomingQueue implements IncomingQueue {
	private static final LogCategory CAT = LogCategory.getInstance(AbstractIncomingQueue.class);

    /*
	 * Listener collections
	 */
    private final ConcurrentListenerManager mUpstreamListeners = new ConcurrentListenerManager(UpstreamMessageListener.class);
    /**
     * Keyed by the content-block class given to addListener(l, clazz). Managers are created on
     * first registration and never removed, even once empty.
     */
    private final Map<Class<? extends IUpstreamContentBlock>,ConcurrentListenerManager> mSpecificUpstreamListeners
    		= new HashMap<Class<? extends IUpstreamContentBlock>,ConcurrentListenerManager>(2);
    /**
     * Keyed by the ID of the message that replies are expected for; dispatch looks up a message's
     * getResponseTo() here. Entries are created on demand and are dropped by removeListener once
     * emptied.
     */
    private final Map<UUID,ConcurrentListenerManager> mUpstreamMsgIDListeners = new HashMap<UUID,ConcurrentListenerManager>(2);

    private final ConcurrentListenerManager mDownstreamListeners = new ConcurrentListenerManager(DownstreamMessageListener.class);
    private final Map<Class<? extends IDownstreamContentBlock>,ConcurrentListenerManager> mSpecificDownstreamListeners
    		= new HashMap<Class<? extends IDownstreamContentBlock>,ConcurrentListenerManager>(2);
    /**
     * The downstream counterpart of the reply-ID map above; it is looked up with a downstream
     * message's getResponseTo().
     */
    private final Map<UUID,ConcurrentListenerManager> mDownstreamMsgIDListeners = new HashMap<UUID,ConcurrentListenerManager>(2);
    /**
     * Subclasses ask these filters through canBeAdded and canBeReturned; dispatch in this class
     * never consults them.
     */
    private final FilterCollection<IContentBlock> mFilters = new FilterCollection();

    /**
     * Receives one messageProcessed call per message passed to newMessage.
     */
    private final ConcurrentListenerManager mPerfListeners = new ConcurrentListenerManager(IncomingQueuePerformanceListener.class);
    
    public void addFilter(MessageFilter<IContentBlock> f) {
        mFilters.add(f);
    }
    
    public void removeFilter(MessageFilter<IContentBlock> f) {
        mFilters.remove(f);
    }
    
    protected <T extends IContentBlock> boolean canBeReturned(Message<T> msg) {
        return mFilters.canBeReturned(msg);
    }
    
    protected <T extends IContentBlock> boolean canBeAdded(Message<T> msg) {
        return mFilters.canBeAdded(msg);
    }
    
	/**
	 * A listener implementing both interfaces is registered in both general collections. A
	 * listener implementing neither is logged and dropped.
	 */
	public void addListener(ContentBlockListener l) {
        boolean added = false;
        if (l instanceof UpstreamMessageListener) {
            mUpstreamListeners.addListener(l);
            added = true;
        }
        
        if (l instanceof DownstreamMessageListener) {
            mDownstreamListeners.addListener(l);
            added = true;
        }

        if (!added) {
            CAT.errorUnexpected("Unknown content block listener type ignored: " + l);
        }
    }
    
    /**
     * The manager for msgid is created lazily while holding that map's lock, so two concurrent
     * first registrations for the same ID share one manager.
     */
    public void addListener(ContentBlockListener l, UUID msgid) {
        boolean added = false;
        if (l instanceof UpstreamMessageListener) {
            synchronized (mUpstreamMsgIDListeners) {
	            ConcurrentListenerManager m = mUpstreamMsgIDListeners.get(msgid);
	            if (m == null) {
	                m = new ConcurrentListenerManager(UpstreamMessageListener.class);
	                mUpstreamMsgIDListeners.put(msgid, m);
	            }
	            m.addListener(l);
	            added = true;
            }
        }
        
        if (l instanceof DownstreamMessageListener) {
            synchronized (mDownstreamMsgIDListeners) {
	            ConcurrentListenerManager m = mDownstreamMsgIDListeners.get(msgid);
	            if (m == null) {
	                m = new ConcurrentListenerManager(DownstreamMessageListener.class);
	                mDownstreamMsgIDListeners.put(msgid, m);
	            }
	            m.addListener(l);
	            added = true;
            }
        }

        if (!added) {
            CAT.errorUnexpected("Unknown content block listener type ignored: " + l);
        }
    }
	
	/**
	 * A block class can be both upstream and downstream, in which case the listener is tried for
	 * each side. The result is true if it was added on at least one side. If the listener lacks
	 * the matching interface, that side is logged as incompatible and skipped, and the other side
	 * is still tried.
	 */
	public boolean addListener(ContentBlockListener l, Class<? extends IContentBlock> clazz) {
		boolean added = false;

		if (IUpstreamContentBlock.class.isAssignableFrom(clazz)) {
			if (l instanceof UpstreamMessageListener) {
				try {
					// The class was just checked as assignable, so asSubclass narrows the type for
					// use as a map key.
					Class<? extends IUpstreamContentBlock> c = clazz.asSubclass(IUpstreamContentBlock.class);
					synchronized (mSpecificUpstreamListeners) {
						ConcurrentListenerManager m = mSpecificUpstreamListeners.get(c);
						if (m == null) {
							m = new ConcurrentListenerManager(UpstreamMessageListener.class);
							mSpecificUpstreamListeners.put(c, m);
						}
						m.addListener(l);
						added = true;
					}
				} catch (ClassCastException cce) {
					CAT.log("incompatibleListener", new Object[] { l, clazz }, cce);
					return false;
				}
			} else {
				CAT.log("incompatibleListener", new Object[] { l, clazz });
			}
		}

		if (IDownstreamContentBlock.class.isAssignableFrom(clazz)) {
			if (l instanceof DownstreamMessageListener) {
				try {
					Class<? extends IDownstreamContentBlock> c = clazz.asSubclass(IDownstreamContentBlock.class);
					synchronized (mSpecificDownstreamListeners) {
						ConcurrentListenerManager m = mSpecificDownstreamListeners.get(c);
						if (m == null) {
							m = new ConcurrentListenerManager(DownstreamMessageListener.class);
							mSpecificDownstreamListeners.put(c, m);
						}
						m.addListener(l);
						added = true;
					}
				} catch (ClassCastException cce) {
					CAT.log("incompatibleListener", new Object[] { l, clazz }, cce);
					return false;
				}
			} else {
				CAT.log("incompatibleListener", new Object[] { l, clazz });
			}
		}

		// Reached with added false when clazz is neither upstream nor downstream, or when the
		// listener fitted no side that applied.
		if (!added) {
			CAT.errorUnexpected("Unknown content block listener type ignored: " + l);
		}

		return added;
	}
    
    /**
     * Removes the listener from every collection it could be in, including all per-class and
     * per-ID managers, because the caller does not say which registration it used. Empty per-class
     * managers stay in their maps; emptied per-ID managers are dropped.
     */
    public void removeListener(ContentBlockListener l) {
        if (l instanceof UpstreamMessageListener) {
            mUpstreamListeners.removeListener(l);
            synchronized (mSpecificUpstreamListeners) {
	            for (ConcurrentListenerManager m : mSpecificUpstreamListeners.values()) {
	                m.removeListener(l);
	            }
            }
            synchronized (mUpstreamMsgIDListeners) {
	            // An explicit iterator is used so emptied managers can be removed during the loop;
	            // the maps hold one entry per pending reply ID.
	            for (Iterator<ConcurrentListenerManager> it = mUpstreamMsgIDListeners.values().iterator(); it.hasNext();) {
	                ConcurrentListenerManager m = it.next();
	                m.removeListener(l);
	                if (m.isEmpty()) {
	                    it.remove();
	                }
	            }
            }
        }
        
        if (l instanceof DownstreamMessageListener) {
            mDownstreamListeners.removeListener(l);
            synchronized (mSpecificDownstreamListeners) {
	            for (ConcurrentListenerManager m : mSpecificDownstreamListeners.values()) {
	                m.removeListener(l);
	            }
            }
            synchronized (mDownstreamMsgIDListeners) {
	            for (Iterator<ConcurrentListenerManager> it = mDownstreamMsgIDListeners.values().iterator(); it.hasNext();) {
	                ConcurrentListenerManager m = it.next();
	                m.removeListener(l);
	                if (m.isEmpty()) {
	                    it.remove();
	                }
	            }
            }
        }
    }
    
    /**
     * Downstream is tested first, so a block implementing both interfaces is dispatched only as
     * downstream.
     */
    protected void newMessage(Message<? extends IContentBlock> m, MessageCenter mc) {
    	long startMillis = System.currentTimeMillis();
    	
    	boolean handled = false;
        if (m.getMessageContent() instanceof IDownstreamContentBlock) {
            handled = newDownstreamMessage((Message<? extends IDownstreamContentBlock>)m, mc);
        } else if (m.getMessageContent() instanceof IUpstreamContentBlock) {
            handled = newUpstreamMessage((Message<? extends IUpstreamContentBlock>)m, mc);
        } else {
            CAT.errorUnexpected("Received content block that is neither up-, nor down-stream: "
                    + m.getMessageContent() + ", ignored.");
        }
        
        // Handled is false both when no listener marked the message and when the block was of
        // neither type. The second case is therefore logged twice.
        if (!handled) {
        	CAT.log("noHandlerForMessage", new Object[] { m.getMessageContent() });
        }
        
        // TODO Shouldn't this be in 'finally' ?
        long elapsed = System.currentTimeMillis() - startMillis;
        // Timing covers all dispatch and logging above. It is reported even when the message was
        // not handled.
        fireMessageProcessed(m, elapsed);
    }
    
	public void addPerformanceListener(IncomingQueuePerformanceListener l) {
		mPerfListeners.addListener(l);
	}

	public void removePerformanceListener(IncomingQueuePerformanceListener l) {
		mPerfListeners.removeListener(l);
	}

	/**
	 * This base class always reports zero active threads.
	 */
	public long getActiveThreadCount() {
		return 0;
	}

	/**
	 * Notifies the performance listeners of how long a message took to process.
	 */
	private void fireMessageProcessed(Message<? extends IContentBlock> m, long millis) {
		// Calls are made through the manager's proxy, cast to the performance listener interface.
		IncomingQueuePerformanceListener p = (IncomingQueuePerformanceListener) mPerfListeners.getProxy();
		p.messageProcessed(m, millis);
	}
	

    /**
     * Sends a generic downstream message to all the listeners.
     * 
     * @param m
     * @param mc
     * @return Whether or not the message was handled
     */
    private boolean newDownstreamMessage(final Message<? extends IDownstreamContentBlock> m, MessageCenter mc) {
        // The isEmpty check skips building a proxy call when nobody is registered. The same check
        // is made before each later dispatch.
        if (!mDownstreamListeners.isEmpty()) {
            // send to general listeners first
            DownstreamMessageListener l = (DownstreamMessageListener) mDownstreamListeners.getProxy();
            l.newDownstreamMessage(mc, m);
        }
        
        // now do all the specific ones
        List<ConcurrentListenerManager> managers = new ArrayList<ConcurrentListenerManager>();
        synchronized (mSpecificDownstreamListeners) {
        	@SuppressWarnings("unchecked")
			Class<? extends IDownstreamContentBlock> msgClass = (Class<? extends IDownstreamContentBlock>)m
                .getMessageContent().getClass();
            for (Map.Entry<Class<? extends IDownstreamContentBlock>, ConcurrentListenerManager> entry : mSpecificDownstreamListeners
                .entrySet()) {
                Class<? extends IDownstreamContentBlock> clazz = entry.getKey();
                if ((clazz.isInterface() && clazz.isAssignableFrom(msgClass)) || clazz.equals(msgClass)) {
                    managers.add(entry.getValue());
                }
            }
        }
        for (ConcurrentListenerManager manager : managers) {
            if (!manager.isEmpty()) {
                DownstreamMessageListener l = (DownstreamMessageListener) manager.getProxy();
                l.newDownstreamMessage(mc, m);
            }
        }
        
        // also those related to the message ID
        if (m.getResponseTo() != null) {
        	ConcurrentListenerManager manager;
        	synchronized (mDownstreamMsgIDListeners) {
				manager = mDownstreamMsgIDListeners.get(m.getResponseTo());
        	}
        	if (manager != null && !manager.isEmpty()) {
                DownstreamMessageListener l = (DownstreamMessageListener) manager.getProxy();
                l.newDownstreamMessage(mc, m);
            }
         }
        
        // The result is the message's own wasHandled flag, not whether any listener was called.
        return m.wasHandled();
    }
    
    /**
     * Sends a generic upstream message to all the listeners.
     * 
     * @param m
     * @return Whether or not the message was handled
     */
    private boolean newUpstreamMessage(final Message<? extends IUpstreamContentBlock> m, MessageCenter mc) {
        // Upstream dispatch follows the same three stages as downstream: general listeners, then
        // class-matched ones, then reply-ID ones.
        if (!mUpstreamListeners.isEmpty()) {
            // send to general listeners first
            UpstreamMessageListener l = (UpstreamMessageListener) mUpstreamListeners.getProxy();
            l.newUpstreamMessage(mc, m);
        }
        
        // now do all the specific ones
        List<ConcurrentListenerManager> managers = new ArrayList<ConcurrentListenerManager>();
        synchronized (mSpecificUpstreamListeners) {
        	@SuppressWarnings("unchecked")
			Class<? extends IUpstreamContentBlock> msgClass = (Class<? extends IUpstreamContentBlock>)m
                .getMessageContent().getClass();
            for (Map.Entry<Class<? extends IUpstreamContentBlock>, ConcurrentListenerManager> entry : mSpecificUpstreamListeners
                .entrySet()) {
                Class<? extends IUpstreamContentBlock> clazz = entry.getKey();
                // This uses the same rule as downstream: an implemented interface or the exact
                // runtime class matches, and a plain superclass does not.
                if ((clazz.isInterface() && clazz.isAssignableFrom(msgClass)) || clazz.equals(msgClass)) {
                    managers.add(entry.getValue());
                }
            }
        }
        for (ConcurrentListenerManager manager : managers) {
            if (!manager.isEmpty()) {
                UpstreamMessageListener l = (UpstreamMessageListener) manager.getProxy();
                l.newUpstreamMessage(mc, m);
            }
        }
        
        // also do those related to the message ID
        if (m.getResponseTo() != null) {
        	ConcurrentListenerManager manager;
        	synchronized (mUpstreamMsgIDListeners) {
				manager = mUpstreamMsgIDListeners.get(m.getResponseTo());
        	}
        	if (manager != null && !manager.isEmpty()) {
        		UpstreamMessageListener l = (UpstreamMessageListener) manager.getProxy();
                l.newUpstreamMessage(mc, m);
            }
        }
        
        // As on the downstream side, this reports the message's wasHandled flag.
        return m.wasHandled();
    }
}
