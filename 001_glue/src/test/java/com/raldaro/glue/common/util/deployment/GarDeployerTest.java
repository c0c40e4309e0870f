package com.raldaro.glue.common.util.deployment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Deploying an agent package (GAR, a gzipped tar holding the agent manifest): where it goes, and the
 * manifest checks that refuse it.
 */
class GarDeployerTest {

    @TempDir
    Path mDir;

    /**
     * ver and build-id here make up the package directory name, 1.0-20240102-0304, checked in the
     * first test.
     */
    private static String manifest(String name, String agentType, String versionElement) {
        return "<agent-manifest xmlns=\"urn:X-quest.com:glue/agent/manifest/1.7.1\" build-id=\"20240102-0304\""
                + " name=\"" + name + "\" ver=\"1.0\" allow-asynchronous-access=\"false\">" + versionElement
                + "<agents><agent name=\"" + agentType + "\" class=\"com.example.Agent\"/></agents></agent-manifest>";
    }

    private File gar(String fileName, Map<String, String> entries) throws IOException {
        final File gar = mDir.resolve(fileName).toFile();
        // Closing the tar stream also closes the GZIP stream, which writes its trailer; a file
        // left unclosed could not be read back.
        try (TarOutputStream tar = new TarOutputStream(new GZIPOutputStream(new FileOutputStream(gar)))) {
            for (Map.Entry<String, String> e : entries.entrySet()) {
                final byte[] content = e.getValue().getBytes(StandardCharsets.UTF_8);
                final TarEntry entry = new TarEntry(e.getKey());
                // The tar header records the size before the content is written, so it must be the
                // UTF-8 byte count, not the string length.
                entry.setSize(content.length);
                tar.putNextEntry(entry);
                tar.write(content);
                tar.closeEntry();
            }
        }
        return gar;
    }

    private File gar(String fileName, String manifest) throws IOException {
        return gar(fileName, Map.of("agent.manifest", manifest));
    }

    /** Deploys a package that must be refused and returns the status message the refusal left. */
    private static String refused(GarDeployer deployer, File gar) {
        // A real progress object is kept so the status message can be read after the exception.
        final DeploymentProgressImpl progress = new DeploymentProgressImpl();
        assertThrows(DeploymentException.class, () -> deployer.deploy(progress, gar));
        // String.valueOf turns a missing message into "null", so the contains checks fail instead
        // of throwing.
        return String.valueOf(progress.getStatusMessage());
    }

    @Test
    void packageIsExtractedIntoItsVersionDirectory() throws Exception {
        final File root = mDir.resolve("agents").toFile();
        final Map<String, Set<String>> types = new HashMap<>();
        final Map<String, String> entries = new LinkedHashMap<>();
        entries.put("agent.manifest", manifest("pkg", "TypeA", "<version min=\"5.5\"/>"));
        entries.put("lib/agent.jar", "jar");
        entries.put("lib/gluecore.jar", "framework");

        new GarDeployer(root, types).deploy(new NullProgress(), gar("pkg.gar", entries));

        final File pkgDir = new File(root, "pkg/1.0-20240102-0304");
        assertTrue(new File(pkgDir, "config/agent.manifest").isFile());
        assertEquals("jar", Files.readString(new File(pkgDir, "lib/agent.jar").toPath()));
        // the package may not ship its own copy of the framework
        assertFalse(new File(pkgDir, "lib/gluecore.jar").exists());
        assertEquals(Set.of("TypeA"), types.get("pkg"));
    }

    @Test
    void packagesFailingTheManifestChecksAreRefused() throws Exception {
        final File root = mDir.resolve("agents").toFile();
        final Map<String, Set<String>> types = new HashMap<>();
        // Another package already owning TypeB is what makes the dup package clash.
        types.put("other", Set.of("TypeB"));
        final GarDeployer deployer = new GarDeployer(root, types);

        // needs a newer agent manager than this one (5.6.10)
        assertTrue(refused(deployer, gar("new.gar", manifest("new", "TypeA", "<version min=\"5.7\"/>"))).contains("5.7"));
        // this version is excluded by a pattern
        assertTrue(refused(deployer, gar("excl.gar", manifest("excl", "TypeA", "<version min=\"5.5\"><exclude version=\"5.6.*\"/></version>"))).contains("excl"));
        // an agent type that another package already provides
        // (the status names the package that owns the type)
        assertTrue(refused(deployer, gar("dup.gar", manifest("dup", "TypeB", "<version min=\"5.5\"/>"))).contains("other"));
        // an entry that would land outside the package directory
        final Map<String, String> escaping = new LinkedHashMap<>();
        escaping.put("agent.manifest", manifest("esc", "TypeC", "<version min=\"5.5\"/>"));
        escaping.put("../../../escaped.txt", "x");
        refused(deployer, gar("esc.gar", escaping));
        // Three levels up from agents/esc/<version> is the temp directory itself, so the file
        // would appear there if the entry escaped.
        assertFalse(mDir.resolve("escaped.txt").toFile().exists());
        // a file that is no GAR
        Files.writeString(mDir.resolve("junk.gar"), "not a tarball");
        refused(deployer, mDir.resolve("junk.gar").toFile());

        // A refused package must leave no directory behind under the root.
        for (String name : new String[] { "new", "excl", "dup" }) {
            assertFalse(new File(root, name).exists(), name);
        }
    }
}
