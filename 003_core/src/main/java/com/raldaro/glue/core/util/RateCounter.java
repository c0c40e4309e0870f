/*
 * Counts events over a sliding window of maxAge split into time buckets. increment adds to the
 * newest bucket or opens one starting at the current time, getCount sums buckets from the newest
 * back, and both first drop buckets that started before maxAge ago.
 */
package com.raldaro.glue.core.util;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class RateCounter {
	private final long mMaxAge;
	private final long mBucketCount;
	private final long mBucketDuration;

	private final Deque<Bucket> mBuckets = new LinkedList<Bucket>();

	public RateCounter(int maxAge, TimeUnit units, int granularity) {
		if (maxAge <= 0) throw new IllegalArgumentException("maxAge cannot be <= 0");
		if (granularity < 1) throw new IllegalArgumentException("granularity must be >= 1");

		mMaxAge = units.toMillis(maxAge);
		mBucketCount = granularity;
		// Example: maxAge 60 seconds with granularity 6 gives 60000 / 6 = 10000 ms per bucket; a
		// bucket covers its start through start plus duration, both ends included.
		mBucketDuration = mMaxAge / mBucketCount;
	}

	public synchronized void increment() {
		long now = System.currentTimeMillis();
		expireBuckets();

		Bucket last = null;
		if (mBuckets.size() == 0) {
			// first bucket
			last = new Bucket(now, mBucketDuration);
			mBuckets.addLast(last);
		} else {
			last = mBuckets.getLast();
			if (last.isRange(now) == false) {
				// new bucket
				last = new Bucket(now, mBucketDuration);
				mBuckets.addLast(last);
			}
		}

		last.mCount++;
	}

	/**
	 * Whole buckets count: with 10000 ms buckets, one started 12 s ago counts fully for a 15 s
	 * period and not at all for 10 s. The loop stops at the first older bucket, since buckets are
	 * kept in start order.
	 */
	public synchronized int getCount(long timePeriod, TimeUnit unit) {
		int count = 0;

		long periodMS = unit.toMillis(timePeriod);
		long oldestSample = System.currentTimeMillis() - periodMS;

		expireBuckets();

		Iterator<Bucket> it = mBuckets.descendingIterator();
		while (it.hasNext()) {
			Bucket b = it.next();
			if (b.isExpired(oldestSample)) break;
			count += b.mCount;
		}

		return count;
	}

	private synchronized void expireBuckets() {
		long oldestAllowed = System.currentTimeMillis() - mMaxAge;
		while (mBuckets.size() > 0 && mBuckets.peek().isExpired(oldestAllowed)) {
			mBuckets.removeFirst();
		}
	}

	private static final class Bucket {
		int mCount;
		final long mStartTime;
		final long mDuration;

		private Bucket(long start, long duration) {
			mStartTime = start;
			mDuration = duration;
			mCount = 0;
		}

		private boolean isExpired(long maxAge) {
			return (mStartTime < maxAge);
		}

		private boolean isRange(long value) {
			return (value >= mStartTime && value <= (mStartTime + mDuration));
		}

	}
}
