/*
 * Replaces a class of a library that is not part of this source: an output stream into a
 * RandomAccessFile.
 */
package com.raldaro.common.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Writes into a RandomAccessFile at its current file pointer. Closing this stream leaves the
 * file open.
 */
public class RandomAccessOutputStream extends OutputStream {

    private final RandomAccessFile mFile;

    public RandomAccessOutputStream(RandomAccessFile file) {
        mFile = file;
    }

    @Override
    public void write(int b) throws IOException {
        mFile.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        mFile.write(b, off, len);
    }

    /** Does not close the file. */
    @Override
    public void close() {
    }
}
