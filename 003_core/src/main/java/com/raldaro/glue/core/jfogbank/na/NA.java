/*
 * Turns one line of the NA protocol into a command name and runs the handler registered for it.
 * The line is parsed into an NARequest, the command is looked up in a map that the constructor
 * fills, and any non-null handler reply is written back followed by Helper.MESSAGE_END. handle
 * returns false only when no handler matches; a matched command returns true even when it sends no
 * reply. createLauncher builds an AgentLauncher for the agent executable from the instance name,
 * the host name and two home directories.
 */
package com.raldaro.glue.core.jfogbank.na;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.HostUtils;
import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.AgentMetadataService2;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.core.jfogbank.Helper;
import com.raldaro.glue.core.jfogbank.JFogbankAgent;
import com.raldaro.glue.core.jfogbank.JFogbankAgentProtocol;
import com.raldaro.glue.core.jfogbank.process.AgentLauncher;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Implements the protocol handler protocol for the NA session types.
 *
 */
public class NA
    implements JFogbankAgentProtocol
{
    private final LogService                mLogService;
    
    private final LogService.Logger         mLogger;

    private final AgentMetadataService2   mInfoService;

    private final DirectoryService          mDirectoryService;
    
    /**
     * Keys are compared exactly and with case, through HashMap lookup; the constructor fills the
     * map once and later calls only read it.
     */
    private final Map<String, NAHandler>    mCommands = CollectionUtils.newHashMap();
    
    public NA(LogService logger, JFogbankAgent agent, AgentMetadataService2 infoService, 
            DirectoryService directoryService, ASPService aspService) {
        
        mLogService = logger;
        mLogger = mLogService.getLogger(NA.class);
        
        mInfoService = infoService;
        mDirectoryService = directoryService;
        
        // Each key must equal what NARequest.getCommand yields: the text after the BEGIN character
        // and before the first space.
        mCommands.put("OUIJA_CONTROL_DISC", new NAOuijaDisconnectHandler(agent));
        mCommands.put(".AGENT_ASPS", new NASendAspHandler(aspService));
        mCommands.put(".NPLOG", new NALogHandler(agent));
        mCommands.put(".NPAV", new NAMetricHandler(agent));
        mCommands.put("ECHO", new NAEchoHandler());
        mCommands.put("DCMSTART", new NAStartAgentHandler());
        mCommands.put("DCMSTOP", new NAStopAgentHandler());
        mCommands.put("DCMLOGIN", new NALoginHandler(logger, agent, aspService));
        mCommands.put("DCMKEVORKIAN", new NAKevorkianHandler(agent));
        mCommands.put("MONOLITH", new NAMonolithHandler());
        mCommands.put("DCMLIST", new NAListAgentsHandler());
        mCommands.put("DCMMSTAGE", new NAMultistageHandler(agent));
        mCommands.put("HOSTNAME", new NAGetHostNameHandler());
    }


    @Override
    public AgentLauncher createLauncher(String launcher, String executable)
        throws IOException
    {
        String instanceName = mInfoService.getUnqualifiedInstanceName();

        // Joins the name and host as name@host, the same form NARequest splits at the first '@'.
        instanceName = instanceName + "@" + HostUtils.getBestHostName();
        
        // getCanonicalPath may throw IOException, which createLauncher declares and passes on.
        String spidHome = GlueHome.getGlueHome().getCanonicalPath();
        String agentHome = mDirectoryService.getStateHome().getCanonicalPath();

        // The launcher's extra arguments are the name@host string followed by the executable.
        return new AgentLauncher(mLogService, executable, spidHome, agentHome, launcher, new String[] { instanceName, executable });
    }


    /**
     * NA keeps no per-connection state, so there is nothing to release on disconnect.
     */
    @Override
    public void disconnect(Writer writer) {
    }


    @Override
    public boolean handle(String input, Writer writer) 
        throws IOException
    {
        NARequest request = new NARequest(input);
        String command = request.getCommand();
        NAHandler handler = mCommands.get(command);

        if (handler == null) {
            // Returning false reports that the input matched no registered command.
            mLogger.log("noCommand", new String[] { command });
            
            return false;
        }
        
        // Unchecked exceptions thrown by a handler are not caught here and reach the caller.
        String result = handler.handle(request);
        
        // A null reply means the handler chose to send nothing, so the command still counts as
        // handled.
        if (result == null) {
            mLogger.log("noResult", new String[] { command });
            
            return true;
        }

        // The terminator and the flush let the peer read the whole reply at once.
        writer.write(result);
        writer.write(Helper.MESSAGE_END);
        writer.flush();
        
        return true;
    }
}
