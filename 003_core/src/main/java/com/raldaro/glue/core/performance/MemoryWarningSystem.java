package com.raldaro.glue.core.performance;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryNotificationInfo;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.lang.management.MemoryUsage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.Notification;
import javax.management.NotificationEmitter;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.openmbean.CompositeData;

/**
 * The <code>MemoryWarningSystem</code> class receives memory usage information
 * and allows for the registration and un-registration of client memory listeners.
 * 
 */
public class MemoryWarningSystem implements NotificationListener
{
	//Since we use an initialize on demand, there is no need to use volatile
	private static class SingletonInstance
	{
		/**
		 * The JVM initializes this holder class on the first call to getInstance, so construction
		 * happens once and lazily without explicit locking.
		 */
		public static final MemoryWarningSystem sInstance = new MemoryWarningSystem();
	}
	
	/**
	 * Retrieve the MemoryWarningSystem instance
	 * @return The MemoryWarningSystem instance
	 */
	public static MemoryWarningSystem getInstance() { return SingletonInstance.sInstance; }
	
	/*
	 * The memory pools that support usage thresholds, each with its handler
	 */
	private final Map<MemoryPoolMXBean, MemoryPoolHandler> mMemoryPools;
	
	/**
	 * Ctor
	 */
	private MemoryWarningSystem()
	{
		final MemoryMXBean mbean = ManagementFactory.getMemoryMXBean();
		final NotificationEmitter emitter = (NotificationEmitter) mbean;
		
		// Pools must be found before the listener is registered, because handleNotification reads
		// mMemoryPools and a notification may arrive as soon as registration completes.
		mMemoryPools = MemoryWarningSystem.findPools();

		/*
		 * null handback is permitted according to the API docs
		 */
		emitter.addNotificationListener(this, new NotificationFilter()
		{
			/**
			 * @see NotificationFilter
			 */
			private static final long serialVersionUID = 1L;

			
			
			/**
			 * Only allow events with certain types
			 * 
			 * @return true if the notification is enabled
			 * @see NotificationFilter
			 */
			public boolean isNotificationEnabled(Notification n)
			{
				final boolean enabled;

				// Both usage and collection-usage threshold events pass; handleNotification tells
				// them apart by type again.
				enabled =
						n.getType().equals(MemoryNotificationInfo.MEMORY_THRESHOLD_EXCEEDED)
								|| n.getType()
										.equals(MemoryNotificationInfo.MEMORY_COLLECTION_THRESHOLD_EXCEEDED);

				return enabled;
			}
		}, null);
	}

	/**
	 * Retrieve the memory pool names
	 * @return The memory pool names
	 */
	public List<String> getAvailableMemoryPoolNames()
	{
		final List<String> names;
		
		// Built fresh on every call, so callers may modify the returned list without affecting the
		// tracked pools.
		names = new ArrayList<String>(1);
		
		
		for (MemoryPoolMXBean tracked_pool : mMemoryPools.keySet())
		{
			names.add(tracked_pool.getName());
		}
		
		return names;
	}
	
	/**
	 * Add a memory listener
	 * @param listener The client memory listener
	 * @param percent_pool_size The threshold for pool size reached
	 */
	public void addListener(MemoryPoolListener listener, double percent_pool_size)
	{
		MemoryPoolHandler handler;
		
		// Bounds are exclusive: 0.0 and 1.0 are both rejected, so 0.8 means 80% of the pool.
		if (percent_pool_size <= 0.0 || percent_pool_size >= 1.0) throw new IllegalArgumentException("Percentage not in range (0.0, 1.0)");
		
		for (Map.Entry<MemoryPoolMXBean, MemoryPoolHandler> tracked_pool : mMemoryPools.entrySet())
		{
			// Only heap pools receive this listener; non-heap pools that support thresholds are
			// skipped.
			if (tracked_pool.getKey().getType() == MemoryType.HEAP)
			{
				handler = tracked_pool.getValue();
				handler.addListener(listener, percent_pool_size);
			}
		}
	}
	
