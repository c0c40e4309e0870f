package com.raldaro.glue.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.common.config.GlueConfigurationFactory;
import com.raldaro.glue.common.config.InstallConfigurationFactory;
import com.raldaro.glue.common.config.install.schema.current.InstallConfiguration;
import com.raldaro.glue.common.config.schema.current.GlueConfiguration;
import com.raldaro.glue.common.config.schema.current.HttpUpstream;
import com.raldaro.glue.common.util.deployment.ManifestFactory;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import javax.xml.bind.JAXBException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The versioned JAXB factories: documents of older schema versions are validated against their own
 * XSD and come out in the current version; documents that break their schema are rejected.
 */
class VersionedFactoriesTest {

    private static final String HOST_ID = "6f1d2c3b-0000-4000-8000-000000000001";

    /** A config file of schema 1.0: no time-sync, jfogbank, kerberos or verified queue yet. */
    private static final String CONFIG_1_0 = """
            <glue-configuration xmlns="urn:X-quest.com:glue/config/1.0">
              <host-id><documentation>d</documentation><id>%s</id></host-id>
              <host-display-name><documentation>d</documentation><name>host-a</name></host-display-name>
              <secure-launcher><documentation>d</documentation></secure-launcher>
              <http-upstreams><documentation>d</documentation>
                <http-upstream url="https://upstream.example:8443" proxy-pass="secret" ssl-allow-self-signed="true"/>
              </http-upstreams>
              <http-downstreams><documentation>d</documentation><http-downstream port="9050"/></http-downstreams>
              <polling><documentation>d</documentation><initial>1</initial><growth-rate>2</growth-rate>
                <max-delay-factor>3.5</max-delay-factor><upstream-offset>0.4</upstream-offset></polling>
              <queue-sizes><documentation>d</documentation>
                <upstream max-queue-size="700" max-disk-space="2048" max-batch-size="70"/>
                <downstream max-queue-size="800" max-disk-space="4096" max-batch-size="80"/>
              </queue-sizes>
            </glue-configuration>
            """.formatted(HOST_ID);

    /** A config file of schema 1.3, which goes through the member-by-member converters. */
    private static final String CONFIG_1_3 = """
            <glue-configuration xmlns="urn:X-quest.com:glue/config/1.3">
              <host-id><documentation>d</documentation><id>%s</id></host-id>
              <host-display-name><documentation>d</documentation><name>host-b</name><warn-on-difference>false</warn-on-difference></host-display-name>
              <secure-launcher><documentation>d</documentation></secure-launcher>
              <http-upstreams><documentation>d</documentation>
                <http-upstream url="https://upstream.example:8443" so-timeout="1234" chunked="true"/>
              </http-upstreams>
              <http-downstreams><documentation>d</documentation></http-downstreams>
              <polling><documentation>d</documentation><min-polling-interval>11</min-polling-interval>
                <max-polls-per-minute>12</max-polls-per-minute><max-delay-factor>2</max-delay-factor>
                <upstream-offset>0.1</upstream-offset><min-polling-timeout>13</min-polling-timeout></polling>
              <queue-sizes><documentation>d</documentation>
                <upstream max-queue-size="500" max-disk-space="3000000000" max-batch-size="50"/>
                <downstream max-queue-size="600" max-disk-space="1024" max-batch-size="60"/>
              </queue-sizes>
              <time-sync max-allowed-variation="5000"><documentation>d</documentation></time-sync>
              <jfogbank><documentation>d</documentation><port>7000</port><loginTimeout>1</loginTimeout><bridgeTimeout>2</bridgeTimeout></jfogbank>
            </glue-configuration>
            """.formatted(HOST_ID);

