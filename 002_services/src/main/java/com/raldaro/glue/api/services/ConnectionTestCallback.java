package com.raldaro.glue.api.services;

/**
 * A test an agent runs against a newly established connection, for example a query that its
 * credentials must be allowed to run. A connection service runs it when asked to test a
 * credential.
 *
 * @param <T> the connection type
 */
public interface ConnectionTestCallback<T> {

	/**
	 * Tests the connection; returning normally means it passed.
	 *
	 * @param connection the connection to test
	 * @throws Exception if the test failed
	 */
	void testConnection(T connection) throws Exception;
}
