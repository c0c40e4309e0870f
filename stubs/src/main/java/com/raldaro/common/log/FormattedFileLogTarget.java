// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

/**
 * A rolling file target that writes each message as its formatter renders it.
 */
public class FormattedFileLogTarget extends FileLogTarget
{
    private final LogMessageFormatter mFormatter;

    public FormattedFileLogTarget(LogLevel threshold, LogMessageFormatter formatter, String filenamePrefix)
    {
        this(threshold, formatter, filenamePrefix, null);
    }

    public FormattedFileLogTarget(LogLevel threshold, LogMessageFormatter formatter, String filenamePrefix,
                                  WorkerFactory workers)
    {
        super(threshold, filenamePrefix, workers);
        mFormatter = (formatter == null) ? new DefaultLogMessageFormatter() : formatter;
    }

    @Override
    protected String formatMessage(LogMessage message)
    {
        return mFormatter.format(message);
    }
}
