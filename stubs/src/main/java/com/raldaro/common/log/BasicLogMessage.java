// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

/**
 * A log message whose text is already final.
 */
final class BasicLogMessage implements LogMessage
{
    private static final long serialVersionUID = 1L;

    private final long mTimestamp;
    private final String mCategory;
    private final LogLevel mLevel;
    private final String mThreadName;
    private final String mMessage;
    private final Throwable mThrowable;
    private final String mSource;

    BasicLogMessage(String category, LogLevel level, String message, Throwable throwable, String source)
    {
        mTimestamp = System.currentTimeMillis();
        mCategory = category;
        mLevel = level;
        mThreadName = Thread.currentThread().getName();
        mMessage = message;
        mThrowable = throwable;
        mSource = source;
    }

    public long getTimestamp()
    {
        return mTimestamp;
    }

    public String getCategory()
    {
        return mCategory;
    }

    public LogLevel getLevel()
    {
        return mLevel;
    }

    public String getThreadName()
    {
        return mThreadName;
    }

    public String getMessage()
    {
        return mMessage;
    }

    public Throwable getThrowable()
    {
        return mThrowable;
    }

    public String getSource()
    {
        return mSource;
    }

    public LogMessage localize()
    {
        return this;
    }

    @Override
    public String toString()
    {
        return mLevel + " " + mCategory + " - " + mMessage;
    }
}
