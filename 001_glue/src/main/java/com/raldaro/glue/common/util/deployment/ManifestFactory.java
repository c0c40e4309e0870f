/*
 * Reads agent manifests written against any of nine schema versions and returns the current
 * AgentManifest model. The constructor pairs the current 1.7.1 schema, and each older schema from
 * 1.7 down to 1.0, with its JAXB class through the inherited binding support. It then registers
 * one TypeConverter for each older manifest, agent, host-version and simulator-agent type, mapping
 * each onto its current counterpart. Each converter builds a fresh current object, fills by hand
 * the fields whose shape or meaning changed, and leaves the rest to the inherited
 * convertPropertyMembers, naming the properties it handled itself. The 1.2 to 1.7 manifest
 * converters rebuild JVM arguments as RuntimeSettings and pass them through migrateMemoryJVMArgs,
 * which moves -Xms and -Xmx flags into a kilobyte memory setting.
 */
package com.raldaro.glue.common.util.deployment;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.common.schema.v1_3.OutOfProcessType_v1_3;
import com.raldaro.glue.common.schema.v1_4.OutOfProcessType_v1_4;
import com.raldaro.glue.common.schema.v1_5.OutOfProcessType_v1_5;
import com.raldaro.glue.common.util.AbstractJaxbFactory;
import com.raldaro.glue.common.util.NegotiatedResourceHelper;
import com.raldaro.glue.common.util.SchemaBinding;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agents;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.HostVersion;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.JVMArgs;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.RuntimeSettings;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.SimulatorAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_0.AgentManifest_v1_0;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_0.Agent_v1_0;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_0.Agents_v1_0;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_0.HostVersion_v1_0;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_1.AgentManifest_v1_1;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_1.FglAMAgent_v1_1;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_1.SimulatorAgent_v1_1;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_2.AgentManifest_v1_2;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_2.FglAMAgent_v1_2;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_2.JvmConfig_v1_2;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_2.Jvmarg;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_2.SimulatorAgent_v1_2;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_3.AgentManifest_v1_3;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_3.FglAMAgent_v1_3;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_3.JvmConfig_v1_3;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_4.AgentManifest_v1_4;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_4.FglAMAgent_v1_4;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_4.JvmConfig_v1_4;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_5.AgentManifest_v1_5;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_5.FglAMAgent_v1_5;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_5.JvmConfig_v1_5;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_6.AgentManifest_v1_6;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_6.FglAMAgent_v1_6;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_6.JvmConfig_v1_6;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_7.AgentManifest_v1_7;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_7.FglAMAgent_v1_7;
import com.raldaro.glue.common.util.deployment.manifest.schema.v1_7.JvmConfig_v1_7;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMArg;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemory;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemoryUnits;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * The type parameter is the current AgentManifest, the same type that every manifest converter
 * registered in the constructor returns.
 */
public class ManifestFactory extends AbstractJaxbFactory<AgentManifest> {

    /**
     * Pattern for generated build IDs: four-digit year, month and day, a hyphen, then 24-hour hour
     * and minute. That gives a 13-character stamp with minute precision, so two conversions in the
     * same minute get the same ID.
     */
    public static final SimpleDateFormat BUILD_ID_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HHmm");

