/*
 * Provides a deprecated credential-query builder whose two overloads ignore their arguments and
 * return a new MockCredentialQuery on each call.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.CredentialQuery;
import com.raldaro.glue.api.services.CredentialQueryBuilderService;

/**
 * Mock implementation of {@link CredentialQueryBuilderService}
 */
@Deprecated
public class MockCredentialQueryBuilderService implements CredentialQueryBuilderService
{

	public CredentialQuery queryBuilder(String host)
	{
		return new MockCredentialQuery();
	}

	/**
	 * The purpose argument is ignored too, so queries built for different purposes cannot be told
	 * apart.
	 */
	public CredentialQuery queryBuilder(String host, String purpose)
	{
		return new MockCredentialQuery();
	}

}
