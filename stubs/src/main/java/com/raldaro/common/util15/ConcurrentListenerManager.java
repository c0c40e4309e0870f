/*
 * Replaces a class of a library that is not part of this source: a thread-safe set of
 * listeners of one interface, called all at once through a proxy of that interface.
 */
package com.raldaro.common.util15;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.concurrent.CopyOnWriteArrayList;

import com.raldaro.common.log.LogCategory;

/**
 * Holds listeners of one interface. Listeners may be added and removed at any time, also from
 * within a notification. {@link #getProxy()} returns an object of the listener interface; each
 * call on it is made, in the calling thread, on every listener registered when the call starts,
 * in the order they were added. A listener that throws is logged and the others are still
 * called.
 */
public class ConcurrentListenerManager {

    private static final LogCategory CAT = LogCategory.getInstance(ConcurrentListenerManager.class);

    private final Class<?> mListenerType;
    private final CopyOnWriteArrayList<Object> mListeners = new CopyOnWriteArrayList<Object>();
    private final Object mProxy;

    /**
     * @param listenerType the listener interface
     */
    public ConcurrentListenerManager(Class<?> listenerType) {
        if (!listenerType.isInterface()) {
            throw new IllegalArgumentException(listenerType.getName() + " is not an interface");
        }
        mListenerType = listenerType;
        mProxy = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] { listenerType },
                new Dispatcher());
    }

    /**
     * Adds a listener; a listener already present (the same object) is not added twice.
     *
     * @throws ClassCastException if it does not implement the listener interface
     */
    public synchronized void addListener(Object listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        if (mListeners.stream().noneMatch(l -> l == listener)) {
            mListeners.add(mListenerType.cast(listener));
        }
    }

    /**
     * Removes a listener.
     *
     * @return true if it was registered
     */
    public boolean removeListener(Object listener) {
        return mListeners.remove(listener);
    }

    /** Removes all listeners. */
    public void clear() {
        mListeners.clear();
    }

    /** @return true if no listener is registered */
    public boolean isEmpty() {
        return mListeners.isEmpty();
    }

    /**
     * @return an object of the listener interface that passes each call to all listeners; a
     *         method with a result returns that of the last listener called (or null, zero or
     *         false when there is none)
     */
    public Object getProxy() {
        return mProxy;
    }

    private final class Dispatcher implements InvocationHandler {

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                String name = method.getName();
                if (name.equals("equals")) {
                    return Boolean.valueOf(proxy == args[0]);
                }
                if (name.equals("hashCode")) {
                    return Integer.valueOf(System.identityHashCode(proxy));
                }
                if (name.equals("toString")) {
                    return "ConcurrentListenerManager<" + mListenerType.getName() + ">" + mListeners;
                }
                return method.invoke(this, args);
            }
            if (!Modifier.isPublic(method.getDeclaringClass().getModifiers())) {
                // The listener interface may be package-private to its callers.
                method.setAccessible(true);
            }
            Object result = null;
            boolean called = false;
            for (Object listener : mListeners) {
                try {
                    result = method.invoke(listener, args);
                    called = true;
                } catch (InvocationTargetException e) {
                    CAT.log("listenerFailed", new Object[] { listener, method.getName() }, e.getCause());
                } catch (IllegalAccessException e) {
                    CAT.log("listenerFailed", new Object[] { listener, method.getName() }, e);
                }
            }
            if (!called) {
                result = defaultValue(method.getReturnType());
            }
            return result;
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) return Boolean.FALSE;
        if (type == char.class) return Character.valueOf((char) 0);
        if (type == byte.class) return Byte.valueOf((byte) 0);
        if (type == short.class) return Short.valueOf((short) 0);
        if (type == int.class) return Integer.valueOf(0);
        if (type == long.class) return Long.valueOf(0L);
        if (type == float.class) return Float.valueOf(0f);
        return Double.valueOf(0d);
    }
}
