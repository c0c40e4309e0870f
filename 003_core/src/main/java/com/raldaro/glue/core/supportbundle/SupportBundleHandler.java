package com.raldaro.glue.core.supportbundle;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.support.Bundle;
import com.raldaro.common.support.BundleException;
import com.raldaro.common.support.BundleProgressListener;
import com.raldaro.common.support.BundleRequestHandler;
import com.raldaro.common.support.Collector;
import com.raldaro.common.support.collectors.FileSystemCollector;
import com.raldaro.common.support.collectors.ManifestCollector;
import com.raldaro.common.support.collectors.WindowsServiceInfoCollector;
import com.raldaro.common.support.collectors15.JMXCollector;
import com.raldaro.common.support.collectors15.PeriodicMetricCollector;
import com.raldaro.common.support.utils.DirectoryWalker;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.util.WeakListenerManager;
import com.raldaro.glue.core.Glue;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.core.deployment.OutOfProcessLauncher;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Used to generate a support bundle of the FglAM data.
 */
@FindbugsSuppressWarnings(value = "DMI", justification = "Used as the path in a zip file")
public class SupportBundleHandler implements SupportBundleHandlerMBean, BundleRequestHandler {

    private static final LogCategory CAT = LogCategory.getInstance(SupportBundleHandler.class);

    private final File mStateDir;
    private final File mBundleDir;
    private final boolean mIsAgentHarness;
    private final PeriodicMetricCollector mMemoryUsage;
    private final PeriodicMetricCollector mCPUUsage;
    private long mTimeOfLastCPUMeasurement = 0;
    private long mLastCPUTime = 0;

    public static final String BUNDLE_NAME = "fglam";

    private static final File BUNDLE_LOCATION_ROOT = new File("/");

    /**
     * A listener that is notified when the FglAM data support bundle is being
     * created.
     */
    public interface CollectorProvider {
        /**
         * Gets a list of collectors to add to the bundle.
         * 
         * @return A list of collectors to add to the bundle.
         */
        public List<Collector> getCollectors();
    }

    /**
     * Listener interface for when the bundle generation progresses.
     */
    public interface FglAMBundleProgressListener extends BundleProgressListener {
        /**
         * called to indicate a new stage of bundle generation is starting
         * 
         * @param stageName stage name
         */
        void setupStage(String stageName);
    }

    private WeakListenerManager<CollectorProvider> mListerers = new WeakListenerManager<CollectorProvider>();

    public SupportBundleHandler(File stateDir) {
        this(stateDir, new File(stateDir, "support"), false);
    }

    public SupportBundleHandler(File stateDir, File outputDir, boolean isAgentHarness) {
        mStateDir = stateDir;
        mBundleDir = outputDir;
        mIsAgentHarness = isAgentHarness;
        // keep the last 180 samples of each metric
        mMemoryUsage = new PeriodicMetricCollector("Memory Usage (Bytes) (Heap + Non Heap)", "glueperformance" + File.separator + "memory.txt", 180);
        mCPUUsage = new PeriodicMetricCollector("Percent CPU Usage", "glueperformance" + File.separator + "cpu.txt", 180);
    }

    /**
     * Generate the support bundle into the configured bundle directory.
     * @throws Throwable if the bundle could not be generated
     */
    @Override
    public void generateBundle() throws Throwable {
        generateFglAMBundle(mBundleDir, null);
    }

    /**
     * Generate support bundle to arbitrary location.
     * 
     * @param bundleDir must not be null
     * @param listener if not null will be notified while bundle is creating
     * @return zip file that was created if no exception or null if zipping ultimately failed
     * @throws Throwable if the bundle could not be generated
     */
    @Nullable
    public File generateBundle(File bundleDir, @Nullable FglAMBundleProgressListener listener) throws Throwable {
        return generateFglAMBundle(bundleDir, listener);
    }

