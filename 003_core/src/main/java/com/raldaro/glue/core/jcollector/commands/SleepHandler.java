package com.raldaro.glue.core.jcollector.commands;

import com.raldaro.glue.core.jcollector.ScriptContext;

/**
 * {@code SLEEP <seconds>}: pauses the reading of the script's output for the given number of
 * seconds. A missing or unreadable number does not pause.
 */
public class SleepHandler implements ScriptHandler
{
    @Override
    public void handle(ScriptContext context, String args)
    {
        if (args == null) {
            return;
        }
        final long seconds;
        try {
            seconds = Long.parseLong(args.trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (seconds <= 0) {
            return;
        }
        try {
            Thread.sleep(seconds * 1000);
        } catch (InterruptedException e) {
            // Keep the interrupt for the reader, which is being stopped.
            Thread.currentThread().interrupt();
        }
    }
}