    /**
     * Every registration happens here. The converters are inner classes, so they reach
     * convertPropertyMembers, convertListMembers and migrateMemoryJVMArgs through this factory
     * instance.
     */
    public ManifestFactory() {
        // The first binding maps the current schema onto AgentManifest itself. The array lists
        // each older schema with its own generated class, newest first, and each of those classes
        // has a matching converter registered below.
        super(binding(AgentManifest.class, "/xml/schema/agent.manifest.1.7.1.xsd"),
              new SchemaBinding[]{
              binding(AgentManifest_v1_7.class, "/xml/schema/agent.manifest.1.7.xsd"),
              binding(AgentManifest_v1_6.class, "/xml/schema/agent.manifest.1.6.xsd"),
              binding(AgentManifest_v1_5.class, "/xml/schema/agent.manifest.1.5.xsd"),
              binding(AgentManifest_v1_4.class, "/xml/schema/agent.manifest.1.4.xsd"),
              binding(AgentManifest_v1_3.class, "/xml/schema/agent.manifest.1.3.xsd"),
              binding(AgentManifest_v1_2.class, "/xml/schema/agent.manifest.1.2.xsd"),
              binding(AgentManifest_v1_1.class, "/xml/schema/agent.manifest.1.1.xsd"),
              binding(AgentManifest_v1_0.class, "/xml/schema/agent.manifest.1.0.xsd")}
              );

        // Each older manifest version converts straight to the current AgentManifest rather than
        // stepping through the versions in between, so a change to the current model has to be
        // reflected in all eight converters.
        registerTypeConverter(AgentManifest_v1_0.class, AgentManifest.class, new AgentManifest10Converter());
        registerTypeConverter(AgentManifest_v1_1.class, AgentManifest.class, new AgentManifest11Converter());
        registerTypeConverter(AgentManifest_v1_2.class, AgentManifest.class, new AgentManifest12Converter());
        registerTypeConverter(AgentManifest_v1_3.class, AgentManifest.class, new AgentManifest13Converter());
        registerTypeConverter(AgentManifest_v1_4.class, AgentManifest.class, new AgentManifest14Converter());
        registerTypeConverter(AgentManifest_v1_5.class, AgentManifest.class, new AgentManifest15Converter());
        registerTypeConverter(AgentManifest_v1_6.class, AgentManifest.class, new AgentManifest16Converter());
        registerTypeConverter(AgentManifest_v1_7.class, AgentManifest.class, new AgentManifest17Converter());

        // Agents and Agent are registered only for 1.0; from 1.1 on, the registrations cover the
        // FglAMAgent and SimulatorAgent types instead.
        registerTypeConverter(Agents_v1_0.class, Agents.class,
                new Agents10Converter());

        registerTypeConverter(Agent_v1_0.class, Agent.class,
                new Agent10Converter());

        // FglAMAgent converters cover 1.1 through 1.7, one per schema package, and all produce the
        // same current FglAMAgent.
        registerTypeConverter(FglAMAgent_v1_1.class, FglAMAgent.class,
                new FglAMAgent11Converter());
        registerTypeConverter(FglAMAgent_v1_2.class, FglAMAgent.class,
                new FglAMAgent12Converter());
        registerTypeConverter(FglAMAgent_v1_3.class, FglAMAgent.class,
                new FglAMAgent13Converter());
        registerTypeConverter(FglAMAgent_v1_4.class, FglAMAgent.class,
                new FglAMAgent14Converter());
        registerTypeConverter(FglAMAgent_v1_5.class, FglAMAgent.class,
                new FglAMAgent15Converter());
        registerTypeConverter(FglAMAgent_v1_6.class, FglAMAgent.class,
                new FglAMAgent16Converter());
        registerTypeConverter(FglAMAgent_v1_7.class, FglAMAgent.class,
                new FglAMAgent17Converter());

        // HostVersion has only a 1.0 source type here, while SimulatorAgent has two, 1.1 and 1.2.
        registerTypeConverter(HostVersion_v1_0.class, HostVersion.class, new HostVersion10Converter());

        registerTypeConverter(SimulatorAgent_v1_1.class, SimulatorAgent.class, new SimulatorAgent11Converter());
        registerTypeConverter(SimulatorAgent_v1_2.class, SimulatorAgent.class, new SimulatorAgent12Converter());
    }

