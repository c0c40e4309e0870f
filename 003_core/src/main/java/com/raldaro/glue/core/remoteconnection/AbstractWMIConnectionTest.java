package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.WMISecuritySettings;

import java.net.URI;

/**
 * Base for WMI credential validators. validate builds WMIParameters from the stored namespace and
 * security settings plus the host of the given URI. It opens a connection through the factory and
 * hands it to validateImpl. The connection is closed in a finally block, whether or not validation
 * throws. Because validate is final, subclasses supply only validateImpl.
 */
public abstract class AbstractWMIConnectionTest extends AbstractConnectionTest {

    private final String mNamespace;

    private final WMISecuritySettings mSecurity;

    private final WMIConnectionFactory mFactory;

    protected AbstractWMIConnectionTest(String namespace, WMISecuritySettings security, WMIConnectionFactory factory,
            String... tags) {
        super(tags);
        mNamespace = namespace;
        mSecurity = security;
        mFactory = factory;
    }

    @Override
    public final void validate(Credential credential, URI location) throws Exception {
        final String host = location.getHost();
        WMIParameters parameters = new WMIParameters(mNamespace, mSecurity, host, 0);
        AbstractWindowsInfoConnectionImpl connection = mFactory.create(parameters, credential);
        try {
            validateImpl(host, connection);
        } finally {
            connection.close();
        }
    }

    protected abstract void validateImpl(String host, AbstractWindowsInfoConnectionImpl connection) throws Exception;
}
