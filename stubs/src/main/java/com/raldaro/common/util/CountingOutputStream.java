/*
 * Replaces a class of a library that is not part of this source: an output stream that
 * counts the bytes written through it.
 */
package com.raldaro.common.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes everything on to another stream and counts the bytes.
 */
public class CountingOutputStream extends FilterOutputStream {

    private long mCount;

    public CountingOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        mCount++;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        mCount += len;
    }

    /** @return the number of bytes written so far */
    public long getBytesWritten() {
        return mCount;
    }
}
