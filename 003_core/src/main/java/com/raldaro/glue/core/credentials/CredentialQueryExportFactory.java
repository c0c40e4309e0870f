/*
 * JAXB factory for the credential query export document, with version 2 of the schema as the
 * current binding and version 1 registered as an older binding. Converters registered for the v1
 * root and CachedQuery types turn them into current types by copying same-named properties through
 * convertPropertyMembers, leaving out the names each converter excludes.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.glue.common.util.AbstractJaxbFactory;
import com.raldaro.glue.common.util.SchemaBinding;
import com.raldaro.glue.core.credentials.schema.export.current.CachedQuery;
import com.raldaro.glue.core.credentials.schema.export.current.CredentialQueryExport;
import com.raldaro.glue.core.credentials.schema.export.v1.CachedQuery_v1;
import com.raldaro.glue.core.credentials.schema.export.v1.CredentialQueryExport_v1;

import java.lang.reflect.InvocationTargetException;

public class CredentialQueryExportFactory extends
        AbstractJaxbFactory<CredentialQueryExport> {

    /**
     * Single shared instance; the private constructor prevents others.
     */
    public static final CredentialQueryExportFactory INSTANCE = new CredentialQueryExportFactory();

    /**
     * The first binding is the current schema, and the array lists the older ones; the converters
     * registered below map the v1 classes onto the current ones.
     */
    private CredentialQueryExportFactory() {
        super(binding(CredentialQueryExport.class,
                "/xml/schema-private/credential.query.export.2.xsd"),
                new SchemaBinding[]{binding(CredentialQueryExport_v1.class,
                        "/xml/schema-private/credential.query.export.1.xsd")});
        registerTypeConverter(CredentialQueryExport_v1.class,
                CredentialQueryExport.class,
                new CredentialQueryExport1Converter());
        registerTypeConverter(CachedQuery_v1.class, CachedQuery.class,
                new CachedQuery1Converter());
    }

    /**
     * This class converts the older version of the CredentialQueryExport object into the current version
     */
    private class CredentialQueryExport1Converter
            implements
            AbstractJaxbFactory.TypeConverter<CredentialQueryExport_v1, CredentialQueryExport> {

        /**
         * Copies same-named properties from the v1 export into a new current export, leaving
         * "timestamp" unset. It is an inner class so it can call the outer factory's
         * convertPropertyMembers.
         */
        public CredentialQueryExport convert(CredentialQueryExport_v1 source)
                throws IllegalAccessException, InvocationTargetException,
                InstantiationException, NoSuchMethodException,
                ClassNotFoundException {
            CredentialQueryExport dest = new CredentialQueryExport();

            CredentialQueryExportFactory.this.convertPropertyMembers(source,
                    null, dest, new String[]{"timestamp"});

            return dest;
        }
    }

    /**
     * This class converts the older version of the CachedQuery object into the current version
     */
    private class CachedQuery1Converter
            implements AbstractJaxbFactory.TypeConverter<CachedQuery_v1, CachedQuery> {

        /**
         * Property values of a v1 query are not carried over, so any isLocalHost entry is lost
         * when CachedCredentialQuery later reads the converted query.
         */
        public CachedQuery convert(CachedQuery_v1 source)
                throws IllegalAccessException, InvocationTargetException,
                InstantiationException, NoSuchMethodException,
                ClassNotFoundException {
            CachedQuery dest = new CachedQuery();

            // Passes lockbox and properties as separate entries in the exclusion argument.
            CredentialQueryExportFactory.this.convertPropertyMembers(source,
                    null, dest, new String[]{"lockbox", "properties"});

            return dest;
        }
    }

}
