/*
 * Passes the trimmed request data to the agent's logout handling and returns null, so NA sends no
 * reply.
 */
package com.raldaro.glue.core.jfogbank.na;

import com.raldaro.glue.core.jfogbank.JFogbankAgent;

class NAKevorkianHandler
    implements NAHandler
{
    private final JFogbankAgent mAgent;
    
    public NAKevorkianHandler(JFogbankAgent agent) {
        mAgent = agent;
    }


    @Override
    public String handle(NARequest request) {
        mAgent.handleAgentLogout(request.getData().trim());
        return null;
    }
}
