package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.core.credentials.CredentialQueryService;

/** This class is a pool implementation for {@link WMIConnectionImpl} objects.  It is a trivial implementation
 * of the {@link com.raldaro.glue.core.remoteconnection.ConnectionPool} class which carries the appropriate generics
 * along for the WMI implementation.
 *
 */
public class WMIConnectionPool
    extends ConnectionPool<WMIParameters, WMIConnectionImpl>
{
    /**
     * Adds nothing to ConnectionPool beyond fixing the WMI generic types.
     */
    public WMIConnectionPool( CredentialQueryService credentialQueryService )
    {
        super( credentialQueryService );
    }
}
