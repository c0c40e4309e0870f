/*
 * Keeps one ReentrantReadWriteLock per File, shared by every lock object in this process, so
 * threads coordinate before touching file-system locks. acquireProcessLock gives the read side
 * when shared is true, otherwise the write side.
 */
package com.raldaro.glue.common.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Base class for file locks; keeps one in-process read/write lock per file.
 */
public abstract class FileLock {

    protected static final HashMap<File, ReadWriteLock> INPROCESS_LOCKS = new HashMap<File, ReadWriteLock>();

    public abstract void release();

    protected static Lock acquireProcessLock(File file, boolean shared, int attemptCount, long attemptDelay)
            throws IOException, InterruptedException {

        ReadWriteLock rwLock;
        Lock lock;

        // Lookup and creation happen under the map's monitor, so two threads asking for the same
        // File get the same lock. Keys compare by File.equals, so differently spelled paths get
        // separate locks.
        synchronized (INPROCESS_LOCKS) {
            rwLock = INPROCESS_LOCKS.get(file);
            if (rwLock == null) {
                rwLock = new ReentrantReadWriteLock();
                INPROCESS_LOCKS.put(file, rwLock);
            }
        }
        lock = shared ? rwLock.readLock() : rwLock.writeLock();

        for (int i = 0; i < attemptCount; i++) {
            if (lock.tryLock(attemptDelay, TimeUnit.MILLISECONDS)) {
                return lock;
            }
        }

        throw new IOException("failed to acquire in-process file lock after " + attemptCount + " attempts");
    }
}
