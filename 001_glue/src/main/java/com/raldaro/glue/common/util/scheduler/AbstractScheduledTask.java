/*
 * Holds a task's fixed name, group and sequential flag together with a replaceable delegate
 * object, and leaves execute() to subclasses. The two-argument constructor makes the task
 * non-sequential. Delegate reads and writes are synchronized, so a delegate set on one thread is
 * seen by getDelegate on another.
 */
package com.raldaro.glue.common.util.scheduler;

public abstract class AbstractScheduledTask implements ScheduledTask
{

    private final String mName;
    private final String mGroup;
    private final boolean mIsSequential;
    /**
     * Starts as null and can be replaced at any time through setDelegate.
     */
    private Object mDelegate;

    protected AbstractScheduledTask(final String name, final String group)
    {
        this(name, group, false);
    }

    protected AbstractScheduledTask(final String name,
                                    final String group,
                                    final boolean isSequential)
    {
        mName         = name;
        mGroup        = group;
        mIsSequential = isSequential;
        mDelegate     = null;
    }

    @Override
    public String getName()
    {
        return mName;
    }

    @Override
    public String getGroup()
    {
        return mGroup;
    }

    @Override
    public synchronized void setDelegate(final Object o)
    {
        mDelegate = o;
    }

    @Override
    public synchronized Object getDelegate()
    {
        return mDelegate;
    }

    @Override
    public boolean isSequential()
    {
        return mIsSequential;
    }
}
