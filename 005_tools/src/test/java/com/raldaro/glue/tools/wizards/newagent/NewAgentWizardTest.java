package com.raldaro.glue.tools.wizards.newagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.tools.DevKitHome;
import com.raldaro.glue.tools.compiler.AgentDefinitionWrapper;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The new-agent wizard with its core plug-in: questions answered on the console, a new agent
 * project out.
 */
class NewAgentWizardTest {

    private static final String SERVICES = "META-INF/services/" + NewAgentPlugin.class.getName();

    @TempDir
    Path mDir;

    @Test
    void asksForTheAgentAndWritesItsProject() throws Exception {
        final Path install = DevKitHome.create(mDir);
        // the core plug-in jar names the steps; their classes are on the class path here
        Files.createDirectories(install.resolve("plugins"));
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(install.resolve("plugins/new-agent-plugin.jar")))) {
            jar.putNextEntry(new JarEntry(SERVICES));
            jar.write(Files.readAllBytes(Path.of("006_plugin/src/main/plugin", SERVICES)));
        }
        final Path project = mDir.resolve("projects/Demo");
        final String answers = String.join("\n",
                "",                                       // welcome
                "9lives", "Demo", "com.example.demo",     // agent name (the first is refused), package
                "N", "Y",                                 // no 3rd party libraries, a simulator
                "DemoCart", "1.0.0",                      // cartridge name and version
                project.toString(), "Y",                  // the project directory, created
                "1", "Disks", "", "N", "2", "5", "0",     // collector Disks every 5 minutes
                "1", "refresh", "Y", "1", "force", "5", "0", "0", // callback refresh(boolean force)
                "") + "\n";                               // an empty topology file

        final DevKitHome.Run run = DevKitHome.run(install, mDir, answers, Main.class.getName());
        // the wizard ends with status 0 when it has written the project
        assertEquals(0, run.exit(), run.output());
        assertTrue(run.output().contains("The agent name '9lives' is not a valid Java identifier"), run.output());
        for (String file : new String[] { "build.xml", "config/Demo-topology.xml", "src/java/com/example/demo/DemoImpl.java",
                "src/java/com/example/demo/DemoDataProviderImpl.java", "test/java/com/example/demo/TestDemoImpl.java" }) {
            assertTrue(Files.isRegularFile(project.resolve(file)), file);
        }
        final String build = Files.readString(project.resolve("build.xml"));
        assertTrue(build.contains("<target name=\"simulator\""));
        // its test target runs the unit tests and fails the build when one fails
        assertTrue(build.contains("<java classname=\"org.junit.platform.console.ConsoleLauncher\" fork=\"true\" failonerror=\"true\">"), build);
        // the agent's unit test runs it on the API mocks
        assertTrue(Files.readString(project.resolve("test/java/com/example/demo/TestDemoImpl.java"))
                .contains("agent.Disks(60000L);"));

        // the agent compiler reads the definition the wizard wrote
        final Agent agent = new AgentDefinitionWrapper(project.resolve("config/agent-definition.xml").toFile())
                .getAgentDefinition().getAgent().get(0);
        assertEquals("Demo", agent.getName());
        assertEquals("com.example.demo", agent.getPackage());
        assertEquals("Disks", agent.getDataCollection().getCollector().get(0).getName());
        assertEquals("force", agent.getCallback().get(0).getParam().get(0).getName());
    }
}
