/*
 * Takes an exclusive lock on a file in two layers: first the write side of FileLock's per-file
 * in-process lock, then an operating-system lock through a read-write RandomAccessFile channel.
 * Both layers try up to attemptCount times with attemptDelay milliseconds between tries. release()
 * undoes whatever was obtained, in reverse order.
 */
package com.raldaro.glue.common.util;

import com.raldaro.common.log.LogCategory;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.concurrent.locks.Lock;

/**
 * Exclusive lock on a file, held both within this process and on the file system.
 */
public final class ExclusiveFileLock extends FileLock {
    private static final LogCategory CAT = LogCategory.getInstance(ExclusiveFileLock.class);

    private final RandomAccessFile mRaf;
    private final FileChannel mChannel;
    private final java.nio.channels.FileLock mFileLock;
    private final Lock mProcessLock;

    public ExclusiveFileLock(File f) throws IOException {
        this(f, 1, 0);
    }

    /**
     * If the file layer fails for any reason, release() runs before rethrowing so the in-process
     * lock is not left held. Fields not yet assigned read as null there, and release() skips them.
     */
    public ExclusiveFileLock(File f, int attemptCount, long attemptDelay) throws IOException {
        // first try to acquire a process lock
        try {
            mProcessLock = acquireProcessLock(f, false, attemptCount, attemptDelay);
        } catch (InterruptedException ex) {
            throw new IOException("Interrupted before the lock could be acquired", ex);
        }

        // now try to acquire the filesystem lock
        try {
            mRaf = new RandomAccessFile(f, "rw");
            mChannel = mRaf.getChannel();
            mFileLock = acquireFileLock(mChannel, attemptCount, attemptDelay);
        } catch (IOException ioe) {
            release();
            throw ioe;
        } catch (InterruptedException ex) {
            release();
            throw new IOException("Interrupted before the lock could be acquired", ex);
        } catch (RuntimeException rx) {
            release();
            throw rx;
        } catch (Error error) {
            release();
            throw error;
        }
    }

    /**
     * tryLock returns null while another process holds the file, so the loop sleeps and retries.
     * It also sleeps after the last failed try before throwing, and with attemptCount 0 it throws
     * at once.
     */
    private static java.nio.channels.FileLock acquireFileLock(FileChannel channel, int attemptCount, long attemptDelay)
            throws IOException, InterruptedException {

        for (int i = 0; i < attemptCount; ++i) {
            final java.nio.channels.FileLock lock = channel.tryLock();
            if (lock != null) {
                return lock;
            }
            Thread.sleep(attemptDelay);
        }
        throw new IOException("failed to acquire exclusive file lock after " + attemptCount + " attempts");
    }

    @Override
    public void release() {
        if (mFileLock != null) {
            try {
                mFileLock.release();
            } catch (IOException ex) {
                CAT.ignoreException("Lock is being released anyway", ex);
            }
        }
        if (mChannel != null) {
            try {
                mChannel.close();
            } catch (IOException ex) {
                CAT.ignoreException("Already closing channel", ex);
            }
        }
        if (mRaf != null) {
            try {
                mRaf.close();
            } catch (IOException ex) {
                CAT.ignoreException("Already closing file", ex);
            }
        }
        // The in-process lock is freed last, so no other thread in this process reaches the
        // file-lock stage before the file lock and channel are closed.
        if (mProcessLock != null) {
            mProcessLock.unlock();
        }
    }
}
