package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * {@code END_TABLE}: submits the rows buffered for the current table.
 */
public class EndTableHandler implements ScriptHandler
{
    @Override
    public void handle(ScriptContext context, String args)
    {
        context.flushTable();
    }
}
