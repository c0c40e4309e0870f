package com.raldaro.glue.core.deployment;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is responsible for scheduling and executing deployments inside the
 * Glue controller. It does this by monitoring changes to the deployment
 * directory, and triggering deployment of the archive files therein. If a
 * previous scan is still running when a particular scan event occurs, then the
 * scan is entirely skipped until a subsequent interval elapses.
 * 
 */
public class PackageChangeMonitor
{

	private static final LogCategory CAT = LogCategory.getInstance(PackageChangeMonitor.class);
	private static final ExecutorService EXECUTOR_SERVICE = Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("ManifestScanner", Thread.MIN_PRIORITY));

	/**
	 * Keeps scans from overlapping: a tick that arrives while a scan runs is dropped, not queued.
	 */
	private final AtomicBoolean mIsIdle;
	private final DeploymentManager mManager;
	private final Timer mTimer;

	private TimerTask mTask;

	private long mFreq;
	private double mTotalScans;
	private double mTotalBlocked;

	public PackageChangeMonitor(DeploymentManager deployMgr, Timer timer, long frequency)
	{
		mManager = deployMgr;
		mFreq = frequency;
		mTimer = timer;

		// initialise the idle flag so only a single scan instance can execute
		// at once
		mIsIdle = new AtomicBoolean(true);
	}

	public synchronized void updateSchedule(long interval)
	{
		mFreq = interval;
		schedule();
	}

	public synchronized long getScanFrequency()
	{
		return mFreq;
	}

	/**
	 * Returns 100*(scans-blocked)/scans rounded; for example 10 scans with 1 blocked gives 90.
	 * With no scans, 0/0 is NaN and Math.round returns 0.
	 */
	public synchronized long getScanSuccessRate()
	{
		double val = (mTotalScans - mTotalBlocked);
		val /= mTotalScans;
		return Math.round(val * 100d);
	}

	public synchronized void resetCounters()
	{
		mTotalBlocked = 0;
		mTotalScans = 0;
	}

	/**
	 * Cancels any earlier task first, so changing the interval never leaves two schedules running.
	 */
	synchronized void schedule()
	{
		if (mTask != null)
		{
			mTask.cancel();
			mTask = null;
		}

		/*
		 * Scanning the deployment directory runs in another thread of the
		 * ExecutorService so the task run by the Timer completes promptly.
		 */
		final Runnable threadTask = new Runnable() {
			// The path is read once, when the schedule is built, and is used only for logging.
			final String path = mManager.getAgentsDir().getPath();

			public void run()
			{
				if (mIsIdle.compareAndSet(true, false))
				{
					try
					{
						CAT.debug("Scanning agent deployment directory " + path);
						scanDeployedDir();
						CAT.debug("Agent deploy directory scan complete");
					}
					catch (Exception ex)
					{
						CAT.log("failToScan", path, ex);
					}
					finally
					{
						// Reset in finally so that a failed scan does not block all later scans.
						mIsIdle.set(true);
					}
				}
			}
		};

		// run the timer task on the set frequency
		mTask = new TimerTask() {
			public void run()
			{
				CAT.debug("Launching scheduled scan of the agent deployment directory");
				EXECUTOR_SERVICE.submit(threadTask);
			}
		};
		// The first run comes after one interval. A value of zero or below makes
		// scheduleAtFixedRate throw IllegalArgumentException.
		mTimer.scheduleAtFixedRate(mTask, mFreq, mFreq);
	}

	synchronized void scanDeployedDir()
	{
		// scan the deployment directory for archive files to be installed
		mTotalScans++;
		boolean scanComplete = mManager.scanAgentsDir();
		if (!scanComplete)
		{
			// A false result from scanAgentsDir counts as a blocked scan, which lowers the success
			// rate.
			mTotalBlocked++;
			CAT.log("noLock", new Object[] { Long.valueOf(mFreq) });
		}
	}
}
