/*
 * Turns the agent's configuration into an external script that is launched again and again. The
 * constructor gathers services, registers itself for configuration changes and creates a daemon
 * timer named after the agent instance. startDataCollection copies the agent home into the state
 * directory on first use and builds a process launch. The launch environment carries the primary
 * and secondary properties plus fixed variables, and is wrapped in a ScriptContext scheduled every
 * sample_freq seconds. stopDataCollection cancels that task, and a configuration change restarts
 * collection only while mRunTask is set.
 */
package com.raldaro.glue.core.jcollector;

import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.AgentMetadataService;
import com.raldaro.glue.api.services.AgentStatusService;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.common.GlueHome;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

/**
 * Implementation of the JCollector pass-through agent
 */
public class JCollectorAgentImpl implements Agent, ASPService.Listener {

    /**
     * Synchronization object for copying script package to the state
     * directory.
     */
    private static final Object STATE_DIR_LOCK = new Object();

    /**
     * Primary property holding the script file name, resolved under the "script" subdirectory of
     * the state home.
     */
    private static final String COMMAND_LINE = "cmdLine";
    private static final String SAMPLE_FREQ = "sample_freq";

    /**
     * One timer thread serves every start, and Timer runs its tasks one after another on it, so a
     * run blocked on its script delays the next one.
     */
    private final Timer mTimer;
    private final AgentMetadataService mMetadataService;
    final DirectoryService mDirectoryService;
    final ASPService mAspService;
    final AgentStatusService mStatusService;
    final LogService mLogService;
    private final LogService.Logger mLogger;
    final SpidDataSubmissionService.DataSubmitter mSubmitter;
    /**
     * Non-null only from a start until the next stop; a cancelled TimerTask cannot be scheduled
     * again, so each start creates a new one.
     */
    private ScriptContext mRunTask = null;

    public JCollectorAgentImpl(final ServiceFactory services) throws ServiceFactory.ServiceNotAvailableException {
        mDirectoryService = services.getService(DirectoryService.class);
        mAspService = services.getService(ASPService.class);
        mStatusService = services.getService(AgentStatusService.class);
        mLogService = services.getService(LogService.class);
        mLogger = mLogService.getLogger(JCollectorAgentImpl.class);
        mSubmitter =
                services.getService(SpidDataSubmissionService.class)
                        .getDataSubmitter();
        mMetadataService =
                services.getService(AgentMetadataService.class);

        mAspService.registerConfigChangeListener(this);

        String agentName = mMetadataService.getFullInstanceName();
        mTimer = new Timer("JCollector-" + agentName, true);
    }

    @Override
    public void destroy() throws Exception {
    }

    @Override
    public void startDataCollection() throws Exception {
        assert mRunTask == null;

        final File stateDir = mDirectoryService.getStateHome();
        final File agentDir = mDirectoryService.getAgentHome();
        final File scriptDir = new File(stateDir, "script");

        // If the script package hasn't been copied yet, copy it.
        final File spidDir = GlueHome.getGlueHome();

        synchronized (STATE_DIR_LOCK) {
            // An empty state directory marks a first start; the static lock keeps agent instances
            // in this JVM from copying at the same time.
            if (stateDir.list().length == 0) {
                try {
                    CommonFileUtil.copyDirectory(agentDir, stateDir);
                } catch (IOException e) {
                    // The emptiness test would accept a partial copy on the next start, so the
                    // copy is deleted and the exception rethrown before anything is scheduled.
                    mLogger.log(
                            "copyToStateFailed", e, agentDir.getPath(),
                            stateDir.getPath());
                    // Remove the partially copied state directory
                    CommonFileUtil.deleteDirectory(stateDir);
                    throw e;
                }
            }
        }

        final String commandLine = (String) mAspService.getPrimaryASP(COMMAND_LINE);

        final ProcessBuilder builder = new ProcessBuilder();
        final Map<String, String> environment = builder.environment();
        // The whole property value becomes one canonical file path, not split into arguments: with
        // state home /var/s and cmdLine run.sh the command is /var/s/script/run.sh, run from that
        // script directory.
        builder.command(new File(scriptDir, commandLine).getCanonicalPath());
        builder.directory(scriptDir);

        // Transfer primary ASPs into script environment
        for (Map.Entry<String, Object> e : mAspService.getPrimaryASPs().entrySet()) {
            environment.put(e.getKey(), e.getValue().toString());
        }

        // Transfer secondary ASPs into script environment
        for (Map.Entry<String, List<Map<String, Object>>> asp : mAspService.getSecondaryASPs().entrySet()) {
            final String name = asp.getKey();
            final List<Map<String, Object>> rows = asp.getValue();
            // Example: a secondary property "disks" with two rows holding column "name" yields
            // disks_rowCount=2, disks_0_name and disks_1_name.
            environment.put(name + "_rowCount", String.valueOf(rows.size()));
            for (int i = 0; i < rows.size(); i++) {
                for (Map.Entry<String, Object> e : rows.get(i).entrySet()) {
                    environment.put(name + "_" + i + "_" + e.getKey(), e.getValue().toString());
                }
            }
        }

        // Provide required extra environment
        environment.put("FGLHOME", stateDir.getCanonicalPath());
            environment.put("RAPSHOME", stateDir.getCanonicalPath());

        environment.put("FGLARCH", ".");
        environment.put("RAPSARCH", ".");
        environment.put("SPIDHOME", spidDir.getCanonicalPath());
        // Java home of the running JVM, for scripts that need it
        environment.put("FGLAM_JAVA_HOME", System.getProperty("java.home"));
        // Merging stderr into stdout gives ScriptContext a single stream to parse.
        builder.redirectErrorStream(true);

        mRunTask =
                new ScriptContext(mLogService, mSubmitter, mAspService, mStatusService, mMetadataService, builder);

        // The first run starts immediately and later ones every frequency*1000 ms; the product is
        // taken as a long, so 60 gives 60000.
        final long frequencyInSeconds = ((Integer) mAspService.getPrimaryASP(SAMPLE_FREQ)).intValue();
        mTimer.scheduleAtFixedRate(mRunTask, 0, frequencyInSeconds * 1000);
    }

    @Override
    public void stopDataCollection() throws Exception {
        // A data collection failure makes the agent instance stop the agent twice; the second
        // stop finds nothing to cancel.
        if (mRunTask == null) {
            return;
        }
        // Cancelling also destroys a script that is still running, see ScriptContext.cancel.
        mRunTask.cancel();
        mRunTask = null;
    }

    // ASP Listener implementation

    @Override
    public void propertiesChanged(
            boolean primaryChanged, Set<String> secondariesChanged) {
        // Any change, primary or secondary, restarts collection so new values reach the script
        // environment; a failed restart is only logged, and collection can then stay stopped.
        if (mRunTask != null) {
            try {
                stopDataCollection();
                startDataCollection();
            } catch (Exception ex) {
                mLogger.errorUnexpected(
                        "Exception while restarting script", ex);
            }
        }
    }

}
