/*
 * Implements the Quartz JobStore SPI by forwarding each call, with the same arguments and return
 * value, to one private in-memory RAMJobStore created along with the wrapper. Every forwarding
 * method except supportsPersistence is synchronized on the wrapper instance. As a result, job,
 * trigger and calendar reads and writes, pause and resume calls, and the acquire, fire and
 * complete cycle of the scheduler all run one at a time against the shared store. The wrapper adds
 * no checks of its own: exceptions, null results and call-order requirements, such as initializing
 * the store before use, are those of RAMJobStore.
 */
package com.raldaro.glue.core.scheduler.quartz;

import java.util.Set;

import org.quartz.Calendar;
import org.quartz.JobDetail;
import org.quartz.JobPersistenceException;
import org.quartz.SchedulerConfigException;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.core.SchedulingContext;
import org.quartz.simpl.RAMJobStore;
import org.quartz.spi.ClassLoadHelper;
import org.quartz.spi.JobStore;
import org.quartz.spi.SchedulerSignaler;
import org.quartz.spi.TriggerFiredBundle;

public class RAMJobStoreWrapper implements JobStore
{
	/**
	 * The only state that changes after construction; it is created eagerly and never replaced, so
	 * every call reaches the same in-memory jobs, triggers and calendars.
	 */
	private final RAMJobStore mStore = new RAMJobStore();
	/**
	 * Read once from the delegate in the constructor, which lets supportsPersistence answer
	 * without taking the wrapper's lock; because the field is final, the value is visible to every
	 * thread once construction finishes.
	 */
	private final boolean mSupportsPersistance;

	public RAMJobStoreWrapper()
	{
		mSupportsPersistance = mStore.supportsPersistence();
	}

	/**
	 * Holds the wrapper's monitor while the delegate receives the class load helper and signaler,
	 * so no other forwarded call can reach the store during setup.
	 */
	@Override
	public synchronized void initialize(ClassLoadHelper loadHelper, SchedulerSignaler signaler) throws SchedulerConfigException
	{
		mStore.initialize(loadHelper, signaler);
	}

	@Override
	public synchronized void schedulerStarted() throws SchedulerException
	{
		mStore.schedulerStarted();
	}

	/**
	 * Synchronized like the other forwarders, so shutdown waits for any forwarded call already in
	 * progress before the delegate is shut down.
	 */
	public synchronized void shutdown()
	{
		mStore.shutdown();
	}

	/**
	 * Not synchronized because it returns the value cached at construction rather than calling the
	 * delegate.
	 */
	public boolean supportsPersistence()
	{
		return mSupportsPersistance;
	}

	/**
	 * Stores the job and its trigger in one lock hold, so no other caller of this wrapper can
	 * observe the job without its trigger in between.
	 */
	public synchronized void storeJobAndTrigger(SchedulingContext ctxt, JobDetail newJob, Trigger newTrigger) throws JobPersistenceException
	{
		mStore.storeJobAndTrigger(ctxt, newJob, newTrigger);
	}

	/**
	 * replaceExisting is passed through unchanged, so the delegate decides what happens when the
	 * job name already exists.
	 */
	public synchronized void storeJob(SchedulingContext ctxt, JobDetail newJob, boolean replaceExisting) throws JobPersistenceException
	{
		mStore.storeJob(ctxt, newJob, replaceExisting);
	}

	public synchronized boolean removeJob(SchedulingContext ctxt, String jobName, String groupName) throws JobPersistenceException
	{
		return mStore.removeJob(ctxt, jobName, groupName);
	}

	public synchronized JobDetail retrieveJob(SchedulingContext ctxt, String jobName, String groupName) throws JobPersistenceException
	{
		return mStore.retrieveJob(ctxt, jobName, groupName);
	}

	public synchronized void storeTrigger(SchedulingContext ctxt, Trigger newTrigger, boolean replaceExisting) throws JobPersistenceException
	{
		mStore.storeTrigger(ctxt, newTrigger, replaceExisting);
	}

	public synchronized boolean removeTrigger(SchedulingContext ctxt, String triggerName, String groupName) throws JobPersistenceException
	{
		return mStore.removeTrigger(ctxt, triggerName, groupName);
	}

