/*
 * Logs the agent out with the fixed argument "disconnected", ignores the request data and sends no
 * reply.
 */
package com.raldaro.glue.core.jfogbank.na;

import com.raldaro.glue.core.jfogbank.JFogbankAgent;

class NAOuijaDisconnectHandler
    implements NAHandler
{
    private final JFogbankAgent mAgent;
    
    public NAOuijaDisconnectHandler(JFogbankAgent agent) {
        mAgent = agent;
    }
    
    
    @Override
    public String handle(NARequest request) {
        mAgent.handleAgentLogout("disconnected");
        
        return null;
    }
}
