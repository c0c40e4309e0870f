package com.raldaro.glue.common.config;

import com.raldaro.glue.common.config.install.schema.current.InstallConfiguration;
import com.raldaro.glue.common.util.AbstractJaxbFactory;

/**
 * Factory for install configuration.
 * <p>
 * Manages binding listed below.
 * <dl>
 *   <dt>/xml/schema/install.config.1.0.xsd</dt>
 *   <dd>bound to {@link InstallConfiguration}</dd>
 * </dl>
 */
public class InstallConfigurationFactory extends AbstractJaxbFactory<InstallConfiguration>
{
    /**
     * One shared instance; only the single current schema is bound, so there are no type
     * converters.
     */
    public static final InstallConfigurationFactory INSTANCE = new InstallConfigurationFactory();

    public InstallConfigurationFactory()
    {
        super(
            binding( InstallConfiguration.class, "/xml/schema/install.config.1.0.xsd" ) );
    }
}
