/*
 * Handles an agent login. It splits the request data on spaces, takes the executable name and
 * process id from the first two tokens, and logs any further tokens at debug level 2 or higher. It
 * then asks the agent to accept the login for the request's instance name. A refused login gets no
 * reply; an accepted one gets the same ASP table text that NASendAspHandler builds for
 * .AGENT_ASPS.
 */
package com.raldaro.glue.core.jfogbank.na;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.core.jfogbank.JFogbankAgent;

import java.util.ArrayList;
import java.util.StringTokenizer;

class NALoginHandler
    implements NAHandler
{
    private final static LogCategory CAT                = LogCategory.getInstance(NALoginHandler.class);

    private final LogService.Logger  mLogger;

    private final JFogbankAgent      mAgent;
    
    private final NASendAspHandler   mSendAspHandler;

    public NALoginHandler(LogService logger, JFogbankAgent agent, ASPService aspService) {
        mLogger = logger.getLogger(NALoginHandler.class);

        mAgent = agent;

        mSendAspHandler = new NASendAspHandler(aspService);
    }
    
    
    @Override
    public String handle(NARequest request) {
        // data starts with the executable name and the process id, followed by extra login parameters
        StringTokenizer tokenizer = new StringTokenizer(request.getData(), " ");
        ArrayList<String> input = new ArrayList<String>();
        
        while (tokenizer.hasMoreTokens()) {
            input.add(tokenizer.nextToken());
        }
        
        // With fewer than two tokens, get throws IndexOutOfBoundsException and the login is not
        // processed.
        String executable = input.get(0);
        String agentPid = input.get(1);
        
        // The quoted parameter list is built only when the category's debug level is at least 2,
        // so normal logins skip the loop.
        if (CAT.getDebugLevel() >= 2) {
            StringBuffer buffer = new StringBuffer();
            
            for (int i = 2; i < input.size(); i++) {
                buffer.append("\"");
                buffer.append(input.get(i));
                buffer.append("\" ");
            }
            
            mLogger.debug("Extra login parameters: " + buffer.toString());
        }

        // The third argument is always the fixed text "unknown"; the executable name appears only
        // in the debug message.
        if (!mAgent.handleAgentLogin(request.getInstanceName(), agentPid, "unknown")) {
            mLogger.debug("Ignoring login request from different agent binary " + executable);
            
            return null;
        }
        
        // reply to the login with the ASP tables
        return mSendAspHandler.handle(request);
    }
}