    /**
     * Generate support bundle to arbitrary location.
     * 
     * @param bundleDir must not be null
     * @param listener if not null will be notified while bundle is creating
     * @return zip file that was created if no exception or null if zipping ultimately failed
     * @throws Throwable if the bundle could not be generated
     */
    @Nullable
    private File generateFglAMBundle(File bundleDir, @Nullable FglAMBundleProgressListener listener) throws Throwable {
        Bundle bundle = new Bundle(BUNDLE_NAME, true);

        // The directory is created with mode 0755 before any collector is added or run.
        CommonFileUtil.mkdirsWithWarning(bundleDir, 0755);
        addRootCollectors(bundle);
        addStateCollectors(bundle, mStateDir);
        addExternalCollectors(bundle, listener);

        // if we are running in the agent harness just generate the bundle here
        // if we aren't running in an agent harness then we have to get the state from the connected
        // FglAM instances.
        if (!mIsAgentHarness) {
            // Collect Windows service information
            bundle.addCollector(new WindowsServiceInfoCollector(Pattern.compile(".*FoglightAgentManager$")));

            // Add the main FglAM manifest directly
            ManifestCollector mf = new ManifestCollector(Glue.ROOT_DIR, "FglAM");
            // Excludes earlier supportbundle archives under the support directory so old bundles
            // are not zipped into the new one.
            mf.addExclude("*/support/supportbundle*");
            bundle.addCollector(mf);

            // Add a manifest for each agent package and a collector for each out-of-process instance
            for (Glue instance : Glue.getInstances()) {
                for (AgentPackage agentPackage : instance.getDeploymentManager().getAgentPackages()) {
                    String packageName = agentPackage.getName();
                    String packageVersion = agentPackage.getVersion();
                    String manifestFileName = packageName + "-" + packageVersion;

                    File packageHome = agentPackage.getHomeDir();

                    ManifestCollector packageCollector = new ManifestCollector(packageHome, manifestFileName);
                    bundle.addCollector(packageCollector);
                }
                for (OutOfProcessLauncher oopFglAM : instance.getDeploymentManager().getLaunchers()) {
                    addOopCollector(bundle, oopFglAM);
                }
            }
        } else {
            // Add the AgentHarness manifest directly
            ManifestCollector mf = new ManifestCollector(GlueHome.getGlueHome(), "AgentHarness");
            mf.addExclude("*/support/supportbundle*");
            bundle.addCollector(mf);
        }

        // A BundleException is logged and returned as null, while any other Throwable reaches the
        // caller.
        try {
            CAT.log("generatingBundle", new Object[]{bundleDir.getAbsolutePath()});
            bundle.createBundle(bundleDir, listener);
            CAT.log("generatedBundle", new Object[]{bundle.getBundleFile().getAbsolutePath()});
            return bundle.getBundleFile();
        } catch (BundleException be) {
            CAT.log("couldNotGenerateSupportBundle", be);
            return null;
        }
    }

    public String getMBeanName() {
        return "name=SupportBundle";
    }

    private void addRootCollectors(Bundle bundle) {
        JMXCollector jmx = new JMXCollector(ManagementFactory.getPlatformMBeanServer());
        bundle.addCollector(jmx);

        bundle.addCollector(mCPUUsage);
        bundle.addCollector(mMemoryUsage);

        // The error, install-config and restarter file collectors are added only when the
        // quest.glue.process.master system property is unset.
        if (System.getProperty("quest.glue.process.master") == null) {
            File rootDirectory = null;
            // in the agent harness collect from the glue home instead of the glue root
            if (mIsAgentHarness) {
                rootDirectory = GlueHome.getGlueHome();
            } else {
                rootDirectory = GlueHome.getGlueRoot();
            }

            FileSystemCollector collector = new FileSystemCollector("GlueErrorFiles", "errorfiles");
            DirectoryWalker walker = new DirectoryWalker(rootDirectory);
            walker.addInclude("**/quest-thread-dump*.txt");
            walker.addInclude("**/hs_err*.log");
            walker.addInclude("**/javacore*");
            collector.addDirectoryWalker(walker);
            bundle.addCollector(collector);

            collector = new FileSystemCollector("InstallationConfigFiles", "glueconfig");
            walker = new DirectoryWalker(new File(rootDirectory, "/state"));
            walker.addInclude("/install.config.xml");
            collector.addDirectoryWalker(walker);
            bundle.addCollector(collector);

            collector = new FileSystemCollector("RestarterLogs", "restarter-logs");
            walker = new DirectoryWalker(new File(rootDirectory, "client"));
            walker.addInclude("**/restart*.log");
            collector.addDirectoryWalker(walker);
            bundle.addCollector(collector);
        }
    }

