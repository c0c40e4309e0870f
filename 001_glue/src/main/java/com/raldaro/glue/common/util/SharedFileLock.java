package com.raldaro.glue.common.util;

import com.raldaro.common.log.LogCategory;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;

/**
 * A SharedFileLock is an OS level, inter-process shared lock on a file, similar to 
 * {@link java.nio.channels.FileLock}, that supports an optional attempt count and retry delay.
 */
public final class SharedFileLock extends FileLock {
	
    private static final LogCategory CAT = LogCategory.getInstance(SharedFileLock.class);
    
    /**
     * Map of the shared file locks that are open. Synchronize on the instance to modify.
     */
    private static final HashMap<File, SharedFileLockImpl> SHARED_FILE_LOCKS = new HashMap<File, SharedFileLockImpl>();
    
    private final Lock mProcessLock;
    private final SharedFileLockImpl mFileLock;
    
	/**
	 * Acquires a shared file lock on the file, making a single attempt. 
	 * To retry at specified intervals, use the constructor with the count and delay arguments.
	 * @param file the file to lock
	 * @throws IOException if the file cannot be locked 
	 */
	public SharedFileLock(File file) throws IOException {
		this(file, 1, 0);
	}

	/**
	 * Acquires a shared file lock on the file. Up to {@code attemptCount} attempts to find the file lock will be made at the 
	 * interval of {@code attemptDelay}
	 * @param file the file to lock
	 * @param attemptCount number of attempts to find the file lock
	 * @param attemptDelay between each attempt to find a lock on the file
	 * @throws IOException if the file cannot be locked 
	 */
	public SharedFileLock(File file, int attemptCount, long attemptDelay) throws IOException {
		try {
			// The process lock is taken first; the OS lock is only tried once this process's
			// readers and writers are coordinated.
			mProcessLock = acquireProcessLock(file, true, attemptCount, attemptDelay);
		}
		catch (InterruptedException ex) {
			throw new IOException("Interrupted before the lock could be acquired", ex);
		}
		
		try {
            mFileLock = acquireFileLock(file, attemptCount, attemptDelay);
		}
        catch (IOException ex) {
            // Both fields may be null here; release skips null ones, so a failed attempt only
            // drops the process lock.
            release();
            throw ex;
        }
        catch (InterruptedException ex) {
            release();
            throw new IOException("Interrupted before the lock could be acquired", ex);
        }
        catch (RuntimeException ex) {
            release();
            throw ex;
        }
        catch (Error ex) {
            release();
            throw ex;
        }
	}

    private static SharedFileLockImpl acquireFileLock(File file, int attemptCount, long attemptDelay) throws IOException, InterruptedException {
        SharedFileLockImpl lockImpl;
        // The map lock is held only while finding or creating the entry; attempts run outside it
        // so other files are not blocked.
        synchronized (SHARED_FILE_LOCKS) {
            lockImpl = SHARED_FILE_LOCKS.get(file);
            if (lockImpl == null) {
                lockImpl = new SharedFileLockImpl(file);
                SHARED_FILE_LOCKS.put(file, lockImpl);
            }
        }
        
        // With attemptCount 3 and delay 100 ms this makes three attempts and sleeps after each
        // failure, including the last, before throwing.
        for (int i = 0; i < attemptCount; i++) {
            // Each true result adds a reference that release must balance with one unlock.
            if (lockImpl.acquire()) {
                return lockImpl;
            }
            
            Thread.sleep(attemptDelay);
        }
        
        throw new IOException("failed to acquire the shared file lock after " + attemptCount + " attempts");
    }
    
    /**
     * Releases the lock held by this instance.
     */
    @Override
    public void release() {
        if (mFileLock != null) {
            mFileLock.unlock();
        }
        if (mProcessLock != null) {
            mProcessLock.unlock();
        }
    }
    
    private static final class SharedFileLockImpl {
        private final File mFile;
        private long mRefCount = 0;
        private RandomAccessFile mRaf = null;
        private FileChannel mChannel = null;
        private java.nio.channels.FileLock mFileLock = null;
        
        /**
         * Instantiate but do not lock the file.
         * 
         * @param file the file for which to acquire the lock
         * @throws IOException if any associated IO calls fail
         */
        public SharedFileLockImpl(File file) throws IOException {
            mFile = file;
        }
        
        /**
         * Acquire a shared lock on the file. The file is opened and locked on the first reference; later
         * calls add a reference to the held lock. Each call that returns {@code true} must be matched by
         * a call to {@link #unlock()}.
         *  
         * @return {@code true} if the lock is held for the caller, {@code false} otherwise
         */
        public synchronized boolean acquire() throws IOException {
            // Only the first reference opens the file and takes the OS lock; later ones share it
            // while the count stays above zero.
            if (mRefCount++ == 0) {
                try {
                    // Opened read-write, so the file is created if it does not exist.
                    mRaf = new RandomAccessFile(mFile, "rw");
                    mChannel = mRaf.getChannel();
                    // tryLock does not block; it returns null when another process holds a
                    // conflicting lock.
                    mFileLock = mChannel.tryLock(0, Long.MAX_VALUE, true);
                }
                catch (IOException ex) {
                    // Drops the count taken above back to zero and closes whatever was opened
                    // before rethrowing.
                    unlock();
                    throw ex;
                }
                catch (Error ex) {
                    unlock();
                    throw ex;
                }
                catch (RuntimeException ex) {
                    unlock();
                    throw ex;
                }
            }
            
            // Later callers that add a reference return true only while the first caller's OS lock
            // is held.
            if (mFileLock != null) {
                return true;
            }
            
            unlock(); // this sets mRefCount = 0
            return false;
        }
        
        /**
         * Releases the file lock and closes the file (if the reference count is 0).
         */
        public synchronized void unlock() {        
            // Only the last reference releases the OS lock and closes the channel and file, in
            // that order.
            if (--mRefCount == 0) {
                if (mFileLock != null) {
                    try {
                        mFileLock.release();
                    }
                    catch (IOException ex) {
                        // Release failures are logged and ignored so the channel and file still
                        // get closed.
                        CAT.debug("failed to cleanly release lock", ex);
                        // ignore
                    }
                }
                if (mChannel != null) {
                    try {
                        mChannel.close();
                    }
                    catch (IOException ex) {
                        CAT.debug("failed to cleanly close channel", ex);
                        // ignore
                    }
                }
                if (mRaf != null) {
                    try {
                        mRaf.close();
                    }
                    catch (IOException ex) {
                        CAT.debug("failed to cleanly close file", ex);
                        // ignore
                    }
                }
            }
        }
    }
    
}
