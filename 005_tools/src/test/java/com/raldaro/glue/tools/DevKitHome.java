package com.raldaro.glue.tools;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * For the tests of the developer kit: an install tree filled from the source folders (the build
 * lays out the real one only after the tests run), and a runner for the tools' main methods, which
 * end with System.exit and so run in a JVM of their own, started in the repository root.
 */
public final class DevKitHome {

    /** What a tool run wrote to its console, and its exit status. */
    public record Run(int exit, String output) {
    }

    private DevKitHome() {
    }

    /**
     * @param root an empty directory
     * @return the install directory root/install/default, holding config/tools.config and templates/
     */
    public static Path create(Path root) throws IOException {
        final Path install = root.resolve("install").resolve("default");
        Files.createDirectories(install.resolve("config"));
        // These paths are relative to the test JVM's working directory, so the tests must run from
        // the repository root. Files.copy fails if the target already exists.
        Files.copy(Path.of("005_tools/src/main/resources/config/tools.config"), install.resolve("config/tools.config"));
        copyTree(Path.of("005_tools/src/main/resources/templates"), install.resolve("templates"));
        return install;
    }

    public static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Resolving the relative path as a string lets from and to lie on different file
                // systems. Path.resolve(Path) refuses a path of another provider.
                final Path target = to.resolve(from.relativize(f).toString());
                // Files.walk yields a directory before its contents, so the parent exists before
                // each file is copied.
                if (Files.isDirectory(f)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(f, target);
                }
            }
        }
    }

    /** Copies a test resource (a file of the class path) into dir. */
    public static Path copyResource(String name, Path dir) throws IOException {
        // The file keeps only the last name segment. A missing resource gives a null stream, and
        // Files.copy then throws NullPointerException.
        final Path target = dir.resolve(name.substring(name.lastIndexOf('/') + 1));
        try (InputStream in = DevKitHome.class.getResourceAsStream(name)) {
            Files.copy(in, target);
        }
        return target;
    }

    /** The class path of this JVM with absolute entries, for the JVMs and the compiler the tests start. */
    public static String classPath() {
        // Absolute, because the child JVMs and the compiler run in other working directories,
        // where relative entries would point elsewhere.
        return Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
                .map(e -> new File(e).getAbsolutePath()).collect(Collectors.joining(File.pathSeparator));
    }

    /**
     * Runs the main method of mainClass in a new JVM with the install directory set, in workDir.
     *
     * @param stdin the console input, or null for none
     */
    public static Run run(Path install, Path workDir, String stdin, String mainClass, String... args)
            throws IOException, InterruptedException {
        // Same java binary as the test JVM.
        final List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath(), "-Dglue.install.dir=" + install, mainClass));
        command.addAll(List.of(args));
        // Console output goes to a file, not a pipe, so a child writing a lot cannot block on a
        // buffer nobody reads. Stderr is merged into it.
        final Path output = Files.createTempFile(workDir, "console", ".txt");
        // Null still gives an empty input file, so a tool reading the console sees end of input
        // instead of waiting.
        final Path input = Files.writeString(Files.createTempFile(workDir, "input", ".txt"), stdin == null ? "" : stdin);
        final Process process = new ProcessBuilder(command).directory(workDir.toFile()).redirectErrorStream(true)
                .redirectInput(input.toFile()).redirectOutput(output.toFile()).start();
        // A tool that hangs is killed after two minutes, and what it wrote so far goes into the
        // exception.
        if (!process.waitFor(120, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            throw new IllegalStateException(mainClass + " did not end: " + Files.readString(output, UTF_8));
        }
        return new Run(process.exitValue(), Files.readString(output, UTF_8));
    }
}
