/*
 * Builds a simulator add-on from SimulatorData that a subclass supplies. It writes an agent
 * definition, agent manifest and monitoring policy into a "simulator" output directory. It packs
 * the manifest, simulator.xml and any lib jars into a gzip-compressed tar archive with a .gar
 * extension. It then wraps the monitoring policy, a generated installers.xml and that archive into
 * a cartridge written under "dist". build() drives the sequence, and the order matters because
 * each packaging step reads files that earlier steps wrote into the same directory.
 */
package com.raldaro.glue.tools.compiler.simulator;

import com.raldaro.common.config.Config;
import com.raldaro.common.config.InvalidConfigException;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogManager;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.QuestHome;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.core.agent.simulator.schema.current.SimulatorData;
import com.raldaro.glue.common.util.deployment.ManifestFactory;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.tools.compiler.AgentDefinitionFactory;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SimulatorAgentConfig;
import com.raldaro.glue.tools.compiler.manifest.ManifestBuilder;
import com.raldaro.glue.tools.compiler.property.fmsconfig.MonitoringPolicyWriter;
import com.raldaro.nitro.service.cartridge.api.CartFile;
import com.raldaro.nitro.service.cartridge.api.Cartridge;
import com.raldaro.nitro.service.cartridge.api.CartridgeBuilder;
import com.raldaro.nitro.service.cartridge.api.CartridgeException;
import com.raldaro.nitro.service.cartridge.api.Component;
import com.raldaro.nitro.service.cartridge.api.Identity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;

/**
 * Subclasses provide only the simulator data and the legacy flag; everything else about file
 * layout, naming and packaging is fixed here.
 */
abstract public class AbstractSimulatorBuilder
{
    private static final LogCategory CAT = LogCategory.getInstance(AbstractSimulatorBuilder.class);

    /** The minimum version of FMS required to deploy the scenario's cartridge and installer. */
    public static final String MIN_FMS_VERSION = "5.2.2.5";
    /**
     * Author recorded in the cartridge identity and in each component identity.
     */
    private static final String mAuthor = "Sample Corp. Simulator Builder";


    /**
     * Every generated file, the input simulator.xml and the optional lib directory all live here.
     */
    private final File mOutputDir;
    /**
     * Target directory handed to CartridgeBuilder for the finished cartridge.
     */
    private final File mDistDir;
    /**
     * Stays null until set by a caller or defaulted in build(); used only to name cartridge
     * identities and installer entries.
     */
    private String mName = null;

    private String mType = null;

    /**
     * Both directories are created at construction so later steps can write into them without
     * checking.
     */
    protected AbstractSimulatorBuilder(File outputDir)
    {
        mOutputDir = new File(outputDir, "simulator");
        CommonFileUtil.mkdirsWithWarning(mOutputDir);

        mDistDir = new File(mOutputDir, "dist");
        CommonFileUtil.mkdirsWithWarning(mDistDir);
    }

    /**
     * The returned data supplies the package, version and build id used in every generated name.
     */
    public abstract SimulatorData createSimulatorDataXML() throws Exception;

    /**
     * Passed straight to AgentConfigSimWriter and affects only the agent definition it produces.
     */
    public abstract boolean isLegacy();

    /**
     * Runs agent configuration, then the archive, then the cartridge; the cartridge step needs the
     * archive file name computed here.
     */
    public void build() throws Exception
    {
        SimulatorData simData = createSimulatorDataXML();

        // A name set before build() is kept, so cartridge identities can differ from the package
        // used in the archive file name.
        if (getName() == null)
        {
            setName(simData.getPackage());
        }

        // Must run before createSimulatorGAR, which reads the agent.manifest written here.
        buildAgentConfig(simData);

        StringBuilder name = new StringBuilder();
        name.append(simData.getPackage()).append("-Simulator-Addon-").append(simData.getVersion());
        // Dots in the archive name are replaced by underscores
        String fileName = Pattern.compile("(\\.)").matcher(name.toString()).replaceAll("_") + ".gar";
        // For package "com.x" and version "1.2", the name "com.x-Simulator-Addon-1.2" becomes
        // "com_x-Simulator-Addon-1_2.gar". The same fileName is passed to the cartridge step so
        // installers.xml points at the real archive.
        createSimulatorGAR(new File(mOutputDir, fileName));
        createSimulatorCAR(simData, fileName);

        // Logged under the package even when a different name was set.
        CAT.log("complete", simData.getPackage() + "-Simulator-Addon");
    }

    public void setName(String name)
    {
        mName = name;
    }

    public String getName()
    {
        return mName;
    }