	/**
	 * Add a memory pool listener
	 * @param listener The client memory pool listener
	 * @param pool_name The pool name
	 * @param percent_pool_size The percentage threshold
	 */
	public void addListener(MemoryPoolListener listener, String pool_name, double percent_pool_size)
	{
		MemoryPoolHandler handler;
		
		if (percent_pool_size <= 0.0 || percent_pool_size >= 1.0) throw new IllegalArgumentException("Percentage not in range (0.0, 1.0)");
		
		for (Map.Entry<MemoryPoolMXBean, MemoryPoolHandler> tracked_pool : mMemoryPools.entrySet())
		{
			// An unknown pool name matches nothing, and the listener is silently not added.
			if (tracked_pool.getKey().getName().equals(pool_name))
			{
				handler = tracked_pool.getValue();
				handler.addListener(listener, percent_pool_size);
			}
		}
	}
	
	/**
	 * Remove a memory listener
	 * @param listener The memory listener to remove
	 */
	public void removeListener(MemoryPoolListener listener)
	{
		// Removes the listener from every tracked pool, whichever overload added it.
		for (MemoryPoolHandler handler : mMemoryPools.values())
		{
			handler.removeListener(listener);
		}
	}
	
	/**
	 * Remove a memory pool listener
	 * @param listener The memory pool listener to remove
	 * @param pool_name The pool name
	 */
	public void removeListener(MemoryPoolListener listener, String pool_name)
	{
		for (Map.Entry<MemoryPoolMXBean, MemoryPoolHandler> tracked_pool : mMemoryPools.entrySet())
		{
			if (tracked_pool.getKey().getName().equals(pool_name))
			{
				tracked_pool.getValue().removeListener(listener);
			}
		}
	}
	
	/**
	 * Handle a memory notification
	 * @see NotificationListener#handleNotification(Notification, Object)
	 * @param n The notification containing usage info
	 * @param handback Optional user data
	 */
	public void handleNotification(Notification n, Object handback)
	{
		MemoryPoolHandler handler = null;
		// The JMX memory notification carries its MemoryNotificationInfo as CompositeData, which
		// from() converts back.
		final CompositeData cd = (CompositeData) n.getUserData();
		final MemoryNotificationInfo memInfo = MemoryNotificationInfo.from(cd);
		final MemoryUsage memoryUsage = memInfo.getUsage();
		final long maxMemory = memoryUsage.getMax();
		final long usedMemory = memoryUsage.getUsed();

		// Pools are matched by name because the notification carries only the pool name, not the
		// MXBean.
		for (MemoryPoolMXBean tracked_pool : mMemoryPools.keySet())
		{
			if (tracked_pool.getName().equals(memInfo.getPoolName()))
			{
				handler = mMemoryPools.get(tracked_pool);
				break;
			}
		}

		// A zero max, zero used value or an untracked pool results in no notification, so handlers
		// never see those cases.
		if (maxMemory == 0 || usedMemory == 0 || handler == null)
		{
			//Do nothing
		}
		else
		{
			final MemoryPoolHandler.MemoryNotificationType type;

			// Collection-threshold events report usage after a garbage collection, which maps to
			// the reclaimed-usage type; everything else maps to plain usage.
			type =
					(n.getType().equals(MemoryNotificationInfo.MEMORY_COLLECTION_THRESHOLD_EXCEEDED) ? MemoryPoolHandler.MemoryNotificationType.MEMORY_NOTIFICATION_MEMORY_RECLAIMED_USAGE
							: MemoryPoolHandler.MemoryNotificationType.MEMORY_NOTIFICATION_MEMORY_USAGE);

			handler.notify(memoryUsage, type);
		}
	}
	
	/**
	 * Find the memory pool managed beans that support usage thresholds
	 * 
	 * @return The memory pools
	 */
	private static Map<MemoryPoolMXBean, MemoryPoolHandler> findPools()
	{
		final Map<MemoryPoolMXBean, MemoryPoolHandler> pools;
		
		pools = new HashMap<MemoryPoolMXBean, MemoryPoolHandler>(3);
		
		for (MemoryPoolMXBean pool : ManagementFactory.getMemoryPoolMXBeans())
		{
			// Only pools that support usage thresholds get a handler, so the map may be empty and
			// then no listener is ever notified.
			if (pool.isUsageThresholdSupported())
			{
				pools.put(pool, new MemoryPoolHandler(pool));
			}
		}
		
		return pools;
	}
}
