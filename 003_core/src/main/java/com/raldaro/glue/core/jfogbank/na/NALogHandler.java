/*
 * Pulls the Message, Severity and Time values, each written as Key="value", out of the request
 * data and hands them to the agent as one log message without replying.
 */
package com.raldaro.glue.core.jfogbank.na;

import com.raldaro.glue.core.jfogbank.JFogbankAgent;

class NALogHandler
    implements NAHandler
{
    private final static String MESSAGE = "Message=\"";
    
    private final static String TIME = "Time=\"";
    
    private final static String SEVERITY = "Severity=\"";
    
    private final static String TRAILING_QUOTE = "\"";
    
    private final JFogbankAgent mAgent;
    
    public NALogHandler(JFogbankAgent agent) {
        mAgent = agent;
    }


    @Override
    public String handle(NARequest request) {
        String data = request.getData();

        String message = parseString(MESSAGE, data);
        String severity = parseString(SEVERITY, data);
        String time = parseString(TIME, data);
        
        mAgent.handleLogMessage(time, severity, message);

        return null;
    }
    
    
    /**
     * Returns the text from the end of the first match of key up to the next quote, or "" if
     * either is missing; for example, Time=" in Time="12" Severity="3" yields 12, so a value
     * cannot contain a quote.
     */
    private String parseString(String key, String data) {
        int beginIndex = data.indexOf(key);
        
        if (beginIndex == -1) {
            return "";
        }
        
        beginIndex += key.length();
        
        int endIndex = data.indexOf(TRAILING_QUOTE, beginIndex);
        
        if (endIndex == -1) {
            return "";
        }
        
        return data.substring(beginIndex, endIndex);
    }
}
