/*
 * Answers a downstream request for log file names with absolute paths. The requested agent
 * instance's own logs come first, when the controller knows that id. They are followed by the logs
 * of the logging target registered as "FILE". addGlueLogs is static and package-visible and fills
 * any IAgentLogFilenames it is given. It puts the current log first and skips it among the listed
 * files.
 */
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
import com.raldaro.glue.messages.IGetAgentLogFilenames;

import java.io.File;
import java.io.IOException;

public class GetAgentLogFilenamesListener implements DownstreamMessageListener {
    private static final LogCategory CAT = LogCategory.getInstance(GetAgentLogFilenamesListener.class);
    private final AgentController mAgentController;

    public GetAgentLogFilenamesListener(AgentController controller) {
        mAgentController = controller;
    }

    @Override
    public void newDownstreamMessage(MessageCenter mc, Message<? extends IDownstreamContentBlock> m) {
        if (!(m.getMessageContent() instanceof IGetAgentLogFilenames)) return;
        m.setHandled(true);
        IGetAgentLogFilenames msg = (IGetAgentLogFilenames)m.getMessageContent();
        IAgentLogFilenames filenames = m.getFactory().createIAgentLogFilenames();

        // Logs of the requested agent instance first
        AgentInstance instance = mAgentController.getInstance(msg.getAgentid());
        // An unknown agent id is not an error; the reply then holds only the Glue logs.
        if (instance != null) {
            filenames.getFilename().addAll(instance.getAgentLogs());
        }

        addGlueLogs(filenames);

        mc.addUpstreamReplyMessage(m, filenames);
    }

    /**
     * Adds the Glue logs: the current log file, followed by the other log files.
     */
    static void addGlueLogs(IAgentLogFilenames filenames) {
        // If no target is registered under "FILE", the cast yields null and nothing is added.
        FormattedFileLogTarget target = (FormattedFileLogTarget)LogManager.getInstance().getLogTarget("FILE");
        if (target != null) {
            File currentLog = target.getFile();

            // List all the file log files in case there are more than just the current
            File[] allLogFiles = new File[0];
            try {
                // If listing fails, the empty array is kept, so the reply still carries the
                // current log.
                allLogFiles = target.listAllFiles();
            } catch (IOException ioe) {
                CAT.ignoreException("Could not list all agent log files. Don't care at this point",ioe);
            }

            if (currentLog != null) {
                filenames.getFilename().add(currentLog.getAbsolutePath());
            }
            for (File f : allLogFiles) {
                // The equals test keeps the current log from appearing twice. If the current file
                // is app.log and the listing gives app.log and app.log.1, the result is app.log
                // then app.log.1.
                if (!f.equals(currentLog)) {
                    filenames.getFilename().add(f.getAbsolutePath());
                }
            }
        }
    }
}
