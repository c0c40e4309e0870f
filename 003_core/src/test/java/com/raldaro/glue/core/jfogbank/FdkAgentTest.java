package com.raldaro.glue.core.jfogbank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentTestHost;
import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.core.agent.property.MetaData;
import com.raldaro.glue.core.agent.property.PropertySetTypeDef;
import com.raldaro.glue.core.agent.property.SecondaryASP;
import com.raldaro.glue.core.jfogbank.process.AgentProcess;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgentPropertyChangeRequest;
import com.raldaro.glue.messages.IBridgeRequest;
import com.raldaro.glue.messages.IBridgeResponse;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.ISpiRow;
import com.raldaro.glue.messages.IValue;
import com.raldaro.glue.messages.SchemaFactory;
import com.raldaro.glue.tools.apimockimpl.MockLogService;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Native agents and the JFogbank server: an FDK agent package whose executable logs in over the
 * server's loopback socket, sends samples and writes ASPs, and the bridge requests the server forwards upstream.
 */
class FdkAgentTest {

    @TempDir
    Path mDir;

    private AgentTestHost mHost;

    private JFogbankServer mServer;

    @BeforeEach
    void start() throws Exception {
        mHost = new AgentTestHost(mDir.toFile());
        mServer = mHost.startJFogbank(20000, 10000);
    }

    @AfterEach
    void stop() throws Exception {
        mHost.close();
    }

