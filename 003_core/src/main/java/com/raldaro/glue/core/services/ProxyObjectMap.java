package com.raldaro.glue.core.services;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Map used to remember references passed to an agent in case they return back to e.g. a message listener.
 * 
 * @param <P> Proxy interface 
 * @param <V> Implementing class
 */
public class ProxyObjectMap<P,V>
{
	/**
	 * Weak keys let an entry go away once the proxy is no longer reachable, and the synchronized
	 * wrapper allows use across threads. The value is held strongly, so if it refers back to its
	 * proxy the entry is never released.
	 */
	private final Map<P, V> mProxyMap = Collections.synchronizedMap(new WeakHashMap<P, V>());

	/**
	 * Store a given proxy instance for later unproxying and retrieval
	 *
	 * @param proxy
	 * @param object
	 */
	public void storeProxy(P proxy, V object)
	{
		mProxyMap.put(proxy, object);
	}

	/**
	 * Unproxy a given object (returning it to its previous state) and
	 * return the unproxied object
	 *
	 * @param proxy
	 * @return V
	 */
	public V unproxyAndGet(P proxy)
	{
		// Returns null for a proxy that was never stored or has already been collected.
		return mProxyMap.get(proxy);
	}


	/**
	 * Unproxy a given object (returning it to its previous state) and
	 * return the unproxied object, and then remove the unproxied object
	 * from the mProxyMap
	 *
	 * @param proxy
	 * @return V
	 */
	public V unproxyAndRemove(P proxy)
	{
		return mProxyMap.remove(proxy);
	}
}
