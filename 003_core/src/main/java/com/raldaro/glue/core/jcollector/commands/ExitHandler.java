package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * {@code EXIT}: the script is done. Whatever it still has buffered is submitted; the process ends
 * on its own.
 */
public class ExitHandler implements ScriptHandler
{
    @Override
    public void handle(ScriptContext context, String args)
    {
        context.flushTable();
    }
}