    /**
     * Converts a 1.7 manifest. Unlike the 1.2 to 1.6 converters it has no outOfProcess step, so
     * that property appears in neither exclusion list and is left to convertPropertyMembers.
     */
    private class AgentManifest17Converter implements TypeConverter<AgentManifest_v1_7, AgentManifest> {
        @Override
        public AgentManifest convert(AgentManifest_v1_7 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            // The destination starts empty; only runtime is filled by hand, everything else comes
            // from the property copy at the end.
            AgentManifest dest = new AgentManifest();

            // jvmConfig has no direct counterpart in the current model. Its arguments move into
            // RuntimeSettings under runtime, so jvmConfig and runtime are both excluded from the
            // generic copy.
            com.raldaro.glue.common.util.deployment.manifest.schema.v1_7.JvmConfig_v1_7 jvmCfg = source.getJvmConfig();
            // A manifest without jvmConfig leaves runtime unset. With jvmConfig but no jvmarg
            // list, an empty RuntimeSettings is still attached, because migrateMemoryJVMArgs
            // returns at once when jvmArgs is null.
            if (jvmCfg != null) {
                RuntimeSettings settings = new RuntimeSettings();
                if (jvmCfg.getJvmarg() != null) {
                    JVMArgs args = new JVMArgs();
                    // Each old argument becomes a current JVMArg with the same value string, in
                    // the same order, so migrateMemoryJVMArgs sees the flags in their original
                    // sequence.
                    for(com.raldaro.glue.common.util.deployment.manifest.schema.v1_7.Jvmarg oldArg : jvmCfg.getJvmarg()) {
                        JVMArg arg = new JVMArg();
                        arg.setValue(oldArg.getValue());
                        args.getJvmArg().add(arg);
                    }
                    settings.setJvmArgs(args);
                }

                // Must run after setJvmArgs, because the migration reads and edits the argument
                // list held by settings. Called earlier, it would find no arguments and migrate
                // nothing.
                migrateMemoryJVMArgs(settings);

                dest.setRuntime(settings);
            }

            // The first array names source properties already handled above, and the second names
            // destination properties this converter sets itself. Everything else goes through the
            // inherited property copy.
            convertPropertyMembers(
                    source,
                    new String[]{"jvmConfig"},
                    dest,
                    new String[]{"runtime"}
            );

            return dest;
        }
    }

    /**
     * Converts a 1.6 manifest. It differs from the 1.7 converter only in turning the outOfProcess
     * enum into the current boolean.
     */
    private class AgentManifest16Converter implements TypeConverter<AgentManifest_v1_6, AgentManifest> {
        @Override
        public AgentManifest convert(AgentManifest_v1_6 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            AgentManifest dest = new AgentManifest();

            // Only the ENABLED constant sets the flag. Any other value, including null from an
            // absent element, leaves outOfProcess at whatever a new AgentManifest holds.
            if (OutOfProcessType_v1_5.ENABLED == source.getOutOfProcess()) {
                dest.setOutOfProcess(true);
            }

            com.raldaro.glue.common.util.deployment.manifest.schema.v1_6.JvmConfig_v1_6 jvmCfg = source.getJvmConfig();
            if (jvmCfg != null) {
                RuntimeSettings settings = new RuntimeSettings();
                if (jvmCfg.getJvmarg() != null) {
                    JVMArgs args = new JVMArgs();
                    for(com.raldaro.glue.common.util.deployment.manifest.schema.v1_6.Jvmarg oldArg : jvmCfg.getJvmarg()) {
                        JVMArg arg = new JVMArg();
                        arg.setValue(oldArg.getValue());
                        args.getJvmArg().add(arg);
                    }
                    settings.setJvmArgs(args);
                }

                // Same ordering rule as in the 1.7 converter: the arguments must already be on
                // settings before the memory flags are pulled out.
                migrateMemoryJVMArgs(settings);

                dest.setRuntime(settings);
            }

            // outOfProcess is excluded on both sides because the enum-to-boolean step above stands
            // in for a plain copy.
            convertPropertyMembers(
                    source,
                    new String[]{"outOfProcess","jvmConfig"},
                    dest,
                    new String[]{"outOfProcess","runtime"}
            );

            return dest;
        }
    }

    /**
     * Same steps as the 1.6 converter, applied to the 1.5 schema classes.
     */
    private class AgentManifest15Converter implements TypeConverter<AgentManifest_v1_5, AgentManifest> {
        @Override
        public AgentManifest convert(AgentManifest_v1_5 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            AgentManifest dest = new AgentManifest();

            // The enum compared here comes from the v1_4 package; as above, only ENABLED turns
            // outOfProcess on.
            if (OutOfProcessType_v1_4.ENABLED == source.getOutOfProcess()) {
                dest.setOutOfProcess(true);
            }

            com.raldaro.glue.common.util.deployment.manifest.schema.v1_5.JvmConfig_v1_5 jvmCfg = source.getJvmConfig();
            if (jvmCfg != null) {
                RuntimeSettings settings = new RuntimeSettings();
                if (jvmCfg.getJvmarg() != null) {
                    JVMArgs args = new JVMArgs();
                    for(com.raldaro.glue.common.util.deployment.manifest.schema.v1_5.Jvmarg oldArg : jvmCfg.getJvmarg()) {
                        JVMArg arg = new JVMArg();
                        arg.setValue(oldArg.getValue());
                        args.getJvmArg().add(arg);
                    }
                    settings.setJvmArgs(args);
                }

                migrateMemoryJVMArgs(settings);

                dest.setRuntime(settings);
            }

            convertPropertyMembers(
                    source,
                    new String[]{"outOfProcess","jvmConfig"},
                    dest,
                    new String[]{"outOfProcess","runtime"}
            );

            return dest;
        }
    }

