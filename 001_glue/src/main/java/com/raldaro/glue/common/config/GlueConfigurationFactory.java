/*
 * Reads Glue configuration XML written in any of seven schema versions and always hands back the
 * current GlueConfiguration type. The constructor binds each schema file to its generated class
 * and registers converters from older classes, and from their nested sections, to the current
 * ones. It then unmarshals a bundled template configuration whose values fill in sections that
 * older files lack. Each converter builds a new current-type object, sets by hand the members that
 * changed type or are missing, and passes the rest to convertPropertyMembers, naming the members
 * it handles itself. The template is the one piece of state all converters share, and it is fixed
 * once construction ends.
 */
package com.raldaro.glue.common.config;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.config.schema.current.ClockSync;
import com.raldaro.glue.common.config.schema.current.GlueConfiguration;
import com.raldaro.glue.common.config.schema.current.HostName;
import com.raldaro.glue.common.config.schema.current.HttpUpstream;
import com.raldaro.glue.common.config.schema.current.HttpsDownstream;
import com.raldaro.glue.common.config.schema.current.JFogbank;
import com.raldaro.glue.common.config.schema.current.Kerberos;
import com.raldaro.glue.common.config.schema.current.Polling;
import com.raldaro.glue.common.config.schema.current.Queue;
import com.raldaro.glue.common.config.schema.current.QueueSizes;
import com.raldaro.glue.common.config.schema.v1_0.GlueConfiguration_v1_0;
import com.raldaro.glue.common.config.schema.v1_0.HostName_v1_0;
import com.raldaro.glue.common.config.schema.v1_0.HttpUpstream_v1_0;
import com.raldaro.glue.common.config.schema.v1_0.Polling_v1_0;
import com.raldaro.glue.common.config.schema.v1_0.QueueSizes_v1_0;
import com.raldaro.glue.common.config.schema.v1_1.GlueConfiguration_v1_1;
import com.raldaro.glue.common.config.schema.v1_1.HostName_v1_1;
import com.raldaro.glue.common.config.schema.v1_1.HttpUpstream_v1_1;
import com.raldaro.glue.common.config.schema.v1_1.Polling_v1_1;
import com.raldaro.glue.common.config.schema.v1_1.QueueSizes_v1_1;
import com.raldaro.glue.common.config.schema.v1_2.GlueConfiguration_v1_2;
import com.raldaro.glue.common.config.schema.v1_2.HttpUpstream_v1_2;
import com.raldaro.glue.common.config.schema.v1_2.HttpsDownstream_v1_2;
import com.raldaro.glue.common.config.schema.v1_2.QueueSizes_v1_2;
import com.raldaro.glue.common.config.schema.v1_3.GlueConfiguration_v1_3;
import com.raldaro.glue.common.config.schema.v1_3.HttpUpstream_v1_3;
import com.raldaro.glue.common.config.schema.v1_3.HttpsDownstream_v1_3;
import com.raldaro.glue.common.config.schema.v1_3.QueueSizes_v1_3;
import com.raldaro.glue.common.config.schema.v1_4.GlueConfiguration_v1_4;
import com.raldaro.glue.common.config.schema.v1_4.HttpUpstream_v1_4;
import com.raldaro.glue.common.config.schema.v1_4.HttpsDownstream_v1_4;
import com.raldaro.glue.common.config.schema.v1_5.GlueConfiguration_v1_5;
import com.raldaro.glue.common.config.schema.v1_0.Queue_v1_0;
import com.raldaro.glue.common.config.schema.v1_1.Queue_v1_1;
import com.raldaro.glue.common.config.schema.v1_2.Queue_v1_2;
import com.raldaro.glue.common.config.schema.v1_3.Queue_v1_3;
import com.raldaro.glue.common.config.schema.v1_4.Queue_v1_4;
import com.raldaro.glue.common.config.schema.v1_5.Queue_v1_5;
import com.raldaro.glue.common.util.AbstractJaxbFactory;

