/*
 * Sends host status events to listeners by creating one task for each listener and host pair and
 * passing it to the subclass's submit method. It then blocks until every returned future has
 * finished. Each event type has its own factory that wraps the matching listener callback in a
 * Runnable, and all five fire methods share one dispatch routine. A failing task is logged without
 * stopping the wait for the others, and an interrupt ends the wait early.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.messages.IHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Provides an implementation of the HostStatusNotifier interface that submits
 * the notifications in parallel and waits for all of them to complete.
 *
 */
public abstract class ParallelHostStatusNotifier implements HostStatusNotifier
{
    private static final LogCategory CAT = LogCategory.getInstance(ParallelHostStatusNotifier.class);

    /**
     * Builds the Runnable that delivers one event about one host to one listener. There is a
     * single shared instance for each event type.
     */
    private static interface RunnableFactory
    {
        public Runnable createRunnable (IHost host, HostStatusListener listener);
    }

    private static final RunnableFactory HOST_CHECKED_IN = new RunnableFactory()
    {
        public Runnable createRunnable (final IHost host, final HostStatusListener listener)
        {
            return new Runnable()
            {
                public void run ()
                {
                    listener.hostCheckedIn(host);
                }
            };
        }
    };

    private static final RunnableFactory HOST_CONNECTING = new RunnableFactory()
    {
        public Runnable createRunnable (final IHost host, final HostStatusListener listener)
        {
            return new Runnable()
            {
                public void run ()
                {
                    listener.hostConnecting(host);
                }
            };
        }
    };

    private static final RunnableFactory HOST_CONNECTED = new RunnableFactory()
    {
        public Runnable createRunnable (final IHost host, final HostStatusListener listener)
        {
            return new Runnable()
            {
                public void run ()
                {
                    listener.hostConnected(host);
                }
            };
        }
    };

    private static final RunnableFactory HOST_DISCONNECTED = new RunnableFactory()
    {
        public Runnable createRunnable (final IHost host, final HostStatusListener listener)
        {
            return new Runnable()
            {
                public void run ()
                {
                    listener.hostDisconnected(host);
                }
            };
        }
    };

    private static final RunnableFactory HOST_TIMED_OUT = new RunnableFactory()
    {
        public Runnable createRunnable (final IHost host, final HostStatusListener listener)
        {
            return new Runnable()
            {
                public void run ()
                {
                    listener.hostTimedOut(host);
                }
            };
        }
    };


    @Override
    public void fireHostCheckedIn (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners)
    {
        executeInParallel(hosts, listeners, HOST_CHECKED_IN);
    }

    @Override
    public void fireHostConnecting (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners)
    {
        executeInParallel(hosts, listeners, HOST_CONNECTING);
    }

    @Override
    public void fireHostConnected (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners)
    {
        executeInParallel(hosts, listeners, HOST_CONNECTED);
    }

    @Override
    public void fireHostDisconnected (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners)
    {
        executeInParallel(hosts, listeners, HOST_DISCONNECTED);
    }

    @Override
    public void fireHostTimedOut (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners)
    {
        executeInParallel(hosts, listeners, HOST_TIMED_OUT);
    }


    /**
     * Subclasses decide where tasks run. The returned future is waited on with get(), so a future
     * that never completes blocks the fire call indefinitely.
     */
    protected abstract Future<?> submit (Runnable runnable);


    private void executeInParallel (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners, RunnableFactory factory)
    {
        // Capacity equals the number of tasks, for example 3 hosts and 2 listeners give 6 futures.
        ArrayList<Future<?>> tasks = new ArrayList<Future<?>>(hosts.size() * listeners.size());
        // All tasks are submitted before any is awaited, which lets them run at the same time if
        // the executor allows it.
        for (HostStatusListener listener : listeners)
        {
            for (IHost host : hosts)
            {
                Runnable runnable = factory.createRunnable(host, listener);
                Future<?> task = submit(runnable);
                tasks.add(task);
            }
        }

        try
        {
            for (Future<?> task : tasks)
            {
                try
                {
                    // Futures are awaited in submission order, so a slow early task delays the
                    // wait on later ones.
                    task.get();
                }
                catch (ExecutionException e)
                {
                    // An exception from one listener is only logged, and the loop moves on to the
                    // next future.
                    CAT.errorUnexpected("A notification task has thrown an exception", e);
                }
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt stops the wait on the remaining futures. The method returns normally
            // without cancelling them.
            CAT.debug("Interrupted before all the notification tasks could complete", e);
        }
    }
}
