package com.raldaro.glue.common.util;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * A writer that passes everything on to another writer and counts what went through.
 */
public class CountingWriter extends FilterWriter
{
    private long mCount = 0;

    public CountingWriter(Writer out)
    {
        super(out);
    }

    @Override
    public void write(int c) throws IOException
    {
        // The count grows only after the write returns, so a write that throws leaves the count
        // unchanged.
        out.write(c);
        mCount++;
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException
    {
        out.write(cbuf, off, len);
        mCount += len;
    }

    @Override
    public void write(String str, int off, int len) throws IOException
    {
        out.write(str, off, len);
        // Writer.write(String) and write(char[]) lead here or to the char[] overload, so they are
        // counted too. The count is in chars.
        mCount += len;
    }

    /**
     * @return the number of characters written so far
     */
    public long getBytesWritten()
    {
        return mCount;
    }
}
