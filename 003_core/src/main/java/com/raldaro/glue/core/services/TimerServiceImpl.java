/*
 * Schedules an agent's commands on a scheduler, either once or repeatedly. Each command is first
 * wrapped by AgentInteractionHandler.createProxy for this agent instance and then put into a
 * ScheduledTimerTask with a unique name. Every task goes into one group named after the agent, so
 * deactivated can remove them all with a single unschedule call. Relative delays become absolute
 * Calendar start times measured from the current wall clock. If the service is unavailable or
 * scheduling fails, the methods log the problem and return null instead of throwing, so callers
 * must check the returned Task.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.TimerService;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.scheduler.quartz.QuartzScheduler;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class TimerServiceImpl extends AbstractServiceImpl implements TimerService {
  private static final LogCategory CAT = LogCategory.getInstance(TimerServiceImpl.class);
  private final Scheduler mScheduler;
  private final String mGroupName;

  /**
   * One counter is shared by one-time and repeating tasks, and getAndIncrement gives each task a
   * distinct suffix even under concurrent calls. For example, the first two calls produce
   * OneTimeTask-0 and then RepeatingTask-1.
   */
  private final AtomicLong mCounter = new AtomicLong(0);

  public TimerServiceImpl(AgentInstance agentInstance, QuartzScheduler scheduler) {
    super(agentInstance);
    mScheduler = scheduler;
    // Every task this service creates is put in this group, and deactivated uses the same name to
    // unschedule all of them together.
    mGroupName = agentInstance.getFullName() + "-Timers";
  }

  public Task scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
    CAT.debug("Scheduling task at fixed rate: " + initialDelay + ", " + period + " " + unit, getLogSource());
    // The only difference from scheduleWithFixedDelay is the false isSequential flag passed
    // through to ScheduledTimerTask.
    return scheduleRepeating(command, initialDelay, period, unit, false);
  }

  public Task scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
    CAT.debug("Scheduling task with fixed delay: " + initialDelay + ", " + delay + " " + unit, getLogSource());
    return scheduleRepeating(command, initialDelay, delay, unit, true);
  }

  public Task scheduleOnce(Runnable command, long initialDelay, TimeUnit unit) {
    if (!isServiceAvailable()) {
      CAT.log("stateChangePending", new Object[]{getAgentInstance().getFullName()});
      // No task is built and the counter is not advanced, so the caller gets null and no
      // exception.
      return null;
    }
    CAT.debug("Scheduling a one-time task: " + initialDelay + " " + unit, getLogSource());
    Runnable proxiedCommand = AgentInteractionHandler.createProxy(getAgentInstance(), Runnable.class, command);
    // The final false is the isSequential flag that the repeating paths set according to fixed
    // rate or fixed delay.
    ScheduledTimerTask task = new ScheduledTimerTask("OneTimeTask-" + mCounter.getAndIncrement(), mGroupName, proxiedCommand, mScheduler, getLogSource(), false);

    Calendar delay = computeDelay(initialDelay, unit);

    try {
      mScheduler.schedule(task, delay);
      return task;
    } catch (SchedulerException e) {
      CAT.log("couldNotScheduleOneTimeTask", new Object[]{initialDelay, unit}, e, getLogSource());
      return null;
    }
  }

  @Override
  public void deactivated() {
    // The superclass runs first, and then the whole group is dropped. An unscheduling failure is
    // only logged and does not propagate.
    super.deactivated();
    CAT.debug("Unscheduling all timers in the " + mGroupName + " group", getLogSource());
    try {
      mScheduler.unschedule(mGroupName);
    } catch (SchedulerException e) {
      CAT.log("couldNotUnscheduleAgentTimers", e, getLogSource());
    }
  }

  private Task scheduleRepeating(Runnable command, long initialDelay, long period, TimeUnit unit, boolean isSequential) {
    if (!isServiceAvailable()) {
      CAT.log("stateChangePending", new Object[]{getAgentInstance().getFullName()});
      return null;
    }
    Runnable proxiedCommand = AgentInteractionHandler.createProxy(getAgentInstance(), Runnable.class, command);
    ScheduledTimerTask task = new ScheduledTimerTask("RepeatingTask-" + mCounter.getAndIncrement(), mGroupName, proxiedCommand, mScheduler, getLogSource(), isSequential);

    Calendar delay = computeDelay(initialDelay, unit);

    try {
      // The period is always given to the scheduler in milliseconds, so 2 SECONDS becomes 2000. A
      // finer unit truncates, so 1500 MICROSECONDS becomes 1.
      mScheduler.schedule(task, TimeUnit.MILLISECONDS.convert(period, unit), delay);
      return task;
    } catch (SchedulerException e) {
      CAT.log("couldNotScheduleFixedRateTask", new Object[]{initialDelay, period, unit}, e, getLogSource());
      return null;
    }
  }

  private Calendar computeDelay(long delay, TimeUnit unit) {
    Calendar cal = Calendar.getInstance();
    // Start time = now + delay in milliseconds. For example, 5 SECONDS gives now + 5000, and any
    // delay under one millisecond collapses to now.
    cal.setTimeInMillis(System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(delay, unit));
    return cal;
  }

}