    private byte[] resource(String name) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/agents/fdk/" + name)) {
            return in.readAllBytes();
        }
    }

    @Test
    void fdkAgentLogsInOverTheSocketSubmitsSamplesAndWritesAsps() throws Exception {
        // the agent executable is started with bin/fog4_launcher of the install dir
        final Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("agent.manifest", AgentTestHost.manifest("fdkPkg",
                "<fogbank-agent name=\"Fdk\" executable=\"bin/fdkagent.sh\">"
                + "<units tableName=\"cpu\"><field name=\"load\" type=\"double\" units=\"percent\"/>"
                + "<field name=\"state\" type=\"string\" units=\"count\"/></units>"
                + "<schema><table name=\"cpu\"><field name=\"load\" type=\"double\"/></table></schema>"
                + "</fogbank-agent>").getBytes(StandardCharsets.UTF_8));
        entries.put("bin/fdkagent.sh", resource("fdkagent.sh"));
        final AgentType type = mHost.deploy(mHost.gar("fdkPkg.gar", entries)).get("Fdk");

        // starting collection writes the world, launches the executable and returns once its login
        // (from the process the launcher reported) is taken
        final SecondaryASP disks = new SecondaryASP("disks", List.of(List.<Object> of("sda", Integer.valueOf(20))),
                new PropertySetTypeDef(List.of(new MetaData("name", String.class), new MetaData("size", Integer.class))));
        final AgentInstance instance = mHost.create(type, "n1", AgentTestHost.properties(Map.of("target", "web1"), disks));
        assertEquals(AgentState.COLLECTING_DATA, instance.getActualAgentState());
        final File home = new File(mHost.getStateDir(), "agents/fdkPkg/1.0");
        assertTrue(Files.readString(new File(home, "World/DBVARS").toPath()).contains("RAPSDPORT=" + mServer.getPort() + "\n"));

        AgentTestHost.await("the sample", 20000, () -> !mHost.upstream(IProcessSpiSampleRequest.class).isEmpty());
        // the login was answered with the agent's ASPs and the table schema
        final String reply = Files.readString(new File(home, "login-reply.xml").toPath());
        assertTrue(reply.startsWith("<agent name=\"n1@"), reply);
        assertTrue(reply.contains("web1"), reply);
        assertTrue(reply.contains("<schema><table name=\"cpu\"><field name=\"load\" type=\"double\"/></table></schema>"), reply);

        final IProcessSpiSampleRequest cpu = mHost.upstream(IProcessSpiSampleRequest.class).get(0);
        assertEquals("cpu", cpu.getName());
        final List<? extends ISpiRow> rows = cpu.getRows().getRows();
        assertEquals(1, rows.size());
        final Map<String, IValue> values = new LinkedHashMap<>();
        for (IValue v : rows.get(0).getValue()) {
            values.put(v.getName(), v);
        }
        // values are typed and given units by the manifest's conversions; a field without one is dropped
        assertEquals(Double.valueOf(12.5), values.get("load").getScalarValue());
        assertEquals("percent", values.get("load").getUnitName());
        assertEquals("up", values.get("state").getNonScalarValue());
        assertFalse(values.containsKey("extra"));
        // the row the agent wrote to an ASP is added, typed by the ASP's fields, and sent upstream
        assertEquals(List.of(Map.of("name", "sda", "size", 20), Map.of("name", "sdc", "size", 100)),
                instance.getProperties().getSecondaryASP("disks").getRowsAsMap());
        assertFalse(mHost.upstream(IAgentPropertyChangeRequest.class).isEmpty());

        // stopping disconnects the agent over its socket, then ends the process through the launcher
        mHost.remove(instance);
        assertEquals(AgentState.NOT_RUNNING, instance.getActualAgentState());
        AgentTestHost.await("the disconnect", 10000, () -> new File(home, "disconnect.xml").isFile());
        assertTrue(Files.readString(new File(home, "disconnect.xml").toPath()).contains("<disconnect/>"));
    }

    @Test
    void naAgentSendsAMetricWithoutInstanceName() throws Exception {
        // a manifest without a schema gives an agent speaking the NA protocol
        final Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("agent.manifest", AgentTestHost.manifest("naPkg",
                "<fogbank-agent name=\"Na\" executable=\"bin/naagent.sh\">"
                + "<units tableName=\"cpu\"><field name=\"load\" type=\"double\" units=\"percent\"/></units>"
                + "</fogbank-agent>").getBytes(StandardCharsets.UTF_8));
        entries.put("bin/naagent.sh", resource("naagent.sh"));
        final AgentType type = mHost.deploy(mHost.gar("naPkg.gar", entries)).get("Na");
        final AgentInstance instance = mHost.create(type, "n2", AgentTestHost.properties(Map.of("target", "web1")));
        assertEquals(AgentState.COLLECTING_DATA, instance.getActualAgentState());

        // the metric's data is the text after the command
        AgentTestHost.await("the sample", 20000, () -> !mHost.upstream(IProcessSpiSampleRequest.class).isEmpty());
        final IProcessSpiSampleRequest cpu = mHost.upstream(IProcessSpiSampleRequest.class).get(0);
        assertEquals("cpu", cpu.getName());
        assertEquals(Double.valueOf(12.5), cpu.getRows().getRows().get(0).getValue().get(0).getScalarValue());
        mHost.remove(instance);
    }

    @Test
    void anAgentProcessWhoseOutputEndsWithoutAnExitLineHasExited() throws Exception {
        // a launcher that reports the agent's pid and dies before reporting its exit code
        final AgentProcess process = new AgentProcess(new MockLogService(), new ProcessBuilder("bash", "-c", "echo pid $$; exit 3").start());
        final FutureTask<Integer> exit = new FutureTask<>(process::waitFor);
        final Thread waiter = new Thread(exit);
        waiter.setDaemon(true);
        waiter.start();
        assertEquals(Integer.valueOf(3), exit.get(10, TimeUnit.SECONDS));
    }

    private String bridge(String request) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", mServer.getPort())) {
            final OutputStream out = socket.getOutputStream();
            out.write((request + Helper.MESSAGE_END).getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    void bridgeRequestsGoUpstreamAndTheirAnswerComesBack() throws Exception {
        // the server's answer to the request is written back to the bridge, ended by a vertical tab
        final Thread responder = new Thread(() -> {
            try {
                AgentTestHost.await("the bridge request", 10000, () -> !mHost.upstream(IBridgeRequest.class).isEmpty());
                final IBridgeRequest request = mHost.upstream(IBridgeRequest.class).get(0);
                final IBridgeResponse response = SchemaFactory.getInstance().createIBridgeResponse();
                response.setMsgid(UUID.randomUUID());
                response.setResponseTo(request.getMsgid());
                response.setResponse("<result code=\"0\">dcm1</result>");
                mHost.getMessageCenter().requeueIncomingMessage(
                        new Message<IDownstreamContentBlock>(response, mHost.getMessageCenter().getThisHost()), 0);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        responder.start();
        assertEquals("<result code=\"0\">dcm1</result>\013", bridge("BRIDGE DCMLIST"));
        responder.join();
        assertEquals("BRIDGE DCMLIST", mHost.upstream(IBridgeRequest.class).get(0).getRequest());

        // no answer within the bridge timeout: the canned timeout result
        mServer.setBridgeTimeout(200);
        final String timedOut = bridge("BRIDGE DCMLIST");
        assertTrue(timedOut.contains("type=\"BRIDGE\" cmd=\"DCMLIST\"") && timedOut.endsWith("<result code=\"-1\" >server timed out</result>\n\013"), timedOut);
    }
}