    @Test
    void oldConfigFileComesOutCurrentAndIsResaved(@TempDir Path dir) throws Exception {
        final File file = dir.resolve("fglam.config.xml").toFile();
        Files.writeString(file.toPath(), CONFIG_1_0, StandardCharsets.UTF_8);

        final GlueConfiguration config = new GlueConfigurationFactory().unmarshal(file, true);

        assertEquals(UUID.fromString(HOST_ID), config.getHostId().getId());
        final HttpUpstream upstream = config.getHttpUpstreams().getHttpUpstream().get(0);
        assertEquals("https://upstream.example:8443", upstream.getUrl());
        assertTrue(upstream.isSslAllowSelfSigned());
        // polling: the document's factors are kept, the minimums come from the shipped template
        assertEquals(3.5, config.getPolling().getMaxDelayFactor());
        assertEquals(15, config.getPolling().getMinPollingInterval());
        assertEquals(60, config.getPolling().getMinPollingTimeout());
        // queue sizes change from unbounded integers to int/long; the verified queue comes from the template
        assertEquals(4096L, config.getQueueSizes().getDownstream().getMaxDiskSpace());
        assertEquals(10000, config.getQueueSizes().getUpstreamVerified().getMaxQueueSize());
        // sections the old version lacks are filled from the template and defaults
        assertEquals(300000, config.getTimeSync().getMaxAllowedVariation());
        assertEquals(30000, config.getJfogbank().getLoginTimeout());
        assertNotNull(config.getKerberos());

        // the upgraded document was written back in the current schema and reads as such
        final String saved = Files.readString(file.toPath(), StandardCharsets.UTF_8);
        assertTrue(saved.contains("urn:X-quest.com:glue/config/1.6"), saved);
        final GlueConfiguration reread = new GlueConfigurationFactory().unmarshal(file, false);
        assertEquals(10000, reread.getQueueSizes().getUpstreamVerified().getMaxQueueSize());
    }

    @Test
    void middleVersionConfigKeepsItsNewerMembers() throws Exception {
        // through the shared instance, which is built while the class initializes
        final GlueConfiguration config = GlueConfigurationFactory.INSTANCE.unmarshal(CONFIG_1_3);

        assertEquals(Boolean.FALSE, config.getHostDisplayName().isWarnOnDifference());
        final HttpUpstream upstream = config.getHttpUpstreams().getHttpUpstream().get(0);
        assertEquals(1234, upstream.getSoTimeout());
        assertTrue(upstream.isChunked());
        assertTrue(upstream.getExcludedSslCipher().isEmpty());
        assertEquals(3000000000L, config.getQueueSizes().getUpstream().getMaxDiskSpace());
        assertEquals(10000, config.getQueueSizes().getUpstreamVerified().getMaxQueueSize());
        assertEquals(5000, config.getTimeSync().getMaxAllowedVariation());
        assertNotNull(config.getKerberos());
    }

    @Test
    void invalidDocumentsAreRejected() {
        // a required section missing from an old config (1.0 without queue-sizes)
        final String noQueues = CONFIG_1_0.replaceAll("(?s)<queue-sizes>.*</queue-sizes>", "");
        assertThrows(JAXBException.class, () -> GlueConfigurationFactory.INSTANCE.unmarshal(noQueues));
        // a value of the wrong type in a current config
        final String badPort = CONFIG_1_3.replace("<port>7000</port>", "<port>seven</port>")
                .replace("glue/config/1.3", "glue/config/1.6");
        assertThrows(JAXBException.class, () -> GlueConfigurationFactory.INSTANCE.unmarshal(badPort));
        // an install config without its name section
        assertThrows(JAXBException.class, () -> InstallConfigurationFactory.INSTANCE.unmarshal(
                "<install-configuration xmlns=\"urn:X-quest.com:glue/config/install/1.0\">"
                + "<install-id><documentation>d</documentation></install-id></install-configuration>"));
        // an agent manifest without the required agents element
        assertThrows(JAXBException.class, () -> new ManifestFactory().unmarshal(
                "<agent-manifest xmlns=\"urn:X-quest.com:glue/agent/manifest/1.0.0\" name=\"a\" ver=\"1\">"
                + "<version min=\"5.5\"/></agent-manifest>"));
    }

