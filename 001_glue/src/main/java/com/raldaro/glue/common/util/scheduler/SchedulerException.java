package com.raldaro.glue.common.util.scheduler;

/**
 * Thrown when a task cannot be scheduled or unscheduled, or the scheduler cannot be started or
 * stopped.
 */
public class SchedulerException extends Exception
{
    /**
     * A fixed id keeps serialized instances readable across builds while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    public SchedulerException(String message)
    {
        super(message);
    }

    public SchedulerException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * With only a cause, Throwable takes the cause's toString as the message.
     */
    public SchedulerException(Throwable cause)
    {
        super(cause);
    }
}