import java.io.InputStream;
import java.math.BigInteger;
import java.lang.reflect.InvocationTargetException;

import javax.xml.bind.JAXBException;

/**
 * Factory for Glue configuration.
 * <p>
 * Manages bindings listed below.
 * <dl>
 *   <dt>/xml/schema/config.1.6.xsd</dt>
 *   <dd>bound to {@link GlueConfiguration}</dd>
 *   <dt>/xml/schema/config.1.5.xsd to /xml/schema/config.1.2.xsd</dt>
 *   <dd>bound to {@link GlueConfiguration_v1_5} to {@link GlueConfiguration_v1_2}, converted to {@link GlueConfiguration}</dd>
 *   <dt>/xml/schema/config.1.1.xsd</dt>
 *   <dd>bound to {@link GlueConfiguration_v1_1}, converted to {@link GlueConfiguration}</dd>
 *   <dt>/xml/schema/config.1.0.xsd</dt>
 *   <dd>bound to {@link GlueConfiguration_v1_0}, converted to {@link GlueConfiguration}</dd>
 * </dl>
 */
public class GlueConfigurationFactory extends AbstractJaxbFactory<GlueConfiguration>
{
    /**
     * Static fields initialize in textual order, so CAT and both member-name arrays must stay
     * above INSTANCE: the constructor that runs for INSTANCE logs through CAT and reads those
     * arrays, and it would see null otherwise.
     */
    private static final LogCategory CAT = LogCategory.getInstance( GlueConfigurationFactory.class );

    /**
     * Template read from the bundled resource in the constructor; converters copy their default
     * values from it, and being final it is never replaced afterwards.
     */
    private final GlueConfiguration mConfigTemplate;

    /**
     * Upstream and downstream members added in 1.5.
     */
    private static final String[] UPSTREAM_1_5_MEMBERS = { "excludedSslCipher" };

    /**
     * Upstream members added in 1.3 and 1.5.
     */
    private static final String[] UPSTREAM_1_3_MEMBERS = { "excludedSslCipher", "soTimeout", "connectionTimeout", "chunked" };

    /**
     * Built during class initialization, so if the template cannot be read, the constructor's
     * IllegalStateException surfaces as an ExceptionInInitializerError and the class is unusable
     * from then on.
     */
    public static final GlueConfigurationFactory INSTANCE = new GlueConfigurationFactory();