	/**
	 * Replacing under the wrapper lock means no other caller can acquire or fire the named trigger
	 * part-way through the swap.
	 */
	public synchronized boolean replaceTrigger(SchedulingContext ctxt, String triggerName, String groupName, Trigger newTrigger) throws JobPersistenceException
	{
		return mStore.replaceTrigger(ctxt, triggerName, groupName, newTrigger);
	}

	public synchronized Trigger retrieveTrigger(SchedulingContext ctxt, String triggerName, String groupName) throws JobPersistenceException
	{
		return mStore.retrieveTrigger(ctxt, triggerName, groupName);
	}

	/**
	 * Both flags are passed through unchanged; whether existing triggers are updated for the new
	 * calendar is decided by the delegate.
	 */
	public synchronized void storeCalendar(SchedulingContext ctxt, String name, Calendar calendar, boolean replaceExisting, boolean updateTriggers)
			throws JobPersistenceException
	{
		mStore.storeCalendar(ctxt, name, calendar, replaceExisting, updateTriggers);
	}

	public synchronized boolean removeCalendar(SchedulingContext ctxt, String calName) throws JobPersistenceException
	{
		return mStore.removeCalendar(ctxt, calName);
	}

	public synchronized Calendar retrieveCalendar(SchedulingContext ctxt, String calName) throws JobPersistenceException
	{
		return mStore.retrieveCalendar(ctxt, calName);
	}

	/**
	 * Counts are taken under the lock, so they reflect every store or remove call that finished
	 * earlier on any thread, but they may be stale once the lock is released.
	 */
	public synchronized int getNumberOfJobs(SchedulingContext ctxt) throws JobPersistenceException
	{
		return mStore.getNumberOfJobs(ctxt);
	}

	public synchronized int getNumberOfTriggers(SchedulingContext ctxt) throws JobPersistenceException
	{
		return mStore.getNumberOfTriggers(ctxt);
	}

	public synchronized int getNumberOfCalendars(SchedulingContext ctxt) throws JobPersistenceException
	{
		return mStore.getNumberOfCalendars(ctxt);
	}

	public synchronized String[] getJobNames(SchedulingContext ctxt, String groupName) throws JobPersistenceException
	{
		return mStore.getJobNames(ctxt, groupName);
	}

	public synchronized String[] getTriggerNames(SchedulingContext ctxt, String groupName) throws JobPersistenceException
	{
		return mStore.getTriggerNames(ctxt, groupName);
	}

	public synchronized String[] getJobGroupNames(SchedulingContext ctxt) throws JobPersistenceException
	{
		return mStore.getJobGroupNames(ctxt);
	}

	public synchronized String[] getTriggerGroupNames(SchedulingContext ctxt) throws JobPersistenceException
	{
		return mStore.getTriggerGroupNames(ctxt);
	}

	public synchronized String[] getCalendarNames(SchedulingContext ctxt) throws JobPersistenceException
	{
		return mStore.getCalendarNames(ctxt);
	}

	public synchronized Trigger[] getTriggersForJob(SchedulingContext ctxt, String jobName, String groupName) throws JobPersistenceException
	{
		return mStore.getTriggersForJob(ctxt, jobName, groupName);
	}

	/**
	 * Returns the delegate's int state code as is; the wrapper does not translate it.
	 */
	public synchronized int getTriggerState(SchedulingContext ctxt, String triggerName, String triggerGroup) throws JobPersistenceException
	{
		return mStore.getTriggerState(ctxt, triggerName, triggerGroup);
	}

	public synchronized void pauseTrigger(SchedulingContext ctxt, String triggerName, String groupName) throws JobPersistenceException
	{
		mStore.pauseTrigger(ctxt, triggerName, groupName);
	}

	public synchronized void pauseTriggerGroup(SchedulingContext ctxt, String groupName) throws JobPersistenceException
	{
		mStore.pauseTriggerGroup(ctxt, groupName);
	}

	public synchronized void pauseJob(SchedulingContext ctxt, String jobName, String groupName) throws JobPersistenceException
	{
		mStore.pauseJob(ctxt, jobName, groupName);
	}

