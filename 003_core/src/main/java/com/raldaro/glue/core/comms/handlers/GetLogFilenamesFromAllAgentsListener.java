package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.FormattedFileLogTarget;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogManager;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.IAgentLogFilenames;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.ILogsFromAllAgentsRequest;

import java.io.File;
import java.io.IOException;

/**
 * Processes {@link ILogsFromAllAgentsRequest} messages.
 * Replies with the log file names of every agent instance, followed by the Glue logs.
 */
public class GetLogFilenamesFromAllAgentsListener implements DownstreamMessageListener {
    private static final LogCategory CAT = LogCategory.getInstance(GetLogFilenamesFromAllAgentsListener.class);
    private final AgentController mAgentController;

    public GetLogFilenamesFromAllAgentsListener(AgentController controller) {
        mAgentController = controller;
    }

    @Override
    public void newDownstreamMessage(MessageCenter mc, Message<? extends IDownstreamContentBlock> m) {
        if (!(m.getMessageContent() instanceof ILogsFromAllAgentsRequest)) return;
        m.setHandled(true);
        IAgentLogFilenames filenames = m.getFactory().createIAgentLogFilenames();

        // Logs of all agent instances first
        for (AgentInstance instance : mAgentController.getAgentInstances()) {
            filenames.getFilename().addAll(instance.getAgentLogs());
        }

        // Then the Glue logs: the current log file, followed by the other log files
        FormattedFileLogTarget target = (FormattedFileLogTarget)LogManager.getInstance().getLogTarget("FILE");
        if (target != null) {
            File currentLog = target.getFile();

            File[] allLogFiles = new File[0];
            try {
                allLogFiles = target.listAllFiles();
            } catch (IOException ioe) {
                CAT.ignoreException("Could not list all log files. Don't care at this point", ioe);
            }

            if (currentLog != null) {
                filenames.getFilename().add(currentLog.getAbsolutePath());
            }
            for (File f : allLogFiles) {
                if (!f.equals(currentLog)) {
                    filenames.getFilename().add(f.getAbsolutePath());
                }
            }
        }

        mc.addUpstreamReplyMessage(m, filenames);
    }
}
