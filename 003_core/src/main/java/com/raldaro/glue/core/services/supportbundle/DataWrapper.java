package com.raldaro.glue.core.services.supportbundle;

import com.raldaro.common.support.DataCollector;
import com.raldaro.common.support.Logger;
import com.raldaro.glue.api.services.SupportBundleListener2;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The wrapper around agent provided {@code SupportBundleListener2} instances that provide text.
 * The role of the wrapper is to call the methods of the agent provided instance
 * within the context of the FG AM service infrastructure.  All instances of the wrapper will be
 * protected against call timeouts and cascading failures due to incorrectly implemented
 * agent collection code.
 */
final class DataWrapper extends Wrapper implements DataCollector {
	
	/**
	 * Suffix appended to the location returned by Wrapper; null means the location is used
	 * unchanged.
	 */
	private final String mExtension;
	
	/**
	 * Create a new collection wrapper around the given data provider
	 * 
	 * @param provider the data provider to wrap
	 * @param fileExtension the extension to use for files in the support bundle
	 * @param collectionTimeout the number of milliseconds to allow for collection
	 */
	DataWrapper(SupportBundleListener2 provider, String ns, String fileExtension, long collectionTimeout) {
		super(provider, ns, collectionTimeout);
		
		mExtension = fileExtension;
	}
	
	DataWrapper(SupportBundleListener2 provider, String ns, long collectionTimeout) {
		// A null extension leaves the suggested location exactly as the base wrapper computes it.
		this(provider, ns, null, collectionTimeout);
	}

	/* (non-Javadoc)
	 * @see com.raldaro.common.support.DataCollector#collect(java.io.OutputStream, com.raldaro.common.support.Logger)
	 */
	public void collect(OutputStream output, Logger logger) throws Exception {
		// Runs the listener's text collection on a support bundle executor thread; a call still
		// running when the timeout ends is cancelled with interruption.
		SafeCall.collectText(getListener(), getTimeout(), TimeUnit.MILLISECONDS, output, logger);
	}

	/* (non-Javadoc)
	 * @see com.raldaro.glue.core.services.supportbundle.Wrapper#getSuggestedLocation()
	 */
	@Override
	public String getSuggestedLocation() {
		String loc = super.getSuggestedLocation(); 
		if ( mExtension != null ) {
			// Plain concatenation with no separator, so the extension must carry its own dot, e.g.
			// "ns/loc" + ".txt" gives "ns/loc.txt".
			return (loc + mExtension);
		}
		return loc;
	}
}
