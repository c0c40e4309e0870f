/*
 * Wraps calls into an agent so each one runs under that agent's lock, with the agent's class
 * loader as the thread's context class loader and the agent recorded in a thread-local.
 * createProxy builds a dynamic proxy whose invoke delegates to the implementation;
 * createInvokerUnproxied and createNewInstanceUnproxied give the same treatment without a proxy,
 * or for a constructor. Every call goes through logEntry, enter, the delegated call, and then exit
 * and logExit in a finally block. enter and exit share per-thread state: the current agent, and a
 * nesting counter. The counter records the thread's name, priority and uncaught-exception handler
 * on the outermost entry and restores them when that outermost call returns.
 */
package com.raldaro.glue.core.agent;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.StringUtil;
import com.raldaro.glue.core.services.EquivalenceInvocationHandler;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.util.concurrent.TimeoutException;

/**
 * Wrapper that prepares FGL state for agent interaction.
 * 
 * Injects code into agent interfaces so that agent interactions are able to hook into FGL
 * for locking, context set-up, logging and exception handling.
 *
 * @param <Interface> The interface being processed.
 */
public class AgentInteractionHandler<Interface> implements InvocationHandler
{

    /**
     * Thread-local that keeps track of the current agent being invoked within the current stack.
     */
    private static final ThreadLocal<AgentInstance> AGENT = new ThreadLocal<AgentInstance>();

    /**
     * Thread-local that keeps track of the callback depth and the thread state to restore on the outermost exit.
     */
    private static final ThreadLocal<CallbackDepth> CALLBACK_DEPTH = new ThreadLocal<CallbackDepth>();

    /**
     * Shared log category; its debug level also decides whether per-call entry and exit messages
     * are written.
     */
    private static final LogCategory CAT = LogCategory.getInstance(AgentInteractionHandler.class);

    /**
     * Holds the implementation; invoke forwards each call to it once the agent context is in
     * place.
     */
    private final EquivalenceInvocationHandler<Interface> mHandler;

    /**
     * Agent whose lock and class loader frame every call made through this handler.
     */
    private final AgentInstance mAgentInstance;

    private AgentInteractionHandler(AgentInstance agentInstance, Interface impl)
    {
        assert impl != null;
        assert agentInstance != null;

        mAgentInstance = agentInstance;
        mHandler = new EquivalenceInvocationHandler<Interface>(impl);
    }

    public static <Interface> Interface createProxy(AgentInstance agentInstance, Class<Interface> ifClass, Interface impl, Class<?>... extraInterfaces)
    {
        // Builds the proxy's interface list with ifClass first and the extra interfaces after it,
        // so two extras give an array of three.
        final Class<?>[] interfaces = new Class<?>[1 + extraInterfaces.length];
        interfaces[0] = ifClass;
        System.arraycopy(extraInterfaces, 0, interfaces, 1, extraInterfaces.length);
        // The proxy is defined in the implementation's class loader, and the cast to ifClass
        // succeeds because the proxy implements ifClass.
        return ifClass.cast(Proxy.newProxyInstance(impl.getClass().getClassLoader(), interfaces, new AgentInteractionHandler<Interface>(agentInstance, impl)));
    }

    public static <Interface> Interface createProxy(Class<Interface> ifClass, Interface impl, Class<?>... extraInterfaces)
    {
        // Uses the agent of the call currently in progress, as tracked by
        // ServiceInterfaceProxyHandler.
        final AgentInstance agent = ServiceInterfaceProxyHandler.getCurrentAgent();

        // Without a current agent there is nothing to lock or switch to, so the raw implementation
        // is returned and its calls run with no agent context; the message is logged once under
        // the key "noAgent".
        if (agent == null)
        {
            CAT.logOnce("noAgent", new Object[]{ifClass});
            return impl;
        }

        return createProxy(agent, ifClass, impl, extraInterfaces);
    }

    /**
     * Creates an invocation handler for the given implementation without wrapping it in a proxy.
     */
    public static <T> AgentInteractionHandler<T> createInvokerUnproxied(AgentInstance agentInstance, T impl)
    {
        return new AgentInteractionHandler<T>(agentInstance, impl);
    }

