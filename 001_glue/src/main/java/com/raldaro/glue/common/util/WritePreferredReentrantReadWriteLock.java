/*
 * Wraps a fair ReentrantReadWriteLock so that a new reader backs off while any writer is queued,
 * letting writers go first. Timed and untimed read attempts go through tryReadLock, which
 * registers the calling thread as a waiter, parks and retries until its deadline, and removes the
 * thread in a finally block. Releasing a read lock unparks the head waiter; releasing the write
 * lock unparks every waiter when no writer is queued. Write operations pass straight to the
 * inherited write lock.
 */
package com.raldaro.glue.common.util;

import com.raldaro.common.log.LogCategory;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.LockSupport;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Reentrant read/write lock that gives preference to write attempts over read attempts.
 */
public class WritePreferredReentrantReadWriteLock extends ReentrantReadWriteLock {

	private static final long serialVersionUID = 2037832433812809225L;
	
    private static final LogCategory CAT = LogCategory.getInstance(WritePreferredReentrantReadWriteLock.class);
    
	private final WriteLock mWriteLock;
	private final ReadLock mReadLock;
	/**
	 * Holds the threads currently inside tryReadLock, so the unpark calls reach only threads that
	 * may be parked there.
	 */
	private final Queue<Thread> mReadLockWaiters = new ConcurrentLinkedQueue<Thread>();
	
	public WritePreferredReentrantReadWriteLock() {
		// Fair mode makes the zero-timeout tryLock in attemptLockAcquisition respect queue order.
		super(true);
		mWriteLock = new WriteLockDelegate(this, super.writeLock());
		mReadLock = new WritePreferredReadLock(this, super.readLock());
	}

	@Override
	public ReadLock readLock() {
		return mReadLock;
	}

	@Override
	public WriteLock writeLock() {
		return mWriteLock;
	}

	private void addReadLockWaiter(Thread thread) {
		mReadLockWaiters.add(thread);
	}

	private void removeReadLockWaiter(Thread thread) {
		mReadLockWaiters.remove(thread);
	}
	
	private Thread peekNextReadLockWaiter() {
		return mReadLockWaiters.peek();
	}
	
	/** 
	 * when write lock is released, all waiters need to be unparked to give them a chance at the
	 * lock. This prevents the case where threads are parked waiting for the write locks to be released
	 * but the write locks are actually released in the mean time 
	 */
	private void unparkAllReadLockWaiters() {
		// if there aren't any writer threads, but there are read lock waiters
		if (this.getQueuedWriterThreads().isEmpty()) {
			// Runs only when no writer is queued, since attemptLockAcquisition would refuse these
			// readers again while one is.
			for (Thread lockWaiter : mReadLockWaiters) {
				LockSupport.unpark(lockWaiter);
			}				
		}
	}
	
	private static class WritePreferredReadLock extends ReadLock {
		private static final long serialVersionUID = 5784796035350776146L;

		private final ReadLock mReadLockDelegate;
		
		private final WritePreferredReentrantReadWriteLock mOuterLock;

		protected WritePreferredReadLock(WritePreferredReentrantReadWriteLock lock, ReadLock delegate) {
			super(lock);
			mReadLockDelegate = delegate;
			mOuterLock = lock;
		}

		
		/**
		 * A timeout of zero or less makes one attempt; otherwise the thread parks until the
		 * deadline, may be woken early by an unlock, and retries, e.g. 10 seconds gives a deadline
		 * 10000 ms after entry.
		 */
		private boolean tryReadLock(long timeout, TimeUnit unit, boolean forceBarging) throws InterruptedException {
			
			final Thread current = Thread.currentThread();
			mOuterLock.addReadLockWaiter(current);
			boolean lockAcquired = false;
			try {
				lockAcquired = attemptLockAcquisition(forceBarging);
				if (!lockAcquired && timeout > 0) {
					final long timeoutExpires = System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(timeout, unit);
			        do {
			        	LockSupport.parkUntil(timeoutExpires);
			        	// Thread.interrupted clears the flag before throwing; the finally block
			        	// still removes the waiter.
			        	if (Thread.interrupted()) {
			        		throw new InterruptedException("Read Lock acquisition request was interrupted");
			        	} else {
			        		lockAcquired = attemptLockAcquisition(forceBarging);
			        	}
			        } while (!lockAcquired && timeoutExpires > System.currentTimeMillis());
			        return lockAcquired;
			    }
			} finally {
				mOuterLock.removeReadLockWaiter(current);
			}
			return lockAcquired;
		}
		
