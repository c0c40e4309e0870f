package com.raldaro.glue.api.services;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Allows async responses to return the results of requested agents.
 *
 */
public interface ResponseActionWaiter<T> {

    /**
     * Blocks with no time limit until the remote response arrives; a failure inside the request
     * surfaces as ExecutionException.
     */
    public T getResult() throws InterruptedException, ExecutionException;

    /**
     * Bounded wait; throws TimeoutException if no result arrives within the given time.
     */
    public T getResult(long timeout, TimeUnit unit)
        throws InterruptedException, ExecutionException, TimeoutException;

    /**
     * Lets the caller poll without blocking on getResult.
     */
    public boolean isComplete();

}
