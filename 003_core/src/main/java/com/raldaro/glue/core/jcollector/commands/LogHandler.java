package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * {@code LOG <message>}: writes the script's message to the agent's log.
 */
public class LogHandler implements ScriptHandler
{
    private final LogService.Logger mLogger;

    public LogHandler(LogService logService)
    {
        mLogger = logService.getLogger(LogHandler.class);
    }

    @Override
    public void handle(ScriptContext context, String args)
    {
        if (args != null) {
            // Passed as a parameter, so the script's text is never read as a message pattern.
            mLogger.log("scriptLog", args.trim());
        }
    }
}