    private void addStateCollectors(Bundle bundle, File stateDir) {
        // Places the state files at the root of the bundle's path layout.
        addStateCollectors(bundle, stateDir, BUNDLE_LOCATION_ROOT);
    }

    private void addOopCollector(Bundle bundle, OutOfProcessLauncher launcher) {
        Collector collector = new OutOfProcessCollector(launcher);
        bundle.addCollector(collector);
    }

    /**
     * Each collector writes under locationRoot joined with its own folder, e.g. "/logs"; the logs,
     * agent logs and error files also take gzip and text files.
     */
    private void addStateCollectors(Bundle bundle, File stateDir, File locationRoot) {
        // LOGS
        FileSystemCollector collector = new FileSystemCollector("LogFiles", new File(locationRoot, "logs").getPath());
        DirectoryWalker walker = new DirectoryWalker(new File(stateDir, "logs"));
        walker.addInclude("**/*.log");
        walker.addInclude("**/*.pslog");
        walker.addInclude("**/*.gz");
        collector.addDirectoryWalker(walker);
        bundle.addCollector(collector);

        // CONFIG
        collector = new FileSystemCollector("GlueConfigFiles", new File(locationRoot, "glueconfig").getPath());
        walker = new DirectoryWalker(new File(stateDir, "config"));
        walker.addInclude("**/*.config");
        walker.addInclude("**/*.xml");
        walker.addInclude("**/*.template");
        collector.addDirectoryWalker(walker);
        bundle.addCollector(collector);

        // AGENT LOGS
        collector = new FileSystemCollector("AgentLogFiles", new File(locationRoot, "agentlogfiles").getPath());
        walker = new DirectoryWalker(new File(stateDir, "agents"));
        walker.addInclude("**/*.log");
        walker.addInclude("**/*.pslog");
        walker.addInclude("**/*.gz");
        walker.addInclude("**/*.txt");
        collector.addDirectoryWalker(walker);
        bundle.addCollector(collector);

        // AGENT DATA
        collector = new FileSystemCollector("GlueAgentState", new File(locationRoot, "agentstate").getPath());
        walker = new DirectoryWalker(new File(stateDir, "agents"));
        walker.addInclude("**/agentproperties.cache");
        collector.addDirectoryWalker(walker);
        bundle.addCollector(collector);

        // ERROR FILES
        collector = new FileSystemCollector("AgentErrorFiles", new File(locationRoot, "agenterrorfiles").getPath());
        walker = new DirectoryWalker(new File(stateDir, "agents"));
        walker.addInclude("**/quest-thread-dump*.txt");
        walker.addInclude("**/hs_err*.log");
        walker.addInclude("**/javacore*");
        collector.addDirectoryWalker(walker);
        bundle.addCollector(collector);

        // GLUECOMMS
        collector = new FileSystemCollector("GlueComms", new File(locationRoot, "gluecomms").getPath());
        walker = new DirectoryWalker(new File(stateDir, "messages"));
        walker.addInclude("**/message*.txt");
        collector.addDirectoryWalker(walker);
        bundle.addCollector(collector);
    }

    /**
     * Add additional collectors. This method will inform the registered
     * CollectorProvides and add their provided collectors to the support
     * bundle.
     * 
     * @param bundle The bundle to add collectors to.
     * @param listener If not null, notified of the progress.
     */
    protected void addExternalCollectors(Bundle bundle, @Nullable FglAMBundleProgressListener listener) {
        // The providers are held through a WeakListenerManager, so a provider that nothing else
        // references may drop out of this list.
        List<CollectorProvider> list = mListerers.getListeners();
        for (CollectorProvider provider : list) {
            if (listener != null) {
                // The stage message is sent once for each provider, not once for the whole step.
                listener.setupStage("Adding collectors registered by agent developers");
            }
            for (Collector collector : provider.getCollectors()) {
                bundle.addCollector(collector);
            }
        }
    }

