/*
 * Configures the inherited JAXB factory with one binding, from HostKeyConfig to the
 * /xml/schema/host.keys.1.xsd schema resource, and no extra schema bindings.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.common.util.AbstractJaxbFactory;
import com.raldaro.glue.common.util.SchemaBinding;
import com.raldaro.glue.core.remoteconnection.schema.HostKeyConfig;

public class SSHHostKeysFactory extends AbstractJaxbFactory<HostKeyConfig> {
    public SSHHostKeysFactory() {
        super(
            binding( HostKeyConfig.class, "/xml/schema/host.keys.1.xsd" ),
            new SchemaBinding[0]
        );
    }
}