    /**
     * Invokes the agent constructor with the same locking, context set-up, logging and exception handling as
     * {@link #invoke(Object, Method, Object[])}.
     */
    public static <T> T createNewInstanceUnproxied(AgentInstance agentInstance, Constructor<T> agentConstructor, Object[] args) throws Throwable
    {
        // methodStr is computed before enter so the finally block can log it. enter sits outside
        // the try because it releases anything it took if it fails, and exit must run only after
        // an enter that completed.
        final String methodStr = logEntry(agentInstance, agentConstructor, args);
        final State state = enter(agentInstance);
        try
        {
            return agentConstructor.newInstance(args);
        }
        catch (InvocationTargetException e)
        {
            // newInstance wraps whatever the constructor throws; the exception is logged at debug
            // level and its cause is rethrown, so the caller sees the agent's own exception.
            CAT.debug2("Agent constructor threw exception: " + methodStr, e, agentInstance.getLogSource());
            throw e.getCause();
        }
        catch (Throwable t)
        {
            // Any other failure comes from the reflective call itself and is logged as unexpected,
            // except ThreadDeath, which is rethrown without logging.
            if (!(t instanceof ThreadDeath))
            {
                CAT.errorUnexpected("Agent constructor invocation failed: " + methodStr, t, agentInstance.getLogSource());
            }
            throw t;
        }
        finally
        {
            // Runs on both normal and exceptional return, so thread state is always restored and
            // the lock released after a successful enter.
            exit(state, methodStr);
            logExit(agentInstance, methodStr);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        // Follows the same order as the constructor path: methodStr is built first for the finally
        // block, and enter stays outside the try.
        final String methodStr = logEntry(mAgentInstance, method, args);

        final State state = enter(mAgentInstance);
        try
        {
            return mHandler.invoke(proxy, method, args);
        }
        catch (InvocationTargetException e)
        {
            CAT.debug2("Agent method threw exception: " + methodStr, e, mAgentInstance.getLogSource());
            // rethrow the exception thrown by the agent itself
            throw e.getCause();
        }
        catch (Throwable t)
        {
            // ThreadDeath is not reported as an error, but like every other throwable it is
            // rethrown unchanged.
            if (!(t instanceof ThreadDeath))
            {
                CAT.errorUnexpected("Agent method invocation failed: " + methodStr, t, mAgentInstance.getLogSource());
            }
            throw t;
        }
        finally
        {
            exit(state, methodStr);
            logExit(mAgentInstance, methodStr);
        }
    }

    /**
     * Takes the agent lock, switches the context class loader and pushes this agent onto the
     * thread-local, returning everything exit needs to undo those steps. The lock is taken first;
     * if switching the class loader throws, the lock is released here, because no State is
     * returned for exit to use.
     */
    private static State enter(AgentInstance agentInstance) throws InterruptedException, TimeoutException, MalformedURLException
    {
        final AgentInstanceLock lock = agentInstance.acquireAgentLock(false);
        final Thread currentThread = Thread.currentThread();
        final ClassLoader origCtxCL = currentThread.getContextClassLoader();
        boolean clSet = false;
        try
        {
            currentThread.setContextClassLoader(agentInstance.getAgentPackage().getAgentClassLoader());
            clSet = true;
        }
        finally
        {
            if (!clSet)
            {
                lock.unlock();
            }
        }

        // The outer agent, if any, is kept in the state so exit can restore it when a nested
        // call returns.
        final AgentInstance prevAgent = AGENT.get();
        AGENT.set(agentInstance);

        // A missing CallbackDepth means this is the outermost agent call on the thread, so the
        // thread's current name, priority and uncaught-exception handler are captured for later
        // restoring. Nested calls reuse the same object and only raise its count.
        CallbackDepth depth = CALLBACK_DEPTH.get();
        if (depth == null)
        {
            depth = new CallbackDepth(currentThread.getName(), currentThread.getPriority(), currentThread.getUncaughtExceptionHandler());
            CALLBACK_DEPTH.set(depth);
        }
        depth.inc();

        final State state = new State();
        state.mDepth = depth;
        state.mLock = lock;
        state.mOrigCtxCL = origCtxCL;
        state.mCurrentThread = currentThread;
        state.mPrevAgent = prevAgent;
        return state;
    }

    /**
     * Logs the method and its arguments, joined with ", ", only at debug level 2 or above or when
     * lock detail debugging is on. The returned string is produced in every case for later
     * messages.
     */
    private static String logEntry(AgentInstance agentInstance, Method method, Object[] args)
    {
        final String methodStr = method.toString();

        if (CAT.getDebugLevel() >= 2 || AgentInstance.IS_AGENT_LOCK_DETAIL_DEBUG_ENABLED)
        {
            CAT.log("methodInvocationDetails", new Object[]{methodStr, StringUtil.coerceAndJoinArray(args, ", ")}, agentInstance.getLogSource());
        }

        return methodStr;
    }

    /**
     * Constructor counterpart of the method overload, with the same gating and the same result.
     */
    private static String logEntry(AgentInstance agentInstance, Constructor<?> constructor, Object[] args)
    {
        final String methodStr = constructor.toString();

        if (CAT.getDebugLevel() >= 2 || AgentInstance.IS_AGENT_LOCK_DETAIL_DEBUG_ENABLED)
        {
            CAT.log("methodInvocationDetails", new Object[]{methodStr, StringUtil.coerceAndJoinArray(args, ", ")}, agentInstance.getLogSource());
        }

        return methodStr;
    }

    private static void logExit(AgentInstance agentInstance, String methodStr)
    {
        if (CAT.getDebugLevel() >= 2 || AgentInstance.IS_AGENT_LOCK_DETAIL_DEBUG_ENABLED)
        {
            CAT.log("methodInvocationComplete", new Object[]{methodStr}, agentInstance.getLogSource());
        }
    }

    /**
     * Undoes enter in reverse order: thread-state checks, previous agent, context class loader,
     * and the lock last.
     */
    private static void exit(State state, String methodStr)
    {
        // Only the outermost call, whose decrement reaches zero, clears the counter and puts back
        // any name, priority or uncaught-exception handler that agent code changed, logging each
        // change. With one nested call, the inner exit takes the count from 2 to 1 and skips this
        // block, and the outer exit takes it from 1 to 0.
        if (state.mDepth.dec() == 0)
        {
            CALLBACK_DEPTH.set(null);
            if (!state.mCurrentThread.getName().equals(state.mDepth.getName()))
            {
                CAT.log("threadRename", new Object[]{state.mDepth.getName(), state.mCurrentThread.getName(), methodStr});
                state.mCurrentThread.setName(state.mDepth.getName());
            }
            if (state.mCurrentThread.getPriority() != state.mDepth.getPriority())
            {
                CAT.log("threadPriority", new Object[]{state.mDepth.getName(), state.mDepth.getPriority(), state.mCurrentThread.getPriority(), methodStr});
                state.mCurrentThread.setPriority(state.mDepth.getPriority());
            }
            if (state.mCurrentThread.getUncaughtExceptionHandler() != state.mDepth.getThreadUEH())
            {
                CAT.log("threadUEH", new Object[]{state.mDepth.getName(), state.mDepth.getThreadUEH(), state.mCurrentThread.getUncaughtExceptionHandler(), methodStr});
                state.mCurrentThread.setUncaughtExceptionHandler(state.mDepth.getThreadUEH());
            }
            // A pending interrupt is logged, and calling interrupt leaves the flag set for the
            // caller.
            if (state.mCurrentThread.isInterrupted())
            {
                CAT.log("threadInterrupted", new Object[]{state.mDepth.getName(), methodStr});
                state.mCurrentThread.interrupt();
            }
        }

        // Restores the outer agent, or null at the outermost level, so getAgentInstance reports
        // the caller's agent after a nested call returns.
        AGENT.set(state.mPrevAgent);

        state.mCurrentThread.setContextClassLoader(state.mOrigCtxCL);

        state.mLock.unlock();
    }

    /**
     * Returns the agent of the innermost agent call active on this thread, or null outside any
     * agent call.
     */
    public static AgentInstance getAgentInstance()
    {
        return AGENT.get();
    }

    public Interface getAgentImpl()
    {
        return mHandler.getImplementation();
    }

    /**
     * Per-thread nesting counter for agent calls, together with the thread settings captured on
     * the outermost entry.
     */
    private static final class CallbackDepth
    {
        private final String mName;
        private final int mPriority;
        private final Thread.UncaughtExceptionHandler mUEH;
        private int mDepth;

        private CallbackDepth(String threadName, int threadPriority, Thread.UncaughtExceptionHandler u)
        {
            mName = threadName;
            mPriority = threadPriority;
            mUEH = u;
            mDepth = 0;
        }

        String getName()
        {
            return mName;
        }

        int getPriority()
        {
            return mPriority;
        }

        Thread.UncaughtExceptionHandler getThreadUEH()
        {
            return mUEH;
        }

        int inc()
        {
            return ++mDepth;
        }

        int dec()
        {
            return --mDepth;
        }
    }

    /**
     * Per-call record that enter creates for each call and exit consumes.
     */
    private static final class State
    {
        ClassLoader mOrigCtxCL;
        CallbackDepth mDepth;
        AgentInstanceLock mLock;
        Thread mCurrentThread;
        AgentInstance mPrevAgent;
    }
}
