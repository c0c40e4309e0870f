package com.raldaro.glue.core.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.core.agent.property.MetaData;
import com.raldaro.glue.core.agent.property.MultiLevelSecondaryASP;
import com.raldaro.glue.core.agent.property.PropertiesHandler;
import com.raldaro.glue.core.agent.property.PropertySetTypeDef;
import com.raldaro.glue.core.agent.property.SecondaryASP;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.ICMPReplyListener;
import com.raldaro.glue.api.services.ICMPService;
import com.raldaro.glue.api.services.Inject;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentSimulatorCreateRequest;
import com.raldaro.glue.messages.IAgentSimulatorCreateResponse;
import com.raldaro.glue.messages.IAgentStatus;
import com.raldaro.glue.messages.IMsgAgentType;
import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.IValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A Java agent package: its GAR is deployed, its agent classes are loaded from the package's own
 * jar by FglAMAgentType, and the agent controller creates, starts and removes instances in process.
 */
class JavaAgentPackageTest {

    private static final String[] SOURCES = { "EchoAgent", "FailingAgent", "NoFactoryAgent" };

    @TempDir
    Path mDir;

    private AgentTestHost mHost;

    private Map<String, AgentType> mTypes;

    @BeforeEach
    void deployPackage() throws Exception {
        mHost = new AgentTestHost(mDir.toFile());
        final Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("agent.manifest", AgentTestHost.manifest("javaPkg",
                "<agent name=\"Echo\" class=\"testagent.EchoAgent\"/>"
                + "<agent name=\"Failing\" class=\"testagent.FailingAgent\"/>"
                + "<agent name=\"NoFactory\" class=\"testagent.NoFactoryAgent\"/>"
                + "<agent name=\"Missing\" class=\"testagent.Absent\"/>").getBytes(StandardCharsets.UTF_8));
        entries.put("lib/testagent.jar", agentJar());
        mTypes = mHost.deploy(mHost.gar("javaPkg.gar", entries));
    }

    @AfterEach
    void stop() throws Exception {
        mHost.close();
    }