    public File getOutputDir()
    {
        return mOutputDir;
    }


    /**
     * Looks for config/tools.config under the default state directory first, then falls back to
     * the install location. Invalid or missing configuration is only logged, so the caller
     * continues with logging unconfigured.
     */
    protected static void initLogging()
    {
        LogManager logManager = LogManager.getInstance();

        String logFilePath = "config" + File.separator + "tools.config";

        logManager.setAutomaticShutdown(true);

        File configFile = new File(GlueHome.getDefaultStateDir(), logFilePath);
        if (!configFile.exists())
        {
            configFile = QuestHome.getInstallFile(logFilePath);
        }

        CAT.debug("Checking for tools.config in " + configFile);

        try
        {
            Config logConfig = new Config("sim-addon", configFile);
            logManager.configure("Simulator", logConfig);
            CAT.debug("LogManager configured");
        }
        catch (InvalidConfigException e)
        {
            CAT.errorUnexpected("The configuration file " + configFile + " is invalid: " + e, e);
        }
        catch (FileNotFoundException e)
        {
            CAT.errorUnexpected("The configuration file " + configFile + " was not found: " + e, e);
        }
    }

    /**
     * The agent definition is built once and then feeds the manifest and monitoring policy before
     * being written itself as simulator-agent-definition.xml.
     */
    private void buildAgentConfig(SimulatorData sd) throws IOException, JAXBException, XMLStreamException
    {
        AgentConfigSimWriter writer = new AgentConfigSimWriter(sd, isLegacy());
        AgentDefinition ac = writer.getAgentConfig();
        buildAgentManifest(sd, ac);
        buildMonitoringPolicy(ac);
        CAT.log("writing", "simulator-agent-definition.xml");

        OutputStream os = null;
        try
        {
            os = new FileOutputStream(new File(mOutputDir, "simulator-agent-definition.xml"));
            AgentDefinitionFactory.INSTANCE.marshal(ac, os);
        }
        finally
        {
            CommonFileUtil.close(os);
        }
    }

    /**
     * The manifest derives from the agent definition but takes its build id from the simulator
     * data.
     */
    private void buildAgentManifest(SimulatorData sd, AgentDefinition definition) throws IOException, XMLStreamException,
            JAXBException
    {
        ManifestBuilder builder = new ManifestBuilder();
        AgentManifest am = builder.buildAgentManifest(definition);
        am.setBuildId(sd.getBuildId());

        CAT.log("writing", "agent.manifest");

        OutputStream os = null;
        try
        {
            os = new FileOutputStream(new File(mOutputDir, "agent.manifest"));
            new ManifestFactory().marshal(am, os);
        }
        finally
        {
            CommonFileUtil.close(os);
        }
    }

    /**
     * Each simulator agent config is reduced to a plain Agent carrying only its name and
     * properties, which is the form MonitoringPolicyWriter takes.
     */
    private void buildMonitoringPolicy(AgentDefinition definition) throws IOException
    {
        Set<Agent> agents = CollectionUtils.newHashSet();

        for (SimulatorAgentConfig sims : definition.getSimulatorAgent())
        {
            Agent agent = new Agent();
            agent.setName(sims.getName());
            agent.setProperties(sims.getProperties());
            agents.add(agent);
        }

        MonitoringPolicyWriter writer = new MonitoringPolicyWriter(agents, definition.getName(), definition.getConfigNamespace());

        CAT.log("writing", "monitoring-policy.xml");
        // Writes monitoring-policy.xml into the output directory, where createSimulatorCAR expects
        // to find it.
        writer.write(mOutputDir);
    }

    /**
     * The archive is a tar stream wrapped in gzip; closing the tar in finally also closes the
     * underlying file stream.
     */
    private void createSimulatorGAR(File garFile) throws IOException
    {
        TarOutputStream tar = null;

        try
        {
            tar = new TarOutputStream(new GZIPOutputStream(new FileOutputStream(garFile)));
            // agent.manifest sits at the archive root, and simulator.xml is placed under config/.
            addFile(tar, "agent.manifest", new File(mOutputDir, "agent.manifest"));
            addFile(tar, "config/simulator.xml", new File(mOutputDir, "simulator.xml"));

            File libDir = new File(mOutputDir, "lib");
            // The lib directory is optional; when present, only files ending in ".jar" are added,
            // under lib/ in the archive.
            if (libDir.exists() && libDir.isDirectory())
            {
                File[] jars = libDir.listFiles(new FilenameFilter()
                {
                    public boolean accept(File dir, String name)
                    {
                        return name.endsWith(".jar");
                    }
                });

                for (int i = 0; i < jars.length; i++)
                {
                    File jar = jars[i];
                    addFile(tar, "lib/" + jar.getName(), jar);
                }
            }

            // finish() writes the tar end-of-archive records before the stream is closed.
            tar.finish();
        }
        finally
        {
            CommonFileUtil.close(tar);
        }

        CAT.log("buildGar", garFile.getCanonicalPath());
    }

