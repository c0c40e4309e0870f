package com.raldaro.glue.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.raldaro.glue.common.config.InstallConfigurationFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the agent manager as the README does, each mode in a JVM of its own, on a fresh install
 * tree: the install dir is {@code <root>/install/default}, the state dir {@code <root>/state/default}.
 */
public class GlueStartTest {
	/**
	 * JUnit gives each test a fresh directory and deletes it afterwards, so every test starts from
	 * an empty tree.
	 */
	@TempDir
	Path mRoot;

	private Path mInstall;

	private Path mState;

	@BeforeEach
	void layOut() throws IOException {
		mInstall = Files.createDirectories(mRoot.resolve("install/default"));
		// Only the path is set here; the create-state-dir command has to create the directory
		// itself.
		mState = mRoot.resolve("state/default");
	}

	private Process start(final String... args) throws IOException {
		// The child runs with the same java binary and class path as the test, with the install
		// dir passed as a system property.
		final List<String> cmd = new ArrayList<>(Arrays.asList(
				Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"),
				"-Dglue.install.dir=" + mInstall, Glue.class.getName()));
		cmd.addAll(Arrays.asList(args));
		// Merging stderr into stdout lets one read drain both, and puts error text into the
		// assertion messages.
		return new ProcessBuilder(cmd).directory(mRoot.toFile()).redirectErrorStream(true).start();
	}

	private String run(final String input, final String... args) throws Exception {
		final Process p = start(args);
		// Closing stdin after the scripted answers gives the child end of input, so a prompt that
		// wants more does not wait forever.
		try (OutputStream in = p.getOutputStream()) {
			in.write(input.getBytes(StandardCharsets.UTF_8));
		}
		// All output is read before waitFor, so the child cannot block on a full pipe while the
		// test waits.
		final String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(120, TimeUnit.SECONDS), out);
		assertEquals(0, p.exitValue(), out);
		return out;
	}

	private String log() throws IOException {
		final File f = mState.resolve("logs/FglAM.log").toFile();
		// Empty until the daemon has written its log, so the polling loop can call this before
		// startup.
		return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
	}

	@Test
	public void createStateDirConfigureRunAndStop() throws Exception {
		run("", "create-state-dir");
		final Path config = mState.resolve("config/fglam.config.xml");
		for (final String name : new String[] {"fglam.config.xml", "client.config", "baseline.jvmargs.config",
				"log.config", "process.config", "configuration.config", "chatty.config"}) {
			assertTrue(Files.isRegularFile(mState.resolve("config").resolve(name)), name);
		}

		run("", "configure", "silent", "fms", "url=http://127.0.0.1:9/", "host-display-name", "test-host");
		final String written = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		assertTrue(written.contains("url=\"http://127.0.0.1:9/\""), written);
		assertTrue(written.contains("<name>test-host</name>"), written);

		// No upstream server listens there: the daemon starts all the same and stops on SIGTERM.
		final Process daemon = start();
		final long end = System.currentTimeMillis() + 90000;
		// Stops polling after 90 seconds or as soon as the daemon dies; the assertion below then
		// shows the log.
		while (!log().contains("startupComplete") && daemon.isAlive() && System.currentTimeMillis() < end) {
			Thread.sleep(500);
		}
		assertTrue(log().contains("startupComplete"), log());
		// destroy asks for normal termination rather than a forced kill, so the daemon gets to log
		// shutdownComplete.
		daemon.destroy();
		assertTrue(daemon.waitFor(60, TimeUnit.SECONDS));
		assertTrue(log().contains("shutdownComplete"), log());
	}

	@Test
	public void consoleWizardAsksAgainAndTheLicenceMustBeAccepted() throws Exception {
		run("", "create-state-dir");
		final String out = run("\nmaybe\nN\n", "internal-install", "headless");
		// Splitting with limit -1 keeps a trailing empty piece, so pieces minus one counts the
		// prompts; 2 means the question was asked again.
		assertEquals(2, out.split("Do you accept the terms of the license agreement", -1).length - 1, out);
		assertTrue(out.contains("License agreement was not accepted"), out);
		// After the refusal the wizard must stop before it reaches the host display name step.
		assertFalse(out.contains("Host Display Name"), out);
	}

	@Test
	public void resetHostIdGivesANewInstallId() throws Exception {
		run("", "create-state-dir");
		// the install config that the build lays into the state root
		final Path install = mRoot.resolve("state").resolve(Glue.INSTALL_CONFIG_XML_FILENAME);
		try (InputStream in = Glue.class.getResourceAsStream("/" + Glue.INSTALL_CONFIG_XML_FILENAME)) {
			Files.copy(in, install);
		}
		final String out = run("", "configure", "silent", "reset-host-id");
		assertFalse(out.contains("ERROR"), out);
		// The command must replace the placeholder id NULL_HOSTID with a new one.
		assertNotEquals(Glue.NULL_HOSTID, InstallConfigurationFactory.INSTANCE.unmarshal(install.toFile(), false).getInstallId().getId());
	}
}
