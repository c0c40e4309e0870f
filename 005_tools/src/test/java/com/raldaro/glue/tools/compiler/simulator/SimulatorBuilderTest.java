package com.raldaro.glue.tools.compiler.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.api.services.TopologyDataSubmissionService3;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.tools.AgentCompiler;
import com.raldaro.glue.tools.DevKitHome;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The simulator builders: a simulator agent package (GAR) and its cartridge (CAR), from what the
 * agent compiler wrote for an agent, or from the cartridge of an agent.
 */
class SimulatorBuilderTest {

    /**
     * A fresh, empty directory for each test.
     */
    @TempDir
    Path mDir;

    @Test
    void devKitBuilderPackagesTheCompiledTopologyClasses() throws Exception {
        // The install tree must exist before the tools run, because they read their config and
        // templates from it.
        final Path install = DevKitHome.create(mDir);
        DevKitHome.copyResource("/agentc/demo-types.xml", mDir);
        final Path definition = DevKitHome.copyResource("/agentc/demo-agent.xml", mDir);
        // as an agent build runs it: the agent compiler writes simulator.xml and the topology
        // classes, which are compiled into <build dir>/classes
        assertEquals(0, DevKitHome.run(install, mDir, null, AgentCompiler.class.getName(),
                "-TopologySubmitter", "-o", "out", definition.toString()).exit());
        // build/classes is where the builder looks for compiled topology classes, under the
        // --build.dir given below.
        final List<String> javac = new ArrayList<>(List.of("-nowarn", "-cp", DevKitHome.classPath(), "-d", mDir.resolve("build/classes").toString()));
        try (Stream<Path> files = Files.walk(mDir.resolve("out/java-gen"))) {
            javac.addAll(files.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()));
        }
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));

        // All paths are relative to mDir, the working directory of the new JVM.
        final DevKitHome.Run run = DevKitHome.run(install, mDir, null, DevKitSimulatorBuilder.class.getName(),
                "--output", "out", "--input", "out/simulator/simulator.xml", "--build.dir", "build");
        assertEquals(0, run.exit(), run.output());

        final Path simulator = mDir.resolve("out/simulator");
        // The version appears as 1_0_0 in the GAR name but as 1.0.0 in the CAR name.
        assertEquals(Set.of("agent.manifest", "config/simulator.xml", "lib/simulator.jar"),
                tarEntries(simulator.resolve("DemoAgents-Simulator-Addon-1_0_0.gar")));
        try (ZipFile jar = new ZipFile(simulator.resolve("lib/simulator.jar").toFile())) {
            assertTrue(jar.getEntry("com/example/demo/samples/DemoServer.class") != null);
        }
        // the submitted sample has the submit method that the daemon's topology simulator calls
        try (URLClassLoader jar = new URLClassLoader(new URL[] { simulator.resolve("lib/simulator.jar").toUri().toURL() })) {
            jar.loadClass("com.example.demo.samples.DemoServer").getMethod("submit",
                    TopologyDataSubmissionService3.TopologySubmitter3.class, UnitService.class, long.class, long.class);
        }
        try (ZipFile car = new ZipFile(simulator.resolve("dist/DemoAgents-Simulator-Addon-1.0.0.car").toFile())) {
            assertTrue(car.getEntry("components/DemoAgents-Simulator-Addon-Installer/DemoAgents-Simulator-Addon-1_0_0.gar") != null);
            assertTrue(car.getEntry("components/DemoAgents-Properties/monitoring-policy.xml") != null);
        }
        assertTrue(Files.readString(simulator.resolve("simulator-agent-definition.xml")).contains("DemoServer"));
    }

    @Test
    void devKitBuilderPacksAPackageSharedByTwoAgentsOnce() throws Exception {
        // %s takes the agent name. Both agents name the same class.
        final String agent = "<sim:sim-agent name=\"%s\"><sim:table name=\"Disk\" className=\"com.example.demo.samples.Disk\" isSampled=\"true\"/></sim:sim-agent>";
        // two agents whose first tables are classes of the same package
        final Path input = Files.writeString(mDir.resolve("simulator.xml"), "<sim:simulator-data xmlns:sim=\"urn:X-quest.com:glue/simulator/1.2\""
                + " package=\"Demo\" version=\"1.0.0\" config-namespace=\"Demo\" build-id=\"1\">"
                + agent.formatted("Demo") + agent.formatted("Demo2") + "</sim:simulator-data>");
        // An empty file is enough: only its presence and location matter to the builder.
        Files.write(Files.createDirectories(mDir.resolve("build/classes/com/example/demo/samples")).resolve("Disk.class"), new byte[0]);

        // Run through the constructor in this JVM. The arguments are the output directory, the
        // simulator data file and the build directory.
        new DevKitSimulatorBuilder(mDir.toFile(), input.toFile(), mDir.resolve("build").toFile()).createSimulatorDataXML();
        try (ZipFile jar = new ZipFile(mDir.resolve("simulator/lib/simulator.jar").toFile())) {
            // Exactly one entry: the class shared by both agents is packed once, and no directory
            // entries are added.
            assertEquals(1, jar.size());
        }
    }

    @Test
    void fglamBuilderReadsTheTypesOfACartridge() throws Exception {
        // the cartridge of an agent: its manifest, and its topology types with their units
        final Path files = Path.of("005_tools/src/test/resources/fglamcar");
        try (ZipOutputStream car = new ZipOutputStream(Files.newOutputStream(mDir.resolve("demo.car")));
             Stream<Path> walk = Files.walk(files)) {
            for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                // Zip entry names use '/', whatever the platform separator.
                car.putNextEntry(new ZipEntry(files.relativize(f).toString().replace('\\', '/')));
                car.write(Files.readAllBytes(f));
                car.closeEntry();
            }
        }

        final DevKitHome.Run run = DevKitHome.run(DevKitHome.create(mDir), mDir, null, FglAMSimulatorBuilder.class.getName(),
                "--car", "demo.car", "--output", "out");
        assertEquals(0, run.exit(), run.output());

        final Path simulator = mDir.resolve("out/simulator");
        final String data = Files.readString(simulator.resolve("simulator.xml"));
        // package and build id from the cartridge manifest, the agent named after its type less "Agent"
        assertTrue(data.contains("package=\"DB\""), data);
        assertTrue(data.contains("build-id=\"1.2.0-77\""), data);
        assertTrue(data.contains("<sim:sim-agent name=\"Demo\">"), data);
        assertTrue(data.contains("<sim:table name=\"Demo_Disks\" submitName=\"Disks\" isSampled=\"true\">"), data);
        assertTrue(data.contains("<sim:metric unit=\"byte\" name=\"freeSpace\" type=\"java.lang.Double\"/>"), data);
        assertFalse(data.contains("F4Agent"), data);
        // Unlike the dev-kit build, this GAR has no lib/simulator.jar.
        assertEquals(Set.of("agent.manifest", "config/simulator.xml"), tarEntries(simulator.resolve("DB-Simulator-Addon-1_2_0.gar")));
        assertTrue(Files.isRegularFile(simulator.resolve("dist/DB-Demo-Simulator-Addon-1.2.0.car")));
    }

    /**
     * A GAR is a gzip-compressed tar. getNextEntry returns null after the last entry.
     */
    private static Set<String> tarEntries(Path gar) throws IOException {
        final Set<String> names = new HashSet<>();
        try (InputStream in = Files.newInputStream(gar); TarInputStream tar = new TarInputStream(new GZIPInputStream(in))) {
            for (TarEntry e = tar.getNextEntry(); e != null; e = tar.getNextEntry()) {
                names.add(e.getName());
            }
        }
        return names;
    }
}
