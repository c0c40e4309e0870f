package com.raldaro.glue.core.comms.handlers;

import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.IAgentLogFilenames;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.ILogsFromAllAgentsRequest;

/**
 * Processes {@link ILogsFromAllAgentsRequest} messages.
 * Replies with the log file names of every agent instance, followed by the Glue logs.
 */
public class GetLogFilenamesFromAllAgentsListener implements DownstreamMessageListener {
    private final AgentController mAgentController;

    public GetLogFilenamesFromAllAgentsListener(AgentController controller) {
        mAgentController = controller;
    }

    @Override
    public void newDownstreamMessage(MessageCenter mc, Message<? extends IDownstreamContentBlock> m) {
        if (!(m.getMessageContent() instanceof ILogsFromAllAgentsRequest)) return;
        // Marked handled at once; the reply is built in full before it is sent.
        m.setHandled(true);
        IAgentLogFilenames filenames = m.getFactory().createIAgentLogFilenames();

        // Logs of all agent instances first
        for (AgentInstance instance : mAgentController.getAgentInstances()) {
            // Names are appended in the order getAgentInstances gives them; a name reported by two
            // agents appears twice.
            filenames.getFilename().addAll(instance.getAgentLogs());
        }

        // Then the Glue logs
        GetAgentLogFilenamesListener.addGlueLogs(filenames);

        // One reply for all agents; with no agent instances it still goes out, holding only the
        // Glue logs.
        mc.addUpstreamReplyMessage(m, filenames);
    }
}
