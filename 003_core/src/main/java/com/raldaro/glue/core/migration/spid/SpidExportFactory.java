/*
 * Provides one shared JAXB factory for the agent export document, bound to the export schema on
 * the classpath; ExportAgents uses it to marshal its result.
 */
package com.raldaro.glue.core.migration.spid;

import com.raldaro.glue.common.util.AbstractJaxbFactory;
import com.raldaro.glue.common.util.SchemaBinding;
import com.raldaro.glue.core.migration.spid.schema.current.SpidExport;

public class SpidExportFactory extends AbstractJaxbFactory<SpidExport>{
    public static final SpidExportFactory INSTANCE = new SpidExportFactory();
    
    private SpidExportFactory() {
        super(binding(SpidExport.class, "/xml/schema-private/spid.export.xsd"), new SchemaBinding[0]);
    }
    
}