    /**
     * Converts a 1.4 manifest. Besides the 1.5 steps, it also withholds allowAsynchronousAccess on
     * the destination, a property this converter never sets.
     */
    private class AgentManifest14Converter implements TypeConverter<AgentManifest_v1_4, AgentManifest> {
        @Override
        public AgentManifest convert(AgentManifest_v1_4 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            AgentManifest dest = new AgentManifest();

            // Only ENABLED from the v1_3 enum turns the flag on; every other value leaves the
            // default.
            if (OutOfProcessType_v1_3.ENABLED == source.getOutOfProcess()) {
                dest.setOutOfProcess(true);
            }

            JvmConfig_v1_4 jvmCfg = source.getJvmConfig();
            if (jvmCfg != null) {
                RuntimeSettings settings = new RuntimeSettings();
                if (jvmCfg.getJvmarg() != null) {
                    JVMArgs args = new JVMArgs();
                    for(com.raldaro.glue.common.util.deployment.manifest.schema.v1_4.Jvmarg oldArg : jvmCfg.getJvmarg()) {
                        JVMArg arg = new JVMArg();
                        arg.setValue(oldArg.getValue());
                        args.getJvmArg().add(arg);
                    }
                    settings.setJvmArgs(args);
                }

                migrateMemoryJVMArgs(settings);

                dest.setRuntime(settings);
            }

            // allowAsynchronousAccess appears only in the destination list, which keeps it out of
            // the generic copy for 1.2 to 1.4 sources.
            convertPropertyMembers(
                    source,
                    new String[]{"outOfProcess","jvmConfig"},
                    dest,
                    new String[]{"outOfProcess","runtime","allowAsynchronousAccess"}
            );

            return dest;
        }
    }
    /**
     * Converts 1.3 manifests, where outOfProcess is already a boolean, so no enum comparison is
     * needed.
     */
    private class AgentManifest13Converter implements TypeConverter<AgentManifest_v1_3, AgentManifest> {
        @Override
        public AgentManifest convert(AgentManifest_v1_3 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            AgentManifest dest = new AgentManifest();

            // A false value sets nothing, which leaves the current default in place rather than
            // writing false explicitly.
            if (source.isOutOfProcess()) {
                dest.setOutOfProcess(true);
            }

            JvmConfig_v1_3 jvmCfg = source.getJvmConfig();
            if (jvmCfg != null) {
                RuntimeSettings settings = new RuntimeSettings();
                if (jvmCfg.getJvmarg() != null) {
                    JVMArgs args = new JVMArgs();
                    for(com.raldaro.glue.common.util.deployment.manifest.schema.v1_3.Jvmarg oldArg : jvmCfg.getJvmarg()) {
                        JVMArg arg = new JVMArg();
                        arg.setValue(oldArg.getValue());
                        args.getJvmArg().add(arg);
                    }
                    settings.setJvmArgs(args);
                }

                migrateMemoryJVMArgs(settings);

                dest.setRuntime(settings);
            }

            convertPropertyMembers(
                    source,
                    new String[]{"outOfProcess","jvmConfig"},
                    dest,
                    new String[]{"outOfProcess","runtime","allowAsynchronousAccess"}
            );

            return dest;
        }
    }

