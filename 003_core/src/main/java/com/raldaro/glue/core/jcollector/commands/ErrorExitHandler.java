package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * {@code ERROR_EXIT}: the script failed to collect its data and is exiting; a data collection
 * failure is reported. The process is left to end on its own.
 */
public class ErrorExitHandler implements ScriptHandler
{
    @Override
    public void handle(ScriptContext context, String args)
    {
        context.exitScript(false);
    }
}
