package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * {@code END_SAMPLE_PERIOD}: the sample is complete; its rows are submitted.
 */
public class EndSampleHandler implements ScriptHandler
{
    @Override
    public void handle(ScriptContext context, String args)
    {
        context.flushTable();
    }
}