    /**
     * Converts 1.2, the oldest version handled here that has jvmConfig. Its Jvmarg is the type
     * imported directly from the v1_2 package.
     */
    private class AgentManifest12Converter implements TypeConverter<AgentManifest_v1_2, AgentManifest> {
        @Override
        public AgentManifest convert(AgentManifest_v1_2 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            AgentManifest dest = new AgentManifest();

            if (source.isOutOfProcess()) {
                dest.setOutOfProcess(true);
            }

            JvmConfig_v1_2 jvmCfg = source.getJvmConfig();
            if (jvmCfg != null) {
                RuntimeSettings settings = new RuntimeSettings();
                if (jvmCfg.getJvmarg() != null) {
                    JVMArgs args = new JVMArgs();
                    for(Jvmarg oldArg : jvmCfg.getJvmarg()) {
                        JVMArg arg = new JVMArg();
                        arg.setValue(oldArg.getValue());
                        args.getJvmArg().add(arg);
                    }
                    settings.setJvmArgs(args);
                }

                // As in the later converters, the migration has to follow setJvmArgs so that -Xms
                // and -Xmx are found.
                migrateMemoryJVMArgs(settings);

                dest.setRuntime(settings);
            }

            convertPropertyMembers(
                    source,
                    new String[]{"outOfProcess","jvmConfig"},
                    dest,
                    new String[]{"outOfProcess","runtime","allowAsynchronousAccess"}
            );

            return dest;
        }
    }

    /**
     * Converts 1.1 manifests, which have no jvmConfig, so no RuntimeSettings is built and runtime
     * is not set by hand.
     */
    private class AgentManifest11Converter implements TypeConverter<AgentManifest_v1_1, AgentManifest> {
        @Override
        public AgentManifest convert(AgentManifest_v1_1 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            AgentManifest dest = new AgentManifest();

            if (source.isOutOfProcess()) {
                dest.setOutOfProcess(true);
            }

            // runtime is excluded even though nothing above sets it, so the generic copy is told
            // not to fill it from the 1.1 source.
            convertPropertyMembers(
                    source,
                    new String[]{"outOfProcess"},
                    dest,
                    new String[]{"runtime", "outOfProcess", "allowAsynchronousAccess"}
            );

            // A missing or empty build ID is stamped with the conversion time, so every converted
            // manifest ends up with a build ID. A non-empty one comes with the generic copy above.
            if (source.getBuildId() == null || source.getBuildId().length() == 0) {
                dest.setBuildId(BUILD_ID_DATE_FORMAT.format(new Date()));
            }

            return dest;
        }
    }

    /**
     * Converts the original 1.0 format, which has no outOfProcess flag; its secure flag is turned
     * into one instead.
     */
    private class AgentManifest10Converter implements TypeConverter<AgentManifest_v1_0, AgentManifest> {
        @Override
        public AgentManifest convert(AgentManifest_v1_0 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            AgentManifest dest = new AgentManifest();

            // The meaning is inverted: a manifest that is not secure becomes out of process, and a
            // secure one keeps the default.
            if (!source.isSecure()) {
                dest.setOutOfProcess(true);
            }

            // 1.0 carries neither a config namespace nor a build ID in this conversion. The
            // namespace is always the literal SPI, and the build ID is always the conversion time,
            // unlike 1.1, which keeps a non-empty source value.
            dest.setConfigNamespace("SPI");
            dest.setBuildId(BUILD_ID_DATE_FORMAT.format(new Date()));

            // The destination list names the three properties set above along with runtime,
            // jvmConfig, remote-managed, ipv6 and allowAsynchronousAccess, keeping all of them out
            // of the generic copy.
            convertPropertyMembers(
                    source,
                    new String[]{"secure"},
                    dest,
                    new String[]{"outOfProcess", "configNamespace", "buildId", "runtime", "jvmConfig", "remote-managed", "ipv6", "allowAsynchronousAccess"}
            );

            return dest;
        }
    }

    /**
     * Converts the 1.0 agent container into the current Agents, whose elements live in a list
     * named list instead of agent.
     */
    private class Agents10Converter implements TypeConverter<Agents_v1_0, Agents> {
        @Override
        public Agents convert(Agents_v1_0 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            Agents dest = new Agents();
            // The agents are converted element by element into the destination's own list before
            // the generic copy, which is why agent and list are excluded afterwards.
            convertListMembers(source.getAgent(), dest.getList());

            convertPropertyMembers(
                    source,
                    new String[]{"agent"},
                    dest,
                    new String[]{"list"}
            );

            return dest;
        }
    }