    @Test
    void installConfigLoads() throws Exception {
        final InstallConfiguration install = InstallConfigurationFactory.INSTANCE.unmarshal(
                "<install-configuration xmlns=\"urn:X-quest.com:glue/config/install/1.0\">"
                + "<install-id><documentation>d</documentation><id>" + HOST_ID + "</id></install-id>"
                + "<install-name><documentation>d</documentation><name>inst</name></install-name>"
                + "</install-configuration>");
        assertEquals(UUID.fromString(HOST_ID), install.getInstallId().getId());
        assertEquals("inst", install.getInstallName().getName());
    }

    @Test
    void oldestManifestComesOutCurrent() throws Exception {
        final AgentManifest manifest = new ManifestFactory().unmarshal(
                "<agent-manifest xmlns=\"urn:X-quest.com:glue/agent/manifest/1.0.0\" name=\"pkg\" ver=\"1.2\" secure=\"false\">"
                + "<version min=\"5.5\" max-tested=\"5.6\"><exclude version=\"5.5.1\"/></version>"
                + "<agents><agent name=\"A1\" class=\"com.example.A1\"/><agent name=\"A2\" class=\"com.example.A2\"/></agents>"
                + "</agent-manifest>");

        assertEquals("pkg", manifest.getName());
        assertEquals("1.2", manifest.getVer());
        // secure="false" means the agents run out of process
        assertTrue(manifest.isOutOfProcess());
        assertEquals("SPI", manifest.getConfigNamespace());
        assertTrue(manifest.getBuildId().matches("\\d{8}-\\d{4}"), manifest.getBuildId());
        assertEquals("5.5", manifest.getVersion().getMin());
        assertEquals("5.5.1", manifest.getVersion().getExclude().get(0).getVersion());
        assertEquals(2, manifest.getAgents().getList().size());
        final FglAMAgent second = assertInstanceOf(FglAMAgent.class, manifest.getAgents().getList().get(1));
        assertEquals("A2", second.getName());
        assertEquals("com.example.A2", second.getClazz());
    }

    @Test
    void manifestWithoutBuildIdIsStamped() throws Exception {
        final AgentManifest manifest = new ManifestFactory().unmarshal(
                "<agent-manifest xmlns=\"urn:X-quest.com:glue/agent/manifest/1.1\" name=\"pkg\" ver=\"1.0\">"
                + "<version min=\"5.5\"/><agents><agent name=\"A1\" class=\"com.example.A1\"/></agents>"
                + "</agent-manifest>");
        assertNotNull(manifest.getBuildId());
        assertTrue(manifest.getBuildId().matches("\\d{8}-\\d{4}"), manifest.getBuildId());
    }

    @Test
    void manifestJvmConfigBecomesRuntimeSettings() throws Exception {
        final AgentManifest manifest = new ManifestFactory().unmarshal(
                "<agent-manifest xmlns=\"urn:X-quest.com:glue/agent/manifest/1.6\" build-id=\"20200101-1200\" name=\"pkg\""
                + " ver=\"2.0\" out-of-process=\"enabled\" allow-asynchronous-access=\"true\">"
                + "<version min=\"5.6\"/>"
                + "<jvm-config><jvmarg value=\"-Xms512m\"/><jvmarg value=\"-Dx=1\"/><jvmarg value=\"-Xmx256m\"/></jvm-config>"
                + "<agents><agent name=\"A1\" class=\"com.example.A1\"/></agents>"
                + "</agent-manifest>");

        assertTrue(manifest.isOutOfProcess());
        assertTrue(manifest.isAllowAsynchronousAccess());
        assertEquals("20200101-1200", manifest.getBuildId());
        // -Xms/-Xmx leave the argument list and become the memory block in KB; max is raised to min
        final JVMMemory memory = manifest.getRuntime().getJvmMemory();
        assertEquals(512L * 1024, memory.getMin());
        assertEquals(512L * 1024, memory.getMax());
        assertEquals(1, manifest.getRuntime().getJvmArgs().getJvmArg().size());
        assertEquals("-Dx=1", manifest.getRuntime().getJvmArgs().getJvmArg().get(0).getValue());
        assertFalse(manifest.getAgents().getList().isEmpty());
    }
}