		private boolean attemptLockAcquisition(boolean forceBarging) throws InterruptedException {
			// Refuses only a new reader while writers are queued; a thread holding the write lock
			// or a read lock proceeds, so reentrant reads and write-to-read downgrades never wait
			// behind the queue.
			if  (!mOuterLock.isWriteLockedByCurrentThread() &&
				 !mOuterLock.getQueuedWriterThreads().isEmpty() &&
				 mOuterLock.getReadHoldCount() == 0) {
				return false;
			} else {
				// The untimed tryLock barges ahead of the fair queue, while tryLock with zero
				// timeout honors it.
				return forceBarging ? mReadLockDelegate.tryLock() : mReadLockDelegate.tryLock(0, TimeUnit.SECONDS);					
			}
		}

		@Override
		public void lock() {
			boolean lockAcquired = false;
			// Retries in 10-second slices, logging and swallowing each interrupt, so it returns
			// only once the lock is held.
			while (!lockAcquired) {
				try {
					lockAcquired = this.tryLock(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					CAT.ignoreException("Lock acquisition interrupted", e);
				}
			}
		}
		
		@Override
		public void lockInterruptibly() throws InterruptedException {
			// Goes straight to the delegate, with no queued-writer check and no waiter
			// registration.
			mReadLockDelegate.lockInterruptibly();
		}

		@Override
		public boolean tryLock() {
			try {
				return tryReadLock(0, TimeUnit.SECONDS, true);
			} catch (InterruptedException e) {
				CAT.ignoreException("Lock acquisition interrrupted", e);
				return false;
			}
		}

		@Override
		public boolean tryLock(long timeout, TimeUnit unit) throws InterruptedException {
			return tryReadLock(timeout, unit, false);
		}

		@Override
		public void unlock() {
			mReadLockDelegate.unlock();
			// Wakes the oldest waiter to retry at once; with no waiters peek returns null and
			// unpark does nothing.
			LockSupport.unpark(mOuterLock.peekNextReadLockWaiter());
		}

		@Override
		public Condition newCondition() {
			return mReadLockDelegate.newCondition();
		}

		@Override
		public String toString() {
			return mReadLockDelegate.toString();
		}
	}

	
	private static class WriteLockDelegate extends WriteLock {
		private static final long serialVersionUID = -1286643058804725574L;
		
		private final WriteLock mWriteLockDelegate;
		private final WritePreferredReentrantReadWriteLock mOuterLock;
		
		protected WriteLockDelegate(WritePreferredReentrantReadWriteLock lock, WriteLock delegate) {
			super(lock);
			mOuterLock = lock;
			mWriteLockDelegate = delegate;
		}

		@Override
		public void unlock() {
			mWriteLockDelegate.unlock();
			// Readers are woken only after the release, so their retry can succeed.
			mOuterLock.unparkAllReadLockWaiters();
		}
		
		@Override
		public void lock() {
			mWriteLockDelegate.lock();
		}

		@Override
		public void lockInterruptibly() throws InterruptedException {
			mWriteLockDelegate.lockInterruptibly();
		}

		@Override
		public boolean tryLock() {
			return mWriteLockDelegate.tryLock();
		}

		@Override
		public boolean tryLock(long timeout, TimeUnit unit) throws InterruptedException {
			return mWriteLockDelegate.tryLock(timeout, unit);
		}

		@Override
		public Condition newCondition() {
			return mWriteLockDelegate.newCondition();
		}

		@Override
		public String toString() {
			return mWriteLockDelegate.toString();
		}
		
		@Override
		public boolean isHeldByCurrentThread() {
			return mWriteLockDelegate.isHeldByCurrentThread();
		}
		
		@Override
		public int getHoldCount() {
			return mWriteLockDelegate.getHoldCount();
		}
    }
}
