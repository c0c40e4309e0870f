/*
 * Passes the last space-separated word of the request data to the agent without replying; data
 * with no space is passed whole, because lastIndexOf returns -1.
 */
package com.raldaro.glue.core.jfogbank.na;

import com.raldaro.glue.core.jfogbank.JFogbankAgent;

class NAMultistageHandler
    implements NAHandler
{
    private final JFogbankAgent mAgent;
    
    public NAMultistageHandler(JFogbankAgent agent) {
        mAgent = agent;
    }


    @Override
    public String handle(NARequest request) {
        String data = request.getData();
        int lastSpaceIndex = data.lastIndexOf(' ');

        mAgent.handleMultistage(data.substring(lastSpaceIndex + 1));
        
        return null;
    }
}
