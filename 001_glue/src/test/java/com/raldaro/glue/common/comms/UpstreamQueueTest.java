package com.raldaro.glue.common.comms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.common.comms.queues.DiskMessageCache;
import com.raldaro.glue.common.comms.queues.DiskQueueFactory;
import com.raldaro.glue.common.comms.queues.MemoryQueueFactory;
import com.raldaro.glue.common.comms.queues.OutgoingQueue;
import com.raldaro.glue.common.comms.queues.OutgoingQueueFactory;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IGetAgentTypes;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IHostShutdown;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Messages queued in the MessageCenter leave through the UpstreamRequestBuilder: which messages go
 * into an envelope, how they are grouped, and how queued messages survive a restart.
 */
class UpstreamQueueTest {

    private static final SchemaFactory FACTORY = SchemaFactory.getInstance();

    /** A started scheduler that never runs anything; the queues under test schedule nothing. */
    private static final Scheduler SCHEDULER = (Scheduler) Proxy.newProxyInstance(
            Scheduler.class.getClassLoader(), new Class<?>[] { Scheduler.class },
            (proxy, method, args) -> method.getReturnType() == boolean.class ? "isStarted".equals(method.getName()) : null);

    private final List<MessageCenter> mCenters = new ArrayList<>();

    @AfterEach
    void shutdownCenters() {
        for (MessageCenter mc : mCenters) {
            if (!mc.isShutdown()) {
                mc.shutdown();
                mc.close();
            }
        }
    }

    private static IHost host(String name) {
        final IHost host = FACTORY.createIHost();
        host.setId(UUID.randomUUID());
        host.setRawHostname(name);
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

    private static IHostShutdown control() {
        final IHostShutdown shutdown = FACTORY.createIHostShutdown();
        shutdown.setMsgid(UUID.randomUUID());
        return shutdown;
    }

    private static ITopologyData data(IAgent agent) {
        final ITopologyData data = FACTORY.createITopologyData();
        data.setMsgid(UUID.randomUUID());
        data.setAgentid(agent.getId());
        return data;
    }

    private static IAgent agent() {
        final IAgent agent = FACTORY.createIUpstreamEnvelope().createIHeaders().createAgent();
        agent.setId(UUID.randomUUID());
        return agent;
    }

    private static GlueConfig.OutgoingQueueConfig queueConfig(int maxQueueSize) {
        return new GlueConfig.OutgoingQueueConfig() {
            public int getMaxQueueSize() { return maxQueueSize; }
            public long getMaxDiskSpace() { return -1L; }
            public boolean isBuffered() { return false; }
        };
    }

    private MessageCenter center(String id, IHost thisHost, OutgoingQueueFactory<IUpstreamContentBlock> upstream) {
        final MessageCenter mc = new MessageCenter(id, thisHost, new HostStatus(), null, upstream, null, SCHEDULER);
        mCenters.add(mc);
        return mc;
    }

    private static List<UUID> ids(IUpstreamMessages block) {
        return block.getMessages().stream().map(IContentBlock::getMsgid).toList();
    }

    private static IUpstreamMessages block(IUpstreamEnvelope envelope, UUID source) {
        return envelope.getMessages().stream().filter(m -> source.equals(m.getSource())).findFirst()
                .orElseThrow(() -> new AssertionError("no messages block for " + source));
    }

    @Test
    void queuedMessagesLeaveInOneEnvelopeGroupedByHost() {
        final IHost thisHost = host("this");
        final MessageCenter mc = center("gluetest-mem", thisHost, new MemoryQueueFactory<IUpstreamContentBlock>(null, null, null));
        final IAgent agent = agent();
        final ITopologyData data1 = data(agent);
        final ITopologyData data2 = data(agent);
        final IHostShutdown control = control();
        final IHost downstreamHost = host("downstream");
        final IHostShutdown forwarded = control();

        mc.addUpstreamMessage(data1, agent);
        mc.addUpstreamMessage(control);
        mc.addUpstreamMessage(data2, agent);
        mc.addUpstreamMessage(new Message<IUpstreamContentBlock>(forwarded, downstreamHost));
        assertEquals(4, mc.getNumPendingUpstreamMessages());

        final UpstreamRequestBuilder builder = new UpstreamRequestBuilder(mc);
        // a limited batch takes control messages before data, though the data was queued first
        assertEquals(List.of(control.getMsgid()), ids(block(builder.getNextEnvelope(1), thisHost.getId())));
        final IUpstreamEnvelope envelope = builder.getNextEnvelope();

        // data keeps its order; forwarded messages keep their host
        assertEquals(List.of(data1.getMsgid(), data2.getMsgid()), ids(block(envelope, thisHost.getId())));
        assertEquals(List.of(forwarded.getMsgid()), ids(block(envelope, downstreamHost.getId())));
        assertEquals(2, envelope.getMessages().size());
        assertEquals(2, envelope.getHeaders().getHost().size());
        assertEquals(1, envelope.getHeaders().getAgent().size());
        assertEquals(agent.getId(), envelope.getHeaders().getAgent().get(0).getId());
        assertEquals(0, mc.getNumPendingUpstreamMessages());

        // an empty queue still gives an envelope with this host's (empty) block, as the poll needs it
        final IUpstreamEnvelope empty = builder.getNextEnvelope();
        assertTrue(block(empty, thisHost.getId()).getMessages().isEmpty());
        assertEquals(1, empty.getHeaders().getHost().size());
    }

    @Test
    void overloadedServerGetsOnlyControlMessages() {
        final MessageCenter mc = center("gluetest-load", host("this"), new MemoryQueueFactory<IUpstreamContentBlock>(null, null, null));
        final IAgent agent = agent();
        final ITopologyData data = data(agent);
        final IHostShutdown control = control();
        mc.addUpstreamMessage(data, agent);
        mc.addUpstreamMessage(control);
        final ServerLoadService load = new ServerLoadService();
        final UpstreamRequestBuilder builder = new UpstreamRequestBuilder(mc, load);

        load.setServerLoad(1.0);
        assertEquals(List.of(control.getMsgid()), ids(block(builder.getNextEnvelope(), mc.getThisHost().getId())));
        load.setServerLoad(0.5);
        assertEquals(List.of(data.getMsgid()), ids(block(builder.getNextEnvelope(), mc.getThisHost().getId())));
    }

    @Test
    void fullQueueDropsItsOldestMessages() {
        final MessageCenter mc = center("gluetest-full", host("this"),
                new MemoryQueueFactory<IUpstreamContentBlock>(queueConfig(2), queueConfig(2), null));
        final IAgent agent = agent();
        final List<UUID> sent = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            final ITopologyData data = data(agent);
            sent.add(data.getMsgid());
            mc.addUpstreamMessage(data, agent);
        }
        final IUpstreamEnvelope envelope = new UpstreamRequestBuilder(mc).getNextEnvelope();
        assertEquals(sent.subList(2, 4), ids(block(envelope, mc.getThisHost().getId())));
    }

