package com.raldaro.glue.api.services;

import java.util.concurrent.TimeUnit;

/**
 * Schedules Runnables and returns a Task that can cancel them.
 */
public interface TimerService extends Service {

    /**
     * Cancel handle for scheduled work; it has no get, so results are not returned.
     */
    public interface Task {

        /**
         * Attempts to cancel execution of this task. This attempt will fail if the
         * task has already completed, has already been cancelled, or could not be
         * cancelled for some other reason. If successful, and this task has not
         * started when cancel is called, this task should never run. If the task has
         * already started, then the mayInterruptIfRunning parameter determines
         * whether the thread executing this task should be interrupted in an attempt
         * to stop the task.
         *
         * Subsequent calls to isCancelled will always return true if this
         * method returned true.
         *
         * @param mayInterruptIfRunning true if the thread executing this task should
         * be interrupted; otherwise, in-progress tasks are allowed to complete
         * @return false if the task could not be cancelled, typically because it has
         * already completed; true otherwise. If two or more threads cause a task to
         * be cancelled, then at least one of them will return true.
         */
        boolean cancel(boolean mayInterruptIfRunning);

        /**
         * Returns true if this task was cancelled before it completed normally.
         *
         * @return true if task was cancelled before it completed
         */
        boolean isCancelled();

    }

    /**
     * Creates and executes a periodic action that becomes enabled first after the
     * given initial delay, and subsequently with the given period; that is
     * executions will commence after initialDelay then initialDelay+period, then
     * initialDelay + 2 * period, and so on.
     *
     * No guarantee is made about overlapping executions when the period is short.
     *
     * @param command the task to execute
     * @param initialDelay the time to delay first execution
     * @param period the period between successive executions
     * @param unit the time unit of the initialDelay and period parameters
     * @return a Task representing pending completion of the task
     */
    Task scheduleAtFixedRate(Runnable command, long initialDelay,
            long period, TimeUnit unit);

    /**
     * Creates and executes a periodic action that becomes enabled first after the
     * given initial delay, and subsequently with the given delay between the
     * termination of one execution and the commencement of the next.
     *
     * @param command the task to execute
     * @param initialDelay the time to delay first execution
     * @param delay the delay between the termination of one execution and the
     * commencement of the next
     * @param unit the time unit of the initialDelay and delay parameters
     * @return a Task representing pending completion of the task
     */
    Task scheduleWithFixedDelay(Runnable command, long initialDelay,
            long delay, TimeUnit unit);

    /**
     * Creates and executes a one-shot action that becomes enabled after the given
     * delay.
     *
     * @param command the task to execute
     * @param delay the time from now to delay execution
     * @param unit the time unit of the delay parameter
     * @return a Task representing pending completion of the task
     */
    Task scheduleOnce(Runnable command, long delay,
            TimeUnit unit);
}
