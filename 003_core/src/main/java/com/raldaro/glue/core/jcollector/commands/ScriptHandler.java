package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * Handles one command line of a collection script's output. The first word of the line selects
 * the handler; the rest of the line is handed over as the arguments.
 */
public interface ScriptHandler
{
    /**
     * @param context The script run the line belongs to.
     * @param args The rest of the line after the command word, or null when there is none.
     */
    public void handle(ScriptContext context, String args);
}