    @Test
    void diskQueueKeepsUnsentMessagesAcrossRestart(@TempDir Path stateDir) {
        final File cacheDir = stateDir.resolve("cache").toFile();
        final IHost thisHost = host("this");
        final IAgent agent = agent();
        final List<UUID> sent = new ArrayList<>();

        final MessageCenter first = center("gluetest-disk1", thisHost,
                new DiskQueueFactory<IUpstreamContentBlock>(cacheDir, queueConfig(-1), queueConfig(-1), null));
        for (int i = 0; i < 4; i++) {
            final ITopologyData data = data(agent);
            sent.add(data.getMsgid());
            first.addUpstreamMessage(data, agent);
        }
        // one batch of two goes out, then the daemon stops
        assertEquals(sent.subList(0, 2), ids(block(new UpstreamRequestBuilder(first).getNextEnvelope(2), thisHost.getId())));
        first.shutdown();
        first.close();

        final MessageCenter second = center("gluetest-disk2", thisHost,
                new DiskQueueFactory<IUpstreamContentBlock>(cacheDir, queueConfig(-1), queueConfig(-1), null));
        assertEquals(2, second.getNumPendingUpstreamMessages());
        final IUpstreamEnvelope envelope = new UpstreamRequestBuilder(second).getNextEnvelope();
        assertEquals(sent.subList(2, 4), ids(block(envelope, thisHost.getId())));
        final ITopologyData restored = assertInstanceOf(ITopologyData.class, block(envelope, thisHost.getId()).getMessages().get(0));
        assertEquals(agent.getId(), restored.getAgentid());
    }

    @Test
    void damagedCacheFileStartsEmpty(@TempDir Path dir) throws Exception {
        // a first block whose size runs past the end of the file
        final File file = Files.write(dir.resolve("upstream-data.cache"), new byte[] { 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x7f, 0x7f }).toFile();
        final DiskMessageCache<IUpstreamContentBlock> cache = new DiskMessageCache<IUpstreamContentBlock>(file);
        try {
            assertEquals(0, cache.size());
            cache.add(List.of(new Message<IUpstreamContentBlock>(control(), host("this"))));
        } finally {
            cache.close();
        }
        final DiskMessageCache<IUpstreamContentBlock> reopened = new DiskMessageCache<IUpstreamContentBlock>(file);
        assertEquals(1, reopened.size());
        reopened.close();
    }

