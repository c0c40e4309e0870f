/*
 * builds a simulator from an existing simulator XML file. createSimulatorDataXML unmarshals the
 * input file into SimulatorData, then packs compiled classes from the build directory into
 * lib/simulator.jar under the output directory, and returns the data. The jar holds only the
 * .class files found directly in the package directory of each agent's first table class, and each
 * package is added once. main parses the command line, checks the input file and the output
 * directory, and starts the work through the inherited build method.
 */
package com.raldaro.glue.tools.compiler.simulator;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.agent.simulator.SimulatorDataFactory;
import com.raldaro.glue.core.agent.simulator.schema.current.SimAgent;
import com.raldaro.glue.core.agent.simulator.schema.current.SimulatorData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * tool for generating a simulator from a simulator XML file.
 * <p/>
 * the generated classes found in the build directory are packaged into lib/simulator.jar.
 */
@FindbugsSuppressWarnings(value = "QSFT_MAIN_METHOD", justification = "comand line tools need a main method")
public class DevKitSimulatorBuilder extends AbstractSimulatorBuilder {
    private static final LogCategory CAT = LogCategory.getInstance(DevKitSimulatorBuilder.class);

    /**
     * set by createSimulatorDataXML and read by buildTopologyGenJar, so the jar can only be built
     * after the XML has been unmarshalled.
     */
    private SimulatorData mData;
    private final File mInputXML;
    private final File mBuildDir;

    public DevKitSimulatorBuilder(final File outputDir, final File input, final File buildDir) {
        super(outputDir);
        mInputXML = input;
        mBuildDir = buildDir;
    }

    @Override
    public SimulatorData createSimulatorDataXML()
        throws Exception {
        // declared outside the try so the finally block can close whatever stream was opened, even
        // when unmarshalling fails.
        InputStream in = null;
        try {
            in = new FileInputStream(mInputXML);
            mData = new SimulatorDataFactory().unmarshal(in);
        }
        finally {
            CommonFileUtil.close(in);
        }
        // runs only after mData is assigned, because the jar contents come from its agents; if
        // unmarshalling throws, no jar is written.
        buildTopologyGenJar(getOutputDir());
        return mData;
    }

    @Override
    public boolean isLegacy() {
        return false;
    }

    /**
     * create lib/simulator.jar holding the generated classes of the packages used by the sim tables.
     */
    private void buildTopologyGenJar(final File outDir)
        throws IOException {
        final File classesDir = new File(mBuildDir, "classes");
        // without a classes directory under the build directory nothing is written, not even an
        // empty jar.
        if (classesDir.exists()) {
            final File libDir = new File(outDir, "lib");
            if (!libDir.exists()) {
                CommonFileUtil.mkdirsWithWarning(libDir);
            }

            JarOutputStream jar = null;
            try {
                jar = new JarOutputStream(new FileOutputStream(new File(libDir, "simulator.jar")));

                final FilenameFilter filter = new FilenameFilter() {
                    public boolean accept(final File dir, final String name) {
                        return name.endsWith(".class");
                    }
                };

                final Set<String> addedPkgs = new HashSet<String>();
                for (final SimAgent agent : mData.getSimAgent()) {
                    if (agent.getTable().isEmpty()) {
                        continue;
                    }
                    // only the first table's class decides the package; e.g. a class name
                    // a.b.gen.CpuTable becomes the jar directory a/b/gen.
                    final String className = agent.getTable().get(0).getClassName();
                    final String pkg = className.substring(0, className.lastIndexOf('.')).replace('.', '/');
                    // Set.add returns false for a package already seen, so each directory is
                    // packed once; JarOutputStream would reject a second entry with the same name.
                    if (!addedPkgs.add(pkg)) {
                        continue;
                    }
                    final File genDir = new File(classesDir, pkg);
                    // the filter keeps only .class files lying directly in that directory;
                    // subdirectories are not searched.
                    final File[] genClasses = genDir.listFiles(filter);
                    for (final File f : genClasses) {
                        addFile(jar, pkg, f);
                    }
                }

                // finish writes the jar's central directory; the close in the finally still runs
                // if adding an entry fails.
                jar.finish();
            }
            finally {
                CommonFileUtil.close(jar);
            }
        }
    }

    private void addFile(final JarOutputStream jar, final String pkgDir, final File file)
        throws IOException {
        // jar entry names use '/' separators, which matches the package path built from the class
        // name.
        final String name = pkgDir + '/' + file.getName();
        CAT.debug("adding " + name + " to simulator.jar");
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            final JarEntry entry = new JarEntry(name);
            // size and time are set before putNextEntry so the entry header carries them.
            entry.setSize(file.length());
            entry.setTime(file.lastModified());
            jar.putNextEntry(entry);
            final byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = bis.read(buffer)) != -1) {
                jar.write(buffer, 0, bytesRead);
            }
            jar.closeEntry();
        }
        finally {
            CommonFileUtil.close(bis);
        }
    }

    public static void main(final String[] args)
        throws Exception {
        initLogging();

        File outputDir = null;
        File buildDir = null;
        File simulatorXml = null;
        // stops one short of the end because each recognised flag consumes the next argument; a
        // flag given last is ignored, and unknown arguments are skipped.
        for (int i = 0; i < args.length - 1; i++) {
            final String arg = args[i];
            if (arg.equals("--output")) {
                final int pos = ++i;
                // a value starting with "${" counts as not given: for --output the previous value
                // is kept, and for the other flags the variable is set to null.
                outputDir = args[pos].startsWith("${") ? outputDir : new File(args[pos]);
            }
            else if (arg.equals("--input")) {
                final int pos = ++i;
                simulatorXml = args[pos].startsWith("${") ? null : new File(args[pos]);
            }
            else if (arg.equals("--build.dir")) {
                final int pos = ++i;
                buildDir = args[pos].startsWith("${") ? null : new File(args[pos]);
            }
        }

        // verify file exists
        if (simulatorXml == null || !simulatorXml.exists()) {
            printUsage();
            throw new IllegalArgumentException("Simulator XML input file does not exist");
        }

        // make output directory
        CommonFileUtil.mkdirsWithWarning(outputDir);
        // rejects a path that exists as a plain file or could not be created as a directory.
        if (!outputDir.isDirectory()) {
            printUsage();
            throw new IllegalArgumentException("Output directory is invalid");
        }

        // buildDir is null when --build.dir was not given; new File(null, "classes") then resolves
        // to "classes" relative to the working directory.
        final AbstractSimulatorBuilder sim = new DevKitSimulatorBuilder(outputDir, simulatorXml, buildDir);
        sim.build();

        System.exit(0);
    }

    /**
     * logs the usage message and ends the JVM with status -1 before the caller's exception is
     * thrown.
     */
    private static void printUsage() {
        CAT.log("usage");
        System.exit(-1);
    }
}
