package com.raldaro.glue.common.config;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.config.schema.current.ClockSync;
import com.raldaro.glue.common.config.schema.current.GlueConfiguration;
import com.raldaro.glue.common.config.schema.current.HostName;
import com.raldaro.glue.common.config.schema.current.HttpUpstream;
import com.raldaro.glue.common.config.schema.current.JFogbank;
import com.raldaro.glue.common.config.schema.current.Polling;
import com.raldaro.glue.common.config.schema.v1_0.GlueConfiguration_v1_0;
import com.raldaro.glue.common.config.schema.v1_0.HostName_v1_0;
import com.raldaro.glue.common.config.schema.v1_0.HttpUpstream_v1_0;
import com.raldaro.glue.common.config.schema.v1_0.Polling_v1_0;
import com.raldaro.glue.common.config.schema.v1_1.GlueConfiguration_v1_1;
import com.raldaro.glue.common.config.schema.v1_1.HostName_v1_1;
import com.raldaro.glue.common.config.schema.v1_1.HttpUpstream_v1_1;
import com.raldaro.glue.common.config.schema.v1_1.Polling_v1_1;
import com.raldaro.glue.common.util.AbstractJaxbFactory;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import javax.xml.bind.JAXBException;

/**
 * Factory for Glue configuration.
 * <p>
 * Manages bindings listed below.
 * <dl>
 *   <dt>/xml/schema/config.1.2.xsd</dt>
 *   <dd>bound to {@link GlueConfiguration}</dd>
 *   <dt>/xml/schema/config.1.1.xsd</dt>
 *   <dd>bound to {@link GlueConfiguration_v1_1}, converted to {@link GlueConfiguration}</dd>
 *   <dt>/xml/schema/config.1.0.xsd</dt>
 *   <dd>bound to {@link GlueConfiguration_v1_0}, converted to {@link GlueConfiguration}</dd>
 * </dl>
 */
public class GlueConfigurationFactory extends AbstractJaxbFactory<GlueConfiguration>
{
    private static final LogCategory CAT = LogCategory.getInstance( GlueConfigurationFactory.class );

    /**
     * Created when the class loads; if the template fails to load, class initialization fails.
     */
    public static final GlueConfigurationFactory INSTANCE = new GlueConfigurationFactory();

    private final GlueConfiguration mConfigTemplate;

    /**
     * The bindings and converters let files in the 1.0 and 1.1 schemas be read and returned in the
     * current form.
     */
    private GlueConfigurationFactory()
    {
        super(
            binding( GlueConfiguration.class, "/xml/schema/config.1.2.xsd" ),
            binding( GlueConfiguration_v1_1.class, "/xml/schema/config.1.1.xsd" ),
            binding( GlueConfiguration_v1_0.class, "/xml/schema/config.1.0.xsd" )
        );
        registerTypeConverter( GlueConfiguration_v1_1.class, GlueConfiguration.class, new GlueConfiguration11Converter() );
        registerTypeConverter( GlueConfiguration_v1_0.class, GlueConfiguration.class, new GlueConfiguration10Converter() );
        registerTypeConverter( Polling_v1_0.class, Polling.class, new Polling10Converter() );
        registerTypeConverter( Polling_v1_1.class, Polling.class, new Polling11Converter() );
        registerTypeConverter( HttpUpstream_v1_0.class, HttpUpstream.class, new HttpUpstream10Converter() );
        registerTypeConverter( HttpUpstream_v1_1.class, HttpUpstream.class, new HttpUpstream11Converter() );
        registerTypeConverter( HostName_v1_0.class, HostName.class, new HostNameConverter<HostName_v1_0>() );
        registerTypeConverter( HostName_v1_1.class, HostName.class, new HostNameConverter<HostName_v1_1>() );

        // Falls back to the system loader when getClassLoader returns null, as it does for the
        // bootstrap loader.
        ClassLoader cl = getClass().getClassLoader();
        if ( cl == null ) {
            cl = ClassLoader.getSystemClassLoader();
        }
        final InputStream is = cl.getResourceAsStream( "config/fglam.config.xml" );
        GlueConfiguration current = null;
        if ( is != null ) {
            try {
                // The template is read with this same factory, so the bindings must be in place
                // first.
                current = unmarshal( is );
            } catch ( JAXBException e ) {
                CAT.errorUnexpected( "Error unmarshalling 'config/fglam.config.xml'", e );
            } finally {
                CommonFileUtil.close( is );
            }
        } else {
            CAT.errorUnexpected( "Could not load template config 'config/fglam.config.xml' from resource stream." );
        }
        // The converters below read values from mConfigTemplate, so construction stops if the
        // template cannot be loaded.
        if ( current == null ) {
            throw new IllegalStateException(
                "Failed to initialize GlueConfigurationFactory." );
        }
        mConfigTemplate = current;
    }

