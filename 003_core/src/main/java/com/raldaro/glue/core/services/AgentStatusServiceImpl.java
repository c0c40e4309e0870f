/*
 * Reports and tracks an agent's lifecycle state. Failure and resume reports are logged, then
 * handed to a new daemon thread that sets the matching AgentState through
 * StateChangeRequestProcessor, so the caller returns without waiting. When the framework announces
 * a pending change, the current and pending states are converted to the API enum, registered
 * listeners are notified through a proxy bound to the agent, and only afterwards is the stored
 * pending state updated. Listeners are wrapped in adapters whose equality follows the wrapped
 * listener, so removal with a freshly built adapter finds the registered one.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util15.ConcurrentListenerManager;
import com.raldaro.glue.api.services.AgentLifecycleState;
import com.raldaro.glue.api.services.AgentLifecycleStateChangeListener;
import com.raldaro.glue.api.services.AgentLifecycleStateChangeListener2;
import com.raldaro.glue.api.services.AgentStatusService;
import com.raldaro.glue.api.services.AgentStatusService2;
import com.raldaro.glue.api.services.AgentStatusService3;
import com.raldaro.glue.api.services.AgentStatusService4;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.agent.StateChangeRequestProcessor;
import com.raldaro.glue.messages.AgentState;

public class AgentStatusServiceImpl extends AbstractServiceImpl
        implements AgentStatusService, AgentStatusService2, AgentStatusService3,
        AgentStatusService4 {
    private static final LogCategory CAT = LogCategory.getInstance(AgentStatusServiceImpl.class);

    /**
     * Always null; its declared Object[] type lets the three-argument log calls pick the overload
     * that takes a parameter array and a log source.
     */
    @FindbugsSuppressWarnings(value = "UWF_NULL_FIELD", justification = "This is passed to the logging to disambiguate, but findbugs flags it.")
    private static final Object[] NO_PARAMS = null;

    // could potentially be multiple listeners and it is conceivable that an application
    // may attempt to remove a listener from a thread other than that which was used to
    // add the listener, therefore a ConcurrentListenerManager is being used to manage
    // listeners
    private final ConcurrentListenerManager mStateChangeNotifier = new ConcurrentListenerManager(StateChangeListenerAdapter.class);
    /**
     * Last pending state announced to this service; seeded from the agent's actual state at
     * construction and replaced only at the end of pendingStateChange.
     */
    private AgentLifecycleState mPendingState;

    public AgentStatusServiceImpl(AgentInstance agentInstance) {
        super(agentInstance);
        // Until the first pending change arrives, getPendingAgentState returns the state the agent
        // had when this service was made.
        mPendingState = convertAgentState(agentInstance.getActualAgentState());
    }

    @Override
    public void agentFailure() {
        CAT.log("agentfailurereported", NO_PARAMS, getLogSource());
        // Each report starts its own thread, so two reports made in quick succession may be
        // applied in either order.
        executeInQueue(new Runnable() {
            @Override
            public void run() {
                StateChangeRequestProcessor.setAgentStateUnderLock(getAgentInstance(), AgentState.START_FAILED);
            }
        });
    }

    @Override
    public void dataCollectionFailure() {
        CAT.log("dcfailurereported", NO_PARAMS, getLogSource());
        executeInQueue(new Runnable() {
            @Override
            public void run() {
                StateChangeRequestProcessor.setAgentStateUnderLock(getAgentInstance(), AgentState.DATA_COLLECTION_FAILED);
            }
        });
    }

    /**
     * Sets COLLECTING_DATA by the same logged, threaded path as the failure reports.
     */
    public void resumeDataCollection() {
        CAT.log("dcresumereported", NO_PARAMS, getLogSource());
        executeInQueue(new Runnable() {
            @Override
            public void run() {
                StateChangeRequestProcessor.setAgentStateUnderLock(getAgentInstance(), AgentState.COLLECTING_DATA);
            }
        });
    }

    @Override
    public void pendingStateChange(AgentState pendingState) {
        AgentLifecycleState pending = convertAgentState(pendingState);
        AgentLifecycleState current = getCurrentAgentState();
        CAT.log("notifyPendingStateChange", new Object[] {getAgentInstance().getFullName(), current, pending} );
        // Times the listener notification in milliseconds for the completion log entry.
        long start = System.currentTimeMillis();

        // need to forward the notify() to the proper ClassLoader
        StateChangeListenerAdapter agentProxy = AgentInteractionHandler.createProxy(getAgentInstance(), StateChangeListenerAdapter.class, (StateChangeListenerAdapter) mStateChangeNotifier.getProxy());
        // Each adapter passes both states to a first-style listener, or calls the no-argument
        // method of a second-style listener.
        agentProxy.notify(current, pending);

        long finish = System.currentTimeMillis() - start;
        CAT.log("notifyPendingStateChangeComplete", new Object[] {getAgentInstance().getFullName(), finish} );

        // only set the pending state once the listeners have been notified
        mPendingState = pending;
    }

    /**
     * Same answer as isStateChangePending, which the base class takes from the agent instance.
     */
    public boolean isAgentStateChangePending() {
        return isStateChangePending();
    }

    @Override
    public AgentLifecycleState getCurrentAgentState() {
        return convertAgentState(getAgentInstance().getActualAgentState());
    }

    /**
     * Returns the stored value rather than asking the agent, so during notification it still holds
     * the previous pending state.
     */
    public AgentLifecycleState getPendingAgentState() {
        return mPendingState;
    }

    @Override
    public void registerAgentStateChangeListener(AgentLifecycleStateChangeListener listener) {
        // A new adapter is built on each call; registration and removal both rely on the adapter's
        // equality rather than its identity.
        addStateChangeAdapter(StateChangeListenerAdapterFactory.create(listener));
    }

    @Override
    public void registerAgentStateChangeListener(AgentLifecycleStateChangeListener2 listener) throws UnsupportedOperationException {
        addStateChangeAdapter(StateChangeListenerAdapterFactory.create(listener));
    }

    private void addStateChangeAdapter(StateChangeListenerAdapter listener)
    {
        AgentInstance agent = getAgentInstance();
        // Registration throws UnsupportedOperationException for an agent not running
        // asynchronously, and nothing is added in that case.
        if (!agent.isAsynchronous()) {
            throw new UnsupportedOperationException("Agent " + agent.getFullName()
                    + " cannot register an AgentLifecycleStateChangeListener as the agent is not configured to run in asynchronous mode.");
        }
        mStateChangeNotifier.addListener(listener);
        CAT.log("registerStateChangeListener", new Object[] {getAgentInstance().getFullName(), listener});
    }

    @Override
    public void removeAgentStateChangeListener(AgentLifecycleStateChangeListener listener) {
        removeStateChangeAdapter(StateChangeListenerAdapterFactory.create(listener));
    }

    @Override
    public void removeAgentStateChangeListener(AgentLifecycleStateChangeListener2 listener) {
        removeStateChangeAdapter(StateChangeListenerAdapterFactory.create(listener));
    }

    /**
     * A newly built adapter wrapping the same listener equals the registered one, so it can be
     * removed; removal is not restricted to asynchronous agents.
     */
    private void removeStateChangeAdapter(StateChangeListenerAdapter listener) {
        mStateChangeNotifier.removeListener(listener);
        CAT.log("unregisterStateChangeListener", new Object[] {getAgentInstance().getFullName(), listener});
    }

    /**
     * Maps by enum constant name, so an AgentState whose name has no twin in AgentLifecycleState
     * makes valueOf throw, and the result becomes UNKNOWN after the exception is logged as
     * ignored. A null state throws NullPointerException at state.name().
     */
    private static AgentLifecycleState convertAgentState(AgentState state) {
        try {
            return AgentLifecycleState.valueOf( state.name());
        }
        catch (IllegalArgumentException e) {
            CAT.ignoreException("Unsupported AgentState: " + state.getValue(), e);
            return AgentLifecycleState.UNKNOWN;
        }
    }

    /**
     * Each call starts a new daemon thread in the caller's thread group, named after the agent;
     * the method lock covers only creating and starting the thread, not the work it runs, and a
     * daemon thread does not keep the JVM alive.
     */
    private synchronized void executeInQueue(Runnable runnable) {
        Thread worker = new Thread(Thread.currentThread().getThreadGroup(), runnable);
        worker.setName(getAgentInstance().getName() + " AgentStatusService");
        worker.setDaemon(true);
        worker.start();
    }

    // define our own adapter interface so we can register listeners non-based on the emum of the api
    public interface StateChangeListenerAdapter {
        public void notify(AgentLifecycleState current, AgentLifecycleState pending);
        public Object getListener();
    }

    /**
     * Gives adapters their identity from the wrapped listener: the hash is the listener's hash,
     * and equality compares listeners.
     */
    private abstract static class AbstractStateChangeListenerAdapter implements StateChangeListenerAdapter {

        @Override
        public int hashCode()
        {
            return getListener().hashCode();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof StateChangeListenerAdapter)) {
                return false;
            }

            final StateChangeListenerAdapter that = (StateChangeListenerAdapter) obj;
            // An adapter equals any StateChangeListenerAdapter wrapping an equal listener, even
            // one built for the other listener interface.
            return getListener().equals(that.getListener());
        }
    }

    /**
     * The overload chosen at compile time decides whether notify forwards the two states.
     */
    public static class StateChangeListenerAdapterFactory {
        private static StateChangeListenerAdapter create(final AgentLifecycleStateChangeListener listener) {
            return new AbstractStateChangeListenerAdapter() {
                @Override
                public void notify(AgentLifecycleState current, AgentLifecycleState pending) {
                    listener.stateChangePending(current, pending);
                }

                @Override
                public Object getListener()
                {
                    return listener;
                }
            };
        }
        /**
         * The second-style listener takes no arguments, so the states computed in
         * pendingStateChange are not passed to it.
         */
        private static StateChangeListenerAdapter create(final AgentLifecycleStateChangeListener2 listener) {
            return new AbstractStateChangeListenerAdapter() {
                @Override
                public void notify(AgentLifecycleState current, AgentLifecycleState pending) {
                    listener.stateChangePending();
                }

                @Override
                public Object getListener()
                {
                    return listener;
                }
            };
        }
    }
}
