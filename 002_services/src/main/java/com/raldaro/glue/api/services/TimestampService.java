package com.raldaro.glue.api.services;

import java.util.GregorianCalendar;

/**
 * Exposes the ability for implementations of this interface
 * to inform the client the difference between the approximate
 * remote system clock and the local systems, as well as a way
 * to request the current timestamp.
 * This is useful when working with network timestamps on constrained
 * budgets. In order to guarantee a MT-safety, the implementation
 * is free to return the same GregorianCalendar instance for all
 * calls to the various methods.  User code should hold on
 * the references returned from these methods for user no longer
 * than is required to do work with the ints contained within.
 *
 */
public interface TimestampService extends Service {


    /**
     * Generates a server timestamp based on the most recent server-value and the approximate
     * difference between the server and local systems. The returned object contained the time
     * reference by the closest server timestamp by the local machine's clock.  This time is
     * correct time not based on the system's sleep time
     * reference to the local system time.
     *
     * Note: If there is no server timestamp known, the hosts own time should be returned.
     *
     * Because the {@link GregorianCalendar} is mutable, clients should be sure to setTimeInMillis()
     * <strong>not</strong> syncronize on it, and then read from the returned object
     * only when no other callers will be making use of the same reference..
     *
     *
     * @return The timestamp the local system would use to represent the most-recent
     * synchronization with the server
     */
    GregorianCalendar getCorrectedTimestamp();

    /**
     * Generates a server timestamp based on the provided local system timestamp and the approximate
     * difference between the server and local systems. The returned object contained the time
     * reference by the closest server timestamp by the local machine's clock.
     *
     * Note: If there is no server timestamp known, the hosts own time  should be returned.
     *
     * Any user setting the time of this object should note this object represents a constant
     * reference to the local system time.
     *
     * @param localTimestamp
     * @return A {@link GregorianCalendar} that reflects the timestamp returned by the server machine
     * based on the information known by this service
     */
    GregorianCalendar getCorrectedTimestamp(long localTimestamp);

    /**
     * The difference in milliseconds between the local system's representation of time
     * and the remote systems representation of time
     *
     * @return the difference in milliseconds
     */
    long getApproxDiffToServer();
}