    /**
     * The bindings and converters let files in the 1.0 to 1.5 schemas be read and returned in the
     * current form.
     */
    public GlueConfigurationFactory()
    {
        // One binding per schema version, from the current 1.6 down to 1.0; the classes for 1.0 to
        // 1.5 reach GlueConfiguration only through the converters registered below.
        super(
            binding( GlueConfiguration.class, "/xml/schema/config.1.6.xsd" ),
            binding( GlueConfiguration_v1_5.class, "/xml/schema/config.1.5.xsd" ),
            binding( GlueConfiguration_v1_4.class, "/xml/schema/config.1.4.xsd" ),
            binding( GlueConfiguration_v1_3.class, "/xml/schema/config.1.3.xsd" ),
            binding( GlueConfiguration_v1_2.class, "/xml/schema/config.1.2.xsd" ),
            binding( GlueConfiguration_v1_1.class, "/xml/schema/config.1.1.xsd" ),
            binding( GlueConfiguration_v1_0.class, "/xml/schema/config.1.0.xsd" )
        );
        // The 1.0 and 1.1 top-level documents get dedicated converters because jfogbank and
        // kerberos, and for 1.0 also timeSync, are built here rather than copied from the source.
        registerTypeConverter( GlueConfiguration_v1_1.class, GlueConfiguration.class, new GlueConfiguration11Converter() );
        registerTypeConverter( GlueConfiguration_v1_0.class, GlueConfiguration.class, new GlueConfiguration10Converter() );
        // The polling, upstream and host-name sections are converted specially only for 1.0 and
        // 1.1; no such converters are registered for the later versions.
        registerTypeConverter( Polling_v1_0.class, Polling.class, new Polling10Converter() );
        registerTypeConverter( Polling_v1_1.class, Polling.class, new Polling11Converter() );
        registerTypeConverter( HttpUpstream_v1_0.class, HttpUpstream.class, new HttpUpstream10Converter() );
        registerTypeConverter( HttpUpstream_v1_1.class, HttpUpstream.class, new HttpUpstream11Converter() );
        registerTypeConverter( HostName_v1_0.class, HostName.class, new HostNameConverter<HostName_v1_0>() );
        registerTypeConverter( HostName_v1_1.class, HostName.class, new HostNameConverter<HostName_v1_1>() );
        // Kerberos came with 1.5, the verified upstream queue with 1.4, the upstream timeouts with
        // 1.3 and the excluded ciphers with 1.5; older documents get template values or nothing.
        registerTypeConverter( GlueConfiguration_v1_4.class, GlueConfiguration.class, new GlueConfigurationNoKerberosConverter<GlueConfiguration_v1_4>() );
        registerTypeConverter( GlueConfiguration_v1_3.class, GlueConfiguration.class, new GlueConfigurationNoKerberosConverter<GlueConfiguration_v1_3>() );
        registerTypeConverter( GlueConfiguration_v1_2.class, GlueConfiguration.class, new GlueConfigurationNoKerberosConverter<GlueConfiguration_v1_2>() );
        // Queue sizes for 1.0 to 1.3 take the verified upstream queue from the template; no
        // queue-sizes converter is registered for 1.4 or 1.5.
        registerTypeConverter( QueueSizes_v1_3.class, QueueSizes.class, new QueueSizesNoVerifiedConverter<QueueSizes_v1_3>() );
        registerTypeConverter( QueueSizes_v1_2.class, QueueSizes.class, new QueueSizesNoVerifiedConverter<QueueSizes_v1_2>() );
        registerTypeConverter( QueueSizes_v1_1.class, QueueSizes.class, new QueueSizesNoVerifiedConverter<QueueSizes_v1_1>() );
        registerTypeConverter( QueueSizes_v1_0.class, QueueSizes.class, new QueueSizesNoVerifiedConverter<QueueSizes_v1_0>() );
        // 1.6 holds the queue sizes as int and long instead of unbounded integers.
        registerTypeConverter( Queue_v1_5.class, Queue.class, new QueueConverter<Queue_v1_5>() );
        registerTypeConverter( Queue_v1_4.class, Queue.class, new QueueConverter<Queue_v1_4>() );
        registerTypeConverter( Queue_v1_3.class, Queue.class, new QueueConverter<Queue_v1_3>() );
        registerTypeConverter( Queue_v1_2.class, Queue.class, new QueueConverter<Queue_v1_2>() );
        registerTypeConverter( Queue_v1_1.class, Queue.class, new QueueConverter<Queue_v1_1>() );
        registerTypeConverter( Queue_v1_0.class, Queue.class, new QueueConverter<Queue_v1_0>() );
        // The name array passed decides which destination members are left unfilled: upstream 1.3
        // and 1.4 exclude only excludedSslCipher, while upstream 1.2 also excludes soTimeout,
        // connectionTimeout and chunked.
        registerTypeConverter( HttpUpstream_v1_4.class, HttpUpstream.class,
            new MissingMembersConverter<HttpUpstream_v1_4, HttpUpstream>( HttpUpstream.class, UPSTREAM_1_5_MEMBERS ) );
        registerTypeConverter( HttpUpstream_v1_3.class, HttpUpstream.class,
            new MissingMembersConverter<HttpUpstream_v1_3, HttpUpstream>( HttpUpstream.class, UPSTREAM_1_5_MEMBERS ) );
        registerTypeConverter( HttpUpstream_v1_2.class, HttpUpstream.class,
            new MissingMembersConverter<HttpUpstream_v1_2, HttpUpstream>( HttpUpstream.class, UPSTREAM_1_3_MEMBERS ) );
        // All three downstream converters, for 1.2 through 1.4, pass the single-entry
        // excludedSslCipher array.
        registerTypeConverter( HttpsDownstream_v1_4.class, HttpsDownstream.class,
            new MissingMembersConverter<HttpsDownstream_v1_4, HttpsDownstream>( HttpsDownstream.class, UPSTREAM_1_5_MEMBERS ) );
        registerTypeConverter( HttpsDownstream_v1_3.class, HttpsDownstream.class,
            new MissingMembersConverter<HttpsDownstream_v1_3, HttpsDownstream>( HttpsDownstream.class, UPSTREAM_1_5_MEMBERS ) );
        registerTypeConverter( HttpsDownstream_v1_2.class, HttpsDownstream.class,
            new MissingMembersConverter<HttpsDownstream_v1_2, HttpsDownstream>( HttpsDownstream.class, UPSTREAM_1_5_MEMBERS ) );

        // getClassLoader returns null for a class loaded by the bootstrap loader, so the system
        // loader is used instead before looking up the resource.
        ClassLoader cl = getClass().getClassLoader();
        if ( cl == null ) {
            cl = ClassLoader.getSystemClassLoader();
        }
        // A ClassLoader resource name is resolved from the classpath root, not from this class's
        // package; a null stream means the resource was not found.
        final InputStream is = cl.getResourceAsStream( "config/fglam.config.xml" );
        GlueConfiguration current = null;
        if ( is != null ) {
            try {
                // Uses this factory's own bindings; every converter reads mConfigTemplate, which
                // stays unassigned until this call has returned.
                current = unmarshal( is );
            } catch ( JAXBException e ) {
                // The failure is only logged here; current stays null, and the check below turns
                // that into a constructor failure.
                CAT.errorUnexpected( "Error unmarshalling 'config/fglam.config.xml'", e );
            } finally {
                // Runs in finally, so the stream is closed whether unmarshalling succeeded or
                // threw.
                CommonFileUtil.close( is );
            }
        } else {
            CAT.errorUnexpected( "Could not load template config 'config/fglam.config.xml' from resource stream." );
        }
        // Both a missing resource and a parse error end up here, so construction never completes
        // without a template.
        if ( current == null ) {
            throw new IllegalStateException(
                "Failed to initialize GlueConfigurationFactory." );
        }
        mConfigTemplate = current;
    }

