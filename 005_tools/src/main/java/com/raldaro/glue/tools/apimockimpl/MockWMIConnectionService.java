/*
 * Hands out prepared MockWMIConnection objects for establish calls. It builds a string key from
 * namespace, security settings, host and credential query, then looks that key up in a table that
 * addConnection fills. A connection is found only when the parts given to addConnection have the
 * same string forms as those the establish call produces, so the default namespace and the null
 * placeholders must line up on both sides.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.CredentialQuery;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.WMIAuthenticationLevel;
import com.raldaro.glue.api.services.WMIConnection;
import com.raldaro.glue.api.services.WMIConnection2;
import com.raldaro.glue.api.services.WMIConnectionService;
import com.raldaro.glue.api.services.WMIConnectionService2;
import com.raldaro.glue.api.services.WMIConnectionService3;
import com.raldaro.glue.api.services.WMIException;
import com.raldaro.glue.api.services.WMIImpersonationLevel;
import com.raldaro.glue.api.services.WMISecuritySettings;

import java.util.Collection;
import java.util.HashMap;

/**
 * Simple mock implementation
 */
public class MockWMIConnectionService implements WMIConnectionService, WMIConnectionService2, WMIConnectionService3
{
	/**
	 * Keys come from makeKey; a second addConnection with the same key replaces the earlier
	 * connection.
	 */
	private final HashMap<String, MockWMIConnection> mConnections = new HashMap<>();
	
	public void addConnection(String host, CredentialQuery query, MockWMIConnection connection)
	{
		// Uses ROOT/CIMV2 as the namespace, the same default the namespace-less establish
		// overloads use, so both sides build equal keys.
		addConnection("ROOT/CIMV2", host, query, connection);
	}

	public void addConnection(String namespace, String host, CredentialQuery query, MockWMIConnection connection)
	{
		// Null security puts "null" in that slot of the key, which is what the CredentialQuery
		// establish overloads look up.
		addConnection(namespace, null /* security */, host, query, connection);
	}

	public void addConnection(String namespace, WMISecuritySettings security, String host, CredentialQuery query, MockWMIConnection connection)
	{
		String key = makeKey(namespace, security, host, query);
		mConnections.put(key, connection);
	}

	@Override
	public MockWMIConnection establish(String host, String... tags) throws WMIException
	{
		return establish("ROOT/CIMV2", host, tags);
	}

	@Override
	public MockWMIConnection establish(String host, CredentialQuery query, String... tags) throws WMIException
	{
		return establish("ROOT/CIMV2", host, query, tags);
	}

	@Override
	public MockWMIConnection establish(String namespace, String host, String... tags) throws WMIException
	{
		return establish(namespace, host, null /* query */, tags);
	}

	@Override
	public MockWMIConnection establish(String namespace, String purpose, WMISecuritySettings security, String host, long timeoutMillis, String... tags) throws RemoteConnectionException
	{
		// Resolves to the CredentialQuery2 overload below with a null query; purpose and
		// timeoutMillis are dropped and 0 is passed instead.
		return establish(namespace, security, host, null /*query*/, 0, tags);
	}

	@Override
	public MockWMIConnection establish(String namespace, String host, CredentialQuery query, String... tags) throws WMIException
	{
		// Security is always null here, so a connection added with security settings is reachable
		// only through the CredentialQuery2 overload. Example: addConnection("h", q, c) stores
		// under "ROOT/CIMV2:null:h:" followed by the string form of q, and establish("h", q)
		// rebuilds exactly that key.
		String key = makeKey(namespace, null /* security */, host, query);
		MockWMIConnection connection = mConnections.get(key);
		if (connection == null)
			throw new WMIException("No connection available for " + host);
		return connection;
	}

	@Override
	public MockWMIConnection establish(String namespace, WMISecuritySettings security, String host, CredentialQuery2 query, long timeoutMillis, String... tags) throws RemoteConnectionException
	{		
		// The security slot uses the settings' toString, which for MockWMISecuritySettings is its
		// UUID, so the caller must pass settings with the same id as those given to addConnection.
		String key = makeKey(namespace, security, host, query);
		MockWMIConnection connection = mConnections.get(key);
		if (connection == null)
			throw new RemoteConnectionException("No connection available for " + host);
		return connection;
	}

	@Override
	public MockWMISecuritySettings createSecuritySettings(WMIAuthenticationLevel authLevel, WMIImpersonationLevel imperLevel, Collection<String> privileges)
	{
		// Each call makes settings with a fresh random id, so two calls with equal levels and
		// privileges still give different connection keys.
		MockWMISecuritySettings security = new MockWMISecuritySettings();
		security.setAuthenticationLevel(authLevel);
		security.setImpersonationLevel(imperLevel);
		security.setPrivileges(privileges);
		return security;
	}

    @Override
    public void addConnectionTest(ConnectionTestCallback<WMIConnection> callback)
    {
        addConnectionTest("ROOT/CIMV2", callback);
    }

    @Override
    public void addConnectionTest(String namespace, ConnectionTestCallback<WMIConnection> callback, String... tags)
    {
        // this method not part of mock implementation
    }

    @Override
    public void addConnectionTest2(String scheme, String namespace, WMISecuritySettings security,
            ConnectionTestCallback<WMIConnection2> callback, String... tags)
    {
        // this method not part of mock implementation
    }

    @Override
    public void release(WMIConnection connection)
    {
        // this method not part of mock implementation
    }

    @Override
    public void release(WMIConnection2 connection)
    {
        // this method not part of mock implementation
    }

    /**
     * Joins the parts with colons by string concatenation, so a null part becomes the text "null"
     * and each other part contributes its toString.
     */
    private static String makeKey(String namespace, WMISecuritySettings security, String host, CredentialQuery query)
	{
		return namespace + ":" + security + ":" + host + ":" + query;
	}

    private static String makeKey(String namespace, WMISecuritySettings security, String host, CredentialQuery2 query)
    {
        // Same key format as the CredentialQuery overload, so connections stored with either query
        // type share one table.
        return namespace + ":" + security + ":" + host + ":" + query;
    }

}
