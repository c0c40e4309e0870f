package com.raldaro.glue.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.tools.compiler.AgentDefinitionWrapper;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.cdt.TopologyCDTWriter;
import com.raldaro.glue.tools.compiler.property.fmsconfig.PrimaryASPWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The agent compiler: an agent definition with its topology types in, the artifacts of an agent
 * package out.
 */
class AgentCompilerTest {

    @TempDir
    Path mDir;

    @Test
    void compilesADefinitionIntoAllArtifacts() throws Exception {
        final Path install = DevKitHome.create(mDir);
        DevKitHome.copyResource("/agentc/demo-types.xml", mDir);
        final Path definition = DevKitHome.copyResource("/agentc/demo-agent.xml", mDir);

        final DevKitHome.Run run = DevKitHome.run(install, mDir, null, AgentCompiler.class.getName(),
                "-a", "-o", "out", definition.toString());
        assertEquals(0, run.exit(), run.output());

        final Path out = mDir.resolve("out");
        for (String file : List.of("agent.manifest", "cdt.xml", "topology.xml", "monitoring-policy.xml", "simulator/simulator.xml")) {
            assertTrue(Files.isRegularFile(out.resolve(file)), file);
        }
        assertTrue(Files.readString(out.resolve("agent.manifest")).contains("<agent class=\"com.example.demo.Demo\" name=\"Demo\"/>"));
        assertTrue(Files.readString(out.resolve("monitoring-policy.xml")).contains("server"));
        // a topology object that identifies another is a reference to that table in the simulator
        assertTrue(Files.readString(out.resolve("simulator/simulator.xml"))
                .contains("<sim:identity name=\"server\" type=\"DemoServer\" isComplex=\"true\"/>"));

        // the Java sources (collectors, callbacks, property wrapper, topology classes) compile
        final List<String> sources;
        try (Stream<Path> files = Files.walk(out.resolve("java-gen"))) {
            sources = files.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
        }
        assertTrue(sources.stream().anyMatch(s -> s.endsWith("com/example/demo/DemoCallbacks.java")), sources.toString());
        assertTrue(sources.stream().anyMatch(s -> s.endsWith("com/example/demo/samples/DemoServer.java")), sources.toString());
        final List<String> javac = new ArrayList<>(List.of("-nowarn", "-cp", DevKitHome.classPath(), "-d", mDir.resolve("classes").toString()));
        javac.addAll(sources);
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
    }

    @Test
    void compilesEachDefinitionOfOneRunOnItsOwn() throws Exception {
        final Path install = DevKitHome.create(mDir);
        final String types = Files.readString(DevKitHome.copyResource("/agentc/demo-types.xml", mDir));
        final Path demo = DevKitHome.copyResource("/agentc/demo-agent.xml", mDir);
        Files.writeString(mDir.resolve("other-types.xml"), types.replace("Demo", "Other"));
        final Path other = Files.writeString(mDir.resolve("other-agent.xml"),
                Files.readString(demo).replace("Demo", "Other").replace("demo", "other"));

        final DevKitHome.Run run = DevKitHome.run(install, mDir, null, AgentCompiler.class.getName(),
                "-a", "-o", "out", demo.toString(), other.toString());
        assertEquals(0, run.exit(), run.output());
        final String topology = Files.readString(mDir.resolve("out/topology.xml"));
        assertTrue(topology.contains("OtherServer") && !topology.contains("DemoServer"), topology);
        assertTrue(Files.notExists(mDir.resolve("out/java-gen/com/example/demo/samples/OtherServer.java")));
    }

    @Test
    void writesTheCdtOfADefinitionWithoutTheExclusionsOfAnEarlierOne() throws Exception {
        DevKitHome.copyResource("/agentc/demo-types.xml", mDir);
        final Path demo = DevKitHome.copyResource("/agentc/demo-agent.xml", mDir);
        final Path excluding = Files.writeString(mDir.resolve("excluding.xml"), Files.readString(demo).replace(
                "<topology-types filename=\"demo-types.xml\"/>",
                "<topology-types filename=\"demo-types.xml\"><exclude name=\"DemoDisk\"/></topology-types>"));
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final TopologyCDTWriter writer = new TopologyCDTWriter(new PrintStream(out, true, "UTF-8"));

        writer.visit(new AgentDefinitionWrapper(excluding.toFile()));
        assertFalse(out.toString("UTF-8").contains("pattern=\"DemoDisk\""));
        out.reset();
        writer.visit(new AgentDefinitionWrapper(demo.toFile()));
        assertTrue(out.toString("UTF-8").contains("pattern=\"DemoDisk\""));
    }

    @Test
    void writesAGroupLabelWithAnAmpersandIntoWellFormedXml() throws Exception {
        final Group group = new Group();
        group.setId("main");
        group.setLabel("Hosts & Ports");
        final BooleanProperty secure = new BooleanProperty();
        secure.setId("secure");
        group.getProperties().add(secure);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PrimaryASPWriter(new PrintStream(out, true, "UTF-8"), "com.example.demo", "Demo", "DemoAgents").visit(List.of(group));

        final Element attributes = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(out.toByteArray())).getElementsByTagName("attributes").item(0);
        assertEquals("Hosts & Ports", attributes.getAttribute("PageTitle"));
    }

    @Test
    void refusesDefinitionsItCannotBuild() throws Exception {
        final String before = System.getProperty("glue.install.dir");
        System.setProperty("glue.install.dir", DevKitHome.create(mDir).toString());
        try {
            DevKitHome.copyResource("/agentc/demo-types.xml", mDir);
            final String text = Files.readString(DevKitHome.copyResource("/agentc/demo-agent.xml", mDir));
            final String out = mDir.resolve("out").toString();

            // a minimum host version older than the kit supports
            final Path old = Files.writeString(mDir.resolve("old.xml"), text.replace("min=\"5.5.4\"", "min=\"5.5.3\""));
            assertEquals(1, AgentCompiler.internalMain("-a", "-o", out, old.toString()));
            // a definition that does not match its schema
            final Path invalid = Files.writeString(mDir.resolve("invalid.xml"), text.replace("unit=\"minutes\"", "unit=\"weeks\""));
            assertEquals(1, AgentCompiler.internalMain("-a", "-o", out, invalid.toString()));
            // a file that does not exist is skipped
            assertEquals(0, AgentCompiler.internalMain("-a", "-o", out, mDir.resolve("missing.xml").toString()));
            // an option without its value
            assertEquals(1, AgentCompiler.internalMain("-o"));
            assertTrue(Files.notExists(mDir.resolve("out")));
        } finally {
            if (before == null) {
                System.clearProperty("glue.install.dir");
            } else {
                System.setProperty("glue.install.dir", before);
            }
        }
    }
}
