package com.raldaro.glue.findbugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs FindBugs with the plug-in over sample classes that hold each flaw and over samples that don't.
 */
public class DetectorsTest {
	@TempDir
	static Path sTmp;

	private static List<String> sReport;

	@BeforeAll
	static void runFindBugs() throws Exception {
		// Paths resolve against the working directory, so the test must start where these relative
		// paths exist.
		final Path samples = Paths.get("004_findbugs/src/test/samples");
		final Path classes = Files.createDirectories(sTmp.resolve("classes"));
		// --release 8 fixes the class-file level whatever JDK runs the test; -nowarn hides
		// warnings from the deliberately flawed samples.
		final List<String> args = new ArrayList<>(List.of("--release", "8", "-nowarn", "-d", classes.toString()));
		try (Stream<Path> s = Files.walk(samples)) {
			s.filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString()));
		}
		// A non-zero result means a sample failed to compile, which would make every later check
		// meaningless.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));

		final File plugin = sTmp.resolve("plugin.jar").toFile();
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(plugin))) {
			// Both descriptors go at the jar root, where FindBugs looks for plug-in metadata.
			for (final String xml : new String[] {"findbugs.xml", "messages.xml"}) {
				jar.putNextEntry(new JarEntry(xml));
				jar.write(Files.readAllBytes(Paths.get("004_findbugs/src/main/plugin", xml)));
			}
			final Path own = Paths.get("target/classes");
			try (Stream<Path> s = Files.walk(own.resolve("com/raldaro/glue/findbugs"))) {
				for (final Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
					// Jar entry names must use '/', so platform separators are replaced.
					jar.putNextEntry(new JarEntry(own.relativize(p).toString().replace(File.separatorChar, '/')));
					jar.write(Files.readAllBytes(p));
				}
			}
		}
		// A separate JVM on the same class path runs FindBugs; "sample.-" limits analysis to
		// package sample and its subpackages.
		final Process proc = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "edu.umd.cs.findbugs.FindBugs2",
				"-pluginList", plugin.toString(), "-onlyAnalyze", "sample.-", classes.toString())
				.redirectErrorStream(true).start();
		// Output is read to the end before waitFor, so a full pipe cannot stall the child; only
		// lines naming a sample class are kept.
		sReport = new String(proc.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines()
				.filter(l -> l.contains(": sample.")).collect(Collectors.toList());
		proc.waitFor();
	}

	/**
	 * Matches on class-name prefix, so "Swallow" would also match a class named SwallowAll.
	 */
	private static List<String> reported(final String abbrev, final String cls) {
		return sReport.stream().filter(l -> l.contains(" " + abbrev + ": sample." + cls)).collect(Collectors.toList());
	}

	@Test
	public void swallowedThrowableIsReportedAndRethrownIsNot() {
		// The supplier prints the whole report on failure.
		assertEquals(1, reported("TD", "Swallow").size(), sReport::toString);
		assertTrue(reported("TD", "Rethrow").isEmpty(), sReport::toString);
	}

	@Test
	public void loggerConventionIsChecked() {
		final List<String> bad = reported("LOG", "BadLog");
		assertTrue(bad.stream().anyMatch(l -> l.contains("must be final")), sReport::toString);
		assertTrue(bad.stream().anyMatch(l -> l.contains("must be private")), sReport::toString);
		assertTrue(bad.stream().anyMatch(l -> l.contains("named mLogger")), sReport::toString);
		assertTrue(reported("LOG", "CopiedLog").stream().anyMatch(l -> l.contains("must follow the convention")), sReport::toString);
		assertTrue(reported("LOG", "GoodLog").isEmpty(), sReport::toString);
	}
}
