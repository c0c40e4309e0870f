/*
 * Replaces a class of a library that is not part of this source: a one-way latch that
 * threads can wait on.
 */
package com.raldaro.common.util;

/**
 * A gate starts closed; once opened it stays open and releases every thread waiting for it.
 */
public class Gate {

    private boolean mOpen;

    /** Opens the gate and wakes all waiting threads. */
    public synchronized void open() {
        mOpen = true;
        notifyAll();
    }

    /** @return true once the gate has been opened */
    public synchronized boolean isOpen() {
        return mOpen;
    }

    /**
     * Waits until the gate is open. An interrupt does not end the wait; the thread's interrupt
     * status is set again when this returns.
     */
    public synchronized void waitForOpen() {
        boolean interrupted = false;
        while (!mOpen) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Waits until the gate is open or the time has passed. An interrupt does not end the wait;
     * the thread's interrupt status is set again when this returns.
     *
     * @return true if the gate is open
     */
    public synchronized boolean waitForOpen(long timeoutMillis) {
        boolean interrupted = false;
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!mOpen) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return mOpen;
    }
}
