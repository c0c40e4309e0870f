package com.raldaro.glue.core.services.supportbundle;

import com.raldaro.glue.api.services.SupportBundleListener;
import com.raldaro.glue.api.services.SupportBundleListener2;
import com.raldaro.glue.api.services.SupportBundleLogger;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

/**
 * A simple adapter class to adapt the older callback interface
 * into a newer interface type.  Calls on this class delegate to the older
 * interface instance.
 * Due to the fact that the older interface provided no way to capture
 * FM logging, the logger passed to this adapter is ignored.
 */
class SupportBundleListenerAdapter implements SupportBundleListener2 {

	/**
	 * Legacy listener to which every call is delegated.
	 */
	private final SupportBundleListener mListener;
	
	SupportBundleListenerAdapter(SupportBundleListener listener) {
		mListener = listener;
	}
	
	public boolean providesText() {
		return mListener.providesText();
	}

	public boolean providesFiles() {
		return mListener.providesFiles();
	}

	public String getSuggestedLocation() {
		return mListener.getSuggestedLocation();
	}

	public String getCollectorName() {
		return mListener.getCollectorName();
	}

	public boolean enabled() {
		return mListener.enabled();
	}

	public void collectText(OutputStream output,
			SupportBundleLogger logger) throws Exception {
		// The logger is dropped because the older interface has no logging parameter.
		mListener.collectText(output);
	}

	public List<File> collectFiles(SupportBundleLogger logger)
			throws Exception {
		// The logger is dropped here as well; the list is returned as the legacy listener produced
		// it.
		return mListener.collectFiles();
	}
	
}