    private class GlueConfiguration10Converter implements TypeConverter<GlueConfiguration_v1_0, GlueConfiguration>
    {
        public GlueConfiguration convert( GlueConfiguration_v1_0 source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            GlueConfiguration dest = new GlueConfiguration();
            ClockSync clockSynch = new ClockSync();
            // A new ClockSync is built instead of reusing the template's object, taking only its
            // maximum allowed variation and documentation.
            clockSynch.setMaxAllowedVariation( mConfigTemplate.getTimeSync().getMaxAllowedVariation() );
            clockSynch.setDocumentation( mConfigTemplate.getTimeSync().getDocumentation() );
            dest.setTimeSync( clockSynch );
            dest.setJfogbank( createDefaultJFogbank() );
            dest.setKerberos( createDefaultKerberos() );
            // All three members set above are named as destination exclusions, so the generic copy
            // leaves them as built here.
            convertPropertyMembers( source, null, dest, new String[] { "timeSync", "jfogbank", "kerberos" } );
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
            dest.setKerberos( createDefaultKerberos() );
            // Unlike the 1.0 converter, timeSync is not excluded, so it comes from the 1.1 source
            // through the generic copy.
            convertPropertyMembers( source, null, dest, new String[] { "jfogbank", "kerberos" } );
            return dest;
        }
    }

