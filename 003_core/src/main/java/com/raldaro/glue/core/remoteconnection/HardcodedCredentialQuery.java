/*
 * Credential query service that answers every query with a fixed list of credentials. Query
 * building, event notification, connection reporting and policy checks are forwarded to a wrapped
 * service. runQuery never consults the wrapped service and calls the callback synchronously, so a
 * CredentialQueryResult used as the callback is already done when runQuery returns, and its get
 * returns at once. The createEvent methods build CredentialEventImpl instances directly instead of
 * going through the wrapped service.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialEvent;
import com.raldaro.glue.api.services.CredentialQueryResultCallback2;
import com.raldaro.glue.api.services.CredentialQueryResultSet;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;
import com.raldaro.glue.core.credentials.CredentialEventImpl;
import com.raldaro.glue.core.credentials.CredentialQueryResultSetImpl;
import com.raldaro.glue.core.credentials.CredentialQueryService;

import java.util.Arrays;
import java.util.List;

public class HardcodedCredentialQuery implements CredentialQueryService {

	/**
	 * This is not checked for null; only the forwarding methods use it.
	 */
	private final CredentialQueryService mDelegate;
	private final List<Credential> mCredentials;
	
	public HardcodedCredentialQuery(CredentialQueryService delegate, Credential ...credentials) {
		mDelegate = delegate;
		// Arrays.asList gives a fixed-size view of the varargs array, and passing no arguments
		// yields an empty list. An array passed explicitly stays linked to the list, so later
		// changes to that array change every answer.
		mCredentials = Arrays.asList(credentials);
	}
	
	@Override
	public void runQuery(CachedCredentialQuery query, CredentialQueryResultCallback2 results) {
		// Each call builds a new result set for the given query, and every result set shares the
		// same credential list. The callback runs on the caller's thread before runQuery returns.
		CredentialQueryResultSetImpl value = new CredentialQueryResultSetImpl(query);
		value.setQueryResult(mCredentials);
		results.queryResult(value);
	}

	@Override
	public void notifyEvent(CredentialEvent event) {
		mDelegate.notifyEvent(event);
	}

	@Override
	public CredentialEvent createEvent(Credential credential) {
		return new CredentialEventImpl(credential);
	}

	@Override
	public CredentialEvent createEvent(Credential credential, CredentialQueryResultSet query) {
		return new CredentialEventImpl(credential, query);
	}

	@Override
	public CredentialEvent createEvent() {
		return new CredentialEventImpl();
	}

	@Override
	public CredentialEvent createEvent(CredentialQueryResultSet query) {
		return new CredentialEventImpl(query);
	}

	@Override
	public CachedCredentialQuery queryBuilder(String host, String purpose) {
		return mDelegate.queryBuilder(host, purpose);
	}

	@Override
	public void reportConnectionFailure(String host,
			Credential credential,
			CredentialQueryResultSet query,
			String[] tags,
			Throwable lastException) {
		mDelegate.reportConnectionFailure(host, credential, query, tags, lastException);
	}

	@Override
	public void reportConnectionSuccess(String host,
			Credential credential,
			CredentialQueryResultSet query,
			String[] tags) {
		mDelegate.reportConnectionSuccess(host, credential, query, tags);
		
	}

	@Override
	public void reportConnectionRetryFailure(String host,
			Credential credential,
			CredentialQueryResultSet query,
			String[] tags, Throwable lastException,
			boolean finalConnectionAttempt) {
		mDelegate.reportConnectionRetryFailure(host, credential, query, tags, lastException, finalConnectionAttempt);
	}

	@Override
	public void reportConnectionRetrySuccess(String host,
			Credential credential,
			CredentialQueryResultSet query,
			String[] tags) {
		mDelegate.reportConnectionRetrySuccess(host, credential, query, tags);
	}

	@Override
	public boolean validateCredentialPolicies(Credential credential,
			CredentialQueryResultSet query) {
		return mDelegate.validateCredentialPolicies(credential, query);
	}

}
