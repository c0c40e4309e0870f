package com.raldaro.glue.api.services;

/** The logger types that the detectors look for, as the agent API declares them. */
public interface LogService {
	interface Logger {
		void log(String s);
	}

	/**
	 * BadLog passes String.class here, CopiedLog and GoodLog pass GoodLog.class.
	 */
	Logger getLogger(Class c);
}
