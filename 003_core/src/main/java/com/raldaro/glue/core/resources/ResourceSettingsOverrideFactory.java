/*
 * Builds the JAXB factory that reads and writes ResourceSettingsOverride documents, bound to the
 * resource settings override schema, with no extra bindings.
 */
package com.raldaro.glue.core.resources;

import com.raldaro.glue.common.util.AbstractJaxbFactory;
import com.raldaro.glue.common.util.SchemaBinding;
import com.raldaro.glue.common.util.deployment.resources.schema.current.ResourceSettingsOverride;

public class ResourceSettingsOverrideFactory extends AbstractJaxbFactory<ResourceSettingsOverride>
{
    public ResourceSettingsOverrideFactory()
    {
        super(binding(ResourceSettingsOverride.class, "/xml/schema/resource.settings.override.1.xsd"),
              new SchemaBinding[0]);
    }
}
