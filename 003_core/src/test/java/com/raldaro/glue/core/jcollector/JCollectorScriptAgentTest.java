package com.raldaro.glue.core.jcollector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentTestHost;
import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.core.agent.property.MetaData;
import com.raldaro.glue.core.agent.property.PropertiesHandler;
import com.raldaro.glue.core.agent.property.PropertySetTypeDef;
import com.raldaro.glue.core.agent.property.SecondaryASP;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.ISpiRow;
import com.raldaro.glue.messages.IValue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A JCollector agent package: each instance runs the package's shell script, and the lines the
 * script prints become data rows submitted upstream.
 */
class JCollectorScriptAgentTest {

    @TempDir
    Path mDir;

    private AgentTestHost mHost;

    private AgentType mType;

    @BeforeEach
    void deployPackage() throws Exception {
        // Each test gets its own host under a fresh temp dir, so deployed packages and state homes
        // never carry over between tests.
        mHost = new AgentTestHost(mDir.toFile());
        final Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("agent.manifest", AgentTestHost.manifest("scriptPkg", "<collector-agent name=\"Script\"/>")
                .getBytes(StandardCharsets.UTF_8));
        // Both scripts go into one package, so both tests share one deployed type and pick the
        // script through cmdLine.
        for (String script : new String[] { "collect.sh", "fail.sh" }) {
            // A missing test resource gives a null stream, and readAllBytes then fails with
            // NullPointerException.
            try (InputStream in = getClass().getResourceAsStream("/agents/jcollector/" + script)) {
                entries.put("script/" + script, in.readAllBytes());
            }
        }
        // "Script" is the name given in the manifest's collector-agent element.
        mType = mHost.deploy(mHost.gar("scriptPkg.gar", entries)).get("Script");
    }

    @AfterEach
    void stop() throws Exception {
        mHost.close();
    }

    private static PropertiesHandler properties(String cmdLine) throws Exception {
        final Map<String, Object> primary = new LinkedHashMap<>();
        primary.put("cmdLine", cmdLine);
        // The value is in seconds; rows carry it as 3600 * 1000 = 3600000 ms.
        primary.put("sample_freq", Integer.valueOf(3600));
        primary.put("target", "web1");
        // Row order is kept: sda is index 0 and sdb is index 1.
        final SecondaryASP disks = new SecondaryASP("disks", List.of(List.<Object> of("sda"), List.<Object> of("sdb")),
                new PropertySetTypeDef(List.of(new MetaData("name", String.class))));
        return AgentTestHost.properties(primary, disks);
    }

    /**
     * Values are kept as non-scalar strings, so numbers such as used=42 compare as text; a
     * repeated name keeps the last value.
     */
    private static Map<String, String> values(ISpiRow row) {
        final Map<String, String> values = new LinkedHashMap<>();
        for (IValue v : row.getValue()) {
            values.put(v.getName(), v.getNonScalarValue());
        }
        return values;
    }

    @Test
    void scriptOutputBecomesSubmittedRows() throws Exception {
        final AgentInstance instance = mHost.create(mType, "s1", properties("collect.sh"));
        // create returns only once collection has started.
        assertEquals(AgentState.COLLECTING_DATA, instance.getActualAgentState());
        // the count goes up once each table has been queued upstream
        AgentTestHost.await("two tables", 20000, () -> instance.getNumDataSamplesSubmitted() >= 2);

        final List<IProcessSpiSampleRequest> tables = mHost.upstream(IProcessSpiSampleRequest.class);
        // Tables arrive in the order the script emits them: disks first, then env.
        assertEquals(2, tables.size());
        final IProcessSpiSampleRequest disks = tables.get(0);
        assertEquals("disks", disks.getName());
        // rows are sent with the sample frequency (seconds) in milliseconds
        assertEquals(3600000L, disks.getRows().getFrequency());
        final List<? extends ISpiRow> rows = disks.getRows().getRows();
        assertEquals(2, rows.size());
        // each sample starts with its Time, which TIME (seconds) overrides; the secondary ASP rows
        // reach the script as disks_<index>_<column>
        assertEquals(Map.of("Time", "1700000000000", "name", "sda", "used", "42"), values(rows.get(0)));
        final Map<String, String> second = values(rows.get(1));
        // The second sample has no TIME, so its Time comes from the clock and is later than the
        // overridden first one.
        assertTrue(Long.parseLong(second.get("Time")) > 1700000000000L, second.toString());
        // the name is all before the last '='
        assertEquals("b", second.get("label = a"));
        assertEquals("sdb", second.get("name"));

        // data before any sample opens a row without a Time; unknown lines and unimplemented
        // commands add nothing
        final IProcessSpiSampleRequest env = tables.get(1);
        assertEquals("env", env.getName());
        assertEquals(1, env.getRows().getRows().size());
        // The state home is agents/<package>/<version> under the state dir, compared in canonical
        // form.
        final File stateHome = new File(mHost.getStateDir(), "agents/scriptPkg/1.0");
        assertEquals(Map.of("target", "web1", "rows", "2", "home", stateHome.getCanonicalPath()),
                values(env.getRows().getRows().get(0)));
        // the script ran from the copy of the package in the state home
        assertTrue(new File(stateHome, "script/collect.sh").canExecute());

        // Removing the instance stops collection and leaves it NOT_RUNNING.
        mHost.remove(instance);
        assertEquals(AgentState.NOT_RUNNING, instance.getActualAgentState());
    }

    @Test
    void scriptFailuresSetTheAgentState() throws Exception {
        // ERROR_EXIT reports a data collection failure: collection stops (the script, still printing,
        // is ended by the stop), the agent stays active
        final AgentInstance failing = mHost.create(mType, "s2", properties("fail.sh"));
        // Waiting for no pending state change as well ensures the state asserted below is the
        // settled one.
        AgentTestHost.await("collection failure", 20000,
                () -> failing.getActualAgentState() != AgentState.COLLECTING_DATA && !failing.isStateChangePending());
        assertEquals(AgentState.DATA_COLLECTION_FAILED, failing.getActualAgentState());
        assertTrue(failing.isActive());

        // a script that cannot be run is an agent failure: the agent is torn down
        final AgentInstance missing = mHost.create(mType, "s3", properties("absent.sh"));
        AgentTestHost.await("agent failure", 20000, () -> missing.getActualAgentState() == AgentState.NOT_RUNNING);
        assertFalse(missing.isActive());
        // Neither the failing script nor the missing one submitted any table.
        assertTrue(mHost.upstream(IProcessSpiSampleRequest.class).isEmpty());
    }
}
