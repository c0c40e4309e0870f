package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * {@code TABLE <name>}: the rows that follow belong to the named table. Rows still buffered for a
 * previous table are submitted first.
 */
public class BeginTableHandler implements ScriptHandler
{
    @Override
    public void handle(ScriptContext context, String args)
    {
        context.flushTable();
        context.startTable(args == null ? null : args.trim());
    }
}
