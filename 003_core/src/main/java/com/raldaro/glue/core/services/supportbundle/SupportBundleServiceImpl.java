/*
 * Keeps one agent's support bundle listeners and, when the handler asks, turns each of them into
 * bundle collectors. The service registers itself with the handler as a collector provider when
 * its first listener is added. It unregisters when the list becomes empty again. getCollectors
 * wraps each listener in an agent proxy typed as SupportBundleListener2, adapting the two older
 * callback kinds, and asks it through SafeCall whether it provides files or text. It then adds a
 * FileWrapper, a DataWrapper or both, all sharing the same namespace and operation timeout.
 */
package com.raldaro.glue.core.services.supportbundle;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.support.Collector;
import com.raldaro.glue.api.services.DirectoryService2;
import com.raldaro.glue.api.services.SupportBundleListener;
import com.raldaro.glue.api.services.SupportBundleListener2;
import com.raldaro.glue.api.services.SupportBundleService;
import com.raldaro.glue.api.services.SupportBundleService2;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.services.AbstractServiceImpl;
import com.raldaro.glue.core.supportbundle.SupportBundleHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SupportBundleServiceImpl extends AbstractServiceImpl implements 
	SupportBundleService, SupportBundleService2, SupportBundleHandler.CollectorProvider {
	
	private static final LogCategory CAT = LogCategory.getInstance(SupportBundleServiceImpl.class);
	
	/**
	 * Holds the three unrelated callback types as Object. Duplicates are allowed, and a removal
	 * drops only one matching entry.
	 */
	private final List<Object> mListeners = Collections.synchronizedList(new ArrayList<Object>());
	
	private SupportBundleHandler mHandler;
	private final String mAgentSupportNamespace;
	private final long mOperationTimeoutMillis;
	
	public SupportBundleServiceImpl(AgentInstance instance, SupportBundleHandler handler) {
		super(instance);
		// The value is in milliseconds and is read from a system property. The default is 5
		// minutes, which is 300000 ms.
		mOperationTimeoutMillis = Long.getLong("com.raldaro.fglam.supportbundle-op-timeout",
				TimeUnit.MILLISECONDS.convert(5l, TimeUnit.MINUTES));
		mHandler = handler;
		// The agent's full name becomes the first element of every suggested location built by the
		// wrappers.
		mAgentSupportNamespace = getAgentInstance().getFullName();
	}

	private void addListener(Object listener) {
		//
		// If we are currently unused, let's register with the handler
		//
		if ( mListeners.size() == 0 && mHandler != null )
			mHandler.addCollectorProvider(this);
		
		synchronized(mListeners) {
			mListeners.add(listener);
		}
	}
	
	/**
	 * Removing a listener that was never added leaves the list unchanged, but an empty list still
	 * triggers the unregister call.
	 */
	private void removeListener(Object listener) {
		synchronized(mListeners) {
			mListeners.remove(listener);
		}
		
		//
		// No longer in use, let's unregister
		//
		if ( mListeners.size() == 0 && mHandler != null )
			mHandler.removeCollectorProvider(this);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Deprecated
	public void registerListener(SupportBundleService.Listener callback) {
		addListener(callback);
	}
	/**
	 * {@inheritDoc}
	 */
	@Deprecated
	public void unregisterListener(SupportBundleService.Listener callback) {
		removeListener(callback);
	}

	/**
	 * {@inheritDoc}
	 */
	public void registerListener(SupportBundleListener listener) {
		addListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	public void unregisterListener(SupportBundleListener listener) {
		removeListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	public void registerListener(SupportBundleListener2 listener) {
		addListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	public void unregisterListener(SupportBundleListener2 listener) {
		removeListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	public List<Collector> getCollectors() {
		// A new list is built on each call. A listener whose preparation throws is logged and
		// skipped, so the remaining listeners still yield collectors.
		List<Collector> list = new ArrayList<Collector>();
		synchronized(mListeners) {
			for(Object listener : mListeners) {
				try {
					buildWrappedProxy(listener, list);
				} catch (Exception ex) {
					CAT.log("couldNotPrepareListener",ex,getLogSource());
				}
			}
		}
		
		return list;
	}
	
	private void buildWrappedProxy(Object listener, List<Collector> list) throws Exception {
		SupportBundleListener2 agentProxied = null;
				
		// The branches are tested in this order, so an object implementing both
		// SupportBundleListener2 and SupportBundleListener is proxied directly without an adapter.
		if ( listener instanceof SupportBundleListener2 ) {
			agentProxied = 
				AgentInteractionHandler.createProxy(getAgentInstance(),
						SupportBundleListener2.class, (SupportBundleListener2)listener);
		} else if ( listener instanceof SupportBundleListener ) {
			agentProxied = 
				AgentInteractionHandler.createProxy(getAgentInstance(), SupportBundleListener2.class,
						new SupportBundleListenerAdapter((SupportBundleListener)listener));
		} else if ( listener instanceof SupportBundleService.Listener ) {
			agentProxied = 
				AgentInteractionHandler.createProxy(getAgentInstance(), SupportBundleListener2.class,
						new SupportBundleServiceListenerAdapter((SupportBundleService.Listener)listener));
		}
		
		// A listener of any other type produces no collector and is only logged.
		if ( agentProxied == null ) { 
			CAT.log("unknownListenerClass", new Object[] {listener.getClass().getName()},getLogSource());
			return;
		}
		
		// Each proxied call runs on a support bundle executor thread and
		// is limited by the operation timeout.
		boolean files = SafeCall.providesFiles(agentProxied,mOperationTimeoutMillis,TimeUnit.MILLISECONDS);
		// Each of the two queries may wait the full timeout, so a slow listener can hold this
		// method for up to twice mOperationTimeoutMillis.
		boolean text = SafeCall.providesText(agentProxied, mOperationTimeoutMillis, TimeUnit.MILLISECONDS);
		String extension = null;
		
		
		// When a listener provides both files and text, the text collector gets ".txt" so its
		// location differs from the file collector's. For example, the file collector uses
		// "ns/loc" and the text collector uses "ns/loc.txt".
		if ( files && text ) extension = ".txt";
		
		if ( files ) {
			// The FileWrapper needs the directory service so it can recognise files under the
			// state home.
			list.add(new FileWrapper(agentProxied,mAgentSupportNamespace,
					getAgentInstance().getServiceFactory().getService(DirectoryService2.class),
					mOperationTimeoutMillis));
		}
		
		// TODO: should we handle a file collector which may not provide text as well?
		if ( text ) {
			list.add(new DataWrapper(agentProxied,mAgentSupportNamespace,extension,mOperationTimeoutMillis));
		}
	}
}
