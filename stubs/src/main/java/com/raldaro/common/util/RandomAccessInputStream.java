/*
 * Replaces a class of a library that is not part of this source: an input stream over part
 * of a RandomAccessFile.
 */
package com.raldaro.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Reads at most a given number of bytes from a RandomAccessFile, starting at its current file
 * pointer. Closing this stream leaves the file open.
 */
public class RandomAccessInputStream extends InputStream {

    private final RandomAccessFile mFile;
    private long mRemaining;

    /**
     * @param file the file, positioned where reading starts
     * @param length the most bytes this stream will read
     */
    public RandomAccessInputStream(RandomAccessFile file, long length) {
        mFile = file;
        mRemaining = length;
    }

    @Override
    public int read() throws IOException {
        if (mRemaining <= 0) {
            return -1;
        }
        int b = mFile.read();
        if (b >= 0) {
            mRemaining--;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (mRemaining <= 0) {
            return -1;
        }
        int n = mFile.read(b, off, (int) Math.min(len, mRemaining));
        if (n > 0) {
            mRemaining -= n;
        }
        return n;
    }

    @Override
    public int available() throws IOException {
        long inFile = mFile.length() - mFile.getFilePointer();
        return (int) Math.max(0, Math.min(Integer.MAX_VALUE, Math.min(mRemaining, inFile)));
    }

    /** Does not close the file. */
    @Override
    public void close() {
    }
}
