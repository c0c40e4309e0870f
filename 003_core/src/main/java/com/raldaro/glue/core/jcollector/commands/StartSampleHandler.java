package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * {@code START_SAMPLE_PERIOD}: begins the first row of a sample, stamped with the current time.
 */
public class StartSampleHandler implements ScriptHandler
{
    @Override
    public void handle(ScriptContext context, String args)
    {
        context.beginRow();
    }
}
