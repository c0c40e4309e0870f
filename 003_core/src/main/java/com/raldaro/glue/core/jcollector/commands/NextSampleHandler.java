package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * {@code NEXT_SAMPLE}: the values that follow go into a new row, stamped with the current time.
 */
public class NextSampleHandler implements ScriptHandler
{
    @Override
    public void handle(ScriptContext context, String args)
    {
        context.beginRow();
    }
}
