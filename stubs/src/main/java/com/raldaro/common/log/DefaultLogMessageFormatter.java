// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a message as one line
 * {@code yyyy-MM-dd HH:mm:ss.SSS LEVEL [thread] category [source] - text}, followed by the stack
 * trace of its throwable, if any.
 */
public class DefaultLogMessageFormatter implements LogMessageFormatter
{
    private static final String NL = System.getProperty("line.separator", "\n");

    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public String format(LogMessage message)
    {
        StringBuilder sb = new StringBuilder(128);
        synchronized (mDateFormat)
        {
            sb.append(mDateFormat.format(new Date(message.getTimestamp())));
        }
        LogLevel level = message.getLevel();
        sb.append(' ').append(level == null ? "?" : level.getName());
        sb.append(" [").append(message.getThreadName()).append("] ");
        sb.append(message.getCategory());
        if (message.getSource() != null)
        {
            sb.append(" [").append(message.getSource()).append(']');
        }
        sb.append(" - ").append(message.getMessage()).append(NL);
        Throwable t = message.getThrowable();
        if (t != null)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.flush();
            sb.append(sw);
        }
        return sb.toString();
    }
}