    private class Polling10Converter implements TypeConverter<Polling_v1_0, Polling>
    {
        public Polling convert( Polling_v1_0 source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            Polling dest = new Polling();
            // Minimum timeout, minimum interval, maximum polls per minute and documentation all
            // come from the template's polling section.
            dest.setMinPollingTimeout( mConfigTemplate.getPolling().getMinPollingTimeout() );
            dest.setMinPollingInterval( mConfigTemplate.getPolling().getMinPollingInterval() );
            dest.setMaxPollsPerMinute( mConfigTemplate.getPolling().getMaxPollsPerMinute() );
            dest.setDocumentation( mConfigTemplate.getPolling().getDocumentation() );
            // The source's documentation, initial and growthRate are excluded on the source side,
            // so they are dropped; the document's own documentation text is replaced by the
            // template's.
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
            // minPollingTimeout is not set here and is not excluded below, so unlike the 1.0 case
            // it is copied from the 1.1 source.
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
            // The self-signed flag is copied by hand and excluded on both sides under its
            // hyphenated name. compressed and the later upstream members are excluded on the
            // destination side, so they keep the values a new HttpUpstream starts with.
            dest.setSslAllowSelfSigned( source.isSslAllowSelfSigned() );
            convertPropertyMembers(
                source,
                new String[] { "documentation", "ssl-allow-self-signed" },
                dest,
                new String[] { "documentation", "compressed", "ssl-allow-self-signed",
                               "excludedSslCipher", "soTimeout", "connectionTimeout", "chunked" } );
            return dest;
        }
    }

    private class HttpUpstream11Converter implements TypeConverter<HttpUpstream_v1_1, HttpUpstream>
    {
        public HttpUpstream convert( HttpUpstream_v1_1 source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            HttpUpstream dest = new HttpUpstream();
            // Same handling and member lists as the 1.0 upstream converter, applied to the 1.1
            // class.
            dest.setSslAllowSelfSigned( source.isSslAllowSelfSigned() );
            convertPropertyMembers(
                source,
                new String[] { "documentation", "ssl-allow-self-signed" },
                dest,
                new String[] { "documentation", "compressed", "ssl-allow-self-signed",
                               "excludedSslCipher", "soTimeout", "connectionTimeout", "chunked" } );
            return dest;
        }
    }

    private class HostNameConverter<T> implements TypeConverter<T, HostName>
    {
        public HostName convert( T source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            HostName dest = new HostName();
            // Generic over the 1.0 and 1.1 host-name classes; the copy fills every destination
            // member except warnOnDifference, which keeps the value a new HostName starts with.
            convertPropertyMembers( source, null, dest, new String[] { "warnOnDifference" } );
            return dest;
        }
    }

    /**
     * Versions 1.2 to 1.4 have no kerberos section; it is taken from the template.
     */
    private class GlueConfigurationNoKerberosConverter<T> implements TypeConverter<T, GlueConfiguration>
    {
        public GlueConfiguration convert( T source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            GlueConfiguration dest = new GlueConfiguration();
            // Kerberos is a fresh copy of the template's section, or an empty Kerberos when the
            // template has none; it is excluded from the copy so the generic step cannot overwrite
            // it.
            dest.setKerberos( createDefaultKerberos() );
            convertPropertyMembers( source, null, dest, new String[] { "kerberos" } );
            return dest;
        }
    }

    /**
     * Versions before 1.4 have no verified upstream queue; its sizes are taken from the template.
     */
    private class QueueSizesNoVerifiedConverter<T> implements TypeConverter<T, QueueSizes>
    {
        public QueueSizes convert( T source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            QueueSizes dest = new QueueSizes();
            // When the template has no verified upstream queue, upstreamVerified is left unset in
            // the result.
            Queue template = mConfigTemplate.getQueueSizes().getUpstreamVerified();
            if ( template != null ) {
                // A new Queue receives the template's three sizes, so later edits to the result do
                // not reach the template; allowRuntimeChange is not copied.
                Queue verified = new Queue();
                verified.setMaxQueueSize( template.getMaxQueueSize() );
                verified.setMaxDiskSpace( template.getMaxDiskSpace() );
                verified.setMaxBatchSize( template.getMaxBatchSize() );
                dest.setUpstreamVerified( verified );
            }
            convertPropertyMembers( source, null, dest, new String[] { "upstreamVerified" } );
            return dest;
        }
    }

