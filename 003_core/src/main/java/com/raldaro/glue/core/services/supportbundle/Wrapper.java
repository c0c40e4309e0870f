package com.raldaro.glue.core.services.supportbundle;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.support.Collector;
import com.raldaro.common.util.StringUtil;
import com.raldaro.glue.api.services.SupportBundleListener2;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A base collection provider wrapper class.
 */
abstract class Wrapper implements Collector {
	
	private static final LogCategory CAT = LogCategory.getInstance(Wrapper.class);
	
	private final SupportBundleListener2 mListener;
	private final String mAgentSupportNamespace;
	private final long mTimeout;
	
	/**
	 * Cached after the first lookup, including a fallback name, so later calls make no further
	 * listener calls.
	 */
	private String mCollectorName = null;
	private String mLocation = null;
	
	/**
	 * Instructs this wrapper to wrap the specified provider.  The wrapper
	 * will invoke the methods of the provider inside a context of a thread
	 * in a pool dedicated for support bundle operations.  This is done to
	 * protect the calling code from faulty agents.
	 * 
	 * @param provider the provider instance to wrap
	 * @param collectionTimeout the number of milliseconds to allow for collection of this data
	 */
	Wrapper(SupportBundleListener2 provider, String ns, long collectionTimeout) {
		mListener = provider;
		mAgentSupportNamespace = ns;
		mTimeout = collectionTimeout;
	}
	
	/**
	 * Obtain the namespace used for this provider instance.
	 * 
	 * @return the namespace
	 */
	protected String getNamespace() {
		return mAgentSupportNamespace;
	}
	
	/**
	 * Obtain the wrapped provider instance for use by subclasses.
	 * 
	 * @return the provider instance
	 */
	protected SupportBundleListener2 getListener() {
		return mListener;
	}
	
	/**
	 * Obtain the data collection timeout.
	 * 
	 * @return the timeout in milliseconds
	 */
	protected long getTimeout() {
		return mTimeout;
	}
	
	/* (non-Javadoc)
	 * @see com.raldaro.common.support.Collector#enabled()
	 */
	public boolean enabled() {
		// Called directly on the listener, without the executor or timeout used by the other
		// methods.
		return mListener.enabled();
	}

	/* (non-Javadoc)
	 * @see com.raldaro.common.support.Collector#getCollectorName()
	 */
	public String getCollectorName() {
		//
		// Cache the name for better performance and to avoid
		// protracted timeout scenarios
		//
		if ( mCollectorName == null ) {
			try {
				mCollectorName = SafeCall.getCollectorName(mListener, mTimeout, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				// TODO: i18n
				CAT.errorUnexpected("Cannot determine name of agent provided support bundle collector", e);
				// The fallback is the listener class name plus "-collector", sanitized as a path
				// element.
				mCollectorName = getDefaultName("collector");
			} catch (ExecutionException e) {
				// TODO: i18n
				CAT.errorUnexpected("Cannot determine name of agent provided support bundle collector", e);
				mCollectorName = getDefaultName("collector");
			} catch (TimeoutException e) {
				// TODO: i18n
				CAT.errorUnexpected("Cannot determine name of agent provided support bundle collector", e);
				mCollectorName = getDefaultName("collector");
			}
		}
		
		return mCollectorName;
	}

	/* (non-Javadoc)
	 * @see com.raldaro.common.support.Collector#getSuggestedLocation()
	 */
	public String getSuggestedLocation() {
		//
		// Cache the location to avoid protracted timeout scenarios
		//
		if ( mLocation == null ) {
			// Preset so a failed or timed-out lookup still yields a usable location.
			String agentSuggested = getDefaultName("location");
			try {
				// If the listener returns null, the location ends with the text "null".
				agentSuggested = SafeCall.getSuggestedLocation(mListener, mTimeout, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				// TODO: i18n
				CAT.errorUnexpected("Cannot determine suggested location for agent provided support bundle collector", e);
			} catch (TimeoutException e) {
				// TODO: i18n
				CAT.errorUnexpected("Cannot determine suggested location for agent provided support bundle collector", e);
			} catch (ExecutionException e) {
				// TODO: i18n
				CAT.errorUnexpected("Cannot determine suggested location for agent provided support bundle collector", e);
			}
			// Prefixed with the agent namespace so collectors of different agents do not collide,
			// e.g. "ns" + separator + "logs".
			mLocation = getNamespace() + File.separator + agentSuggested;
		}
		
		return mLocation;
	}
	
	/*
	 * Obtain the default base name for this wrapped instance
	 * considering the suffix presented.
	 */
	private final String getDefaultName(String suffix) {
		// On a proxied listener this yields the proxy class name.
		String name = mListener.getClass().getName();
		if ( suffix != null ) name += "-" + suffix;		
		
		return StringUtil.sanitizePathElement(name);
	}

}