    /**
     * Version 1.0 has no timeSync or jfogbank, so both come from the template and defaults and are
     * then excluded from the property copy.
     */
    private class GlueConfiguration10Converter implements TypeConverter<GlueConfiguration_v1_0, GlueConfiguration>
    {
        public GlueConfiguration convert( GlueConfiguration_v1_0 source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            GlueConfiguration dest = new GlueConfiguration();
            ClockSync clockSynch = new ClockSync();
            clockSynch.setMaxAllowedVariation( mConfigTemplate.getTimeSync().getMaxAllowedVariation() );
            clockSynch.setDocumentation( mConfigTemplate.getTimeSync().getDocumentation() );
            dest.setTimeSync( clockSynch );
            dest.setJfogbank( createDefaultJFogbank() );
            // The names listed are the destination properties that the copy leaves as already set.
            convertPropertyMembers( source, null, dest, new String[] { "timeSync", "jfogbank" } );
            return dest;
        }
    }

    private class GlueConfiguration11Converter implements TypeConverter<GlueConfiguration_v1_1, GlueConfiguration>
    {
        public GlueConfiguration convert( GlueConfiguration_v1_1 source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            GlueConfiguration dest = new GlueConfiguration();
            dest.setJfogbank( createDefaultJFogbank() );
            // Version 1.1 has no jfogbank, so only that section is filled from defaults.
            convertPropertyMembers( source, null, dest, new String[] { "jfogbank" } );
            return dest;
        }
    }

    private class Polling10Converter implements TypeConverter<Polling_v1_0, Polling>
    {
        public Polling convert( Polling_v1_0 source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            Polling dest = new Polling();
            // The minimum settings come from the template; the source's initial and growthRate are
            // skipped during the copy.
            dest.setMinPollingTimeout( mConfigTemplate.getPolling().getMinPollingTimeout() );
            dest.setMinPollingInterval( mConfigTemplate.getPolling().getMinPollingInterval() );
            dest.setMaxPollsPerMinute( mConfigTemplate.getPolling().getMaxPollsPerMinute() );
            dest.setDocumentation( mConfigTemplate.getPolling().getDocumentation() );
            convertPropertyMembers(
                source,
                new String[] { "documentation", "initial", "growthRate" },
                dest,
                new String[] { "documentation", "minPollingTimeout", "minPollingInterval", "maxPollsPerMinute" } );
            return dest;
        }
    }

    private class Polling11Converter implements TypeConverter<Polling_v1_1, Polling>
    {
        public Polling convert( Polling_v1_1 source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            Polling dest = new Polling();
            // Unlike 1.0, minPollingTimeout is copied from the source rather than taken from the
            // template.
            dest.setMinPollingInterval( mConfigTemplate.getPolling().getMinPollingInterval() );
            dest.setMaxPollsPerMinute( mConfigTemplate.getPolling().getMaxPollsPerMinute() );
            dest.setDocumentation( mConfigTemplate.getPolling().getDocumentation() );
            convertPropertyMembers(
                source,
                new String[] { "documentation", "initial", "growthRate" },
                dest,
                new String[] { "documentation", "minPollingInterval", "maxPollsPerMinute" } );
            return dest;
        }
    }

    private class HttpUpstream10Converter implements TypeConverter<HttpUpstream_v1_0, HttpUpstream>
    {
        public HttpUpstream convert( HttpUpstream_v1_0 source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            HttpUpstream dest = new HttpUpstream();
            // ssl-allow-self-signed is set directly and excluded from the copy, as is compressed
            // on the destination.
            dest.setSslAllowSelfSigned( source.isSslAllowSelfSigned() );
            convertPropertyMembers(
                source,
                new String[] { "documentation", "ssl-allow-self-signed" },
                dest,
                new String[] { "documentation", "compressed", "ssl-allow-self-signed" } );
            return dest;
        }
    }

    private class HttpUpstream11Converter implements TypeConverter<HttpUpstream_v1_1, HttpUpstream>
    {
        public HttpUpstream convert( HttpUpstream_v1_1 source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            HttpUpstream dest = new HttpUpstream();
            dest.setSslAllowSelfSigned( source.isSslAllowSelfSigned() );
            convertPropertyMembers(
                source,
                new String[] { "documentation", "ssl-allow-self-signed" },
                dest,
                new String[] { "documentation", "compressed", "ssl-allow-self-signed" } );
            return dest;
        }
    }

    private class HostNameConverter<T> implements TypeConverter<T, HostName>
    {
        public HostName convert( T source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            HostName dest = new HostName();
            // warnOnDifference is left at the HostName default, since neither older type supplies
            // it.
            convertPropertyMembers( source, null, dest, new String[] { "warnOnDifference" } );
            return dest;
        }
    }

    private JFogbank createDefaultJFogbank()
    {
        JFogbank jfogbank = new JFogbank();
        jfogbank.setPort( 0 );
        // Both timeouts are 30 * 1000 = 30000, which reads as milliseconds.
        jfogbank.setLoginTimeout( 30 * 1000 );
        jfogbank.setBridgeTimeout( 30 * 1000 );
        jfogbank.setDocumentation( mConfigTemplate.getJfogbank().getDocumentation() );
        return jfogbank;
    }
}