    /**
     * Every 1.0 agent becomes an FglAMAgent, a current subtype, although the declared result is
     * the base Agent.
     */
    private class Agent10Converter implements TypeConverter<Agent_v1_0, Agent> {
        @Override
        public Agent convert(Agent_v1_0 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            Agent dest = new FglAMAgent();

            // A null source list withholds no source property. jvmMemory, upstreamQueues and
            // jvmArgs are withheld on the destination, so they keep whatever a new FglAMAgent
            // holds.
            convertPropertyMembers(
                    source,
                    null,
                    dest,
                    new String[]{"jvmMemory", "upstreamQueues", "jvmArgs"}
            );

            return dest;
        }
    }

    /**
     * The FglAMAgent converters for 1.1 to 1.7 share one body and differ only in source type, so a
     * change to how agents convert has to be made in all seven.
     */
    private class FglAMAgent11Converter implements TypeConverter<FglAMAgent_v1_1, FglAMAgent> {
        @Override
        public FglAMAgent convert(FglAMAgent_v1_1 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            FglAMAgent dest = new FglAMAgent();

            // Same exclusions as Agent10Converter. No source property is withheld, and the three
            // memory and queue properties are left as a new FglAMAgent has them.
            convertPropertyMembers(
                    source,
                    null,
                    dest,
                    new String[]{"jvmMemory", "upstreamQueues", "jvmArgs"}
            );

            return dest;
        }
    }

    private class FglAMAgent12Converter implements TypeConverter<FglAMAgent_v1_2, FglAMAgent> {
        @Override
        public FglAMAgent convert(FglAMAgent_v1_2 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            FglAMAgent dest = new FglAMAgent();

            convertPropertyMembers(
                    source,
                    null,
                    dest,
                    new String[]{"jvmMemory", "upstreamQueues", "jvmArgs"}
            );

            return dest;
        }
    }

    private class FglAMAgent13Converter implements TypeConverter<FglAMAgent_v1_3, FglAMAgent> {
        @Override
        public FglAMAgent convert(FglAMAgent_v1_3 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            FglAMAgent dest = new FglAMAgent();

            convertPropertyMembers(
                    source,
                    null,
                    dest,
                    new String[]{"jvmMemory", "upstreamQueues", "jvmArgs"}
            );

            return dest;
        }
    }

    private class FglAMAgent14Converter implements TypeConverter<FglAMAgent_v1_4, FglAMAgent> {
        @Override
        public FglAMAgent convert(FglAMAgent_v1_4 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            FglAMAgent dest = new FglAMAgent();

            convertPropertyMembers(
                    source,
                    null,
                    dest,
                    new String[]{"jvmMemory", "upstreamQueues", "jvmArgs"}
            );

            return dest;
        }
    }

    private class FglAMAgent15Converter implements TypeConverter<FglAMAgent_v1_5, FglAMAgent> {
        @Override
        public FglAMAgent convert(FglAMAgent_v1_5 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            FglAMAgent dest = new FglAMAgent();

            convertPropertyMembers(
                    source,
                    null,
                    dest,
                    new String[]{"jvmMemory", "upstreamQueues", "jvmArgs"}
            );

            return dest;
        }
    }

    private class FglAMAgent16Converter implements TypeConverter<FglAMAgent_v1_6, FglAMAgent> {
        @Override
        public FglAMAgent convert(FglAMAgent_v1_6 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            FglAMAgent dest = new FglAMAgent();

            convertPropertyMembers(
                    source,
                    null,
                    dest,
                    new String[]{"jvmMemory", "upstreamQueues", "jvmArgs"}
            );

            return dest;
        }
    }

    private class FglAMAgent17Converter implements TypeConverter<FglAMAgent_v1_7, FglAMAgent> {
        @Override
        public FglAMAgent convert(FglAMAgent_v1_7 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            FglAMAgent dest = new FglAMAgent();

            convertPropertyMembers(
                    source,
                    null,
                    dest,
                    new String[]{"jvmMemory", "upstreamQueues", "jvmArgs"}
            );

            return dest;
        }
    }

