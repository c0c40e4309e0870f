package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * {@code TIME <seconds since 1970-01-01 UTC>}: stamps the current row with the given time instead
 * of the time the row was begun.
 */
public class TimeHandler implements ScriptHandler
{
    private final LogService.Logger mLogger;

    public TimeHandler(LogService logService)
    {
        mLogger = logService.getLogger(TimeHandler.class);
    }

    @Override
    public void handle(ScriptContext context, String args)
    {
        if (args == null) {
            mLogger.logOnce("badTime", "");
            return;
        }
        try {
            final long seconds = Long.parseLong(args.trim());
            context.setCurrentTime(seconds * 1000);
        } catch (NumberFormatException e) {
            mLogger.logOnce("badTime", args);
        }
    }
}