    /**
     * Copies the members both versions have; the members the older version lacks stay unset, so
     * their getters give the defaults.
     */
    private class MissingMembersConverter<S, D> implements TypeConverter<S, D>
    {
        private final Class<D> mDestType;
        private final String[] mMissing;

        MissingMembersConverter( Class<D> destType, String[] missing )
        {
            mDestType = destType;
            mMissing = missing;
        }

        public D convert( S source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            // newInstance needs an accessible no-argument constructor on the destination type;
            // otherwise it throws InstantiationException or IllegalAccessException, both of which
            // convert declares.
            D dest = mDestType.newInstance();
            convertPropertyMembers( source, null, dest, mMissing );
            return dest;
        }
    }

    /**
     * Queues before 1.6 hold their sizes as unbounded integers; 1.6 holds them as int and long and
     * adds allow-runtime-change, which older queues leave absent (true).
     */
    private class QueueConverter<T> implements TypeConverter<T, Queue>
    {
        public Queue convert( T source )
                throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
        {
            Queue dest = new Queue();
            // The sizes are read by reflection because the converter is generic over six unrelated
            // queue classes. Each source class needs a public getter returning BigInteger, or
            // getMethod throws NoSuchMethodException or the cast throws ClassCastException.
            BigInteger queueSize = (BigInteger) source.getClass().getMethod( "getMaxQueueSize" ).invoke( source );
            BigInteger diskSpace = (BigInteger) source.getClass().getMethod( "getMaxDiskSpace" ).invoke( source );
            BigInteger batchSize = (BigInteger) source.getClass().getMethod( "getMaxBatchSize" ).invoke( source );
            if ( queueSize != null ) {
                // intValue keeps only the low 32 bits, so a size above Integer.MAX_VALUE wraps
                // around: 3000000000 becomes -1294967296. A null size leaves that destination
                // member unset.
                dest.setMaxQueueSize( queueSize.intValue() );
            }
            if ( diskSpace != null ) {
                // longValue likewise keeps only the low 64 bits of a disk-space value beyond the
                // long range.
                dest.setMaxDiskSpace( diskSpace.longValue() );
            }
            if ( batchSize != null ) {
                dest.setMaxBatchSize( batchSize.intValue() );
            }
            // The three sizes are excluded on the source side because they were set above with a
            // type change, and on the destination side together with allowRuntimeChange, which
            // therefore is never filled from an older queue.
            String[] sizes = new String[] { "maxQueueSize", "maxDiskSpace", "maxBatchSize" };
            convertPropertyMembers( source, sizes,
                                    dest, new String[] { "maxQueueSize", "maxDiskSpace", "maxBatchSize", "allowRuntimeChange" } );
            return dest;
        }
    }

    private Kerberos createDefaultKerberos()
    {
        // With no template Kerberos section, the new Kerberos is returned untouched, holding only
        // the values of a freshly built object.
        Kerberos template = mConfigTemplate.getKerberos();
        Kerberos kerberos = new Kerberos();
        if ( template != null ) {
            kerberos.setDocumentation( template.getDocumentation() );
            kerberos.setKrb5ConfigFile( template.getKrb5ConfigFile() );
            kerberos.setLoginConfigFile( template.getLoginConfigFile() );
            kerberos.setSubjectCredsOnly( template.isSubjectCredsOnly() );
            kerberos.setDebug( template.isDebug() );
        }
        return kerberos;
    }

    private JFogbank createDefaultJFogbank()
    {
        // Port 0 and 30 * 1000, which is 30000, for both the login and bridge timeouts are fixed
        // here rather than read from the template; only the documentation text comes from it.
        JFogbank jfogbank = new JFogbank();
        jfogbank.setPort( 0 );
        jfogbank.setLoginTimeout( 30 * 1000 );
        jfogbank.setBridgeTimeout( 30 * 1000 );
        jfogbank.setDocumentation( mConfigTemplate.getJfogbank().getDocumentation() );
        return jfogbank;
    }
}