    /**
     * Converts a 1.0 host version. maxTested is withheld on the source side, so the result does
     * not take maxTested from the input, and no destination property is withheld.
     */
    private class HostVersion10Converter implements TypeConverter<HostVersion_v1_0, HostVersion> {
        @Override
        public HostVersion convert(HostVersion_v1_0 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            HostVersion dest = new HostVersion();

            convertPropertyMembers(source,
                                   new String[]{"maxTested"},
                                   dest,
                                   null);

            return dest;
        }
    }

    /**
     * Simulator agents from 1.1 and 1.2 both get the same fixed dataSubmitter.
     */
    private class SimulatorAgent11Converter implements TypeConverter<SimulatorAgent_v1_1, SimulatorAgent> {
        @Override
        public SimulatorAgent convert(SimulatorAgent_v1_1 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            SimulatorAgent dest = new SimulatorAgent();

            // Set before the copy and excluded from it, so RowSet is the value whatever the source
            // holds.
            dest.setDataSubmitter("RowSet");

            convertPropertyMembers(source, null, dest, new String[]{"dataSubmitter"});

            return dest;
        }
    }

    private class SimulatorAgent12Converter implements TypeConverter<SimulatorAgent_v1_2, SimulatorAgent> {
        @Override
        public SimulatorAgent convert(SimulatorAgent_v1_2 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException {
            SimulatorAgent dest = new SimulatorAgent();

            dest.setDataSubmitter("RowSet");

            convertPropertyMembers(source, null, dest, new String[]{"dataSubmitter"});

            return dest;
        }
    }

    /**
     * Moves heap-size flags out of the free-form argument list into a JVMMemory record on the same
     * RuntimeSettings, with values in kilobytes.
     */
    private void migrateMemoryJVMArgs(RuntimeSettings runtime) {
        // Null settings or a missing argument container is a no-op. An empty list falls through,
        // the loop finds nothing, and the method returns before attaching memory.
        if (runtime == null || runtime.getJvmArgs() == null) {
            return;
        }

        JVMMemory jvmMemory = new JVMMemory();
        // Kilobytes matches the Unit.KILOBYTE passed to parseMemoryValue below, so min and max are
        // stored in the units the record declares.
        jvmMemory.setUnits(JVMMemoryUnits.KILOBYTE);

        boolean hasMin = false;
        boolean hasMax = false;
        // Flags are taken out through the iterator's remove while walking the list. Removing
        // through the list itself during the walk would, for standard List types, throw
        // ConcurrentModificationException.
        Iterator<JVMArg> jvmArgs = runtime.getJvmArgs().getJvmArg().iterator();
        while(jvmArgs.hasNext()) {
            JVMArg arg = jvmArgs.next();
            // Matching is by prefix, so each argument value must be non-null. A repeated -Xms
            // before any -Xmx is also removed and overwrites min, so the last one read wins. For
            // example, -Xms256m, -Xms512m, -Xmx1g leaves min from -Xms512m and no memory flags in
            // the list.
            if (arg.getValue().startsWith("-Xms")) {
                jvmMemory.setMin(NegotiatedResourceHelper.parseMemoryValue(arg.getValue(), Unit.KILOBYTE));
                jvmArgs.remove();
                hasMin = true;
            } else if (arg.getValue().startsWith("-Xmx")) {
                jvmMemory.setMax(NegotiatedResourceHelper.parseMemoryValue(arg.getValue(), Unit.KILOBYTE));
                jvmArgs.remove();
                hasMax = true;
            }
            // Stops once both kinds are found, so any -Xms or -Xmx after that point stays in the
            // argument list untouched.
            if (hasMin && hasMax) {
                break;
            }
        }

        // Without either flag, the argument list is unchanged and no JVMMemory is attached.
        if (!hasMin && !hasMax) {
            return;     // no min or max args to migrate
        }

        // With only -Xms present, max keeps JVMMemory's initial value. Whenever min ends up above
        // max, max is raised to min, so a min of 1048576 and a max of 524288 become 1048576 for
        // both.
        if (jvmMemory.getMin() > jvmMemory.getMax()) {
            jvmMemory.setMax(jvmMemory.getMin());
        }

        // Attached only when at least one flag was migrated; a flag that was absent keeps
        // JVMMemory's initial value unless the min check above raised max.
        runtime.setJvmMemory(jvmMemory);
    }
}
