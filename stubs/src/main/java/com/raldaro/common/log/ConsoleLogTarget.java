// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * Writes messages to the process's standard error stream (the real one, even after System.err has
 * been redirected into logging).
 */
public class ConsoleLogTarget extends LogTarget
{
    private static final PrintWriter STDERR = new PrintWriter(
        new OutputStreamWriter(new FileOutputStream(FileDescriptor.err), StandardCharsets.UTF_8), true);

    private final LogMessageFormatter mFormatter;

    public ConsoleLogTarget(LogLevel threshold)
    {
        this(threshold, new DefaultLogMessageFormatter());
    }

    public ConsoleLogTarget(LogLevel threshold, LogMessageFormatter formatter)
    {
        super(threshold);
        mFormatter = formatter;
    }

    @Override
    protected void logImpl(LogMessage message) throws IOException
    {
        String text = mFormatter.format(message);
        synchronized (STDERR)
        {
            STDERR.print(text);
            STDERR.flush();
        }
    }

    @Override
    public void flush()
    {
        STDERR.flush();
    }

    /**
     * Tells on the real error stream that a target failed to write.
     */
    static void reportFailure(LogTarget target, Throwable t)
    {
        synchronized (STDERR)
        {
            STDERR.println("Log target " + target.getClass().getName()
                           + (target.getName() == null ? "" : " (" + target.getName() + ")") + " failed: " + t);
            STDERR.flush();
        }
    }
}