    public void addCollectorProvider(CollectorProvider provider) {
        mListerers.addListener(provider);
    }

    /**
     * Remove a CollectorProvider.
     * 
     * @param provider The provider to remove.
     */
    public void removeCollectorProvider(CollectorProvider provider) {
        mListerers.removeListener(provider);
    }

    /**
     * This method can be called to update the memory and CPU metric collectors.
     */
    public void periodicUpdate() {
        updateMemoryUsage();
        updateCPUUsage();
    }

    private void updateMemoryUsage() {
        // track memory
        MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();
        if (memoryBean != null) {
            // Heap and non-heap usage are added together in bytes and stored as a double.
            double memusage = memoryBean.getHeapMemoryUsage().getUsed() + memoryBean.getNonHeapMemoryUsage().getUsed();
            mMemoryUsage.addSample(memusage);
        }
    }

    private void updateCPUUsage() {
        if (!mCPUUsage.enabled()) {
            return;
        }

        OperatingSystemMXBean osBean = ManagementFactory.getOperatingSystemMXBean();
        RuntimeMXBean runtimeBean = ManagementFactory.getRuntimeMXBean();
        if (osBean != null && runtimeBean != null) {
            int availableProcessors = osBean.getAvailableProcessors();
            long systemTime = System.nanoTime();
            long processCpuTime = 0;
            // getProcessCpuTime is not part of the standard OperatingSystemMXBean,
            // so it is called via reflection.
            try {
                // Looked up on the exported interface: the implementation class is not accessible.
                Method m = Class.forName("com.sun.management.OperatingSystemMXBean").getMethod("getProcessCpuTime");
                m.setAccessible(true);
                Object result = m.invoke(osBean);
                // A non-numeric result leaves processCpuTime at 0, which would produce a negative
                // delta against the previous reading.
                if (result instanceof Number) {
                    processCpuTime = ((Number) result).longValue();
                }
            } catch (SecurityException e) {
                // Any reflection failure turns CPU sampling off for good, since the enabled check
                // at the top returns early on every later call.
                CAT.ignoreException("Could not obtain process CPU usage. No further attempts will be made", e);
                mCPUUsage.setEnabled(false);
                return;
            } catch (NoSuchMethodException e) {
                CAT.ignoreException("Could not obtain process CPU usage. No further attempts will be made", e);
                mCPUUsage.setEnabled(false);
                return;
            } catch (ClassNotFoundException e) {
                CAT.ignoreException("Could not obtain process CPU usage. No further attempts will be made", e);
                mCPUUsage.setEnabled(false);
                return;
            } catch (IllegalArgumentException e) {
                CAT.ignoreException("Could not obtain process CPU usage. No further attempts will be made", e);
                mCPUUsage.setEnabled(false);
                return;
            } catch (IllegalAccessException e) {
                CAT.ignoreException("Could not obtain process CPU usage. No further attempts will be made", e);
                mCPUUsage.setEnabled(false);
                return;
            } catch (InvocationTargetException e) {
                CAT.ignoreException("Could not obtain process CPU usage. No further attempts will be made", e);
                mCPUUsage.setEnabled(false);
                return;
            }

            // The first call only records a baseline, because a rate needs two readings; samples
            // begin on the second call.
            if (mTimeOfLastCPUMeasurement != 0) {
                // (process time since last call/system time since last call)/available processors
                double cpuUsage = 100.0 * ((double) (processCpuTime - mLastCPUTime) / (systemTime - mTimeOfLastCPUMeasurement));
                double load = cpuUsage / availableProcessors;
                mCPUUsage.addSample(load);
            }
            // The baseline is saved only after a successful read, so any failure above leaves the
            // previous reading in place.
            mTimeOfLastCPUMeasurement = systemTime;
            mLastCPUTime = processCpuTime;
        }
    }

    @Override
    public File getBundleDir() {
        return mBundleDir;
    }
}
