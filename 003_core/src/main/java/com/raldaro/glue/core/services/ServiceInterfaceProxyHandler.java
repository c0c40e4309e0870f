/*
 * Wraps a service implementation in a java.lang.reflect.Proxy so each interface call runs with the
 * owning agent bound to the current thread. invoke sets the context class loader and the AGENT
 * thread-local, runs the call inside AccessController.doPrivileged, logs and unwraps failures,
 * then restores the previous loader and agent in a finally block. That restore lets nested calls
 * through proxies of different agents unwind correctly. Code running inside a call reads the agent
 * through getCurrentAgent or getCurrentLogSource.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.agent.AgentInstance;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class ServiceInterfaceProxyHandler <ServiceType> implements InvocationHandler {

    private static final LogCategory CAT = LogCategory.getInstance(ServiceInterfaceProxyHandler.class);

    /**
     * Holds the agent bound to this thread while a proxied call runs; it is null outside any call.
     */
    private static final ThreadLocal<AgentInstance> AGENT = new ThreadLocal<AgentInstance>();

    private final EquivalenceInvocationHandler<ServiceType> mHandler;
    private final AgentInstance mAgentInstance;

    private ServiceInterfaceProxyHandler(AgentInstance agentInstance, ServiceType service) {
        assert(service != null);
        assert(agentInstance != null);
        mHandler = new EquivalenceInvocationHandler<ServiceType>(service);
        mAgentInstance = agentInstance;
    }

    public static <ServiceType> ServiceType createProxy(AgentInstance agentInstance, Class<ServiceType> ifClass, ServiceType impl) {

        Object proxied = Proxy.newProxyInstance(
            ifClass.getClassLoader(),
            new Class[] { ifClass },
            new ServiceInterfaceProxyHandler<ServiceType>(agentInstance, impl));

        return ifClass.cast(proxied);
    }

    /**
     * Takes the agent of the call now running on this thread, so a service that creates a proxy
     * inside one of its methods binds it to the same agent.
     */
    public static <ServiceType> ServiceType createProxy(Class<ServiceType> ifClass, ServiceType impl) {
        AgentInstance agent = AGENT.get();
        // With no agent bound, the proxy only forwards the call: there is no class loader switch,
        // no privileged block and no logging, but the target's own exception is still unwrapped.
        if (agent == null) {
            final EquivalenceInvocationHandler<ServiceType> equivalence = new EquivalenceInvocationHandler<ServiceType>(impl);
            // The implementation's own exception is rethrown, as the agent-bound proxy does.
            InvocationHandler passthroughHandler = new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    try {
                        return equivalence.invoke(proxy, method, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            };
            ClassLoader cl = ifClass.getClassLoader();
            Class[] ifaces = new Class[]{ifClass};
            Object proxied = Proxy.newProxyInstance(cl, ifaces, passthroughHandler);
            return ifClass.cast(proxied);
        } else {
            return createProxy(agent, ifClass, impl);
        }
    }

    public static AgentInstance getCurrentAgent() {
        return AGENT.get();
    }

    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        Thread currentThread = Thread.currentThread();
        ClassLoader origCtxCL = currentThread.getContextClassLoader();
        // Uses the class loader of this handler class, not the service's.
        currentThread.setContextClassLoader(this.getClass().getClassLoader());

        // Saved so it can be restored in finally; in a nested call this is the outer call's agent.
        AgentInstance origCtxAgent = AGENT.get();
        AGENT.set(mAgentInstance);

        try {
            return AccessController.doPrivileged(
                    new PrivilegedExceptionAction<Object>() {
                        public Object run() throws Exception {
                            final String methodStr = method.toString();
                            // Arguments are joined only at debug level 2 or above; a call with no
                            // arguments has args null and shows an empty list.
                            if (CAT.getDebugLevel() >= 2) {
                                StringBuffer buffer = new StringBuffer();
                                if (args != null) {
                                    for (Object arg : args) {
                                        if (buffer.length()>0) {
                                            buffer.append(", ");
                                        }
                                        buffer.append(arg);
                                    }
                                }
                                CAT.debug2("Entering Service method: "+methodStr+", arguments: "+buffer.toString(), getCurrentLogSource());
                            }

                            try {
                                return mHandler.invoke(proxy, method, args);
                            } catch (InvocationTargetException e) {
                                CAT.ignoreException("Wrapped InvocationTargetException cause is being rethrown", e);
                                assert(e.getCause()!=null);
                                if (e.getCause() instanceof Exception) {
                                    throw (Exception) e.getCause();
                                } else {
                                    throw new Exception(e.getCause());
                                }
                            } catch (Exception e) {
                                // Reached only for exceptions that the handler itself throws,
                                // other than InvocationTargetException.
                                CAT.log("exceptionThrown", methodStr, e, getCurrentLogSource());
                                throw e;
                            } catch (Error e) {
                                CAT.log("errorThrown", methodStr, e, getCurrentLogSource());
                                throw e;
                            } finally {
                                CAT.debug2("Leaving Service method: "+methodStr, getCurrentLogSource());
                            }
                        }
                    }
            );
        } catch (PrivilegedActionException pae) {
            // doPrivileged wraps checked exceptions from run in PrivilegedActionException, while
            // runtime exceptions pass through unwrapped. Example: a target that throws IOException
            // reaches the caller as IOException, and one that throws an Error reaches it as an
            // Exception whose cause is that Error.
            CAT.ignoreException("Wrapped PrivilegedActionException cause is being rethrown", pae);
            throw pae.getCause();
        } finally {
            // Runs whether or not the call failed, so the thread never keeps this agent or class
            // loader after the call.
            AGENT.set(origCtxAgent);
            currentThread.setContextClassLoader(origCtxCL);
        }
    }


    // Log source of the agent bound to the current thread, or null if none.
    public static String getCurrentLogSource() {
        String logSource = null;
        AgentInstance agent = getCurrentAgent();
        if (agent != null) {
            logSource = agent.getLogSource();
        }
        return logSource;
    }
}
