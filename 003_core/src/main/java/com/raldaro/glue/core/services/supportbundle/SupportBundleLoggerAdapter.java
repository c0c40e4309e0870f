package com.raldaro.glue.core.services.supportbundle;

import com.raldaro.common.support.Logger;
import com.raldaro.glue.api.services.SupportBundleLogger;

/**
 * Adapt the FG AM provided {@link Logger} instance to the
 * {@link SupportBundleLogger} interface for access 
 * to the CommonFx agent logging mechanisms.
 */
class SupportBundleLoggerAdapter implements SupportBundleLogger {
	
	/**
	 * Every call forwards one to one to this logger with no filtering.
	 */
	private final Logger mCommonLogger;
	
	SupportBundleLoggerAdapter(Logger logger) {
		mCommonLogger = logger;
	}

	/* (non-Javadoc)
	 * @see com.raldaro.glue.api.services.SupportBundleLogger#info(java.lang.String)
	 */
	public void info(String text) {
		mCommonLogger.info(text);
	}

	/* (non-Javadoc)
	 * @see com.raldaro.glue.api.services.SupportBundleLogger#error(java.lang.String)
	 */
	public void error(String text) {
		mCommonLogger.error(text);
	}

	/* (non-Javadoc)
	 * @see com.raldaro.glue.api.services.SupportBundleLogger#error(java.lang.String, java.lang.Throwable)
	 */
	public void error(String text, Throwable exception) {
		mCommonLogger.error(text, exception);
	}

	/* (non-Javadoc)
	 * @see com.raldaro.glue.api.services.SupportBundleLogger#ignoredException(java.lang.String, java.lang.Throwable)
	 */
	public void ignoredException(String text, Throwable exception) {
		// Forwarded to the common logger's own ignoredException so the distinction from errors is
		// preserved.
		mCommonLogger.ignoredException(text, exception);
	}
	

}