    @Test
    void cacheIteratorClosedOnAnotherThreadFreesTheCache(@TempDir Path dir) throws Exception {
        final DiskMessageCache<IUpstreamContentBlock> cache = new DiskMessageCache<IUpstreamContentBlock>(dir.resolve("c.cache").toFile());
        // a dropped iterator is closed by the finalizer thread
        final Thread finalizer = new Thread(cache.iterator()::close);
        finalizer.start();
        finalizer.join();
        final FutureTask<Integer> add = new FutureTask<>(() -> cache.add(List.of(new Message<IUpstreamContentBlock>(control(), host("this")))).size());
        final Thread adder = new Thread(add);
        adder.setDaemon(true);
        adder.start();
        assertEquals(1, add.get(5, TimeUnit.SECONDS));
        cache.close();
    }

    @Test
    void queuedMessagesOfADisconnectedHostArePersistedAtStop(@TempDir Path stateDir) {
        final MessageFactory messageFactory = new MessageFactory();
        final IHost downstreamHost = host("downstream");
        downstreamHost.setDisplayName("downstream");
        final IGetAgentTypes op = FACTORY.createIGetAgentTypes();
        op.setMsgid(UUID.randomUUID());

        // the host checks in, a message is queued for it, and it goes away before fetching it
        final HostStatus status = new HostStatus();
        final MessageCenter first = new MessageCenter("gluetest-down1", host("this"), status, null, null,
                new MemoryQueueFactory<IDownstreamContentBlock>(null, null, null), SCHEDULER);
        mCenters.add(first);
        status.hostsCheckedIn(List.of(downstreamHost));
        first.addDownstreamMessage(new Message<IDownstreamContentBlock>(op, downstreamHost));
        status.hostShutdown(downstreamHost);
        first.shutdown();
        new PersistMessagesTask(stateDir.toFile(), first, messageFactory, new UpstreamRequestBuilder(first)).persistMessages();
        first.close();

        final MessageCenter second = new MessageCenter("gluetest-down2", host("this"), new HostStatus(), null, null,
                new MemoryQueueFactory<IDownstreamContentBlock>(null, null, null), SCHEDULER);
        mCenters.add(second);
        new PersistMessagesTask(stateDir.toFile(), second, messageFactory, new UpstreamRequestBuilder(second)).restoreMessages();
        final List<Message<IDownstreamContentBlock>> restored = second.getOutgoingDownstreamQueue(downstreamHost.getId())
                .getMessages(OutgoingQueue.ALL_MESSAGES, true);
        assertEquals(List.of(op.getMsgid()), restored.stream().map(m -> m.getMessageContent().getMsgid()).toList());
    }

    @Test
    void hostWithoutDisplayNameChecksInAndShutsDown() {
        final HostStatus status = new HostStatus();
        final IHost nameless = host("nameless");
        assertTrue(status.hostsCheckedIn(List.of(nameless)).isEmpty());
        assertTrue(status.isHostConnected(nameless.getId()));
        status.hostShutdown(nameless);
        assertEquals(0, status.getNumHostsConnected());
    }

    @Test
    void messagesPersistedAtStopAreQueuedAgainAtStart(@TempDir Path stateDir) {
        final IHost thisHost = host("this");
        final MessageFactory messageFactory = new MessageFactory();
        final IHostShutdown control = control();

        // stop: shut down, persist what is queued, close (the order Glue.stop uses)
        final MessageCenter first = center("gluetest-persist1", thisHost, new MemoryQueueFactory<IUpstreamContentBlock>(null, null, null));
        first.addUpstreamMessage(control);
        first.shutdown();
        new PersistMessagesTask(stateDir.toFile(), first, messageFactory, new UpstreamRequestBuilder(first)).persistMessages();
        first.close();
        assertTrue(stateDir.resolve("messages").resolve("upstream.xml").toFile().isFile());

        // start: restore before the first poll
        final MessageCenter second = center("gluetest-persist2", thisHost, new MemoryQueueFactory<IUpstreamContentBlock>(null, null, null));
        final UpstreamRequestBuilder builder = new UpstreamRequestBuilder(second);
        new PersistMessagesTask(stateDir.toFile(), second, messageFactory, builder).restoreMessages();
        assertEquals(List.of(control.getMsgid()), ids(block(builder.getNextEnvelope(), thisHost.getId())));
    }
}
