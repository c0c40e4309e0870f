/*
 * Task contract for a Scheduler: a name and group, the execute work, a delegate slot and a
 * sequential flag.
 */
package com.raldaro.glue.common.util.scheduler;

/**
 * Simplest scheduled task.
 *
 */
public interface ScheduledTask {

    public String getName();
    public String getGroup();

    public void execute();

    public void setDelegate(Object o);

    public Object getDelegate();

    public boolean isSequential();
}
