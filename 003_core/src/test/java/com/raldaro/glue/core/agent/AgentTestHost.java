package com.raldaro.glue.core.agent;

import com.raldaro.glue.common.comms.HostStatus;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.common.comms.UpstreamResponseHandler;
import com.raldaro.glue.common.comms.queues.MemoryQueueFactory;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.deployment.GarDeployer;
import com.raldaro.glue.common.util.deployment.ManifestLocator;
import com.raldaro.glue.common.util.deployment.NullProgress;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.JCollectorAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.JFogbankAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.SimulatorAgent;
import com.raldaro.glue.core.agent.property.MetaData;
import com.raldaro.glue.core.agent.property.PrimaryASP;
import com.raldaro.glue.core.agent.property.PropertiesHandler;
import com.raldaro.glue.core.agent.property.PropertySetTypeDef;
import com.raldaro.glue.core.agent.property.SecondaryASP;
import com.raldaro.glue.core.jfogbank.JFogbankServer;
import com.raldaro.glue.core.scheduler.quartz.QuartzScheduler;
import com.raldaro.glue.core.services.ASPServiceImpl;
import com.raldaro.glue.core.services.AgentMetadataServiceImpl;
import com.raldaro.glue.core.services.AgentStatusServiceImpl;
import com.raldaro.glue.core.services.DirectoryServiceImpl;
import com.raldaro.glue.core.services.LogServiceImpl;
import com.raldaro.glue.core.services.MasterServiceFactory;
import com.raldaro.glue.core.services.RegistrationServiceImpl;
import com.raldaro.glue.core.services.SpiDataSubmissionServiceImpl;
import com.raldaro.glue.core.services.TimerServiceImpl;
import com.raldaro.glue.core.services.TimestampServiceImpl;
import com.raldaro.glue.core.services.UnitServiceImpl;
import com.raldaro.glue.core.services.threads.DefaultThreadGroupManager;
import com.raldaro.glue.core.services.threads.ThreadFactoryServiceImpl;
import com.raldaro.glue.core.services.icmp.HostPingerImpl;
import com.raldaro.glue.core.services.icmp.ICMPServiceImpl;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;

/**
 * The part of the agent manager that hosts agents in process, put together as the daemon does it:
 * a message center whose upstream queue is read back by the tests, the agent services registered
 * with the master service factory, an agent controller, and agent packages deployed from GARs by
 * the GAR deployer and turned into agent types by manifest element (as the deployment manager
 * does). It runs from the install tree the build lays out ({@code target/glue/install/default},
 * whose {@code bin} holds the native helpers' stand-ins), with a state dir of its own.
 */
public final class AgentTestHost implements AutoCloseable {

    private final File mRoot;
    private final File mAgentsDir;
    private final File mStateDir;
    private final QuartzScheduler mScheduler;
    private final MessageCenter mMessageCenter;
    private final AgentControllerImpl mController;
    private final List<IUpstreamContentBlock> mUpstream = new ArrayList<>();
    /**
     * Shared with every GarDeployer and extended after each deploy, so later deploys see the types
     * of earlier ones.
     */
    private final Map<String, java.util.Set<String>> mDeployedTypes = new HashMap<>();
    private final HostPingerImpl mPinger;
    private JFogbankServer mJFogbank;

    public AgentTestHost(File root) throws Exception {
        mRoot = root;
        mAgentsDir = new File(root, "agents");
        mStateDir = new File(root, "state");
        // These properties apply to the whole JVM and are left set after close. The relative path
        // resolves against the working directory.
        System.setProperty("glue.install.dir", new File("target/glue/install/default").getAbsolutePath());
        System.setProperty("glue.state.dir", mStateDir.getAbsolutePath());
        // A random id keeps scheduler and message center names distinct when several hosts share
        // one JVM.
        final String id = "agenttest-" + UUID.randomUUID();
        mScheduler = new QuartzScheduler(id);
        // Started before the message center and the timer service, which are both given this
        // scheduler.
        mScheduler.startup();
        mMessageCenter = new MessageCenter(id, host(), new HostStatus(), null,
                new MemoryQueueFactory<IUpstreamContentBlock>(null, null, null), null, mScheduler);

        final MasterServiceFactory services = new MasterServiceFactory();
        services.registerServiceImpl(AgentMetadataServiceImpl.class);
        services.registerServiceImpl(AgentStatusServiceImpl.class);
        services.registerServiceImpl(ASPServiceImpl.class);
        services.registerServiceImpl(DirectoryServiceImpl.class, mStateDir);
        services.registerServiceImpl(LogServiceImpl.class);
        services.registerServiceImpl(RegistrationServiceImpl.class);
        services.registerServiceImpl(SpiDataSubmissionServiceImpl.class);
        services.registerServiceImpl(TimerServiceImpl.class, mScheduler);
        services.registerServiceImpl(TimestampServiceImpl.class, new TimeSyncService(60000));
        services.registerServiceImpl(UnitServiceImpl.class);
        services.registerServiceImpl(ThreadFactoryServiceImpl.class, new DefaultThreadGroupManager());
        // Kept in a field so that close can shut the pinger down.
        mPinger = new HostPingerImpl(null);
        services.registerServiceImpl(ICMPServiceImpl.class, mPinger);
        mController = new AgentControllerImpl(id, null, mMessageCenter, services, mScheduler, mStateDir);
    }

