/*
 * Presents the older SupportBundleService.Listener callback as a SupportBundleListener2, so the
 * service can proxy and wrap it like newer listeners. The query methods and collectText delegate
 * directly to the wrapped listener.
 */
package com.raldaro.glue.core.services.supportbundle;

import com.raldaro.glue.api.services.SupportBundleListener2;
import com.raldaro.glue.api.services.SupportBundleLogger;
import com.raldaro.glue.api.services.SupportBundleService;

import java.io.File;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

class SupportBundleServiceListenerAdapter implements SupportBundleListener2 {

	private final SupportBundleService.Listener mListener;
	
	SupportBundleServiceListenerAdapter(SupportBundleService.Listener listener) {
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
		// The logger is dropped because the older callback only takes the output stream.
		mListener.collectText(output);
	}

	public List<File> collectFiles(SupportBundleLogger logger)
			throws Exception {
		// The wrapped listener is never asked for files. A FileWrapper built for this adapter
		// receives an empty list and returns without copying anything.
		return Collections.emptyList();
	}
	
}
