package com.raldaro.glue.core.services;

import com.raldaro.glue.core.agent.AgentInteractionHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Passes every call of a proxy on to the implementation behind it, such that the proxy is
 * equivalent to that implementation: {@code equals}, {@code hashCode} and {@code toString} answer
 * as the implementation does, and a proxy equals another proxy of the same implementation.
 *
 * Exceptions thrown by the implementation reach the caller wrapped in an
 * {@link InvocationTargetException}, as {@link Method#invoke} throws them.
 */
public class EquivalenceInvocationHandler<Interface> implements InvocationHandler {

    /**
     * A proxy reports equals, hashCode and toString with these Method objects of Object, so
     * comparing against them identifies the three calls.
     */
    private static final Method EQUALS;
    private static final Method HASH_CODE;
    private static final Method TO_STRING;

    static {
        try {
            EQUALS = Object.class.getMethod("equals", Object.class);
            HASH_CODE = Object.class.getMethod("hashCode");
            TO_STRING = Object.class.getMethod("toString");
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final Interface mImpl;

    public EquivalenceInvocationHandler(Interface impl) {
        assert(impl != null);
        mImpl = impl;
    }

    public Interface getImplementation() {
        return mImpl;
    }

    public Object invoke(Object proxy, Method method, Object[] args)
        throws IllegalAccessException, InvocationTargetException {
        if (EQUALS.equals(method)) {
            // The argument is unwrapped, so a proxy equals its own implementation and any proxy of
            // the same implementation.
            return Boolean.valueOf(mImpl.equals(unwrap(args[0])));
        }
        if (HASH_CODE.equals(method)) {
            return Integer.valueOf(mImpl.hashCode());
        }
        if (TO_STRING.equals(method)) {
            return mImpl.toString();
        }
        // Any other call, including calls to interface methods the implementation overrides, goes
        // to the implementation unchanged.
        return method.invoke(mImpl, args);
    }

    /**
     * The implementation behind a proxy made with this handler (directly or through an agent
     * interaction handler); any other object is returned as it is.
     */
    private static Object unwrap(Object o) {
        while (o != null && Proxy.isProxyClass(o.getClass())) {
            final InvocationHandler handler = Proxy.getInvocationHandler(o);
            Object inner;
            if (handler instanceof EquivalenceInvocationHandler) {
                inner = ((EquivalenceInvocationHandler<?>) handler).getImplementation();
            } else if (handler instanceof AgentInteractionHandler) {
                inner = ((AgentInteractionHandler<?>) handler).getAgentImpl();
            } else {
                // A proxy with any other handler is compared as it is.
                break;
            }
            // This stops the loop when a handler hands back the proxy itself, which would
            // otherwise loop forever.
            if (inner == o) {
                break;
            }
            o = inner;
        }
        return o;
    }
}