    /**
     * Streams one file into the archive as a single entry.
     */
    private void addFile(TarOutputStream tar, String name, File file) throws IOException
    {
        // Entry names are normalised to forward slashes so paths built on Windows stay valid
        // inside the tar.
        name = name.replace('\\', '/');
        CAT.debug("Adding " + name + " the GAR file");

        BufferedInputStream bis = null;

        try
        {
            bis = new BufferedInputStream(new FileInputStream(file));

            TarEntry entry = new TarEntry(name);
            // The tar header stores the size before any data, so the bytes copied below must add
            // up to file.length().
            entry.setSize(file.length());
            entry.setModTime(file.lastModified());

            tar.putNextEntry(entry);

            // Copies in 1024-byte chunks until read() returns -1 at end of file.
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = bis.read(buffer)) != -1)
            {
                tar.write(buffer, 0, bytesRead);
            }

            tar.closeEntry();
        }
        finally
        {
            CommonFileUtil.close(bis);
        }
    }

    /**
     * Assembles a cartridge with two components, a monitoring policy and an installer set, and has
     * CartridgeBuilder write it under dist.
     */
    private void createSimulatorCAR(SimulatorData sd, String garFileName) throws FileNotFoundException
    {
        CartridgeBuilder cb = new CartridgeBuilder(mDistDir);
        // Cartridge and component identities all share the simulator data's version and build id
        // but are named from mName.
        Cartridge car = new Cartridge(new Identity(mName + "-Simulator-Addon", sd.getVersion(), sd.getBuildId(), mAuthor));
        // Records the minimum FMS version needed to deploy the cartridge.
        car.setFoglightVersion(MIN_FMS_VERSION);
        car.setFinalFlag(true);

        PrintStream pw = null;

        try
        {
            Component mp = new Component(new Identity(mName + "-Properties", sd.getVersion(), sd.getBuildId(),
                    mAuthor), "Monitoring Policy");

            CartFile mpFile = new CartFile("monitoring-policy.xml", mOutputDir.getAbsolutePath() + File.separator
                    + "monitoring-policy.xml");

            mp.getItems().add(mpFile);
            // The policy file is both the only item and the item deployed for this component.
            mp.setDeploymentItem(mpFile);
            car.getComponentList().add(mp);

            Component gar = new Component(new Identity(mName + "-Simulator-Addon-Installer",
                    sd.getVersion(), sd.getBuildId(), mAuthor), "Installers");

            // installers.xml is written by hand. For mName "Demo", version "1.2" and file
            // "Demo-Simulator-Addon-1_2.gar", it yields one installer element with name
            // "Demo-Simulator-Addon-Installer", version "1.2", that filename and type
            // "fglam-client-pkg".
            pw = new PrintStream(new BufferedOutputStream(new FileOutputStream(new File(mOutputDir, "installers.xml"))));
            pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            pw.println("<installers>");

            pw.print("\t<installer name=\"");
            pw.print(mName + "-Simulator-Addon-Installer");
            pw.print("\" version=\"");
            pw.print(sd.getVersion() + "\" filename=\"");
            pw.println(garFileName + "\" type=\"fglam-client-pkg\"/>");

            pw.println("</installers>");
            // Flushing puts the XML on disk before CartridgeBuilder reads it, because the stream
            // is only closed in finally after the build.
            pw.flush();

            CartFile installer = new CartFile("installers.xml", mOutputDir.getAbsolutePath() + File.separator
                        + "installers.xml");

            gar.getItems().add(installer);
            gar.setDeploymentItem(installer);

            // The archive travels as an extra item, while installers.xml is the component's
            // deployment item that refers to it by file name.
            CartFile archive = new CartFile(garFileName, mOutputDir.getAbsolutePath() + File.separator + garFileName);
            gar.getItems().add(archive);
            car.getComponentList().add(gar);

            cb.addCartridge(car);
            cb.build();

            CAT.log("buildCar", mDistDir.getPath());
        }
        catch (CartridgeException e)
        {
            CAT.errorUnexpected("Failed to generate Simulator CAR file.", e);
        }
        finally
        {
            if (pw != null)
            {
                pw.close();
            }
        }
    }
}