    /** Starts the native agents' server on a free loopback port, as the daemon does when configured. */
    public JFogbankServer startJFogbank(final int loginTimeout, final int bridgeTimeout) throws IOException {
        // JFogbank agent types are built with mJFogbank, so call this before deploy. Otherwise
        // they receive null.
        mJFogbank = new JFogbankServer(mMessageCenter, new GlueConfig.JFogbankConfig() {
            // Port 0 lets the OS pick a free port.
            public int getPort() { return 0; }
            public int getLoginTimeout() { return loginTimeout; }
            public int getBridgeTimeout() { return bridgeTimeout; }
        });
        return mJFogbank;
    }

    private static IHost host() {
        final IHost host = SchemaFactory.getInstance().createIHost();
        host.setId(UUID.randomUUID());
        host.setRawHostname("localhost");
        host.setType("Glue");
        host.setAddress("127.0.0.1");
        host.setVersion("1.0");
        host.setBuild("1");
        host.setOsName("Linux");
        host.setOsArch("amd64");
        host.setOsVersion("6");
        host.setEpoch(1L);
        return host;
    }

    public MessageCenter getMessageCenter() {
        return mMessageCenter;
    }

    public File getStateDir() {
        return mStateDir;
    }

    /** Writes a GAR (gzipped tar); entries ending in ".sh" are made executable. */
    public File gar(String fileName, Map<String, byte[]> entries) throws IOException {
        final File gar = new File(mRoot, fileName);
        try (TarOutputStream tar = new TarOutputStream(new GZIPOutputStream(new FileOutputStream(gar)))) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                final TarEntry entry = new TarEntry(e.getKey());
                // The tar header records the size, so it is set before putNextEntry and must equal
                // the bytes written.
                entry.setSize(e.getValue().length);
                // Octal modes: 0100000 marks a regular file, 755 is rwxr-xr-x and 644 is
                // rw-r--r--.
                entry.setMode(e.getKey().endsWith(".sh") ? 0100755 : 0100644);
                tar.putNextEntry(entry);
                tar.write(e.getValue());
                tar.closeEntry();
            }
        }
        return gar;
    }

    public static String manifest(String name, String agents) {
        // Both arguments go into the document verbatim. agents must be well-formed agent elements,
        // and name must need no XML escaping.
        return "<agent-manifest xmlns=\"urn:X-quest.com:glue/agent/manifest/1.7.1\" build-id=\"20240102-0304\""
                + " name=\"" + name + "\" ver=\"1.0\" allow-asynchronous-access=\"false\"><version min=\"5.5\"/>"
                + "<agents>" + agents + "</agents></agent-manifest>";
    }

    /**
     * Deploys the GAR into the agents directory and builds the agent types its manifest declares,
     * keyed by type name.
     */
    public Map<String, AgentType> deploy(File gar) throws Exception {
        final GarDeployer deployer = new GarDeployer(mAgentsDir, mDeployedTypes);
        deployer.deploy(new NullProgress(), gar);
        mDeployedTypes.putAll(deployer.getAgentTypes());
        final Map<String, AgentType> types = new LinkedHashMap<>();
        // Every manifest under the agents dir is read, not only the new GAR's. The map therefore
        // covers all packages deployed so far, and a later type with the same name replaces an
        // earlier one.
        for (File manifest : ManifestLocator.findManifests(mAgentsDir, false)) {
            final AgentPackage pkg = new AgentPackage(manifest);
            for (com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent def : pkg.getAgentsFromManifest()) {
                final AgentType type;
                if (def instanceof FglAMAgent) {
                    type = new FglAMAgentType(pkg, (FglAMAgent) def);
                } else if (def instanceof JCollectorAgent) {
                    type = new JCollectorAgentType(pkg, (JCollectorAgent) def);
                } else if (def instanceof SimulatorAgent) {
                    type = new SimulatorAgentType(pkg, (SimulatorAgent) def);
                } else {
                    // Any definition not matched above is cast to JFogbankAgent, and any other
                    // kind fails here with ClassCastException.
                    type = new JFogbankAgentType(mJFogbank, null, pkg, (JFogbankAgent) def);
                }
                types.put(type.getName(), type);
            }
        }
        return types;
    }

    /** Primary ASPs from name/value pairs; each field is typed by its value's class. */
    public static PropertiesHandler properties(Map<String, Object> primary, SecondaryASP... secondaries) throws Exception {
        final List<MetaData> meta = new ArrayList<>();
        for (Map.Entry<String, Object> e : primary.entrySet()) {
            // A null value fails here, because its field type is taken from getClass.
            meta.add(new MetaData(e.getKey(), e.getValue().getClass()));
        }
        // List.of rejects null secondaries.
        return new PropertiesHandler(new PrimaryASP(primary, new PropertySetTypeDef(meta)), List.of(secondaries));
    }

    /** Creates an instance the way the create-agent handler does, asking for data collection. */
    public AgentInstance create(AgentType type, String name, PropertiesHandler props) {
        return mController.createInstance(UUID.randomUUID(), type, name, props, false, AgentState.COLLECTING_DATA);
    }

    public void remove(AgentInstance instance) {
        mController.removeAgentInstance(instance);
    }

    /** Hands the manager a block from the upstream server, for the given agent, as a polled envelope brings it. */
    public void deliver(IDownstreamContentBlock block, IAgent agent) throws Exception {
        final IDownstreamEnvelope envelope = mMessageCenter.getSchemaFactory().createIDownstreamEnvelope();
        final IHeaders headers = envelope.createIHeaders();
        headers.addHost(mMessageCenter.getThisHost());
        headers.addAgent(agent);
        envelope.setHeaders(headers);
        final IDownstreamMessages messages = envelope.createMessages();
        messages.setSource(mMessageCenter.getThisHost().getId());
        // This sets a fresh message id on the caller's block, so delivering the same block again
        // gives it a new id.
        block.setMsgid(UUID.randomUUID());
        messages.addMessage(block);
        envelope.addMessages(messages);
        new UpstreamResponseHandler(mMessageCenter).handleResponse(envelope);
    }

    /** All messages queued upstream so far, oldest first. */
    public synchronized List<IUpstreamContentBlock> upstream() {
        // Everything the queue returns, up to 10000 messages per call, is appended to mUpstream.
        // Repeated calls therefore return the whole history, not just new messages. Synchronized
        // so concurrent callers do not interleave their appends.
        for (Message<IUpstreamContentBlock> m : mMessageCenter.getOutgoingUpstreamQueue().getMessages(10000, true)) {
            mUpstream.add(m.getMessageContent());
        }
        // A copy, so callers cannot alter the history and later appends do not disturb their
        // iteration.
        return new ArrayList<>(mUpstream);
    }

    public <T extends IContentBlock> List<T> upstream(Class<T> type) {
        final List<T> result = new ArrayList<>();
        // Keeps only blocks of the given runtime class, in upstream order.
        for (IUpstreamContentBlock block : upstream()) {
            if (type.isInstance(block)) {
                result.add(type.cast(block));
            }
        }
        return result;
    }

    public static void await(String what, long timeoutMillis, BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            // The condition is always checked once more after the last sleep before this fails.
            // Polling is every 50 ms on the wall clock.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    @Override
    public void close() throws Exception {
        // Shutdown runs in reverse order of construction. The controller stops first, while the
        // services its agents use are still up. The scheduler stops last, because the others were
        // given it.
        mController.shutdown();
        mPinger.shutDown();
        mMessageCenter.shutdown();
        mMessageCenter.close();
        mScheduler.shutdown();
    }
}
