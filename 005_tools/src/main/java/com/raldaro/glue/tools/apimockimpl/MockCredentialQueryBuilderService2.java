/*
 * Provides a credential-query builder whose createQuery ignores the purpose and returns a new
 * MockCredentialQuery2.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.CredentialQueryBuilderService2;

/**
 * Mock implementation of {@link CredentialQueryBuilderService2}
 */
public class MockCredentialQueryBuilderService2 implements CredentialQueryBuilderService2
{
	/* (non-Javadoc)
	 * @see com.raldaro.glue.api.services.CredentialQueryBuilderService2#createQuery(java.lang.String)
	 */
	public CredentialQuery2 createQuery(String purpose)
	{
		// Each call builds a separate object, so queries made for different purposes share no
		// state.
		return new MockCredentialQuery2();
	}
}