	public synchronized void pauseJobGroup(SchedulingContext ctxt, String groupName) throws JobPersistenceException
	{
		mStore.pauseJobGroup(ctxt, groupName);
	}

	public synchronized void resumeTrigger(SchedulingContext ctxt, String triggerName, String groupName) throws JobPersistenceException
	{
		mStore.resumeTrigger(ctxt, triggerName, groupName);
	}

	public synchronized void resumeTriggerGroup(SchedulingContext ctxt, String groupName) throws JobPersistenceException
	{
		mStore.resumeTriggerGroup(ctxt, groupName);
	}

	/**
	 * The Set is returned exactly as the delegate gives it, with no copy made here; any later use
	 * of it by the caller happens outside the wrapper's lock.
	 */
	public synchronized Set getPausedTriggerGroups(SchedulingContext ctxt) throws JobPersistenceException
	{
		return mStore.getPausedTriggerGroups(ctxt);
	}

	public synchronized void resumeJob(SchedulingContext ctxt, String jobName, String groupName) throws JobPersistenceException
	{
		mStore.resumeJob(ctxt, jobName, groupName);
	}

	public synchronized void resumeJobGroup(SchedulingContext ctxt, String groupName) throws JobPersistenceException
	{
		mStore.resumeJobGroup(ctxt, groupName);
	}

	/**
	 * Pauses everything through the delegate in one lock hold, so no trigger can be acquired while
	 * the change is only partly applied.
	 */
	public synchronized void pauseAll(SchedulingContext ctxt) throws JobPersistenceException
	{
		mStore.pauseAll(ctxt);
	}

	public synchronized void resumeAll(SchedulingContext ctxt) throws JobPersistenceException
	{
		mStore.resumeAll(ctxt);
	}

	/**
	 * noLaterThan is a time bound in milliseconds passed straight through. The scheduler thread
	 * holds the wrapper lock for the whole delegated search, which blocks every other forwarded
	 * call until it returns.
	 */
	public synchronized Trigger acquireNextTrigger(SchedulingContext ctxt, long noLaterThan) throws JobPersistenceException
	{
		return mStore.acquireNextTrigger(ctxt, noLaterThan);
	}

	/**
	 * Hands a trigger obtained from acquireNextTrigger back to the store when it will not be
	 * fired.
	 */
	public synchronized void releaseAcquiredTrigger(SchedulingContext ctxt, Trigger trigger) throws JobPersistenceException
	{
		mStore.releaseAcquiredTrigger(ctxt, trigger);
	}

	/**
	 * Used on a trigger obtained from acquireNextTrigger; the returned bundle comes unchanged from
	 * the delegate.
	 */
	public synchronized TriggerFiredBundle triggerFired(SchedulingContext ctxt, Trigger trigger) throws JobPersistenceException
	{
		return mStore.triggerFired(ctxt, trigger);
	}

	/**
	 * triggerInstCode is forwarded as is, so the delegate applies the completion instruction to
	 * the stored trigger and job.
	 */
	public synchronized void triggeredJobComplete(SchedulingContext ctxt, Trigger trigger, JobDetail jobDetail, int triggerInstCode)
			throws JobPersistenceException
	{
		mStore.triggeredJobComplete(ctxt, trigger, jobDetail, triggerInstCode);
	}

	/**
	 * The instance id and name are only passed on to the delegate; the wrapper keeps no copy of
	 * either.
	 */
	public synchronized void setInstanceId(String schedInstId)
	{
		mStore.setInstanceId(schedInstId);
	}

	public synchronized void setInstanceName(String schedName)
	{
		mStore.setInstanceName(schedName);
	}

	public synchronized long getEstimatedTimeToReleaseAndAcquireTrigger()
	{
		return mStore.getEstimatedTimeToReleaseAndAcquireTrigger();
	}

	/**
	 * Reports whatever the delegate answers; the wrapper adds no clustering of its own.
	 */
	public synchronized boolean isClustered()
	{
		return mStore.isClustered();
	}

	public synchronized void setMisfireThreshold(long misfireThreshold)
	{
		// Forwarded under the lock, so a change of threshold cannot interleave with a trigger
		// acquisition already in progress.
		mStore.setMisfireThreshold(misfireThreshold);
	}
}
