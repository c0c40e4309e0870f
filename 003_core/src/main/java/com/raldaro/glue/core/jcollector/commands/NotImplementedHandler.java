package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * A script command that is recognised but not supported here; it is logged once and otherwise
 * ignored.
 */
public class NotImplementedHandler implements ScriptHandler
{
    private final LogService.Logger mLogger;

    private final String mCommand;

    public NotImplementedHandler(LogService logService, String command)
    {
        mLogger = logService.getLogger(NotImplementedHandler.class);
        mCommand = command;
    }

    @Override
    public void handle(ScriptContext context, String args)
    {
        mLogger.logOnce("commandNotImplemented", mCommand);
    }
}
