package com.raldaro.glue.core.comms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.core.Glue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;

/**
 * One agent manager in a JVM of its own on a fresh install tree under {@code root}, set up with
 * create-state-dir and configure silent, the way the README starts it.
 */
final class Daemon implements AutoCloseable {
	private final Path mRoot;
	private final Path mInstall;
	private final Path mState;
	private Process mProcess;

	Daemon(final Path root, final String fmsUrl, final String displayName) throws Exception {
		mRoot = root;
		// Only the install directory is made here. The state directory is left for
		// create-state-dir to create.
		mInstall = Files.createDirectories(root.resolve("install/default"));
		mState = root.resolve("state/default");
		run("create-state-dir");
		// fms url=... is the upstream URL. A ",proxy=" suffix routes polls through a proxy.
		run("configure", "silent", "fms", "url=" + fmsUrl, "host-display-name", displayName);
	}

	/** Edits the configuration file before the start. */
	Daemon config(final UnaryOperator<String> edit) throws IOException {
		final Path config = mState.resolve("config/fglam.config.xml");
		Files.write(config, edit.apply(new String(Files.readAllBytes(config), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
		return this;
	}

	Path root() {
		return mRoot;
	}

	private ProcessBuilder command(final String... args) {
		// This uses the test's own JVM and class path. The install dir is passed as a system
		// property, and running() looks for that exact argument.
		final List<String> cmd = new ArrayList<>(Arrays.asList(
				Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"),
				"-Dglue.install.dir=" + mInstall, Glue.class.getName()));
		cmd.addAll(Arrays.asList(args));
		// The working directory is the daemon root, and stderr is merged into whichever output
		// file the caller sets.
		return new ProcessBuilder(cmd).directory(mRoot.toFile()).redirectErrorStream(true);
	}

	private void run(final String... args) throws Exception {
		// setup.out is overwritten by each setup step, so it holds the output of the last one.
		final Process p = command(args).redirectOutput(mRoot.resolve("setup.out").toFile()).start();
		// stdin is closed so that a process reading input sees end of stream instead of waiting.
		p.getOutputStream().close();
		// On timeout the message shows the daemon log. On a non-zero exit it shows the step's own
		// output.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS), log());
		assertEquals(0, p.exitValue(), new String(Files.readAllBytes(mRoot.resolve("setup.out")), StandardCharsets.UTF_8));
	}

	Daemon start() throws IOException {
		// daemon.out is truncated at each start, so after a restart it holds only the new run.
		mProcess = command().redirectOutput(mRoot.resolve("daemon.out").toFile()).start();
		mProcess.getOutputStream().close();
		return this;
	}

	Process process() {
		return mProcess;
	}

	String log() throws IOException {
		final File f = mState.resolve("logs/FglAM.log").toFile();
		return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** SIGTERM, as a service stop sends it. */
	void stop() throws InterruptedException {
		mProcess.destroy();
		// A daemon that ignores the signal fails the test after 60 s instead of hanging it.
		assertTrue(mProcess.waitFor(60, TimeUnit.SECONDS), "daemon did not stop");
	}

	/** The daemon JVMs of this install tree that are running: the one started here and any it relaunched. */
	List<ProcessHandle> running() {
		// This must equal the argument built in command() character for character.
		final String marker = "-Dglue.install.dir=" + mInstall;
		final List<ProcessHandle> out = new ArrayList<>();
		// Read from /proc: ProcessHandle.Info gives no arguments for a command line longer than a page.
		ProcessHandle.allProcesses().filter(ph -> Arrays.asList(cmdline(ph)).contains(marker)).forEach(out::add);
		return out;
	}

	private static String[] cmdline(final ProcessHandle ph) {
		try {
			return new String(Files.readAllBytes(Paths.get("/proc", Long.toString(ph.pid()), "cmdline")),
					StandardCharsets.UTF_8).split("\0");
		} catch (IOException e) {
			// A process that ended or cannot be read gives no arguments, so it is never matched.
			return new String[0];
		}
	}

	@Override
	public void close() throws Exception {
		final List<ProcessHandle> all = running();
		if (mProcess != null) {
			// The process started here is added even when its command line was not readable. It
			// can then be listed twice.
			all.add(mProcess.toHandle());
		}
		for (final ProcessHandle ph : all) {
			// All processes are signalled first, so they shut down in parallel. Each then gets 30
			// s before being killed.
			ph.destroy();
		}
		for (final ProcessHandle ph : all) {
			try {
				ph.onExit().get(30, TimeUnit.SECONDS);
			} catch (final java.util.concurrent.TimeoutException e) {
				ph.destroyForcibly();
			}
		}
	}
}