    /** Compiles the agent sources of the test resources against the agent API (where the manager has it) into a jar. */
    private byte[] agentJar() throws Exception {
        final File src = Files.createDirectories(mDir.resolve("src/testagent")).toFile();
        final File classes = Files.createDirectories(mDir.resolve("classes")).toFile();
        final List<String> args = new ArrayList<>(List.of("-d", classes.getPath(), "-cp",
                new File(Agent.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath()));
        for (String name : SOURCES) {
            try (InputStream in = getClass().getResourceAsStream("/agents/java/testagent/" + name + ".java")) {
                final File f = new File(src, name + ".java");
                Files.write(f.toPath(), in.readAllBytes());
                args.add(f.getPath());
            }
        }
        final JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        assertEquals(0, javac.run(null, null, null, args.toArray(new String[0])));
        final ByteArrayOutputStream jar = new ByteArrayOutputStream();
        try (JarOutputStream out = new JarOutputStream(jar)) {
            for (String name : SOURCES) {
                out.putNextEntry(new JarEntry("testagent/" + name + ".class"));
                out.write(Files.readAllBytes(new File(classes, "testagent/" + name + ".class").toPath()));
                out.closeEntry();
            }
        }
        return jar.toByteArray();
    }

    private String events() throws Exception {
        final File f = new File(mHost.getStateDir(), "agents/javaPkg/1.0/events.txt");
        return f.isFile() ? Files.readString(f.toPath()) : "";
    }

    private AgentState lastReportedState() {
        final List<IAgentStatus> statuses = mHost.upstream(IAgentStatus.class);
        return statuses.isEmpty() ? null : statuses.get(statuses.size() - 1).getState();
    }

    @Test
    void agentFromThePackageJarIsStartedAndStoppedInProcess() throws Exception {
        final AgentType echo = mTypes.get("Echo");
        assertEquals("javaPkg/1.0/Echo", echo.getFullName());
        // the agent class is the package's, not one the manager's own class path could give
        assertFalse(canLoad(getClass().getClassLoader(), "testagent.EchoAgent"));

        // built asking for two ASP service versions, started running two threads in turn from its group
        final AgentInstance instance = mHost.create(echo, "e1", AgentTestHost.properties(Map.of()));
        assertEquals(AgentState.COLLECTING_DATA, instance.getActualAgentState());
        assertEquals("constructed by AgentClassLoader\nstart\n", events());
        assertEquals(AgentState.COLLECTING_DATA, lastReportedState());

        mHost.remove(instance);
        assertEquals(AgentState.NOT_RUNNING, instance.getActualAgentState());
        assertNull(instance.getAgentImplementation());
        assertEquals("constructed by AgentClassLoader\nstart\nstop\ndestroy\n", events());
        assertEquals(AgentState.NOT_RUNNING, lastReportedState());
    }

    @Test
    void agentsThatCannotBeBuiltOrStartedEndInTheirFailureStates() throws Exception {
        // no constructor taking a ServiceFactory, or no such class in the package: the start
        // fails and the instance is torn down
        for (String type : new String[] { "NoFactory", "Missing" }) {
            final AgentInstance instance = mHost.create(mTypes.get(type), type.toLowerCase(), AgentTestHost.properties(Map.of()));
            assertEquals(AgentState.NOT_RUNNING, instance.getActualAgentState(), type);
            assertFalse(instance.isActive(), type);
            // the START_FAILED status still queued is replaced by the final one
            assertEquals(AgentState.NOT_RUNNING, lastReportedState(), type);
        }

        // built, but its data collection cannot start: it stays active in the failed state
        final AgentInstance failing = mHost.create(mTypes.get("Failing"), "f1", AgentTestHost.properties(Map.of()));
        assertEquals(AgentState.DATA_COLLECTION_FAILED, failing.getActualAgentState());
        assertTrue(failing.isActive());
        assertEquals(AgentState.DATA_COLLECTION_FAILED, lastReportedState());
    }

    @Test
    void simulatorAgentSendsTheRowsItsSimulatorXmlDescribes() throws Exception {
        // a RowSet simulator package as FglAMSimulatorBuilder lays it out
        final Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("agent.manifest", AgentTestHost.manifest("DB_Simulator",
                "<simulator-agent package=\"DB\" type=\"Demo\" dataSubmitter=\"RowSet\" name=\"Demo_Simulator\"/>").getBytes(StandardCharsets.UTF_8));
        entries.put("config/simulator.xml", ("<sim:simulator-data xmlns:sim=\"urn:X-quest.com:glue/simulator/1.2\" package=\"DB\" version=\"1.2.0\""
                + " config-namespace=\"DB\" build-id=\"1.2.0-77\"><sim:sim-agent name=\"Demo\"><sim:table name=\"Demo_Disks\" submitName=\"Disks\""
                + " isSampled=\"true\"><sim:identity unit=\"count\" name=\"mount\" type=\"java.lang.String\" isComplex=\"false\"/>"
                + "<sim:metric unit=\"byte\" name=\"freeSpace\" type=\"java.lang.Double\"/></sim:table></sim:sim-agent></sim:simulator-data>")
                .getBytes(StandardCharsets.UTF_8));
        final AgentType type = mHost.deploy(mHost.gar("sim.gar", entries)).get("Demo_Simulator");

        // its configuration as AgentConfigSimWriter types it: booleans for host simulation and table collection
        final SecondaryASP tables = new SecondaryASP("tables", List.of(List.of("Demo_Disks", true, 1)), new PropertySetTypeDef(
                List.of(new MetaData("name", String.class), new MetaData("enabled", Boolean.class), new MetaData("freq", Integer.class))));
        final AgentInstance simulator = mHost.create(type, "sim", AgentTestHost.properties(Map.of("instanceCount", 1, "enableHosts", false), tables));

        // it asks the server for one simulated agent, and the server's answer names it
        AgentTestHost.await("agent-simulator-create request", 10000, () -> !mHost.upstream(IAgentSimulatorCreateRequest.class).isEmpty());
        final IMsgAgentType simulated = mHost.upstream(IAgentSimulatorCreateRequest.class).get(0).getAgentType();
        final IAgentSimulatorCreateResponse response = mHost.getMessageCenter().getSchemaFactory().createIAgentSimulatorCreateResponse();
        response.setAgentid(simulator.getId());
        final IAgent agent = response.createSimulatorAgent();
        agent.setId(UUID.randomUUID());
        agent.setName("Demo_0");
        agent.setType(simulated.getType());
        agent.setCartridge(simulated.getCartridge());
        agent.setVersion(simulated.getVersion());
        agent.setBuildId(simulated.getBuildId());
        agent.setConfigNamespace(simulated.getConfigNamespace());
        agent.setState(AgentState.COLLECTING_DATA);
        response.addSimulatorAgent(agent);
        mHost.deliver(response, simulator.getMsgAgent());

        // the simulated agent sends the table's rows under their simulator.xml names
        AgentTestHost.await("simulated rows", 10000, () -> !mHost.upstream(IProcessSpiSampleRequest.class).isEmpty());
        final IProcessSpiSampleRequest rows = mHost.upstream(IProcessSpiSampleRequest.class).get(0);
        assertEquals(agent.getId(), rows.getAgentid());
        assertEquals("Disks", rows.getName());
        final List<? extends IValue> row = rows.getRows().getRows().get(0).getValue();
        assertEquals("mount=mount_0 freeSpace", row.get(0).getName() + '=' + row.get(0).getNonScalarValue() + ' ' + row.get(1).getName());
        assertNotNull(row.get(1).getScalarValue());
    }

    /** A task of the agent whose fields the service factory fills in. */
    static final class Injected extends TimerTask {
        @Inject
        private DirectoryService mDirs;

        public void run() { }
    }

    @Test
    void theServiceFactoryInjectsServicesIntoAnAgentsObject() throws Exception {
        final AgentInstance instance = mHost.create(mTypes.get("Echo"), "i1", AgentTestHost.properties(Map.of()));
        final Injected injected = new Injected();
        instance.getServiceFactory().injectDependencies(injected);
        assertNotNull(injected.mDirs);
    }

    @Test
    void aServiceProxyMadeOutsideAnAgentCallThrowsWhatItsImplementationThrows() {
        final Future<?> future = ServiceInterfaceProxyHandler.createProxy(Future.class, CompletableFuture.failedFuture(new IOException("lost")));
        assertThrows(ExecutionException.class, future::get);
    }

    @Test
    void anUpdateAddsANewSetTogetherWithItsMultiLevelChildren() throws Exception {
        final PropertiesHandler props = AgentTestHost.properties(Map.of());
        final SecondaryASP disks = new SecondaryASP("disks", List.of(List.of("d1")),
                new PropertySetTypeDef(List.of(new MetaData("name", String.class, true))));
        final MultiLevelSecondaryASP d1 = new MultiLevelSecondaryASP("d1", "disks", "name", List.of(List.of(5)),
                new PropertySetTypeDef(List.of(new MetaData("size", Integer.class))));
        props.updatePropertySet(null, new ArrayList<>(List.of(disks, d1)));
        assertSame(d1, props.getProperties().getSecondaryASP("d1"));
    }

    @Test
    void aRowWithANullCellTakesTheColumnDefault() throws Exception {
        final SecondaryASP disks = new SecondaryASP("disks", List.of(), new PropertySetTypeDef(
                List.of(new MetaData("name", String.class), new MetaData("size", Integer.class))));
        disks.addRow(Arrays.asList("d1", null));
        assertEquals(List.of(List.of("d1", 0)), disks.getRows());
    }

    @Test
    void agentPingsThroughTheIcmpHelperOfTheInstallTree() throws Exception {
        final AgentInstance instance = mHost.create(mTypes.get("Echo"), "p1", AgentTestHost.properties(Map.of()));
        // the service starts bin/udp2icmp of the install dir and waits for it; the helper has this
        // process's raw socket privilege, and without it ends at once: the service is not available
        if (!mayOpenRawSockets()) {
            assertThrows(ServiceFactory.ServiceNotAvailableException.class, () -> instance.getServiceFactory().getService(ICMPService.class));
            return;
        }
        final ICMPService icmp = instance.getServiceFactory().getService(ICMPService.class);
        final InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // an address of a documentation range, which nothing here answers
        final InetAddress silent = InetAddress.getByName(System.getProperty("test.silent.address", "198.51.100.7"));
        final List<String> results = new CopyOnWriteArrayList<>();
        final ICMPReplyListener listener = new ICMPReplyListener() {
            public void onReply(InetAddress address, long time) { results.add("reply " + address.getHostAddress()); }
            public void onTimeout(InetAddress address, long time) { results.add("timeout " + address.getHostAddress()); }
            public void onError(InetAddress address, int errorCode, long time) { results.add("error " + address.getHostAddress()); }
        };
        assertEquals(List.of(loopback), List.copyOf(icmp.ping(List.of(loopback, silent), listener, 3000)));
        assertEquals(List.of("reply 127.0.0.1", "timeout " + silent.getHostAddress()), results.stream().sorted().toList());
    }

    /** @return true when this process may open raw sockets, decided as udp2icmp decides it: CAP_NET_RAW in its effective set (Linux), else root */
    private static boolean mayOpenRawSockets() throws IOException {
        if (Files.isReadable(Path.of("/proc/self/status"))) {
            for (String line : Files.readAllLines(Path.of("/proc/self/status"))) {
                if (line.startsWith("CapEff:")) {
                    return (Long.parseLong(line.substring(7).trim(), 16) & (1L << 13)) != 0;
                }
            }
        }
        return "root".equals(System.getProperty("user.name"));
    }

    private static boolean canLoad(ClassLoader loader, String name) {
        try {
            Class.forName(name, false, loader);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
